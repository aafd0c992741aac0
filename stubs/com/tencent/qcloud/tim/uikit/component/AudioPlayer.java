// Stand-in for TUIKit's AudioPlayer (com.tencent.qcloud.tim.uikit.component): plays one voice
// message at a time through android.media.MediaPlayer.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

public class AudioPlayer {
    private static final AudioPlayer instance = new AudioPlayer();
    private MediaPlayer player;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return instance;
    }

    /** Plays a voice file (path or Uri string), stopping whatever was playing. */
    public void startPlay(Context context, String path) {
        stopPlay();
        try {
            player = new MediaPlayer();
            player.setDataSource(context, Uri.parse(path));
            player.setOnCompletionListener(mp -> stopPlay());
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.w("AudioPlayer", "cannot play " + path, e);
            stopPlay();
        }
    }

    public boolean isPlaying() {
        return player != null;
    }

    public void stopPlay() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
