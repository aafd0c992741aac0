/*
 * Builds a SoundPool limited to two simultaneous streams on the system audio stream, preloads
 * eight raw sounds and plays them by sound ID. State lives in static fields, so init must run
 * before play. Each call to init builds a new pool and loads the sounds again.
 */
package com.belvivia.bba.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.belvivia.bba.R;

public class SoundPlayUtils {

    static Context mContext;
    @Deprecated
    public static SoundPool mSoundPlayer;

    public static SoundPlayUtils soundPlayUtils;

    public static SoundPlayUtils init(Context context) {
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPlayUtils();
        }
        // API 21 and above use SoundPool.Builder, and older releases use the legacy constructor,
        // with the same two-stream limit and system stream type.
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(2);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_SYSTEM);
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPlayer = builder.build();
        } else {
            mSoundPlayer = new SoundPool(2, AudioManager.STREAM_SYSTEM, 0);
        }

        mContext = context;
        // The IDs returned by load are not kept, so callers of play must pass IDs that match the
        // pool's assignment for this load order.
        mSoundPlayer.load(mContext, R.raw.work_complete, 1);
        mSoundPlayer.load(mContext, R.raw.work_refresh, 1);
        mSoundPlayer.load(mContext, R.raw.new_work, 1);
        mSoundPlayer.load(mContext, R.raw.today_in_money, 1);
        mSoundPlayer.load(mContext, R.raw.button_choose, 1);
        mSoundPlayer.load(mContext, R.raw.one_minute_over, 1);
        mSoundPlayer.load(mContext, R.raw.five_minute_over, 1);
        mSoundPlayer.load(mContext, R.raw.click_sound, 1);
        return soundPlayUtils;
    }


    /**
     * 播放音频
     *
     * @param id
     */
    public static void play(int id) {
        // Full left and right volume, priority 0, no looping and normal rate; a sound that has not
        // finished loading does not play.
        mSoundPlayer.play(id, 1, 1, 0, 0, 1);
    }


}
