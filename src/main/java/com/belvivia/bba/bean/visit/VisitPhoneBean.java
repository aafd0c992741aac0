/*
 * Mutable bean with no logic that carries one phone lookup result: the customer's id, name, image
 * and first name, plus his cars' plates. Each field is read and written only through its getter
 * and setter.
 */
package com.belvivia.bba.bean.visit;

import java.util.List;

/**
 * The customer a phone number belongs to (carOwnerUserId 0 when none), with his cars' plates.
 */
public class VisitPhoneBean {
    /**
     * The value 0 marks that the number matched no customer, so callers test for 0 rather than for
     * null. An int that was never set also reads 0.
     */
    private int carOwnerUserId;
    private String carOwnerUserName;
    private String carOwnerUserImg;
    private String firstName;
    /**
     * The caller's list is kept by reference and is null until it is set.
     */
    private List<String> carNumList;

    public int getCarOwnerUserId() {
        return carOwnerUserId;
    }

    public void setCarOwnerUserId(int carOwnerUserId) {
        this.carOwnerUserId = carOwnerUserId;
    }

    public String getCarOwnerUserName() {
        return carOwnerUserName;
    }

    public void setCarOwnerUserName(String carOwnerUserName) {
        this.carOwnerUserName = carOwnerUserName;
    }

    public String getCarOwnerUserImg() {
        return carOwnerUserImg;
    }

    public void setCarOwnerUserImg(String carOwnerUserImg) {
        this.carOwnerUserImg = carOwnerUserImg;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public List<String> getCarNumList() {
        return carNumList;
    }

    public void setCarNumList(List<String> carNumList) {
        this.carNumList = carNumList;
    }
}
