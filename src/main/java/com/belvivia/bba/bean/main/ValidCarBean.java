/*
 * Holds one car record as mutable fields with plain getters and setters: owner details, brand,
 * series and style names and ids, model codes, colour, images, mileage, a receiveBaseId, a times
 * count and an exist flag. It has no toString or equals, so two instances with the same values
 * compare equal only if they are the same object. The fields mirror the keys in the sample block.
 * Several names differ from UpdateReceiveCarBean for matching data, such as vin versus carVin and
 * color versus carColor, so values do not line up by name when moving data between the two.
 */
package com.belvivia.bba.bean.main;

public class ValidCarBean {


    /**
     * carBrandId : 837
     * carBrandName : 梅赛德斯-奔驰
     * carId : 116940
     * carImgUrl :
     * carNum :
     * carOwnerName :
     * carOwnerUserId :
     * carSeriesId : 1251
     * carSeriesName : A级
     * carStyleId : 94332
     * carStyleName : A级
     * carTypeName : null
     * chassisModel : nn
     * color : #989898
     * engineModel : nn
     * exist : true
     * gearBoxModel : NN
     * gender : W
     * imgUrl :
     * mobile :
     * perMiles : 114
     * productionDate :
     * receiveBaseId : 129198
     * times : 1
     * vin : TEST199990009901
     */

    private int carBrandId;
    private String carBrandName;
    /**
     * carId and receiveBaseId are separate ints. Both start at 0, and 0 is also what an id that
     * was never set reads as.
     */
    private int carId;
    private String carImgUrl;
    private String carNum;
    private String carOwnerName;
    /**
     * Unlike carOwnerName and mobile, this is an int, so it reads 0 rather than null when not set.
     */
    private int carOwnerUserId;
    private int carSeriesId;
    private String carSeriesName;
    private int carStyleId;
    private String carStyleName;
    private String carTypeName;
    private String chassisModel;
    /**
     * The sample holds text such as #989898, and no format check is made on it.
     */
    private String color;
    private String engineModel;
    /**
     * A primitive boolean, false by default. Its getter is isExist rather than getExist, following
     * the JavaBeans naming for booleans.
     */
    private boolean exist;
    private String gearBoxModel;
    private String gender;
    /**
     * imgUrl and carImgUrl are two independent strings, and neither is derived from the other.
     */
    private String imgUrl;
    private String mobile;
    /**
     * perMiles is a double, while UpdateReceiveCarBean keeps estimateCurrentMiles as a String.
     * Turning 114 from here into text with String.valueOf gives 114.0, not 114.00.
     */
    private double perMiles;
    private String productionDate;
    private int receiveBaseId;
    /**
     * times is a plain int with no bounds check, so negative or very large values are stored as
     * given.
     */
    private int times;
    private String vin;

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

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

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

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getReceiveBaseId() {
        return receiveBaseId;
    }

    public void setReceiveBaseId(int receiveBaseId) {
        this.receiveBaseId = receiveBaseId;
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public void setCarOwnerName(String carOwnerName) {
        this.carOwnerName = carOwnerName;
    }

    public String getEngineModel() {
        return engineModel;
    }

    public void setEngineModel(String engineModel) {
        this.engineModel = engineModel;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(int carBrandId) {
        this.carBrandId = carBrandId;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public double getPerMiles() {
        return perMiles;
    }

    public void setPerMiles(double perMiles) {
        this.perMiles = perMiles;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCarStyleName() {
        return carStyleName;
    }

    public void setCarStyleName(String carStyleName) {
        this.carStyleName = carStyleName;
    }

    public String getCarImgUrl() {
        return carImgUrl;
    }

    public void setCarImgUrl(String carImgUrl) {
        this.carImgUrl = carImgUrl;
    }

    public String getChassisModel() {
        return chassisModel;
    }

    public void setChassisModel(String chassisModel) {
        this.chassisModel = chassisModel;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public int getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(int carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public String getGearBoxModel() {
        return gearBoxModel;
    }

    public void setGearBoxModel(String gearBoxModel) {
        this.gearBoxModel = gearBoxModel;
    }

    public int getCarStyleId() {
        return carStyleId;
    }

    public void setCarStyleId(int carStyleId) {
        this.carStyleId = carStyleId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }
}
