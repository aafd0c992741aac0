/*
 * Holds one staff member's summary as plain mutable state: display strings (portrait, names,
 * mobile, timIdentifier), a set of int counters and a double income total, each with a getter and
 * a setter and no other logic. Values are stored and returned exactly as set, and nothing is
 * checked. An instance built without setters has null strings, zero counters and 0.0 income.
 * Because it implements Serializable, instances can go through Java serialization, so every field
 * type must stay serializable.
 */
package com.belvivia.bba.bean.main;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape. Adding,
 * removing or retyping members changes that value, and instances serialized before the change then
 * fail to deserialize.
 */
public class StaffBean implements Serializable {


    /**
     * portrait :
     * staffBaseName :
     * storeBaseName :
     * postBaseName : 服务经理
     * workRecordUnAmount : 0
     * timIdentifier :
     * mobile :
     * appointmentClueAmount : 0
     * taskAmount : 0
     * toDoAmount : 0
     * toDoRemindAmount : 0
     * totalIncome : 0
     * soundAmount : 0
     * soundUnSynAmount : 0
     */



    private int workRecordUnAmount;
    private String timIdentifier;
    private String mobile;
    /**
     * The counters are primitive ints, so a counter that was never set reads 0 rather than null. A
     * zero therefore cannot be told apart from a value that was never supplied.
     */
    private int appointmentClueAmount;
    private int taskAmount;
    private int toDoAmount;
    private int toDoRemindAmount;
    /**
     * Unlike the int counters this is a double, so it can carry fractions. Decimal amounts are not
     * exact in binary: adding 0.1 and 0.2 reads back as 0.30000000000000004.
     */
    private double totalIncome;
    private int soundAmount;
    private int soundUnSynAmount;
    private String portrait;
    private String staffBaseName;
    private String storeBaseName;
    private String postBaseName;



    public int getSoundAmount() {
        return soundAmount;
    }

    public void setSoundAmount(int soundAmount) {
        this.soundAmount = soundAmount;
    }

    public int getSoundUnSynAmount() {
        return soundUnSynAmount;
    }

    public void setSoundUnSynAmount(int soundUnSynAmount) {
        this.soundUnSynAmount = soundUnSynAmount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getToDoRemindAmount() {
        return toDoRemindAmount;
    }

    public void setToDoRemindAmount(int toDoRemindAmount) {
        this.toDoRemindAmount = toDoRemindAmount;
    }

    public int getToDoAmount() {
        return toDoAmount;
    }

    public void setToDoAmount(int toDoAmount) {
        this.toDoAmount = toDoAmount;
    }

    public String getTimIdentifier() {
        return timIdentifier;
    }

    public void setTimIdentifier(String timIdentifier) {
        this.timIdentifier = timIdentifier;
    }

    public int getAppointmentClueAmount() {
        return appointmentClueAmount;
    }

    public void setAppointmentClueAmount(int appointmentClueAmount) {
        this.appointmentClueAmount = appointmentClueAmount;
    }

    public String getPostBaseName() {
        return postBaseName;
    }

    public void setPostBaseName(String postBaseName) {
        this.postBaseName = postBaseName;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getStoreBaseName() {
        return storeBaseName;
    }

    public void setStoreBaseName(String storeBaseName) {
        this.storeBaseName = storeBaseName;
    }

    public String getStaffBaseName() {
        return staffBaseName;
    }

    public void setStaffBaseName(String staffBaseName) {
        this.staffBaseName = staffBaseName;
    }

    public int getWorkRecordUnAmount() {
        return workRecordUnAmount;
    }

    public void setWorkRecordUnAmount(int workRecordUnAmount) {
        this.workRecordUnAmount = workRecordUnAmount;
    }

    public int getTaskAmount() {
        return taskAmount;
    }

    public void setTaskAmount(int taskAmount) {
        this.taskAmount = taskAmount;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
