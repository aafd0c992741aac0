/*
 * Adds a showDialog that darkens the host activity's window before showing the dialog, while the
 * constructor stays the same as the parent's for callers that want no dimming.
 */
package com.belvivia.bba.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A BaseDialogUtil that also dims the activity behind it. The dimming is left on when the dialog
 * closes: the callers restore the window's alpha in their dismiss listeners.
 */
public class BaseDialogUtil1 extends BaseDialogUtil {

    public BaseDialogUtil1(Activity activity, int layoutId) {
        super(activity, layoutId);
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
        // The activity's window is changed before show, so the dimming is already in place when
        // the dialog appears.
        dialog.show();
        return dialog;
    }
}
