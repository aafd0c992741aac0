/*
 * Holds a station id together with a list of work entries, each entry carrying car, owner, store,
 * station, staff, status and service details as plain fields behind getters and setters. Values
 * enter through setters or the staff constructor and leave through the matching getters. No method
 * computes, converts or validates anything, so every value comes back exactly as it was stored.
 * The outer class, the entry class and the staff class nested inside each entry all implement
 * Serializable, so an instance can be written with its entries and their staff in one go.
 */
package com.belvivia.bba.bean.main;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field here makes instances serialized before the change fail to
 * deserialize with an InvalidClassException.
 */
public class MainPagerBean implements Serializable {

    /**
     * Kept apart from the stationBaseId on each entry, and nothing here keeps the two equal. Like
     * every int field in this file, it reads 0 when never set.
     */
    private int stationBaseId;
    /**
     * Serializing this bean also serializes the list and every entry in it, so the list
     * implementation itself must be serializable. A null list is written as null, not as an empty
     * list.
     */
    private List<WorkBaseEntityListBean> workBaseEntityList;

    public int getStationBaseId() {
        return stationBaseId;
    }

    public void setStationBaseId(int stationBaseId) {
        this.stationBaseId = stationBaseId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<WorkBaseEntityListBean> getWorkBaseEntityList() {
        return workBaseEntityList;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes the caller makes to
     * that list show through this bean.
     */
    public void setWorkBaseEntityList(List<WorkBaseEntityListBean> workBaseEntityList) {
        this.workBaseEntityList = workBaseEntityList;
    }

    /**
     * One work entry. It is static, so it can be created and serialized without an enclosing
     * MainPagerBean. It must be Serializable because the outer list holds it.
     */
    public static class WorkBaseEntityListBean implements Serializable {

        /**
         * A primitive boolean, like timeOut and deliveryStatus, so it reads false when never set
         * and an absent value cannot be told apart from an explicit false.
         */
        private boolean belongMe;
        /**
         * The ids in this entry are ints with no checks, so 0 also stands for a value that was
         * never set.
         */
        private int id;
        private int carId;
        private String carNum;
        private int carStyleId;
        private String carStyleName;
        private int carSeriesId;
        private String carSeriesName;
        private int carBrandId;
        private String carBrandName;
        private int carTypeId;
        private String carTypeName;
        /**
         * Typed Object, as are completeDate, storeBaseName, statusSet and workStaffEntityList.
         * These fields accept a value of any type, and callers must check or cast what they get
         * back. Whatever is stored must be serializable, or writing the entry throws
         * NotSerializableException.
         */
        private Object carOwnerName;
        private String carOwnerGender;
        private String carOwnerFirstName;
        private String workBaseKey;
        private String fromStaffBaseName;
        /**
         * Stored as a String and never parsed here, so its format is whatever was set;
         * completeTime is handled the same way.
         */
        private String startTime;
        private boolean timeOut;
        private String completeTime;
        private Object completeDate;
        private int storeBaseId;
        private Object storeBaseName;
        private int stationBaseId;
        private String stationBaseName;
        private int staffBaseId;
        /**
         * Any int is kept as given, with no range check.
         */
        private int status;
        private Object statusSet;
        private String serviceCategoryName;
        private String serviceBasePicture;
        private String serviceBaseNameItem;
        private int serviceVariantDeliveryDuration;
        private boolean deliveryStatus;
        private Object workStaffEntityList;
        /**
         * These string lists are stored and returned as given. Nothing checks their lengths
         * against each other or against staffBaseEntityList.
         */
        private List<String> serviceBaseNameList;
        private List<String> serviceBaseSnList;
        /**
         * Each element is serialized with the entry, which is why the staff class below also
         * implements Serializable.
         */
        private List<StaffBaseEntityListBean> staffBaseEntityList;
        private List<String> staffPortraitList;
        private int receiveBaseId;
        private String stationBaseType;

        /**
         * This setter sits apart from its getter further down, but the two still read and write
         * the same receiveBaseId field.
         */
        public void setReceiveBaseId(int receiveBaseId) {
            this.receiveBaseId = receiveBaseId;
        }

        public String getServiceCategoryName() {
            return serviceCategoryName;
        }

        public void setServiceCategoryName(String serviceCategoryName) {
            this.serviceCategoryName = serviceCategoryName;
        }

        public boolean isBelongMe() {
            return belongMe;
        }

        public void setBelongMe(boolean belongMe) {
            this.belongMe = belongMe;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public int getCarSeriesId() {
            return carSeriesId;
        }

        public void setCarSeriesId(int carSeriesId) {
            this.carSeriesId = carSeriesId;
        }

        public String getCarSeriesName() {
            return carSeriesName;
        }

        public void setCarSeriesName(String carSeriesName) {
            this.carSeriesName = carSeriesName;
        }

        public int getCarBrandId() {
            return carBrandId;
        }

        public void setCarBrandId(int carBrandId) {
            this.carBrandId = carBrandId;
        }

        public String getCarBrandName() {
            return carBrandName;
        }

        public void setCarBrandName(String carBrandName) {
            this.carBrandName = carBrandName;
        }

        public int getCarTypeId() {
            return carTypeId;
        }

        public void setCarTypeId(int carTypeId) {
            this.carTypeId = carTypeId;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public void setCarTypeName(String carTypeName) {
            this.carTypeName = carTypeName;
        }

        public Object getCarOwnerName() {
            return carOwnerName;
        }

        public void setCarOwnerName(Object carOwnerName) {
            this.carOwnerName = carOwnerName;
        }

        public String getCarOwnerGender() {
            return carOwnerGender;
        }

        public void setCarOwnerGender(String carOwnerGender) {
            this.carOwnerGender = carOwnerGender;
        }

        public String getCarOwnerFirstName() {
            return carOwnerFirstName;
        }

        public void setCarOwnerFirstName(String carOwnerFirstName) {
            this.carOwnerFirstName = carOwnerFirstName;
        }

        public String getWorkBaseKey() {
            return workBaseKey;
        }

        public void setWorkBaseKey(String workBaseKey) {
            this.workBaseKey = workBaseKey;
        }

        public String getFromStaffBaseName() {
            return fromStaffBaseName;
        }

        public void setFromStaffBaseName(String fromStaffBaseName) {
            this.fromStaffBaseName = fromStaffBaseName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public boolean isTimeOut() {
            return timeOut;
        }

        public void setTimeOut(boolean timeOut) {
            this.timeOut = timeOut;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public Object getCompleteDate() {
            return completeDate;
        }

        public void setCompleteDate(Object completeDate) {
            this.completeDate = completeDate;
        }

        public int getStoreBaseId() {
            return storeBaseId;
        }

        public void setStoreBaseId(int storeBaseId) {
            this.storeBaseId = storeBaseId;
        }

        public Object getStoreBaseName() {
            return storeBaseName;
        }

        public void setStoreBaseName(Object storeBaseName) {
            this.storeBaseName = storeBaseName;
        }

        public int getStationBaseId() {
            return stationBaseId;
        }

        public void setStationBaseId(int stationBaseId) {
            this.stationBaseId = stationBaseId;
        }

        public String getStationBaseName() {
            return stationBaseName;
        }

        public void setStationBaseName(String stationBaseName) {
            this.stationBaseName = stationBaseName;
        }

        public int getStaffBaseId() {
            return staffBaseId;
        }

        public void setStaffBaseId(int staffBaseId) {
            this.staffBaseId = staffBaseId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getStatusSet() {
            return statusSet;
        }

        public void setStatusSet(Object statusSet) {
            this.statusSet = statusSet;
        }

        public String getServiceBasePicture() {
            return serviceBasePicture;
        }

        public void setServiceBasePicture(String serviceBasePicture) {
            this.serviceBasePicture = serviceBasePicture;
        }

        public String getServiceBaseNameItem() {
            return serviceBaseNameItem;
        }

        public void setServiceBaseNameItem(String serviceBaseNameItem) {
            this.serviceBaseNameItem = serviceBaseNameItem;
        }

        public int getServiceVariantDeliveryDuration() {
            return serviceVariantDeliveryDuration;
        }

        public void setServiceVariantDeliveryDuration(int serviceVariantDeliveryDuration) {
            this.serviceVariantDeliveryDuration = serviceVariantDeliveryDuration;
        }

        public boolean isDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(boolean deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        /**
         * Returns whatever object was set, with no type check, so the caller decides how to
         * interpret it.
         */
        public Object getWorkStaffEntityList() {
            return workStaffEntityList;
        }

        public void setWorkStaffEntityList(Object workStaffEntityList) {
            this.workStaffEntityList = workStaffEntityList;
        }

        public List<String> getServiceBaseNameList() {
            return serviceBaseNameList;
        }

        public void setServiceBaseNameList(List<String> serviceBaseNameList) {
            this.serviceBaseNameList = serviceBaseNameList;
        }

        public List<String> getServiceBaseSnList() {
            return serviceBaseSnList;
        }

        public void setServiceBaseSnList(List<String> serviceBaseSnList) {
            this.serviceBaseSnList = serviceBaseSnList;
        }

        /**
         * Returns the live list, so changes made through it alter this entry.
         */
        public List<StaffBaseEntityListBean> getStaffBaseEntityList() {
            return staffBaseEntityList;
        }

        public void setStaffBaseEntityList(List<StaffBaseEntityListBean> staffBaseEntityList) {
            this.staffBaseEntityList = staffBaseEntityList;
        }

        public List<String> getStaffPortraitList() {
            return staffPortraitList;
        }

        public void setStaffPortraitList(List<String> staffPortraitList) {
            this.staffPortraitList = staffPortraitList;
        }

        public int getReceiveBaseId() {
            return receiveBaseId;
        }

        public String getStationBaseType() {
            return stationBaseType;
        }

        public void setStationBaseType(String stationBaseType) {
            this.stationBaseType = stationBaseType;
        }

        /**
         * A name and portrait pair. It is static and Serializable so it can be written inside a
         * serialized entry.
         */
        public static class StaffBaseEntityListBean implements Serializable{

            private String name;
            private String portrait;

            /**
             * Stores both arguments as given, including null.
             */
            public StaffBaseEntityListBean(String name, String portrait) {
                this.name = name;
                this.portrait = portrait;
            }

            /**
             * Leaves name and portrait null until the setters fill them in.
             */
            public StaffBaseEntityListBean() {

            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }
        }
    }
}
