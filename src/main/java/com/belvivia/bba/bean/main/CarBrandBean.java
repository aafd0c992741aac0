/*
 * Plain holder for one selectable option: two strings plus a picked flag, each with a getter and
 * setter.
 */
package com.belvivia.bba.bean.main;

/**
 * One range of a car filter (age or mileage): the text shown, the value sent and whether it is
 * picked.
 */
public class CarBrandBean {
    private String label;
    private String value;
    /**
     * Starts false on a new object and only setSelect changes it, so clearing the other options
     * when one is picked is up to the caller.
     */
    private boolean select;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
