/*
 * Permission callback that switches the activity into sound editing once access is granted. On
 * grant it calls startSoundEdit, hides the start text, shows the ll_start layout, starts the sound
 * view animation and scrolls the content to the bottom. When permission is denied, it opens the
 * permission settings screen through XXPermissions.
 */
package com.belvivia.bba.mvp.view.alone;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvivia.bba.widget.AloneSoundView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

class AloneSoundPermissionCallback implements OnPermissionCallback {
    private final TextView tv_start;
    private final LinearLayout ll_start;
    private final AloneSoundView as_view;
    private final AloneActivity activity;

    /**
     * 构造函数
     */
    AloneSoundPermissionCallback(AloneActivity activity, TextView tv_start, LinearLayout ll_start, AloneSoundView as_view) {
        this.activity = activity;
        this.tv_start = tv_start;
        this.ll_start = ll_start;
        this.as_view = as_view;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        activity.startSoundEdit();
        tv_start.setVisibility(View.GONE);
        ll_start.setVisibility(View.VISIBLE);
        as_view.startAnim();
        // Posting queues the scroll after the current work on this thread, so the scroll can use
        // the layout that follows the visibility changes above.
        new Handler().post(() -> activity.sl_content.fullScroll(ScrollView.FOCUS_DOWN));
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        XXPermissions.startPermissionActivity(activity);
    }
}
