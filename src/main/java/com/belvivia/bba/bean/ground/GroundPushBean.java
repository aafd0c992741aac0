/*
 * Carries four customer values as plain strings, with getters and setters and no checks.
 */
package com.belvivia.bba.bean.ground;

/**
 * The customer a web page or a CRM row hands over for a visit: owner id (as text), name, phone
 * and plate.
 */
public class GroundPushBean {
    /**
     * Owner id kept as text. Code that needs a number has to parse it, and Integer.parseInt throws
     * on an empty or non-numeric value.
     */
    private String carListId;
    private String carOwnerName;
    private String mobile;
    private String carNum;

    public String getCarListId() {
        return carListId;
    }

    public void setCarListId(String carListId) {
        this.carListId = carListId;
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public void setCarOwnerName(String carOwnerName) {
        this.carOwnerName = carOwnerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }
}
