/*
 * Groups four lists that all share one entry type, ResultWorkBaseCompleteBean, so entries of every
 * list travel in the same shape. Each entry carries car, owner, station and work fields,
 * appointment start, end and status fields, and a list of staff entries, each with a containtMe
 * flag. The outer class, the entry class and the staff class are plain get/set holders with no
 * logic. Which fields an entry fills depends on whoever sets them, and untouched ones keep their
 * defaults.
 */
package com.belvivia.bba.bean.main;

import java.util.List;

/**
 * Each of the four lists is independent; nothing here keeps entries unique across them, and any
 * list left unset is null rather than empty.
 */
public class HomeListWorkBean {
    /**
     * The setters store the caller's List object itself, so adding to that list later also changes
     * what the getter returns.
     */
    private List<ResultWorkBaseCompleteBean> resultWorkBase;
    private List<ResultWorkBaseCompleteBean> resultWorkBaseComplete;
    private List<ResultWorkBaseCompleteBean> resultAppointmentClue;
    private List<ResultWorkBaseCompleteBean> resultAppointmentClueArrive;



    public List<ResultWorkBaseCompleteBean> getResultWorkBaseComplete() {
        return resultWorkBaseComplete;
    }

    public void setResultWorkBaseComplete(List<ResultWorkBaseCompleteBean> resultWorkBaseComplete) {
        this.resultWorkBaseComplete = resultWorkBaseComplete;
    }

    public List<ResultWorkBaseCompleteBean> getResultWorkBase() {
        return resultWorkBase;
    }

    public void setResultWorkBase(List<ResultWorkBaseCompleteBean> resultWorkBase) {
        this.resultWorkBase = resultWorkBase;
    }

    public List<ResultWorkBaseCompleteBean> getResultAppointmentClue() {
        return resultAppointmentClue;
    }

    public void setResultAppointmentClue(List<ResultWorkBaseCompleteBean> resultAppointmentClue) {
        this.resultAppointmentClue = resultAppointmentClue;
    }

    public List<ResultWorkBaseCompleteBean> getResultAppointmentClueArrive() {
        return resultAppointmentClueArrive;
    }

    public void setResultAppointmentClueArrive(List<ResultWorkBaseCompleteBean> resultAppointmentClueArrive) {
        this.resultAppointmentClueArrive = resultAppointmentClueArrive;
    }

    /**
     * A static nested class, so instances are created as new
     * HomeListWorkBean.ResultWorkBaseCompleteBean() without an outer instance, which lets one be
     * built on its own and placed into any of the four lists.
     */
    public static class ResultWorkBaseCompleteBean {
        /**
         * Fields typed Object accept any value, so a reader must check the runtime type with
         * instanceof before casting; a wrong cast throws ClassCastException.
         */
        private Object arrived;
        private Object canceled;
        /**
         * Int ids read 0 when never set, so 0 cannot be told apart from an absent id; the Object
         * fields read null instead.
         */
        private int carBrandId;
        private String carBrandName;
        private int carId;
        private Object carImgUrl;
        private String carNum;
        private String carOwnerName;
        private int carOwnerUserId;
        private int carStyleId;
        private String carStyleName;
        /**
         * Times are kept as Strings in whatever format the caller supplies; nothing here parses or
         * compares them.
         */
        private String completeTime;
        private Object imgUrl;
        private String itemType;
        /**
         * mobile is an Object here, while sibling beans in this package hold it as a String, so
         * code copying between them must convert.
         */
        private Object mobile;
        private Object operatorId;
        private Object operatorName;
        private Object operatorType;
        private Object portrait;
        private int receiveBaseId;
        private String serviceBaseNameItem;
        /**
         * staffBaseId is an Object while staffBaseIdItem is a String; the two are stored
         * independently and nothing here ties one to the other.
         */
        private Object staffBaseId;
        private String staffBaseIdItem;
        private String startTime;
        private int stationBaseId;
        private String stationBaseName;
        private Object systemUserId;
        /**
         * type and itemType are separate Strings with no values defined here; each must be read on
         * its own.
         */
        private String type;
        private int workBaseId;
        /**
         * An int, so an unset status reads 0.
         */
        private int workBaseStatus;
        /**
         * Stored by reference like the outer lists, and null until set.
         */
        private List<StaffBaseVOListBean> staffBaseVOList;

        /**
         * The appointment fields sit on the same class as the work fields, so one entry can hold
         * either group; whichever group was never set keeps 0 or null.
         */
        private int appointmentClueId;
        /**
         * End and start are separate Strings; nothing here checks that the start comes before the
         * end.
         */
        private String appointmentDatetimeEnd;
        private String appointmentDatetimeStart;
        /**
         * A String, unlike the int workBaseStatus, so the two statuses cannot be compared
         * directly.
         */
        private String appointmentStatus;
        private String serviceCategoryName;

        public String getServiceCategoryName() {
            return serviceCategoryName;
        }

        public void setServiceCategoryName(String serviceCategoryName) {
            this.serviceCategoryName = serviceCategoryName;
        }

        public int getAppointmentClueId() {
            return appointmentClueId;
        }

        public void setAppointmentClueId(int appointmentClueId) {
            this.appointmentClueId = appointmentClueId;
        }

        public String getAppointmentDatetimeEnd() {
            return appointmentDatetimeEnd;
        }

        public void setAppointmentDatetimeEnd(String appointmentDatetimeEnd) {
            this.appointmentDatetimeEnd = appointmentDatetimeEnd;
        }

        public String getAppointmentDatetimeStart() {
            return appointmentDatetimeStart;
        }

        public void setAppointmentDatetimeStart(String appointmentDatetimeStart) {
            this.appointmentDatetimeStart = appointmentDatetimeStart;
        }

        public String getAppointmentStatus() {
            return appointmentStatus;
        }

        public void setAppointmentStatus(String appointmentStatus) {
            this.appointmentStatus = appointmentStatus;
        }

        /**
         * Getters and setters for the Object fields pass values through unchanged; no type is
         * enforced on set.
         */
        public Object getArrived() {
            return arrived;
        }

        public void setArrived(Object arrived) {
            this.arrived = arrived;
        }

        public Object getCanceled() {
            return canceled;
        }

        public void setCanceled(Object canceled) {
            this.canceled = canceled;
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

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public Object getCarImgUrl() {
            return carImgUrl;
        }

        public void setCarImgUrl(Object carImgUrl) {
            this.carImgUrl = carImgUrl;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getCarOwnerName() {
            return carOwnerName;
        }

        public void setCarOwnerName(String carOwnerName) {
            this.carOwnerName = carOwnerName;
        }

        public int getCarOwnerUserId() {
            return carOwnerUserId;
        }

        public void setCarOwnerUserId(int carOwnerUserId) {
            this.carOwnerUserId = carOwnerUserId;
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

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public Object getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(Object imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(Object operatorId) {
            this.operatorId = operatorId;
        }

        public Object getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(Object operatorName) {
            this.operatorName = operatorName;
        }

        public Object getOperatorType() {
            return operatorType;
        }

        public void setOperatorType(Object operatorType) {
            this.operatorType = operatorType;
        }

        public Object getPortrait() {
            return portrait;
        }

        public void setPortrait(Object portrait) {
            this.portrait = portrait;
        }

        public int getReceiveBaseId() {
            return receiveBaseId;
        }

        public void setReceiveBaseId(int receiveBaseId) {
            this.receiveBaseId = receiveBaseId;
        }

        public String getServiceBaseNameItem() {
            return serviceBaseNameItem;
        }

        public void setServiceBaseNameItem(String serviceBaseNameItem) {
            this.serviceBaseNameItem = serviceBaseNameItem;
        }

        public Object getStaffBaseId() {
            return staffBaseId;
        }

        public void setStaffBaseId(Object staffBaseId) {
            this.staffBaseId = staffBaseId;
        }

        public String getStaffBaseIdItem() {
            return staffBaseIdItem;
        }

        public void setStaffBaseIdItem(String staffBaseIdItem) {
            this.staffBaseIdItem = staffBaseIdItem;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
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

        public Object getSystemUserId() {
            return systemUserId;
        }

        public void setSystemUserId(Object systemUserId) {
            this.systemUserId = systemUserId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getWorkBaseId() {
            return workBaseId;
        }

        public void setWorkBaseId(int workBaseId) {
            this.workBaseId = workBaseId;
        }

        public int getWorkBaseStatus() {
            return workBaseStatus;
        }

        public void setWorkBaseStatus(int workBaseStatus) {
            this.workBaseStatus = workBaseStatus;
        }

        /**
         * Returns the same List the setter stored, not a copy.
         */
        public List<StaffBaseVOListBean> getStaffBaseVOList() {
            return staffBaseVOList;
        }

        public void setStaffBaseVOList(List<StaffBaseVOListBean> staffBaseVOList) {
            this.staffBaseVOList = staffBaseVOList;
        }


        /**
         * Static nested inside the entry class, so it is named
         * HomeListWorkBean.ResultWorkBaseCompleteBean.StaffBaseVOListBean and built without any
         * outer instance.
         */
        public static class StaffBaseVOListBean {
            /**
             * A plain flag that defaults to false; its accessor uses the is prefix, isContaintMe,
             * as a boolean property.
             */
            private boolean containtMe;
            /**
             * portrait is a String here, while the entry class holds its own portrait as an
             * Object; the two fields are separate.
             */
            private String portrait;
            /**
             * Reads 0 until set, like the other int ids.
             */
            private int staffBaseId;
            private String staffBaseName;

            public boolean isContaintMe() {
                return containtMe;
            }

            public void setContaintMe(boolean containtMe) {
                this.containtMe = containtMe;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public int getStaffBaseId() {
                return staffBaseId;
            }

            public void setStaffBaseId(int staffBaseId) {
                this.staffBaseId = staffBaseId;
            }

            public String getStaffBaseName() {
                return staffBaseName;
            }

            /**
             * Stores the name as given, with no trimming or null check.
             */
            public void setStaffBaseName(String staffBaseName) {
                this.staffBaseName = staffBaseName;
            }
        }
    }
}
