/*
 * Holds one to-do task as a mutable bean with no logic or checks. Each field is read and written
 * only through its own getter and setter. The task is tied to one customer by id and name, and
 * carNumList carries that customer's plates.
 */
package com.belvivia.bba.bean.task;

import java.util.List;

/**
 * A to-do task: body of save and update, and what get returns.
 */
public class SaveTodoBean {
    /**
     * As an int this reads 0 until it is set, so a bean whose id was never filled carries 0 rather
     * than null.
     */
    private int id;
    private String content;
    /**
     * Kept as text exactly as given. No date or time format is parsed or checked here.
     */
    private String remindTime;
    /** NONTH, LEVEL_MI or LEVEL_HI */
    private String priorityLevel;
    private int carOwnerUserId;
    private String carOwnerUserName;
    /**
     * The setter keeps the caller's list by reference and the getter hands out that same list, so
     * a change made on either side shows through. It is null when never set.
     */
    private List<String> carNumList;
    private String operator;
    private String mgtCreate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(String priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public int getCarOwnerUserId() {
        return carOwnerUserId;
    }

    public void setCarOwnerUserId(int carOwnerUserId) {
        this.carOwnerUserId = carOwnerUserId;
    }

    public String getCarOwnerUserName() {
        return carOwnerUserName;
    }

    public void setCarOwnerUserName(String carOwnerUserName) {
        this.carOwnerUserName = carOwnerUserName;
    }

    public List<String> getCarNumList() {
        return carNumList;
    }

    public void setCarNumList(List<String> carNumList) {
        this.carNumList = carNumList;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getMgtCreate() {
        return mgtCreate;
    }

    public void setMgtCreate(String mgtCreate) {
        this.mgtCreate = mgtCreate;
    }
}
