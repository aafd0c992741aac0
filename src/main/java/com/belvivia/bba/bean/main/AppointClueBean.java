/*
 * Groups a car owner id and mobile with a wanted date, a time text, and the brand, car and style
 * of a car, as plain get/set fields with no validation.
 */
package com.belvivia.bba.bean.main;

public class AppointClueBean {
  /**
   * The int ids here read 0 until set, so a zero cannot be told apart from a missing value.
   */
  private int carOwnerUserId;
  private String mobile;

  /**
   * Date and time are kept as two separate Strings in whatever format the caller supplies; nothing
   * here parses or joins them.
   */
  private String aspirationDate;
  private String aspirationTimeStr;
  private int carBrandId;
  private int carId;
  private int carStyleId;
  private String carStyleName;

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public int getCarOwnerUserId() {
    return carOwnerUserId;
  }

  public void setCarOwnerUserId(int carOwnerUserId) {
    this.carOwnerUserId = carOwnerUserId;
  }

  public String getAspirationDate() {
    return aspirationDate;
  }

  public void setAspirationDate(String aspirationDate) {
    this.aspirationDate = aspirationDate;
  }

  public String getAspirationTimeStr() {
    return aspirationTimeStr;
  }

  public void setAspirationTimeStr(String aspirationTimeStr) {
    this.aspirationTimeStr = aspirationTimeStr;
  }

  public int getCarBrandId() {
    return carBrandId;
  }

  public void setCarBrandId(int carBrandId) {
    this.carBrandId = carBrandId;
  }

  public int getCarId() {
    return carId;
  }

  public void setCarId(int carId) {
    this.carId = carId;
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
}
