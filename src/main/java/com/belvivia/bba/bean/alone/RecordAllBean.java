/*
 * Groups a RecordBean, the View linked with it, a MediaPlayer and a play flag. The accessors store
 * and return these references unchanged.
 */
package com.belvivia.bba.bean.alone;

import android.media.MediaPlayer;
import android.view.View;

public class RecordAllBean {

	private RecordBean recordBeans;

	private View recordView;

	private MediaPlayer mediaPlayer;
	
	/**
	 * This flag is independent of the MediaPlayer; nothing here reads the player's state, so the
	 * flag reflects only what callers last set.
	 */
	private boolean isPlay;

	public RecordAllBean(RecordBean recordBeans, View recordView, MediaPlayer mediaPlayer, boolean isPlay) {
		this.recordBeans = recordBeans;
		this.recordView = recordView;
		this.mediaPlayer = mediaPlayer;
		this.isPlay = isPlay;
	}

	public RecordBean getRecordBeans() {
		return recordBeans;
	}

	public void setRecordBeans(RecordBean recordBeans) {
		this.recordBeans = recordBeans;
	}

	public View getRecordView() {
		return recordView;
	}

	public void setRecordView(View recordView) {
		this.recordView = recordView;
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public void setMediaPlayer(MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

	public boolean isPlay() {
		return isPlay;
	}

	public void setPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}

}
