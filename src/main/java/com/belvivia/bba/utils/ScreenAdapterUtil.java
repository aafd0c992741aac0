/*
 * Picks how to find a display cutout according to the running Android version.
 */
package com.belvivia.bba.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * Screen shape checks.
 */
public class ScreenAdapterUtil {

    /**
     * True when the screen has a notch (a display cutout). Screens before Android 9 know no
     * cutouts and give false.
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the display reports its cutout itself; on Android 9 the decor view's
            // insets are read, and they are null before the view is attached, which also gives
            // false.
            return activity.getWindowManager().getDefaultDisplay().getCutout() != null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }
}
