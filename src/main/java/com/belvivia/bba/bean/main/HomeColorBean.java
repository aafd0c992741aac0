/*
 * Holds a label and value pair plus an optional nested kwParam object that carries one rgb string;
 * all three start null.
 */
package com.belvivia.bba.bean.main;

/**
 * One choice of a list the server offers (car colours, recording lengths): text, value, and for a
 * colour its rgb.
 */
public class HomeColorBean {
    private String label;
    private String value;
    private KwParamBean kwParam;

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

    public KwParamBean getKwParam() {
        return kwParam;
    }

    public void setKwParam(KwParamBean kwParam) {
        this.kwParam = kwParam;
    }

    /**
     * Nested holder with a single rgb string, kept as given with no format check; callers must
     * handle a null kwParam before reading rgb.
     */
    public static class KwParamBean {
        private String rgb;

        public String getRgb() {
            return rgb;
        }

        public void setRgb(String rgb) {
            this.rgb = rgb;
        }
    }
}
