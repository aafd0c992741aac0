/*
 * Carries a car owner id and a mobile number, both as Strings, with no parsing or checks.
 */
package com.belvivia.bba.bean.main;

public class AppointBean {
    /**
     * A String here, so unset reads null, not 0.
     */
    private String carOwnerUserId;
    private String mobile;

    public String getCarOwnerUserId() {
        return carOwnerUserId;
    }

    public void setCarOwnerUserId(String carOwnerUserId) {
        this.carOwnerUserId = carOwnerUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
