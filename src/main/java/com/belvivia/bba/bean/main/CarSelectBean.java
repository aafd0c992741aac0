/*
 * Describes a selected car and its owner: two int ids, the owner's names, gender and mobile, and
 * the car's colour, time, mileage, VIN, engine, gear, chassis, brand, style and year, all as
 * Strings. Accessors only read and write fields, and toString renders every field into one
 * JSON-like line.
 */
package com.belvivia.bba.bean.main;

public class CarSelectBean {
    /**
     * The two int ids read 0 until set, and toString prints them unquoted.
     */
    private int id;
    private int carTypeId;
    /**
     * firstName and carOwnerName are separate fields; nothing here derives one from the other.
     */
    private String firstName;
    private String carOwnerName;
    private String gender;
    private String mobile;

    /**
     * Description and RGB text for the colour are stored apart from carColor; no accessor keeps
     * the three consistent.
     */
    private String carColorDesc;
    private String carColorRgb;
    private String carTime;
    private String carColor;
    /**
     * Mileage and year are Strings, so they keep whatever text the caller stores and are never
     * checked as numbers.
     */
    private String carMiles;
    private String vin;
    private String engine;
    private String gear;
    private String chassis;
    private String carBrand;
    private String carStyleName;
    private String carYear;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public void setCarOwnerName(String carOwnerName) {
        this.carOwnerName = carOwnerName;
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

    /**
     * Builds the text by appending each field in a fixed order, engine first and id last, which
     * differs from declaration order. Keys are double-quoted, String values are wrapped in single
     * quotes and the ints are left bare; a null String prints as the text null inside the quotes.
     * For example, with id 5, carTypeId 2 and every String null, the result starts
     * {"engine":'null' and ends , "carTypeId":2, "id":5}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Only this first entry has no leading ", "; if another entry is moved ahead of it, this
        // one needs that separator added.
        sb.append("\"engine\":'" + engine + "'");
        sb.append(", \"gear\":'" + gear + "'");
        sb.append(", \"chassis\":'" + chassis + "'");
        sb.append(", \"carBrand\":'" + carBrand + "'");
        sb.append(", \"carStyleName\":'" + carStyleName + "'");
        sb.append(", \"carYear\":'" + carYear + "'");
        sb.append(", \"vin\":'" + vin + "'");
        sb.append(", \"carTime\":'" + carTime + "'");
        sb.append(", \"carColor\":'" + carColor + "'");
        sb.append(", \"carMiles\":'" + carMiles + "'");
        sb.append(", \"carColorDesc\":'" + carColorDesc + "'");
        sb.append(", \"carColorRgb\":'" + carColorRgb + "'");
        sb.append(", \"carOwnerName\":'" + carOwnerName + "'");
        sb.append(", \"gender\":'" + gender + "'");
        sb.append(", \"mobile\":'" + mobile + "'");
        sb.append(", \"firstName\":'" + firstName + "'");
        sb.append(", \"carTypeId\":" + carTypeId );
        sb.append(", \"id\":" + id );
        sb.append("}");
        return sb.toString();
    }

    public String getCarTime() {
        return carTime;
    }

    public void setCarTime(String carTime) {
        this.carTime = carTime;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarMiles() {
        return carMiles;
    }

    public void setCarMiles(String carMiles) {
        this.carMiles = carMiles;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getGear() {
        return gear;
    }

    public void setGear(String gear) {
        this.gear = gear;
    }

    public String getChassis() {
        return chassis;
    }

    public void setChassis(String chassis) {
        this.chassis = chassis;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarStyleName() {
        return carStyleName;
    }

    public void setCarStyleName(String carStyleName) {
        this.carStyleName = carStyleName;
    }

    public String getCarYear() {
        return carYear;
    }

    public void setCarYear(String carYear) {
        this.carYear = carYear;
    }


}
