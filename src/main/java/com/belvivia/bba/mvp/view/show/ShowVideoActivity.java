/*
 * Reads the "videourl" extra, chooses how to give it to the VideoView, and starts playback once
 * the player is prepared. The back button reverses the shared transition. Playback pauses with the
 * screen and is stopped before the activity is destroyed.
 */
package com.belvivia.bba.mvp.view.show;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.utils.StringUtils;

/**
 * Plays one video full screen with the standard controls. Extra "videourl": a file path on the
 * device or a video address.
 */
public class ShowVideoActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.vv_video)
    VideoView vv_video;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_video;
    }

    @Override
    protected void initView() {
        // Matches the shared-element name the lists open this screen with.
        vv_video.setTransitionName("video");
        // Wired before the empty check, so the back button works even when no video is given.
        iv_back.setOnClickListener(v -> supportFinishAfterTransition());
        String url = getIntent().getStringExtra("videourl");
        if (StringUtils.isEmpty(url)) {
            return;
        }
        vv_video.setMediaController(new MediaController(this));
        if (url.startsWith("/")) {
            vv_video.setVideoPath(url);
        } else if (url.contains("://")) {
            vv_video.setVideoURI(Uri.parse(url));
        } else {
            // Addresses from the server may come without their scheme.
            vv_video.setVideoURI(Uri.parse(StringUtils.getImageUrl(url)));
        }
        vv_video.setOnPreparedListener(mp -> vv_video.start());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vv_video != null && vv_video.isPlaying()) {
            vv_video.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (vv_video != null) {
            // Releases the player before the base class tears the activity down.
            vv_video.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
