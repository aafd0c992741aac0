/*
 * Three plain properties, a car id, a car owner user id and a topStatus flag, each read and
 * written through a getter and setter. Both ints default to 0 and the flag to false until their
 * setters run.
 */
package com.belvivia.bba.bean.crm;

//标记置顶车主返回的实体类
public class MartTopForCarBena {

    /**
     * carId : 0
     * carOwnerUserId : 0
     * topStatus : true
     */

    private int carId;
    private int carOwnerUserId;
    private boolean topStatus;

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getCarOwnerUserId() {
        return carOwnerUserId;
    }

    public void setCarOwnerUserId(int carOwnerUserId) {
        this.carOwnerUserId = carOwnerUserId;
    }

    public boolean isTopStatus() {
        return topStatus;
    }

    public void setTopStatus(boolean topStatus) {
        this.topStatus = topStatus;
    }
}
