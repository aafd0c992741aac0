/*
 * Gathers the settings for a list query: a keyword, a sort key, page number and size, boolean
 * filter flags, brand and style ids, and lists of range strings and serviceBaseSnList values. It
 * has no logic beyond its accessors and a toString that prints 16 of its 21 fields as JSON-like
 * text. A new instance has every flag false, pageNum, pageSize and both ids 0, and all strings and
 * lists null. Callers must set whatever they need before use.
 */
package com.belvivia.bba.bean.main;

import java.util.List;

public class UserBodyBean {

    /**
     * Each flag is a primitive boolean, so an unset flag reads false and cannot be told apart from
     * one explicitly set to false.
     */
    private boolean hasMark;
    private String keyword;
    private boolean onlyMe;
    private int pageNum;
    private boolean expireDate;
    private boolean recentlyUntil;
    /**
     * expeiration and expireDate are two independent flags. The name expeiration appears unchanged
     * in its accessors and in the toString key, so renaming it touches all three.
     */
    private boolean expeiration;
    private boolean hasBrandAmbassador;
    private boolean hasChatroom;
    private boolean hasPromo;
    private boolean myVisit;
    private boolean neverVisit;
    private String orderBy;
    private boolean myhasWx;
    private int carBrandId;
    private String receiveTimeRange;
    /**
     * The range lists hold plain strings, so whatever range format the caller uses passes through
     * untouched. No parsing or ordering happens here.
     */
    private List<String> carAgeRangeList;
    private List<String> carMileRangeList;
    private int carStyleId;

    /**
     * This list is null until set. Its getter returns the stored list itself rather than a copy,
     * so edits made through the returned list reach this bean.
     */
    private List<String> serviceBaseSnList;
    private int pageSize;


    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<String> getCarAgeRangeList() {
        return carAgeRangeList;
    }

    public void setCarAgeRangeList(List<String> carAgeRangeList) {
        this.carAgeRangeList = carAgeRangeList;
    }

    public List<String> getCarMileRangeList() {
        return carMileRangeList;
    }

    public void setCarMileRangeList(List<String> carMileRangeList) {
        this.carMileRangeList = carMileRangeList;
    }

    public int getCarStyleId() {
        return carStyleId;
    }

    public void setCarStyleId(int carStyleId) {
        this.carStyleId = carStyleId;
    }

    public boolean isExpeiration() {
        return expeiration;
    }

    public void setExpeiration(boolean expeiration) {
        this.expeiration = expeiration;
    }

    public int getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(int carBrandId) {
        this.carBrandId = carBrandId;
    }

    public boolean isMyhasWx() {
        return myhasWx;
    }

    public void setMyhasWx(boolean myhasWx) {
        this.myhasWx = myhasWx;
    }

    public boolean isHasBrandAmbassador() {
        return hasBrandAmbassador;
    }

    public void setHasBrandAmbassador(boolean hasBrandAmbassador) {
        this.hasBrandAmbassador = hasBrandAmbassador;
    }

    public boolean isHasChatroom() {
        return hasChatroom;
    }

    public void setHasChatroom(boolean hasChatroom) {
        this.hasChatroom = hasChatroom;
    }

    public boolean isHasPromo() {
        return hasPromo;
    }

    public void setHasPromo(boolean hasPromo) {
        this.hasPromo = hasPromo;
    }

    public boolean isMyVisit() {
        return myVisit;
    }

    public void setMyVisit(boolean myVisit) {
        this.myVisit = myVisit;
    }

    public boolean isNeverVisit() {
        return neverVisit;
    }

    public void setNeverVisit(boolean neverVisit) {
        this.neverVisit = neverVisit;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getReceiveTimeRange() {
        return receiveTimeRange;
    }

    public void setReceiveTimeRange(String receiveTimeRange) {
        this.receiveTimeRange = receiveTimeRange;
    }

    public List<String> getServiceBaseSnList() {
        return serviceBaseSnList;
    }

    public void setServiceBaseSnList(List<String> serviceBaseSnList) {
        this.serviceBaseSnList = serviceBaseSnList;
    }

    public boolean isExpireDate() {
        return expireDate;
    }

    public void setExpireDate(boolean expireDate) {
        this.expireDate = expireDate;
    }

    public boolean isRecentlyUntil() {
        return recentlyUntil;
    }

    public void setRecentlyUntil(boolean recentlyUntil) {
        this.recentlyUntil = recentlyUntil;
    }

    public boolean isHasMark() {
        return hasMark;
    }

    public void setHasMark(boolean hasMark) {
        this.hasMark = hasMark;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isOnlyMe() {
        return onlyMe;
    }

    public void setOnlyMe(boolean onlyMe) {
        this.onlyMe = onlyMe;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public String toString() {
        // Concatenates fields into brace-wrapped text. Booleans and ints print bare, while
        // keyword, orderBy and receiveTimeRange print inside single quotes, with a null one shown
        // as 'null'. serviceBaseSnList goes through List.toString, so a list holding S1 and S2
        // shows as [S1, S2] and a null list as null. carBrandId, carStyleId, pageSize and the two
        // range lists are left out of the output.
        return "{" +
                "\"hasMark\":" + hasMark +
                ", \"keyword\":'" + keyword + '\'' +
                ", \"onlyMe\":" + onlyMe +
                ", \"pageNum\":" + pageNum +
                ", \"expireDate\":" + expireDate +
                ", \"recentlyUntil\":" + recentlyUntil +
                ", \"expeiration\":" + expeiration +
                ", \"hasBrandAmbassador\":" + hasBrandAmbassador +
                ", \"hasChatroom\":" + hasChatroom +
                ", \"hasPromo\":" + hasPromo +
                ", \"myVisit\":" + myVisit +
                ", \"neverVisit\":" + neverVisit +
                ", \"orderBy\":'" + orderBy + '\'' +
                ", \"myhasWx\":" + myhasWx +
                ", \"receiveTimeRange\":'" + receiveTimeRange + '\'' +
                ", \"serviceBaseSnList\":" + serviceBaseSnList +
                '}';
    }
}
