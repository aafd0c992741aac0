/*
 * Wraps a PopupWindow around a caller's content view, anchored to the activity's window. show
 * lowers the activity window's alpha before showing, and the overridden dismiss puts it back to
 * full; PopupWindow closes itself through dismiss on an outside touch or Back, so those closings
 * restore the alpha too.
 */
package com.belvivia.bba.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belvivia.bba.R;

/**
 * A full-width popup over a given view that slides up from the bottom of the screen and greys the
 * activity behind it while it shows. Touching outside or Back closes it.
 */
public class BottomToTopPop extends PopupWindow {

    private final View contentView;
    private final View parent;
    private final Activity activity;

    /**
     * @param contentView the popup's content; it may have been shown by an earlier popup
     * @param parent      any view of the activity's window, used to anchor the popup
     */
    public BottomToTopPop(View contentView, View parent, Activity activity) {
        // Full screen width and the content's own height; the bottom gravity used in show then
        // places it along the lower edge of the screen.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A view reused from an earlier popup is taken out of that popup first.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        setContentView(contentView);
        this.contentView = contentView;
        this.parent = parent;
        this.activity = activity;
        // Being focusable lets the popup receive Back, and the transparent background together
        // with outside touch lets a touch around the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.PopupWindow1);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public View getViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * Shows the popup at the bottom of the screen and greys the activity to 60%.
     */
    public void show() {
        setBackgroundAlpha(0.6f);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The alpha is restored after super.dismiss, so it returns to 1 however the popup was
        // closed.
        setBackgroundAlpha(1f);
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
