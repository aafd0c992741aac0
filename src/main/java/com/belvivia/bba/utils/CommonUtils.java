/*
 * Static helpers around the input method: hiding goes through StringUtils, showing makes the view
 * focused first, and isSoftShowing compares the activity's visible frame with its decor view
 * height.
 */
package com.belvivia.bba.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class CommonUtils {

    /**
     * Hides the soft keyboard from the window that view belongs to.
     */
    public static void hideSoftInput(View view) {
        StringUtils.hideSoftInput(view);
    }

    /**
     * Gives view the focus and opens the soft keyboard for it.
     */
    public static void showSoftInput(View view) {
        // The view has to be focusable and actually hold the focus before showSoftInput, since the
        // input method opens only for the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * True while the soft keyboard covers the activity: more than a quarter of the screen height
     * is hidden below the window's visible frame (the rule InputManagerUtil uses too).
     */
    public static boolean isSoftShowing(Activity activity) {
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // With a 2000-pixel decor view, a visible bottom of 1400 hides 600, more than 500, and
        // counts as showing; a bottom of 1500 hides exactly 500 and does not.
        return screenHeight - rect.bottom > screenHeight / 4;
    }
}
