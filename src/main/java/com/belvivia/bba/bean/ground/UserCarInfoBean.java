/*
 * Holds one car as ids and names side by side. Each name is stored apart from its id, so nothing
 * here keeps brandName matching brandId or styleName matching styleId.
 */
package com.belvivia.bba.bean.ground;

/**
 * One car of a customer, as offered when booking a visit: brand and series with their ids, and
 * its plate.
 */
public class UserCarInfoBean {
    /**
     * Id of the car record itself, separate from the brand and style ids; 0 when never set.
     */
    private int id;
    private int brandId;
    private String brandName;
    private int styleId;
    private String styleName;
    /**
     * Plate text as given, unchecked.
     */
    private String num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
