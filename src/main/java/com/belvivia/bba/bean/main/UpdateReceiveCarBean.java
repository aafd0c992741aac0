/*
 * Carries a car and its owner's details, together with a list of chatroom ids, as mutable fields
 * with getters and setters. The car details cover brand, series, style and type ids and names,
 * VIN, model codes and colour, and the owner details cover mileage, owner name, mobile and gender.
 * Besides the accessors, only toString has logic: it concatenates 18 of the 23 fields into a
 * JSON-like text. Nothing is validated or derived, and each getter returns exactly what its setter
 * stored.
 */
package com.belvivia.bba.bean.main;

import java.util.List;

/**
 * Describe：更新客户信息
 **/
public class UpdateReceiveCarBean {


    /**
     * carBrandId : 837
     * carBrandName : 梅赛德斯-奔驰
     * carColor : #989898
     * carNum :
     * carOwnerName :
     * carSeriesId : 1258
     * carSeriesName : smart厢
     * carStyleId : 106629
     * carStyleName : smart厢
     * carVin : TEST199990009901
     * carTypeChassisModel : nn
     * carTypeEngineModel : nn
     * carTypeGearBoxModel : NN
     * mobile :
     * estimateCurrentMiles : 114.00
     * carProductionDate :
     * id : 73846
     * gender : W
     */

    private int carBrandId;
    private String carBrandName;
    /**
     * The sample shows a hex colour string such as #989898. It is stored as text with no format
     * check.
     */
    private String carColor;
    private String carNum;
    private String carOwnerName;
    private int carSeriesId;
    private String carSeriesName;
    private int carStyleId;
    private String carStyleName;
    private String carVin;
    private String carTypeChassisModel;
    private String carTypeEngineModel;
    private String carTypeGearBoxModel;
    private String mobile;
    /**
     * This is a String, not a number, so a value such as 114.00 keeps its exact text, trailing
     * zeros included. No numeric check or parsing happens here.
     */
    private String estimateCurrentMiles;
    private String carProductionDate;
    private int id;
    /**
     * The sample holds a single letter such as W. It is kept as a free String with no check on
     * allowed values.
     */
    private String gender;
    /**
     * carColorDesc, chatroomBaseIdList, carColorRgb, carTypeId and firstName are absent from the
     * sample block and from toString. They travel through the accessors only and never appear in
     * the toString text.
     */
    private String carColorDesc;
    /**
     * These ids are boxed Long, while every other id in the class is a primitive int, so list
     * values are not limited to the int range.
     */
    private List<Long> chatroomBaseIdList;
    private String carColorRgb;
    private int carTypeId;
    private String firstName;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list are
     * seen by this bean. It is null until set.
     */
    public List<Long> getChatroomBaseIdList() {
        return chatroomBaseIdList;
    }

    public void setChatroomBaseIdList(List<Long> chatroomBaseIdList) {
        this.chatroomBaseIdList = chatroomBaseIdList;
    }

    public String getCarColorDesc() {
        return carColorDesc;
    }

    public void setCarColorDesc(String carColorDesc) {
        this.carColorDesc = carColorDesc;
    }

    public String getCarColorRgb() {
        return carColorRgb;
    }

    public void setCarColorRgb(String carColorRgb) {
        this.carColorRgb = carColorRgb;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(int carBrandId) {
        this.carBrandId = carBrandId;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public void setCarOwnerName(String carOwnerName) {
        this.carOwnerName = carOwnerName;
    }

    public int getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(int carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public int getCarStyleId() {
        return carStyleId;
    }

    public void setCarStyleId(int carStyleId) {
        this.carStyleId = carStyleId;
    }

    public String getCarStyleName() {
        return carStyleName;
    }

    public void setCarStyleName(String carStyleName) {
        this.carStyleName = carStyleName;
    }

    public String getCarVin() {
        return carVin;
    }

    public void setCarVin(String carVin) {
        this.carVin = carVin;
    }

    public String getCarTypeChassisModel() {
        return carTypeChassisModel;
    }

    public void setCarTypeChassisModel(String carTypeChassisModel) {
        this.carTypeChassisModel = carTypeChassisModel;
    }

    public String getCarTypeEngineModel() {
        return carTypeEngineModel;
    }

    public void setCarTypeEngineModel(String carTypeEngineModel) {
        this.carTypeEngineModel = carTypeEngineModel;
    }

    public String getCarTypeGearBoxModel() {
        return carTypeGearBoxModel;
    }

    public void setCarTypeGearBoxModel(String carTypeGearBoxModel) {
        this.carTypeGearBoxModel = carTypeGearBoxModel;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEstimateCurrentMiles() {
        return estimateCurrentMiles;
    }

    public void setEstimateCurrentMiles(String estimateCurrentMiles) {
        this.estimateCurrentMiles = estimateCurrentMiles;
    }

    public String getCarProductionDate() {
        return carProductionDate;
    }

    public void setCarProductionDate(String carProductionDate) {
        this.carProductionDate = carProductionDate;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation. Keys are double-quoted, numbers print bare, and
        // string values are wrapped in single quotes with no escaping. For example, carBrandId 837
        // with a null carBrandName makes the output begin {"carBrandId":837,
        // "carBrandName":'null', and a quote inside a value is copied through unchanged.
        return "{" +
                "\"carBrandId\":" + carBrandId +
                ", \"carBrandName\":'" + carBrandName + '\'' +
                ", \"carColor\":'" + carColor + '\'' +
                ", \"carNum\":'" + carNum + '\'' +
                ", \"carOwnerName\":'" + carOwnerName + '\'' +
                ", \"carSeriesId\":" + carSeriesId +
                ", \"carSeriesName\":'" + carSeriesName + '\'' +
                ", \"carStyleId\":" + carStyleId +
                ", \"carStyleName\":'" + carStyleName + '\'' +
                ", \"carVin\":'" + carVin + '\'' +
                ", \"carTypeChassisModel\":'" + carTypeChassisModel + '\'' +
                ", \"carTypeEngineModel\":'" + carTypeEngineModel + '\'' +
                ", \"carTypeGearBoxModel\":'" + carTypeGearBoxModel + '\'' +
                ", \"mobile\":'" + mobile + '\'' +
                ", \"estimateCurrentMiles\":'" + estimateCurrentMiles + '\'' +
                ", \"carProductionDate\":'" + carProductionDate + '\'' +
                ", \"id\":" + id +
                ", \"gender\":'" + gender + '\'' +
                '}';
    }
}
