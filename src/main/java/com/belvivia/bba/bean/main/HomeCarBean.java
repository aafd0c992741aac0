/*
 * Holds a page of cars: a total count and a list of row objects, each row a flat set of car, owner
 * and timing fields with getters and setters. total and list are stored separately, so nothing
 * keeps total equal to list.size(), and a page can hold fewer rows than total. Primitive fields
 * start at 0 or false, while the Long fields and all object fields start as null.
 */
package com.belvivia.bba.bean.main;

import java.util.List;

/**
 * One page of the CRM car list.
 */
public class HomeCarBean {
    /**
     * Zero on a new object, so zero and unset look the same.
     */
    private int total;
    /**
     * Null until setList is called; getList returns this same list, not a copy.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One car row; as a static nested class it can be created on its own, without a HomeCarBean
     * instance.
     */
    public static class ListBean {
        /**
         * The int ids default to 0 when not set, which cannot be told apart from a real 0.
         */
        private int carId;
        private String carNum;
        private int carBrandId;
        private String carStyleName;
        private int carOwnerUserId;
        private String carOwnerName;
        private String firstName;
        private String mobile;
        private String userImgUrl;
        /**
         * Both arrive times are kept as raw strings; no date parsing or format check happens here.
         */
        private String arriveTime;
        private String specialArriveTime;
        private int perMiles;
        /**
         * perMiles and currentMiles are plain ints with no range check; negative values are stored
         * as given.
         */
        private int currentMiles;
        private int times;
        /**
         * Null until set; the getter hands out the stored list itself.
         */
        private List<String> cycleBaseNameList;
        /**
         * Boxed Long, so unlike the int fields it can be null; a caller that unboxes it to long
         * without checking first gets a NullPointerException.
         */
        private Long recentlyUntil;
        private Long expireDateUntil;
        /**
         * false on a new row; its getter is isTopStatus.
         */
        private boolean topStatus;

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public int getCarBrandId() {
            return carBrandId;
        }

        public void setCarBrandId(int carBrandId) {
            this.carBrandId = carBrandId;
        }

        public String getCarStyleName() {
            return carStyleName;
        }

        public void setCarStyleName(String carStyleName) {
            this.carStyleName = carStyleName;
        }

        public int getCarOwnerUserId() {
            return carOwnerUserId;
        }

        public void setCarOwnerUserId(int carOwnerUserId) {
            this.carOwnerUserId = carOwnerUserId;
        }

        public String getCarOwnerName() {
            return carOwnerName;
        }

        public void setCarOwnerName(String carOwnerName) {
            this.carOwnerName = carOwnerName;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public void setUserImgUrl(String userImgUrl) {
            this.userImgUrl = userImgUrl;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getSpecialArriveTime() {
            return specialArriveTime;
        }

        public void setSpecialArriveTime(String specialArriveTime) {
            this.specialArriveTime = specialArriveTime;
        }

        public int getPerMiles() {
            return perMiles;
        }

        public void setPerMiles(int perMiles) {
            this.perMiles = perMiles;
        }

        public int getCurrentMiles() {
            return currentMiles;
        }

        public void setCurrentMiles(int currentMiles) {
            this.currentMiles = currentMiles;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public List<String> getCycleBaseNameList() {
            return cycleBaseNameList;
        }

        public void setCycleBaseNameList(List<String> cycleBaseNameList) {
            this.cycleBaseNameList = cycleBaseNameList;
        }

        public Long getRecentlyUntil() {
            return recentlyUntil;
        }

        public void setRecentlyUntil(Long recentlyUntil) {
            this.recentlyUntil = recentlyUntil;
        }

        public Long getExpireDateUntil() {
            return expireDateUntil;
        }

        public void setExpireDateUntil(Long expireDateUntil) {
            this.expireDateUntil = expireDateUntil;
        }

        public boolean isTopStatus() {
            return topStatus;
        }

        public void setTopStatus(boolean topStatus) {
            this.topStatus = topStatus;
        }
    }
}
