/*
 * Flat model of one group list row, merging fields also found in GroupBean's group entry and car
 * owner entry with a boolean type flag and an unread message count. Three constructors fill
 * different subsets: none, nine fields, or all but unreadMsg. The nine-argument one takes the
 * fields CarOwnerUserEntityListBean also has, plus type and dynamicTime. unreadMsg changes only
 * through setUnreadMsg.
 */
package com.belvivia.bba.bean.group;

public class GroupJionBean {

    /**
     * type is a boolean here, unlike the String type of GroupBean.JoinGroupListBean.
     */
    private boolean type;
    private String imgUrl;
    private String name;
    private String dynamicTime;
    private boolean dynamic;
    private String lastCirclePostContent;
    private String lastCirclePostPublishUserName;
    private boolean hasVideo;
    private boolean hasJpeg;
    /**
     * The field named isTop gets accessors isTop() and setTop(), following the boolean property
     * pattern, not isIsTop.
     */
    private boolean isTop;
    private int id;
    private String postType;
    private boolean newFlag;

    private String sign;
    private int carOwnerAmount;
    private boolean hasJoin;
    private String joinTime;

    private String topTime;


    /**
     * unreadMsg is declared below these accessors; it starts at 0 and no constructor sets it.
     */
    public int getUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    //未读消息数量
    private int unreadMsg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Leaves every field at its default: null text, 0 numbers and false flags.
     */
    public GroupJionBean() {
    }


    /**
     * Sets nine fields; dynamic, lastCirclePostContent, lastCirclePostPublishUserName, hasVideo,
     * hasJpeg, sign, carOwnerAmount, hasJoin, joinTime and unreadMsg stay at their defaults.
     */
    public GroupJionBean(boolean type, String imgUrl, String name, String dynamicTime, boolean isTop, int id, String topTime, String postType, boolean newFlag) {
        this.type = type;
        this.imgUrl = imgUrl;
        this.name = name;
        this.dynamicTime = dynamicTime;
        this.isTop = isTop;
        this.id = id;
        this.topTime = topTime;
        this.postType = postType;
        this.newFlag = newFlag;
    }

    /**
     * Sets every field except unreadMsg. Arguments bind by position, not by field order: the tenth
     * is isTop, the eleventh id, the twelfth sign and the last two postType and newFlag. Several
     * booleans sit side by side, e.g. hasVideo, hasJpeg and isTop at eighth to tenth, so swapping
     * them still compiles.
     */
    public GroupJionBean(boolean type, String imgUrl, String name, String dynamicTime, boolean dynamic, String lastCirclePostContent, String lastCirclePostPublishUserName, boolean hasVideo, boolean hasJpeg, boolean isTop, int id, String sign, int carOwnerAmount, boolean hasJoin, String joinTime, String topTime, String postType, boolean newFlag) {
        this.type = type;
        this.imgUrl = imgUrl;
        this.name = name;
        this.dynamicTime = dynamicTime;
        this.dynamic = dynamic;
        this.lastCirclePostContent = lastCirclePostContent;
        this.lastCirclePostPublishUserName = lastCirclePostPublishUserName;
        this.hasVideo = hasVideo;
        this.hasJpeg = hasJpeg;
        this.isTop = isTop;
        this.id = id;
        this.sign = sign;
        this.carOwnerAmount = carOwnerAmount;
        this.hasJoin = hasJoin;
        this.joinTime = joinTime;
        this.topTime = topTime;
        this.postType = postType;
        this.newFlag = newFlag;
    }

    public String getLastCirclePostPublishUserName() {
        return lastCirclePostPublishUserName;
    }

    public void setLastCirclePostPublishUserName(String lastCirclePostPublishUserName) {
        this.lastCirclePostPublishUserName = lastCirclePostPublishUserName;
    }

    public boolean isNewFlag() {
        return newFlag;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean isHasJpeg() {
        return hasJpeg;
    }

    public void setHasJpeg(boolean hasJpeg) {
        this.hasJpeg = hasJpeg;
    }

    public String getTopTime() {
        return topTime;
    }

    public void setTopTime(String topTime) {
        this.topTime = topTime;
    }

    /**
     * isHasJoin and getHasJoin both return the same hasJoin field, so either name reads it.
     */
    public boolean isHasJoin() {
        return hasJoin;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getCarOwnerAmount() {
        return carOwnerAmount;
    }

    public void setCarOwnerAmount(int carOwnerAmount) {
        this.carOwnerAmount = carOwnerAmount;
    }

    public boolean getHasJoin() {
        return hasJoin;
    }

    public void setHasJoin(boolean hasJoin) {
        this.hasJoin = hasJoin;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDynamicTime() {
        return dynamicTime;
    }

    public void setDynamicTime(String dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public String getLastCirclePostContent() {
        return lastCirclePostContent;
    }

    public void setLastCirclePostContent(String lastCirclePostContent) {
        this.lastCirclePostContent = lastCirclePostContent;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }
}
