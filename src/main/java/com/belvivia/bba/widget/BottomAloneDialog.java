/*
 * Builds its content once in the constructor and hands out child views by id, leaving the caller
 * to fill and wire them; setDialogWindowAttr then pins the window to the bottom at full screen
 * width and sizes the sheet container.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.belvivia.bba.R;
import com.belvivia.bba.utils.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet of the inspection form for adding services to an item: the service categories in
 * a grid, the services of the chosen category in a list, and back and add buttons. The caller
 * reaches the views through getView.
 */
public class BottomAloneDialog extends BottomSheetDialog {

    /**
     * Kept for the screen width lookup in setDialogWindowAttr.
     */
    private Context mContext;
    private View contentView;

    public BottomAloneDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        // The content is set here, so getView works before and after show.
        contentView = View.inflate(context, R.layout.bottom_alone_dialog, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
    }

    public View getView(int id) {
        // Returns null for an id that is not in bottom_alone_dialog.
        return contentView.findViewById(id);
    }

    /**
     * Opens the sheet fully expanded at the given height in pixels.
     */
    public void setDialogWindowAttr(int height) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ScreenUtils.getScreenWidth(mContext);
            window.setAttributes(lp);
        }
        // design_bottom_sheet is the container BottomSheetDialog wraps the content in; when it is
        // not found only the window settings apply.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = height;
            bottomSheet.setLayoutParams(layoutParams);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            // With the peek height equal to the full height and the state set to expanded, the
            // sheet has no half-open stop and opens at exactly height pixels.
            behavior.setPeekHeight(height);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
