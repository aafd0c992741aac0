/*
 * Builds a dialog from a layout resource in the constructor, then sizes and centres its window
 * there; showDialog builds and shows it in one call, and getView and setText reach views inside
 * the layout by id.
 */
package com.belvivia.bba.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvivia.bba.R;

/**
 * A centred dialog over a given layout. The layout is set when the dialog is built, so its views
 * can be reached through getView before and after show.
 */
public class BaseDialogUtil extends Dialog {

    public BaseDialogUtil(Activity activity, int layoutId) {
        super(activity, R.style.pointDialog);
        setContentView(layoutId);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // The attributes are edited and then written back through setAttributes, which makes
            // the window take the new gravity and size; on a 1080-pixel-wide screen the width is
            // 1080 * 4 / 5 = 864.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Four fifths of the screen width, the height of the layout.
            lp.width = ScreenUtils.getScreenWidth(activity) * 4 / 5;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Builds the dialog over layoutId and shows it at once.
     */
    public static BaseDialogUtil showDialog(Activity activity, int layoutId) {
        BaseDialogUtil dialog = new BaseDialogUtil(activity, layoutId);
        dialog.show();
        return dialog;
    }

    public View getView(int id) {
        return findViewById(id);
    }

    /**
     * Sets the text of the TextView (or Button) with the given id.
     */
    public void setText(int id, String text) {
        View view = findViewById(id);
        // An id missing from the layout, or naming a view that is not a TextView, is ignored
        // without error; a Button passes because it is a TextView.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
