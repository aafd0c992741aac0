/*
 * Carries the customer a new task is opened for as three plain strings, with no logic. Because it
 * is Serializable, it can be put into an Android Intent or Bundle extra to pass between screens.
 */
package com.belvivia.bba.bean.task;

import java.io.Serializable;

/**
 * The customer a new task is for, handed to the task screen by a web page or a visit.
 */
public class ServiceCreateTask implements Serializable {
    /**
     * Held as a string, unlike the int customer id in SaveTodoBean, so moving it into an int field
     * takes a parse.
     */
    private String carOwnerUserId;
    private String carOwnerName;
    private String carNum;

    public String getCarOwnerUserId() {
        return carOwnerUserId;
    }

    public void setCarOwnerUserId(String carOwnerUserId) {
        this.carOwnerUserId = carOwnerUserId;
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public void setCarOwnerName(String carOwnerName) {
        this.carOwnerName = carOwnerName;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }
}
