/*
 * Carries one follow-up entry for a car owner: the owner id and mobile, the visit intent, content
 * text and its datetime, the visit type, status and next plan, two lists of resource ids and URLs,
 * and a defeat flag. It implements Serializable and has only get/set pairs, with no checks.
 */
package com.belvivia.bba.bean.main;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable covers only what the fields hold at run time, so the two List fields serialize only
 * if the concrete lists passed to their setters are themselves serializable, such as ArrayList.
 */
public class CarOwnerDaoBean implements Serializable{
    private int carOwnerUserId;
    private String mobile;
    //到店意向
    private String arriveAspiration;
    // 内容
    private String content;
    // 类型
    private String visitType;

    private String contentDatetime;
    /**
     * Ids and URLs sit in two separate lists; nothing here keeps their sizes or order matched.
     */
    private List<Integer> wechatResourceIdList;
    private List<String> wechatResourceUrlList;
    private boolean defeat;
    public String getContentDatetime() {
        return contentDatetime;
    }

    public void setContentDatetime(String contentDatetime) {
        this.contentDatetime = contentDatetime;
    }

    public List<String> getWechatResourceUrlList() {
        return wechatResourceUrlList;
    }

    public void setWechatResourceUrlList(List<String> wechatResourceUrlList) {
        this.wechatResourceUrlList = wechatResourceUrlList;
    }

    public boolean isDefeat() {
        return defeat;
    }

    public void setDefeat(boolean defeat) {
        this.defeat = defeat;
    }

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

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getArriveAspiration() {
        return arriveAspiration;
    }

    public void setArriveAspiration(String arriveAspiration) {
        this.arriveAspiration = arriveAspiration;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Integer> getWechatResourceIdList() {
        return wechatResourceIdList;
    }

    public void setWechatResourceIdList(List<Integer> wechatResourceIdList) {
        this.wechatResourceIdList = wechatResourceIdList;
    }

    private String nextVisitPlan;

    public String getNextVisitPlan() {
        return nextVisitPlan;
    }

    public void setNextVisitPlan(String nextVisitPlan) {
        this.nextVisitPlan = nextVisitPlan;
    }

    public String getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(String visitStatus) {
        this.visitStatus = visitStatus;
    }

    /**
     * Declared after the accessors that use it; Java resolves field names across the whole class
     * body, so this placement has no effect on behavior.
     */
    private String visitStatus;
}
