/*
 * Holds one displayable record: ids, a service category and station name, lists of service names
 * and serial numbers, start and complete times as text, an int status, car number and brand, the
 * owner's first name and gender, and an overtime flag. Every accessor just reads or writes its
 * field, with no checks or conversions.
 */
package com.belvivia.bba.bean.main;

import java.util.List;

public class BottomShowBean {
    private int id;
    private int carId;
    /**
     * Has package-private access, unlike the other fields, so classes in
     * com.belvivia.bba.bean.main can read or replace it directly without going through the setter.
     */
    List<String> serviceBaseNameList;
    private String serviceCategoryName;
    private String stationBaseName;
    /**
     * Like serviceBaseNameList, the setter stores the caller's List itself, so later changes made
     * through either reference show in both.
     */
    private List<String> serviceBaseSnList;
    /**
     * Start and complete times are Strings, so their format is whatever the caller supplies;
     * nothing here parses them.
     */
    private String startTime;
    /**
     * An int with no meaning defined in this class; it reads 0 until set.
     */
    private int status;
    private String carNum;
    private String carOwnerFirstName;
    private String carOwnerGender;
    /**
     * Defaults to false until set, and is read through isOverTimeOrNot, the boolean getter form.
     */
    private boolean overTimeOrNot;
    private String carBrandName;
    private String completeTime;

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getServiceBaseNameList() {
        return serviceBaseNameList;
    }

    public void setServiceBaseNameList(List<String> serviceBaseNameList) {
        this.serviceBaseNameList = serviceBaseNameList;
    }

    public String getServiceCategoryName() {
        return serviceCategoryName;
    }

    public void setServiceCategoryName(String serviceCategoryName) {
        this.serviceCategoryName = serviceCategoryName;
    }

    public String getStationBaseName() {
        return stationBaseName;
    }

    public void setStationBaseName(String stationBaseName) {
        this.stationBaseName = stationBaseName;
    }

    public List<String> getServiceBaseSnList() {
        return serviceBaseSnList;
    }

    public void setServiceBaseSnList(List<String> serviceBaseSnList) {
        this.serviceBaseSnList = serviceBaseSnList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarOwnerFirstName() {
        return carOwnerFirstName;
    }

    public void setCarOwnerFirstName(String carOwnerFirstName) {
        this.carOwnerFirstName = carOwnerFirstName;
    }

    public String getCarOwnerGender() {
        return carOwnerGender;
    }

    public void setCarOwnerGender(String carOwnerGender) {
        this.carOwnerGender = carOwnerGender;
    }

    public boolean isOverTimeOrNot() {
        return overTimeOrNot;
    }

    public void setOverTimeOrNot(boolean overTimeOrNot) {
        this.overTimeOrNot = overTimeOrNot;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }
}
