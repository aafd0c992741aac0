/*
 * Flat holder of one car's type id, identity, model, colour, production, mileage and owner fields,
 * each with a plain getter and setter. Apart from carTypeId every field is a String, so dates,
 * mileage and gender come in and go out as text with no parsing or checking.
 */
package com.belvivia.bba.bean.main;

/**
 * The car and owner of a reception, as the car dialog shows them.
 */
public class HomeMainCarBean {
    /**
     * The only int field: it starts at 0, so an unset type id reads as 0, not null.
     */
    private int carTypeId;
    /**
     * Stored as given; no length or character check is made on the VIN.
     */
    private String carVin;
    private String carBrandName;
    private String carSeriesName;
    private String carStyleName;
    /**
     * Engine, chassis and gearbox models are single strings here, not the label-and-value choice
     * objects of CarPropertiesBean.
     */
    private String carTypeEngineModel;
    private String carTypeChassisModel;
    private String carTypeGearBoxModel;
    private String carColorDesc;
    /**
     * Kept as text; its date format is whatever the code that fills it supplies.
     */
    private String carProductionDate;
    /**
     * A String, not a number, so any arithmetic on mileage needs the caller to parse it and to
     * handle null or non-numeric text.
     */
    private String estimateCurrentMiles;
    private String firstName;
    /**
     * Gender is free text here; no set of allowed values is enforced.
     */
    private String gender;
    /**
     * The object fields all start null; getters return null until the matching setter runs.
     */
    private String mobile;

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCarVin() {
        return carVin;
    }

    public void setCarVin(String carVin) {
        this.carVin = carVin;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public String getCarStyleName() {
        return carStyleName;
    }

    public void setCarStyleName(String carStyleName) {
        this.carStyleName = carStyleName;
    }

    public String getCarTypeEngineModel() {
        return carTypeEngineModel;
    }

    public void setCarTypeEngineModel(String carTypeEngineModel) {
        this.carTypeEngineModel = carTypeEngineModel;
    }

    public String getCarTypeChassisModel() {
        return carTypeChassisModel;
    }

    public void setCarTypeChassisModel(String carTypeChassisModel) {
        this.carTypeChassisModel = carTypeChassisModel;
    }

    public String getCarTypeGearBoxModel() {
        return carTypeGearBoxModel;
    }

    public void setCarTypeGearBoxModel(String carTypeGearBoxModel) {
        this.carTypeGearBoxModel = carTypeGearBoxModel;
    }

    public String getCarColorDesc() {
        return carColorDesc;
    }

    public void setCarColorDesc(String carColorDesc) {
        this.carColorDesc = carColorDesc;
    }

    public String getCarProductionDate() {
        return carProductionDate;
    }

    public void setCarProductionDate(String carProductionDate) {
        this.carProductionDate = carProductionDate;
    }

    public String getEstimateCurrentMiles() {
        return estimateCurrentMiles;
    }

    public void setEstimateCurrentMiles(String estimateCurrentMiles) {
        this.estimateCurrentMiles = estimateCurrentMiles;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
