/*
 * Carries one user's membership record in a circle group as plain fields, with getters and setters
 * that store and return values unchanged, no derived values and no checks.
 */
package com.belvivia.bba.bean.carfriend;

/**
 * Unlike the beans in PostNewBean, this class does not implement Serializable and overrides
 * neither equals nor hashCode. Two records with one id are therefore distinct in collections, and
 * Java serialization of it throws NotSerializableException.
 */
public class PostTeamBean {

    private int staffBaseId;
    private int circleGroupId;
    /**
     * Typed Object here, where the post beans use String for circleGroupName, so readers must cast
     * and check the runtime type.
     */
    private Object circleGroupName;
    private boolean dynamic;
    private int id;
    private String joinTime;
    /**
     * limitAmount is Object-typed and unchecked; no member count is compared against it here.
     */
    private Object limitAmount;
    private String mgtCreate;
    private String mgtModified;
    /**
     * An int status defaulting to 0, separate from the Object statusList; nothing ties the two
     * together.
     */
    private int status;
    private Object statusList;
    /**
     * topOrNot and topTime are set independently, so a record can read as topped with a null
     * topTime, or the reverse.
     */
    private boolean topOrNot;
    private String topTime;
    /**
     * userId and staffBaseId are both plain ints defaulting to 0; neither is derived from the
     * other.
     */
    private int userId;
    private String userName;
    private String userPostType;
    private String userResourceUrl;
    private int version;

    public int getStaffBaseId() {
        return staffBaseId;
    }

    public void setStaffBaseId(int staffBaseId) {
        this.staffBaseId = staffBaseId;
    }

    public int getCircleGroupId() {
        return circleGroupId;
    }

    public void setCircleGroupId(int circleGroupId) {
        this.circleGroupId = circleGroupId;
    }

    public Object getCircleGroupName() {
        return circleGroupName;
    }

    public void setCircleGroupName(Object circleGroupName) {
        this.circleGroupName = circleGroupName;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public Object getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(Object limitAmount) {
        this.limitAmount = limitAmount;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getStatusList() {
        return statusList;
    }

    public void setStatusList(Object statusList) {
        this.statusList = statusList;
    }

    public boolean isTopOrNot() {
        return topOrNot;
    }

    public void setTopOrNot(boolean topOrNot) {
        this.topOrNot = topOrNot;
    }

    public String getTopTime() {
        return topTime;
    }

    public void setTopTime(String topTime) {
        this.topTime = topTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPostType() {
        return userPostType;
    }

    public void setUserPostType(String userPostType) {
        this.userPostType = userPostType;
    }

    public String getUserResourceUrl() {
        return userResourceUrl;
    }

    public void setUserResourceUrl(String userResourceUrl) {
        this.userResourceUrl = userResourceUrl;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
