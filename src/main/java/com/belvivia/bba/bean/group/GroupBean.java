/*
 * Groups three lists: joined group entries, unjoined group entries and car owner user entries,
 * using two nested types for a group entry and a car owner entry. Only the nested types implement
 * Serializable; the outer class does not. Each list is held by reference and starts null, so a
 * caller must check for null before iterating a list that was never set.
 */
package com.belvivia.bba.bean.group;

import java.io.Serializable;
import java.util.List;

public class GroupBean {

    /**
     * unJoinGroupList and joinGroupList share the JoinGroupListBean type, so one entry shape
     * serves both; each entry carries its own hasJoin flag, which this class never compares with
     * the list that holds it.
     */
    private List<JoinGroupListBean> unJoinGroupList;
    private List<CarOwnerUserEntityListBean> carOwnerUserEntityList;
    private List<JoinGroupListBean> joinGroupList;

    public List<JoinGroupListBean> getJoinGroupList() {
        return joinGroupList;
    }

    public void setJoinGroupList(List<JoinGroupListBean> joinGroupList) {
        this.joinGroupList = joinGroupList;
    }

    public List<JoinGroupListBean> getUnJoinGroupList() {
        return unJoinGroupList;
    }

    public void setUnJoinGroupList(List<JoinGroupListBean> unJoinGroupList) {
        this.unJoinGroupList = unJoinGroupList;
    }

    public List<CarOwnerUserEntityListBean> getCarOwnerUserEntityList() {
        return carOwnerUserEntityList;
    }

    public void setCarOwnerUserEntityList(List<CarOwnerUserEntityListBean> carOwnerUserEntityList) {
        this.carOwnerUserEntityList = carOwnerUserEntityList;
    }

    /**
     * One car owner entry: image, name, id, a modification time, a new flag, a post type and a
     * pinned state with its time. The three-argument constructor fills imgUrl, name and id only;
     * the other fields stay null or false until their setters run.
     */
    public static class CarOwnerUserEntityListBean implements Serializable {
        public CarOwnerUserEntityListBean(String imgUrl, String name, int id) {
            this.imgUrl = imgUrl;
            this.name = name;
            this.id = id;

        }

        /**
         * Times such as mgtModified and topTime are plain Strings, so no date format is checked or
         * parsed here.
         */
        private String imgUrl;
        private String name;
        private int id;
        private String mgtModified;
        private boolean newFlag;
        private String postType;
        /**
         * topOrNot and topTime are set independently; nothing ties a true flag to a non-null time.
         */
        private boolean topOrNot;
        private String topTime;

        public boolean isNewFlag() {
            return newFlag;
        }

        public void setNewFlag(boolean newFlag) {
            this.newFlag = newFlag;
        }

        public String getPostType() {
            return postType;
        }

        public void setPostType(String postType) {
            this.postType = postType;
        }

        public String getTopTime() {
            return topTime;
        }

        public void setTopTime(String topTime) {
            this.topTime = topTime;
        }

        public boolean isTopOrNot() {
            return topOrNot;
        }

        public void setTopOrNot(boolean topOrNot) {
            this.topOrNot = topOrNot;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMgtModified() {
            return mgtModified;
        }

        public void setMgtModified(String mgtModified) {
            this.mgtModified = mgtModified;
        }

        /**
         * No-argument constructor leaves every field at its default: null text, id 0 and false
         * flags.
         */
        public CarOwnerUserEntityListBean() {
        }
    }

    /**
     * One group entry with 23 fields, each with a getter and setter. No constructor is declared,
     * so Java's default no-argument one is the only way to create it and every value arrives
     * through a setter.
     */
    public static class JoinGroupListBean implements Serializable {

        private int id;
        /**
         * dynamicTime, topTime, joinTime and mgtCreate are raw Strings with no parsing or format
         * check.
         */
        private String dynamicTime;
        private boolean hasJpeg;
        private String serviceBaseName;
        private boolean dynamic;
        /**
         * type is a String here, while GroupJionBean keeps a boolean type, so a value moved
         * between them needs converting.
         */
        private String type;
        private boolean hasVideo;
        private String topTime;
        private String lastCirclePostContent;
        /**
         * carOwnerAmount, id and resourceId default to 0 when never set, which looks the same as a
         * real zero.
         */
        private int carOwnerAmount;
        private boolean hasJoin;
        private String introduction;
        private String name;
        private String joinTime;
        /**
         * resourceId and resourceUrl are separate fields; nothing here keeps them in step.
         */
        private int resourceId;
        private String resourceUrl;
        private boolean topOrNot;
        private boolean newFlag;
        private String postType;
        private String lastCirclePostPublishUserName;
        private String serviceBaseSn;
        private String mgtCreate;
        private String sign;

        public boolean isNewFlag() {
            return newFlag;
        }

        public void setNewFlag(boolean newFlag) {
            this.newFlag = newFlag;
        }

        public String getPostType() {
            return postType;
        }

        public void setPostType(String postType) {
            this.postType = postType;
        }

        public String getLastCirclePostPublishUserName() {
            return lastCirclePostPublishUserName;
        }

        public void setLastCirclePostPublishUserName(String lastCirclePostPublishUserName) {
            this.lastCirclePostPublishUserName = lastCirclePostPublishUserName;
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


        public boolean isTopOrNot() {
            return topOrNot;
        }

        public void setTopOrNot(boolean topOrNot) {
            this.topOrNot = topOrNot;
        }

        public String getLastCirclePostContent() {
            return lastCirclePostContent;
        }

        public void setLastCirclePostContent(String lastCirclePostContent) {
            this.lastCirclePostContent = lastCirclePostContent;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCarOwnerAmount() {
            return carOwnerAmount;
        }

        public void setCarOwnerAmount(int carOwnerAmount) {
            this.carOwnerAmount = carOwnerAmount;
        }

        public boolean isHasJoin() {
            return hasJoin;
        }

        public void setHasJoin(boolean hasJoin) {
            this.hasJoin = hasJoin;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDynamicTime() {
            return dynamicTime;
        }

        public void setDynamicTime(String dynamicTime) {
            this.dynamicTime = dynamicTime;
        }


        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public String getMgtCreate() {
            return mgtCreate;
        }

        public void setMgtCreate(String mgtCreate) {
            this.mgtCreate = mgtCreate;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public int getResourceId() {
            return resourceId;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }


        public String getServiceBaseName() {
            return serviceBaseName;
        }

        public void setServiceBaseName(String serviceBaseName) {
            this.serviceBaseName = serviceBaseName;
        }


        public boolean isDynamic() {
            return dynamic;
        }

        public void setDynamic(boolean dynamic) {
            this.dynamic = dynamic;
        }

        public String getServiceBaseSn() {
            return serviceBaseSn;
        }

        public void setServiceBaseSn(String serviceBaseSn) {
            this.serviceBaseSn = serviceBaseSn;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
