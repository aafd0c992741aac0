/*
 * Two text properties, a car list id and a car number, each read and written through a getter and
 * setter; carListId is held as a String, not a number.
 */
package com.belvivia.bba.bean.ground;

public class CreateWorkBean {
    private String carListId;
    private String carNum;

    public String getCarListId() {
        return carListId;
    }

    public void setCarListId(String carListId) {
        this.carListId = carListId;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }
}
