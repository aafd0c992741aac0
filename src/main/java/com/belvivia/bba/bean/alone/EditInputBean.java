/*
 * Bundles an EditText, a content string, a layout, two text views, an AloneSoundView and an int
 * sound id in one object. Each field has a getter and a setter that store and return references
 * unchanged.
 */
package com.belvivia.bba.bean.alone;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvivia.bba.widget.AloneSoundView;

public class EditInputBean {

	private EditText editText;
	
	private String content;
	
	private LinearLayout ll_start;

	private TextView tv_start;
	
	private TextView tv_end;

	private AloneSoundView as_view;
	
	/**
	 * The constructor does not set this field, so it stays 0 until setSoundId is called.
	 */
	private int soundId;



	public int getSoundId() {
		return soundId;
	}

	public void setSoundId(int soundId) {
		this.soundId = soundId;
	}

	/**
	 * content is kept as a separate string; nothing here copies it into or out of editText, so the
	 * two can differ unless callers keep them matched.
	 */
	public EditInputBean(EditText editText, String content, LinearLayout ll_start, TextView tv_start, TextView tv_end, AloneSoundView as_view) {
		this.editText = editText;
		this.content = content;
		this.ll_start = ll_start;
		this.tv_start = tv_start;
		this.tv_end = tv_end;
		this.as_view = as_view;
	}

	public AloneSoundView getAs_view() {
		return as_view;
	}

	public void setAs_view(AloneSoundView as_view) {
		this.as_view = as_view;
	}

	public TextView getTv_end() {
		return tv_end;
	}

	public void setTv_end(TextView tv_end) {
		this.tv_end = tv_end;
	}

	public LinearLayout getLl_start() {
		return ll_start;
	}

	public void setLl_start(LinearLayout ll_start) {
		this.ll_start = ll_start;
	}

	public TextView getTv_start() {
		return tv_start;
	}

	public void setTv_start(TextView tv_start) {
		this.tv_start = tv_start;
	}
	
	public EditText getEditText() {
		return editText;
	}
	public void setEditText(EditText editText) {
		this.editText = editText;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
}
