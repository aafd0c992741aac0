/*
 * Carries one car owner's profile: mobile, name, car count, owner id, gender values, image, flags
 * for an open id and a password, plus sign, birthday and address text. It implements Serializable
 * so instances can pass through Java object streams. Each field has a getter and setter, and the
 * only constructor needs a name and a mobile.
 */
package com.belvivia.bba.bean.carfriend;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private int carAmount;
    /**
     * gender, genderDesc, imgUrl and name are typed Object, so any value fits and readers must
     * cast or call toString to use them as text.
     */
    private Object gender;
    private boolean existOpenId;
    private String mobile;
    private int carOwnerId;
    private Object genderDesc;
    private Object imgUrl;
    private Object name;
    private boolean existPassword;
    private String sign;

    /**
     * Sets only mobile and name; the String name lands in the Object field, so getName hands it
     * back as Object. Ints start at 0, flags at false and the other text at null.
     */
    public UserInfoBean(String name, String mobile) {
        this.mobile = mobile;
        this.name = name;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Declared after the constructor but initialised like the rest: null until setBirthday or
     * setAddress runs.
     */
    private String birthday;
    private String address;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public int getCarAmount() {
        return carAmount;
    }

    public void setCarAmount(int carAmount) {
        this.carAmount = carAmount;
    }

    public Object getGender() {
        return gender;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    public boolean isExistOpenId() {
        return existOpenId;
    }

    public void setExistOpenId(boolean existOpenId) {
        this.existOpenId = existOpenId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCarOwnerId() {
        return carOwnerId;
    }

    public void setCarOwnerId(int carOwnerId) {
        this.carOwnerId = carOwnerId;
    }

    public Object getGenderDesc() {
        return genderDesc;
    }

    public void setGenderDesc(Object genderDesc) {
        this.genderDesc = genderDesc;
    }

    public Object getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(Object imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public boolean isExistPassword() {
        return existPassword;
    }

    public void setExistPassword(boolean existPassword) {
        this.existPassword = existPassword;
    }

    /**
     * Prints nine fields and leaves out sign, birthday and address; only mobile is wrapped in
     * single quotes, so a null mobile shows as 'null' while a null name shows as null.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "carAmount=" + carAmount +
                ", gender=" + gender +
                ", existOpenId=" + existOpenId +
                ", mobile='" + mobile + '\'' +
                ", carOwnerId=" + carOwnerId +
                ", genderDesc=" + genderDesc +
                ", imgUrl=" + imgUrl +
                ", name=" + name +
                ", existPassword=" + existPassword +
                '}';
    }
}
