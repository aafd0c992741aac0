/*
 * Holds header data for one work record: a car and its owner, a status code, start, completion and
 * current times, the assigned staff, and two lists of service strings. Every method is a plain
 * accessor with no checks or conversion, so values pass through exactly as set. Staff entries use
 * the nested two-field class at the end.
 */
package com.belvivia.bba.bean.maintain;

import java.util.List;

public class WorkBaseHeaderBean {

    /**
     * The three int fields default to 0 when never set, so 0 cannot be told apart from a value
     * that was never given.
     */
    private int carOwnerUserId;
    private String carOwnerName;
    private int carId;
    private int workBaseStatus;
    /**
     * Times are kept as raw strings, and nothing here parses or compares them, so their format is
     * whatever the setter receives.
     */
    private String completeTime;
    private String carNum;
    private String startTime;
    private String nowTime;
    /**
     * The list getters and setters store and return the same list reference, so changes a caller
     * makes through either one show up here. Lists that were never set are null, not empty.
     */
    private List<StaffBaseEntityListBean> staffBaseEntityList;
    private List<String> serviceBaseSnList;
    private List<String> serviceBaseNameList;

    public int getCarOwnerUserId() {
        return carOwnerUserId;
    }

    public void setCarOwnerUserId(int carOwnerUserId) {
        this.carOwnerUserId = carOwnerUserId;
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public void setCarOwnerName(String carOwnerName) {
        this.carOwnerName = carOwnerName;
    }

    public List<String> getServiceBaseSnList() {
        return serviceBaseSnList;
    }

    public void setServiceBaseSnList(List<String> serviceBaseSnList) {
        this.serviceBaseSnList = serviceBaseSnList;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getWorkBaseStatus() {
        return workBaseStatus;
    }

    public void setWorkBaseStatus(int workBaseStatus) {
        this.workBaseStatus = workBaseStatus;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public List<StaffBaseEntityListBean> getStaffBaseEntityList() {
        return staffBaseEntityList;
    }

    public void setStaffBaseEntityList(List<StaffBaseEntityListBean> staffBaseEntityList) {
        this.staffBaseEntityList = staffBaseEntityList;
    }

    public List<String> getServiceBaseNameList() {
        return serviceBaseNameList;
    }

    public void setServiceBaseNameList(List<String> serviceBaseNameList) {
        this.serviceBaseNameList = serviceBaseNameList;
    }

    /**
     * It is static, so it can be created without an outer instance. It holds a staff name and a
     * portrait string.
     */
    public static class StaffBaseEntityListBean {

        private String name;
        private String portrait;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

    }
}
