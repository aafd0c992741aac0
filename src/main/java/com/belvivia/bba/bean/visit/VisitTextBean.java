/*
 * Carries one visit text record as a plain mutable holder, with a getter and a setter for each of
 * its twenty-five fields. Only content, contentDatetime, operatorType and the four
 * visitStatus/visitType fields are Strings, and operatorId is an int. Every other field is typed
 * Object, so values go in and come out unchanged with no type checks, and callers must cast or
 * check the runtime type before use. No constructor is declared, so all fields start null except
 * operatorId, which starts at 0.
 */
package com.belvivia.bba.bean.visit;

public class VisitTextBean {

    /**
     * Typed Object like most fields here, so any value may be stored, including values of
     * different types in different instances.
     */
    private Object appointmentClueStatus;
    private Object appointmentClueStatusDesc;
    private Object arriveAspiration;
    private Object arriveAspirationDesc;
    private Object carNum;
    private String content;
    /**
     * A String, whereas contentDatetimeDesc below is an Object, so reading that companion as a
     * String needs a cast.
     */
    private String contentDatetime;
    private Object contentDatetimeDesc;
    private Object defeat;
    private Object experienceName;
    private Object gender;
    /**
     * An Object rather than a number, so two ids must be compared with equals, because == compares
     * references.
     */
    private Object id;
    private Object imgUrl;
    private Object mgtModified;
    /**
     * The only primitive field: it reads 0 when never set, so an unset operator id and an id of 0
     * look the same.
     */
    private int operatorId;
    private Object operatorName;
    private Object operatorPostBaseName;
    /**
     * operatorType and the visit status and type pairs below are Strings, so they can be read
     * without a cast.
     */
    private String operatorType;
    private Object targetObjectId;
    private String visitStatus;
    private String visitStatusDesc;
    private String visitType;
    private String visitTypeDesc;
    private Object wechatResourceIdItem;
    /**
     * Declared Object, so no element type is enforced; a caller that needs list operations must
     * check the type and cast first.
     */
    private Object wechatResourceUrlList;

    public Object getAppointmentClueStatus() {
        return appointmentClueStatus;
    }

    public void setAppointmentClueStatus(Object appointmentClueStatus) {
        this.appointmentClueStatus = appointmentClueStatus;
    }

    public Object getAppointmentClueStatusDesc() {
        return appointmentClueStatusDesc;
    }

    public void setAppointmentClueStatusDesc(Object appointmentClueStatusDesc) {
        this.appointmentClueStatusDesc = appointmentClueStatusDesc;
    }

    public Object getArriveAspiration() {
        return arriveAspiration;
    }

    public void setArriveAspiration(Object arriveAspiration) {
        this.arriveAspiration = arriveAspiration;
    }

    public Object getArriveAspirationDesc() {
        return arriveAspirationDesc;
    }

    public void setArriveAspirationDesc(Object arriveAspirationDesc) {
        this.arriveAspirationDesc = arriveAspirationDesc;
    }

    public Object getCarNum() {
        return carNum;
    }

    public void setCarNum(Object carNum) {
        this.carNum = carNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentDatetime() {
        return contentDatetime;
    }

    public void setContentDatetime(String contentDatetime) {
        this.contentDatetime = contentDatetime;
    }

    public Object getContentDatetimeDesc() {
        return contentDatetimeDesc;
    }

    public void setContentDatetimeDesc(Object contentDatetimeDesc) {
        this.contentDatetimeDesc = contentDatetimeDesc;
    }

    public Object getDefeat() {
        return defeat;
    }

    public void setDefeat(Object defeat) {
        this.defeat = defeat;
    }

    public Object getExperienceName() {
        return experienceName;
    }

    public void setExperienceName(Object experienceName) {
        this.experienceName = experienceName;
    }

    public Object getGender() {
        return gender;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    /**
     * Returns whatever object setId stored, or null if it was never set.
     */
    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(Object imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Object getMgtModified() {
        return mgtModified;
    }

    public void setMgtModified(Object mgtModified) {
        this.mgtModified = mgtModified;
    }

    /**
     * Never null, being an int; it returns 0 until setOperatorId runs.
     */
    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public Object getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(Object operatorName) {
        this.operatorName = operatorName;
    }

    public Object getOperatorPostBaseName() {
        return operatorPostBaseName;
    }

    public void setOperatorPostBaseName(Object operatorPostBaseName) {
        this.operatorPostBaseName = operatorPostBaseName;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public Object getTargetObjectId() {
        return targetObjectId;
    }

    public void setTargetObjectId(Object targetObjectId) {
        this.targetObjectId = targetObjectId;
    }

    public String getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(String visitStatus) {
        this.visitStatus = visitStatus;
    }

    public String getVisitStatusDesc() {
        return visitStatusDesc;
    }

    public void setVisitStatusDesc(String visitStatusDesc) {
        this.visitStatusDesc = visitStatusDesc;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getVisitTypeDesc() {
        return visitTypeDesc;
    }

    public void setVisitTypeDesc(String visitTypeDesc) {
        this.visitTypeDesc = visitTypeDesc;
    }

    public Object getWechatResourceIdItem() {
        return wechatResourceIdItem;
    }

    public void setWechatResourceIdItem(Object wechatResourceIdItem) {
        this.wechatResourceIdItem = wechatResourceIdItem;
    }

    /**
     * Returns the stored Object as it is, with no copy or conversion.
     */
    public Object getWechatResourceUrlList() {
        return wechatResourceUrlList;
    }

    /**
     * Replaces the reference outright; passing null clears it.
     */
    public void setWechatResourceUrlList(Object wechatResourceUrlList) {
        this.wechatResourceUrlList = wechatResourceUrlList;
    }
}
