/*
 * Customises the JZ standard video player so its top and bottom control bars stay hidden. Each
 * overridden hook first runs the parent's behaviour and then forces both bars to GONE. The start
 * button is hidden while playing and shown again on auto completion with a custom play icon. The
 * start button and loading spinner are resized to 40dp, and the stored context is used for dp
 * conversion and for resetting orientation on completion.
 */
package com.belvivia.bba.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;

import com.belvivia.bba.R;

public class MyJCVideoPlayer extends JZVideoPlayerStandard {

    /**
     * Kept from the constructor for dp-to-pixel conversion and for the orientation call in
     * onCompletion.
     */
    private Context mContext;
    public MyJCVideoPlayer(Context context) {
        // Passes null attributes so both constructors share one setup path.
        this(context,null);

    }

    public MyJCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext= context;
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
        // The texture view is static state held by the media manager and may be absent; when
        // present, it is sized to the container's current width and height.
        if (JZMediaManager.textureView != null) {
            JZMediaManager.textureView.setVideoSize(textureViewContainer.getWidth(), textureViewContainer.getHeight());
        }
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void onCLickUiToggleToClear() {
        super.onCLickUiToggleToClear();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        // Replaces any listener the parent set on the start button: a click hides the bars and
        // starts playback directly.
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomContainer.setVisibility(GONE);
                topContainer.setVisibility(GONE);
                startVideo();
            }
        });

        mRetryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomContainer.setVisibility(GONE);
                topContainer.setVisibility(GONE);
                startVideo();
            }
        });
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        if (currentScreen == 2) {
            bottomContainer.setVisibility(GONE);
            topContainer.setVisibility(GONE);
        }else {
            bottomContainer.setVisibility(GONE);
            topContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        startButton.setVisibility(GONE);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        startButton.setVisibility(VISIBLE);
    }

    @Override
    public void changeStartButtonSize(int size) {
        // This runs after the parent, so the fixed 40dp size replaces whatever the parent applied;
        // the size argument has no effect on the final size.
        super.changeStartButtonSize(size);
        ViewGroup.LayoutParams lp = startButton.getLayoutParams();
        lp.width = ScreenUtils.dipToPx(40,mContext);
        lp.height = ScreenUtils.dipToPx(40,mContext);
        startButton.setLayoutParams(lp);

        ViewGroup.LayoutParams lp2 = loadingProgressBar.getLayoutParams();
        lp2.width = ScreenUtils.dipToPx(40,mContext);
        lp2.height = ScreenUtils.dipToPx(40,mContext);
        loadingProgressBar.setLayoutParams(lp2);
    }

    @Override
    public void onCompletion() {
        // Runs the parent's completion handling, then resets orientation to unspecified and hides
        // the bars.
        super.onCompletion();
        JZUtils.setRequestedOrientation(mContext,ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        startButton.setImageResource(R.mipmap.video_play_icon);
    }
}
