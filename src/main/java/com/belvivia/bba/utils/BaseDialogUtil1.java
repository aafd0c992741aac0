package com.belvivia.bba.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.belvivia.bba.R;

/**
 * A centred dialog over a given layout that also dims the activity behind it. The dimming is left
 * on when the dialog closes: the callers restore the window's alpha in their dismiss listeners.
 * Views are reached with findViewById.
 */
public class BaseDialogUtil1 extends Dialog {

    public BaseDialogUtil1(Activity activity, int layoutId) {
        super(activity, R.style.pointDialog);
        setContentView(layoutId);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ScreenUtils.getScreenWidth(activity) * 4 / 5;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Builds the dialog over layoutId, greys the activity's window to 60% and shows the dialog.
     */
    public static BaseDialogUtil1 showDialog(Activity activity, int layoutId) {
        BaseDialogUtil1 dialog = new BaseDialogUtil1(activity, layoutId);
        Window activityWindow = activity.getWindow();
        WindowManager.LayoutParams lp = activityWindow.getAttributes();
        lp.alpha = 0.6f;
        activityWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activityWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }
}
