/*
 * Holds one view with string start and end values, boolean flags, an int index, an int isBlue and
 * a title, exposed through getters and setters. isSlider and allSlider are not taken by the
 * constructor and have setters but no getters here, so they start as false and 0.
 */
package com.belvivia.bba.bean.alone;

import android.view.View;

public class AloneSliderBean {

	View slideView;
	String start;
	String end;
	/**
	 * Both false initialisers are always overwritten, because the only constructor assigns
	 * isSelect and isSubmit from its arguments.
	 */
	boolean isSelect = false;

	boolean isSubmit = false;

	int index;
	
	String title;
	
	int  isBlue;

	boolean isSlider;
	int allSlider;

	public AloneSliderBean(View slideView, String start, String end, boolean isSelect,
						   int isBlue, boolean isSubmit, int index, String title) {
		this.slideView = slideView;
		this.start = start;
		this.end = end;
		this.isSelect = isSelect;
		this.isBlue = isBlue;
		this.isSubmit = isSubmit;
		this.index = index;
		this.title = title;
	}

	public View getSlideView() {
		return slideView;
	}

	public void setSlideView(View slideView) {
		this.slideView = slideView;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
	 * isBlue is an int, so this accessor returns a number rather than a boolean.
	 */
	public int isBlue() {
		return isBlue;
	}

	public void setBlue(int isBlue) {
		this.isBlue = isBlue;
	}

	public boolean isSubmit() {
		return isSubmit;
	}

	public void setSubmit(boolean isSubmit) {
		this.isSubmit = isSubmit;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSlider(boolean isSlider) {
		this.isSlider = isSlider;
	}

	public void setAllSlider(int allSlider) {
		this.allSlider = allSlider;
	}
}
