/*
 * Sets the status bar colour and icon style of an activity's window through window flags and the
 * decor view's system UI flags.
 */
package com.belvivia.bba.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar looks: transparent with dark icons (darkMode), or a given colour.
 */
public class StatusBarUtil {

    public static void darkMode(Activity activity) {
        darkMode(activity, true);
    }

    /**
     * A transparent status bar over the content, with dark icons when dark is true and light ones
     * otherwise.
     */
    public static void darkMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        // The translucent flag is cleared because it would put a system tint over the bar and stop
        // setStatusBarColor from showing, and that colour is drawn only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the content draw under the bar; the combined flags replace the
        // decor view's earlier system UI flags rather than adding to them.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void setStatusBar(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
