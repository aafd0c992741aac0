/*
 * Both strings are null until set; keeping label and value in one object lets a picked entry's
 * value be sent without a lookup by its text.
 */
package com.belvivia.bba.bean.alone;

/**
 * One choice of a list the server offers (service category, time range, sort order): the text
 * shown and the value sent back.
 */
public class ServiceCategory {
    private String label;
    private String value;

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
}
