/*
 * A plain holder, not a View subclass, pairing one View with a submit flag, an int index and a
 * title. The single constructor sets every field, and each field has a getter and a setter.
 */
package com.belvivia.bba.bean.alone;

import android.view.View;

public class AloneSpinnerView {

	private View spinnerView;
	
	/**
	 * The false initialiser never survives construction, since the only constructor assigns
	 * isSubmit from its argument.
	 */
	private boolean isSubmit = false;
	
	private int index;
	
	private String title;
	
	public AloneSpinnerView(View spinnerView, boolean isSubmit, int index, String title) {
		this.spinnerView = spinnerView;
		this.isSubmit = isSubmit;
		this.index = index;
		this.title = title;
	}

	public View getSpinnerView() {
		return spinnerView;
	}

	public void setSpinnerView(View spinnerView) {
		this.spinnerView = spinnerView;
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
	
}
