/*
 * Holds a car owner's user id, mobile number and a connectAmount count as plain fields with
 * get/set pairs and no checks.
 */
package com.belvivia.bba.bean.im;

public class IMGetUserDataBen {
    /**
     * An int, so an unset id reads as 0 rather than null.
     */
    private int carOwnerUserId;
    private String mobile;
    private int connectAmount;

    public int getCarOwnerUserId() {
        return carOwnerUserId;
    }

    public void setCarOwnerUserId(int carOwnerUserId) {
        this.carOwnerUserId = carOwnerUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getConnectAmount() {
        return connectAmount;
    }

    public void setConnectAmount(int connectAmount) {
        this.connectAmount = connectAmount;
    }
}
