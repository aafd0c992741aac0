/*
 * Serializable holder for a boolean, an int and two strings. It declares no constructor, so a new
 * instance starts with false, 0 and null until the setters run.
 */
package com.belvivia.bba.bean.alone;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization version id is computed from the class
 * shape and changes if fields are added or altered.
 */
public class AloneTitleBean implements Serializable {

	private boolean ifSubmit;
	
	private int itemAmount;
	

	public int getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(int itemAmount) {
		this.itemAmount = itemAmount;
	}

	public boolean isIfSubmit() {
		return ifSubmit;
	}

	public void setIfSubmit(boolean ifSubmit) {
		this.ifSubmit = ifSubmit;
	}

	private String toSystemDesc;
	
	
	public String getToSystemDesc() {
		return toSystemDesc;
	}

	public void setToSystemDesc(String toSystemDesc) {
		this.toSystemDesc = toSystemDesc;
	}

	private String questionToSystemId;

	public String getQuestionToSystemId() {
		return questionToSystemId;
	}

	public void setQuestionToSystemId(String questionToSystemId) {
		this.questionToSystemId = questionToSystemId;
	}
	
}
