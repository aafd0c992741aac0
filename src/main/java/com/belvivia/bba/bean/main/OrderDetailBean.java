/*
 * Holds one order's details as plain fields read and written through getters and setters: booking,
 * pickup and return times and contacts, car and store information, staff, status, fee and a nested
 * car picture template. No method computes, parses or validates anything, so every value comes
 * back exactly as it was set. Primitive fields read 0 or false when never set. Many fields are
 * typed Object, so they accept any value and leave type checks to the caller. The nested template
 * is stored only through setCarPicTemplet and read through getCarPicTemplet, and it keeps its own
 * id, name, status and version, separate from the outer ones.
 */
package com.belvivia.bba.bean.main;

/**
 * Unlike MainPagerBean, neither this class nor its nested template implements Serializable.
 * Writing one through ObjectOutputStream therefore throws NotSerializableException.
 */
public class OrderDetailBean {

    /**
     * Stored as a String and never parsed here, so its format is whatever was set. The same holds
     * for pickupTime, returnTime, mgtCreate and mgtModified.
     */
    private String bookingTime;
    private String carColor;
    private String carNum;
    private int carOwnerUserAddressId;
    /**
     * Null until set, so callers of getCarPicTemplet must check for null before reading the
     * template's fields.
     */
    private CarPicTempletBean carPicTemplet;
    private String carPicTempletName;
    private String carStyleName;
    /**
     * Typed Object, as are hasMoreInfo, pickupContactName, the return contact and address fields,
     * staffBaseName, staffPortraitUrl, status, statusDesc, storeBaseAddress, storeBaseLocation,
     * storeName, typeDesc and verificationCode. Any type is accepted, nothing is converted, and
     * each getter returns the same object that was set.
     */
    private Object confirmDeliveryStatus;
    private String confirmType;
    private String executorType;
    private Object hasMoreInfo;
    /**
     * id and orderId are separate ints, and nothing here links them; both read 0 when never set.
     */
    private int id;
    private String mgtCreate;
    private String mgtModified;
    private int offsetStandard;
    /**
     * A primitive boolean, so false also stands for a value that was never set.
     */
    private boolean operation;
    private int orderId;
    private String pickupAddress;
    private Object pickupContactName;
    /**
     * A String, whereas returnContactPhone is typed Object, so code that handles both phone
     * numbers needs a check or cast before treating them alike.
     */
    private String pickupContactPhone;
    private String pickupTime;
    private int receiveBaseId;
    private Object returnAddress;
    private Object returnContactName;
    private Object returnContactPhone;
    private String returnTime;
    private int staffBaseId;
    private Object staffBaseName;
    private Object staffPortraitUrl;
    /**
     * Typed Object here, while the nested template's status is a boolean. The two are separate
     * fields, and neither is derived from the other.
     */
    private Object status;
    private Object statusDesc;
    private Object storeBaseAddress;
    private int storeBaseId;
    private Object storeBaseLocation;
    private Object storeName;
    /**
     * An int with no range check, so any value, including a negative one, is stored as given.
     */
    private int totalFee;
    private String type;
    private Object typeDesc;
    private Object verificationCode;
    /**
     * A plain int that the setter overwrites unconditionally, with no comparison against the
     * current value.
     */
    private int version;

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public int getCarOwnerUserAddressId() {
        return carOwnerUserAddressId;
    }

    public void setCarOwnerUserAddressId(int carOwnerUserAddressId) {
        this.carOwnerUserAddressId = carOwnerUserAddressId;
    }

    /**
     * Returns the stored template object itself, so changes made through it show in this order
     * detail.
     */
    public CarPicTempletBean getCarPicTemplet() {
        return carPicTemplet;
    }

    /**
     * Keeps the reference without copying it; passing null clears the template.
     */
    public void setCarPicTemplet(CarPicTempletBean carPicTemplet) {
        this.carPicTemplet = carPicTemplet;
    }

    public String getCarPicTempletName() {
        return carPicTempletName;
    }

    public void setCarPicTempletName(String carPicTempletName) {
        this.carPicTempletName = carPicTempletName;
    }

    public String getCarStyleName() {
        return carStyleName;
    }

    public void setCarStyleName(String carStyleName) {
        this.carStyleName = carStyleName;
    }

    public Object getConfirmDeliveryStatus() {
        return confirmDeliveryStatus;
    }

    public void setConfirmDeliveryStatus(Object confirmDeliveryStatus) {
        this.confirmDeliveryStatus = confirmDeliveryStatus;
    }

    public String getConfirmType() {
        return confirmType;
    }

    public void setConfirmType(String confirmType) {
        this.confirmType = confirmType;
    }

    public String getExecutorType() {
        return executorType;
    }

    public void setExecutorType(String executorType) {
        this.executorType = executorType;
    }

    public Object getHasMoreInfo() {
        return hasMoreInfo;
    }

    public void setHasMoreInfo(Object hasMoreInfo) {
        this.hasMoreInfo = hasMoreInfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMgtCreate() {
        return mgtCreate;
    }

    public void setMgtCreate(String mgtCreate) {
        this.mgtCreate = mgtCreate;
    }

    public String getMgtModified() {
        return mgtModified;
    }

    public void setMgtModified(String mgtModified) {
        this.mgtModified = mgtModified;
    }

    public int getOffsetStandard() {
        return offsetStandard;
    }

    public void setOffsetStandard(int offsetStandard) {
        this.offsetStandard = offsetStandard;
    }

    public boolean isOperation() {
        return operation;
    }

    public void setOperation(boolean operation) {
        this.operation = operation;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public Object getPickupContactName() {
        return pickupContactName;
    }

    public void setPickupContactName(Object pickupContactName) {
        this.pickupContactName = pickupContactName;
    }

    public String getPickupContactPhone() {
        return pickupContactPhone;
    }

    public void setPickupContactPhone(String pickupContactPhone) {
        this.pickupContactPhone = pickupContactPhone;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public int getReceiveBaseId() {
        return receiveBaseId;
    }

    public void setReceiveBaseId(int receiveBaseId) {
        this.receiveBaseId = receiveBaseId;
    }

    public Object getReturnAddress() {
        return returnAddress;
    }

    public void setReturnAddress(Object returnAddress) {
        this.returnAddress = returnAddress;
    }

    public Object getReturnContactName() {
        return returnContactName;
    }

    public void setReturnContactName(Object returnContactName) {
        this.returnContactName = returnContactName;
    }

    public Object getReturnContactPhone() {
        return returnContactPhone;
    }

    public void setReturnContactPhone(Object returnContactPhone) {
        this.returnContactPhone = returnContactPhone;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public int getStaffBaseId() {
        return staffBaseId;
    }

    public void setStaffBaseId(int staffBaseId) {
        this.staffBaseId = staffBaseId;
    }

    public Object getStaffBaseName() {
        return staffBaseName;
    }

    public void setStaffBaseName(Object staffBaseName) {
        this.staffBaseName = staffBaseName;
    }

    public Object getStaffPortraitUrl() {
        return staffPortraitUrl;
    }

    public void setStaffPortraitUrl(Object staffPortraitUrl) {
        this.staffPortraitUrl = staffPortraitUrl;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(Object statusDesc) {
        this.statusDesc = statusDesc;
    }

    public Object getStoreBaseAddress() {
        return storeBaseAddress;
    }

    public void setStoreBaseAddress(Object storeBaseAddress) {
        this.storeBaseAddress = storeBaseAddress;
    }

    public int getStoreBaseId() {
        return storeBaseId;
    }

    public void setStoreBaseId(int storeBaseId) {
        this.storeBaseId = storeBaseId;
    }

    public Object getStoreBaseLocation() {
        return storeBaseLocation;
    }

    public void setStoreBaseLocation(Object storeBaseLocation) {
        this.storeBaseLocation = storeBaseLocation;
    }

    public Object getStoreName() {
        return storeName;
    }

    public void setStoreName(Object storeName) {
        this.storeName = storeName;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(Object typeDesc) {
        this.typeDesc = typeDesc;
    }

    public Object getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(Object verificationCode) {
        this.verificationCode = verificationCode;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * A nested template with two groups of resource fields of the same shape, prefixed drop and
     * move, each holding an origin name, bucket, id, key and URL. It is static, so instances exist
     * without an enclosing OrderDetailBean.
     */
    public static class CarPicTempletBean {

        private String colorResourceUrl;
        /**
         * Typed Object, like the origin name, bucket and key fields of both groups, so those
         * accept any value. The resource ids are ints that read 0 when unset, and the URLs are
         * Strings that read null.
         */
        private Object colourAmount;
        private Object dropJsonOriginName;
        private Object dropJsonResourceBucket;
        private int dropJsonResourceId;
        private Object dropJsonResourceKey;
        private String dropJsonResourceUrl;
        private int id;
        private String mgtCreate;
        private String mgtModified;
        private Object moveJsonOriginName;
        private Object moveJsonResourceBucket;
        private int moveJsonResourceId;
        private Object moveJsonResourceKey;
        private String moveJsonResourceUrl;
        private String name;
        /**
         * Stored as given, with no range check on the int.
         */
        private int progress;
        /**
         * A boolean, unlike the Object-typed status on the outer class.
         */
        private boolean status;
        private String tyreResourceUrl;
        private int version;

        public String getColorResourceUrl() {
            return colorResourceUrl;
        }

        public void setColorResourceUrl(String colorResourceUrl) {
            this.colorResourceUrl = colorResourceUrl;
        }

        public Object getColourAmount() {
            return colourAmount;
        }

        public void setColourAmount(Object colourAmount) {
            this.colourAmount = colourAmount;
        }

        public Object getDropJsonOriginName() {
            return dropJsonOriginName;
        }

        public void setDropJsonOriginName(Object dropJsonOriginName) {
            this.dropJsonOriginName = dropJsonOriginName;
        }

        public Object getDropJsonResourceBucket() {
            return dropJsonResourceBucket;
        }

        public void setDropJsonResourceBucket(Object dropJsonResourceBucket) {
            this.dropJsonResourceBucket = dropJsonResourceBucket;
        }

        public int getDropJsonResourceId() {
            return dropJsonResourceId;
        }

        public void setDropJsonResourceId(int dropJsonResourceId) {
            this.dropJsonResourceId = dropJsonResourceId;
        }

        public Object getDropJsonResourceKey() {
            return dropJsonResourceKey;
        }

        public void setDropJsonResourceKey(Object dropJsonResourceKey) {
            this.dropJsonResourceKey = dropJsonResourceKey;
        }

        public String getDropJsonResourceUrl() {
            return dropJsonResourceUrl;
        }

        public void setDropJsonResourceUrl(String dropJsonResourceUrl) {
            this.dropJsonResourceUrl = dropJsonResourceUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMgtCreate() {
            return mgtCreate;
        }

        public void setMgtCreate(String mgtCreate) {
            this.mgtCreate = mgtCreate;
        }

        public String getMgtModified() {
            return mgtModified;
        }

        public void setMgtModified(String mgtModified) {
            this.mgtModified = mgtModified;
        }

        public Object getMoveJsonOriginName() {
            return moveJsonOriginName;
        }

        public void setMoveJsonOriginName(Object moveJsonOriginName) {
            this.moveJsonOriginName = moveJsonOriginName;
        }

        public Object getMoveJsonResourceBucket() {
            return moveJsonResourceBucket;
        }

        public void setMoveJsonResourceBucket(Object moveJsonResourceBucket) {
            this.moveJsonResourceBucket = moveJsonResourceBucket;
        }

        public int getMoveJsonResourceId() {
            return moveJsonResourceId;
        }

        public void setMoveJsonResourceId(int moveJsonResourceId) {
            this.moveJsonResourceId = moveJsonResourceId;
        }

        public Object getMoveJsonResourceKey() {
            return moveJsonResourceKey;
        }

        public void setMoveJsonResourceKey(Object moveJsonResourceKey) {
            this.moveJsonResourceKey = moveJsonResourceKey;
        }

        /**
         * Read independently of dropJsonResourceUrl, and nothing here keeps the drop and move
         * groups consistent with each other.
         */
        public String getMoveJsonResourceUrl() {
            return moveJsonResourceUrl;
        }

        public void setMoveJsonResourceUrl(String moveJsonResourceUrl) {
            this.moveJsonResourceUrl = moveJsonResourceUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        /**
         * Uses the boolean is-prefix getter form, so tools that map JavaBean properties by name
         * see a property called status.
         */
        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getTyreResourceUrl() {
            return tyreResourceUrl;
        }

        public void setTyreResourceUrl(String tyreResourceUrl) {
            this.tyreResourceUrl = tyreResourceUrl;
        }

        public int getVersion() {
            return version;
        }

        /**
         * Like every setter here, it stores the value unconditionally, with no check against the
         * template's current version.
         */
        public void setVersion(int version) {
            this.version = version;
        }
    }
}
