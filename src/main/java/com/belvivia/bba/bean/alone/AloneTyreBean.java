/*
 * Holds three size values as strings and an int id, with no constructor or validation. Values are
 * kept exactly as set and start as null or 0.
 */
package com.belvivia.bba.bean.alone;

public class AloneTyreBean {

	private String flatRatio;
	
	private String tyreWidth;
	
	private String diameter;
	
	private int id;

	public String getDiameter() {
		return diameter;
	}

	public void setDiameter(String diameter) {
		this.diameter = diameter;
	}

	public String getFlatRatio() {
		return flatRatio;
	}

	public void setFlatRatio(String flatRatio) {
		this.flatRatio = flatRatio;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTyreWidth() {
		return tyreWidth;
	}

	public void setTyreWidth(String tyreWidth) {
		this.tyreWidth = tyreWidth;
	}
	
	
}
