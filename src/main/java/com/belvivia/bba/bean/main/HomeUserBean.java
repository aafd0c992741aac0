/*
 * Holds a page of customers: a total and a list of rows, each row carrying owner identity,
 * contact, arrival times, car summaries and status flags. As in HomeCarBean, total is stored apart
 * from list and nothing keeps them in step. Primitive fields default to 0 or false, and boxed and
 * object fields to null.
 */
package com.belvivia.bba.bean.main;

import java.util.List;

/**
 * One page of the CRM customer list.
 */
public class HomeUserBean {
    /**
     * 0 on a new object, and it may differ from getList().size().
     */
    private int total;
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
     * One customer row; as a static nested class it carries no reference to a HomeUserBean.
     */
    public static class ListBean {
        private int carOwnerUserId;
        private String carOwnerName;
        private String firstName;
        private String gender;
        private String mobile;
        /**
         * The image address is stored as given; nothing here loads or checks it.
         */
        private String imgUrl;
        private String arriveTime;
        private String specialArriveTime;
        /**
         * Null until set; the getter returns the stored list itself, so edits made through it
         * change the row.
         */
        private List<String> carInfoList;
        /**
         * A single string, unlike carInfoList; no splitting happens in this class.
         */
        private String carNumSplit;
        /**
         * Boxed Long: null when unset, so unboxing it without a check throws NullPointerException.
         */
        private Long expirationTimeUntil;
        /**
         * Boxed Integer, nullable like expirationTimeUntil; no int default of 0 applies.
         */
        private Integer until;
        /**
         * false until setHasMark(true) is called.
         */
        private boolean hasMark;
        private boolean topStatus;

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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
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

        public List<String> getCarInfoList() {
            return carInfoList;
        }

        public void setCarInfoList(List<String> carInfoList) {
            this.carInfoList = carInfoList;
        }

        public String getCarNumSplit() {
            return carNumSplit;
        }

        public void setCarNumSplit(String carNumSplit) {
            this.carNumSplit = carNumSplit;
        }

        public Long getExpirationTimeUntil() {
            return expirationTimeUntil;
        }

        public void setExpirationTimeUntil(Long expirationTimeUntil) {
            this.expirationTimeUntil = expirationTimeUntil;
        }

        public Integer getUntil() {
            return until;
        }

        public void setUntil(Integer until) {
            this.until = until;
        }

        /**
         * The boolean getter is named getHasMark, not isHasMark; code that calls it must use that
         * name.
         */
        public boolean getHasMark() {
            return hasMark;
        }

        public void setHasMark(boolean hasMark) {
            this.hasMark = hasMark;
        }

        public boolean isTopStatus() {
            return topStatus;
        }

        public void setTopStatus(boolean topStatus) {
            this.topStatus = topStatus;
        }
    }
}
