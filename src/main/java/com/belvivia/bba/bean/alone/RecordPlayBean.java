/*
 * Pairs a play flag with a MediaPlayer. The flag changes only through the constructor or setPlay,
 * never from the player's own state.
 */
package com.belvivia.bba.bean.alone;

import android.media.MediaPlayer;

public class RecordPlayBean {

	private boolean isPlay;
	
	private MediaPlayer mediaPlayer;

	public RecordPlayBean(boolean isPlay, MediaPlayer mediaPlayer) {
		this.isPlay = isPlay;
		this.mediaPlayer = mediaPlayer;
	}

	public boolean isPlay() {
		return isPlay;
	}

	public void setPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public void setMediaPlayer(MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

}
