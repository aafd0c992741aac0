/*
 * Models a group as three parts: a member count, the group itself with its member list, and the
 * signed-in user's membership record. Every type implements Serializable, so the whole object can
 * go through Java serialization with its nested beans. Nothing is computed: counts, flags and
 * lists are stored as given, and unset fields read 0, false or null.
 */
package com.belvivia.bba.bean.group;

import java.io.Serializable;
import java.util.List;

/**
 * A car-friend group with its members, and the signed-in user's membership of it.
 */
public class GroupInfoBean implements Serializable {
    /**
     * Count stored as given. Nothing here ties it to circleGroup's carOwnerAmount or to the size
     * of its carOwnerList.
     */
    private int carOwnerUserAmount;
    /**
     * Null when no group was given; callers must check it before reading its fields.
     */
    private CircleGroupBean circleGroup;
    /**
     * Null when no membership record was given; callers must check it before reading status or
     * topOrNot.
     */
    private CircleCarOwnerGroupRelevanceBean circleCarOwnerGroupRelevance;

    public int getCarOwnerUserAmount() {
        return carOwnerUserAmount;
    }

    public void setCarOwnerUserAmount(int carOwnerUserAmount) {
        this.carOwnerUserAmount = carOwnerUserAmount;
    }

    public CircleGroupBean getCircleGroup() {
        return circleGroup;
    }

    public void setCircleGroup(CircleGroupBean circleGroup) {
        this.circleGroup = circleGroup;
    }

    public CircleCarOwnerGroupRelevanceBean getCircleCarOwnerGroupRelevance() {
        return circleCarOwnerGroupRelevance;
    }

    public void setCircleCarOwnerGroupRelevance(CircleCarOwnerGroupRelevanceBean circleCarOwnerGroupRelevance) {
        this.circleCarOwnerGroupRelevance = circleCarOwnerGroupRelevance;
    }

    /**
     * The signed-in user's link to the group: a flag, a post type, a status and a join time.
     */
    public static class CircleCarOwnerGroupRelevanceBean implements Serializable {
        private int id;
        /**
         * Read through getTopOrNot rather than an is-getter; false when never set.
         */
        private boolean topOrNot;
        private String userPostType;
        /** 0 while the user is a member */
        private int status;
        /**
         * Join time kept as unparsed text.
         */
        private String joinTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean getTopOrNot() {
            return topOrNot;
        }

        public void setTopOrNot(boolean topOrNot) {
            this.topOrNot = topOrNot;
        }

        public String getUserPostType() {
            return userPostType;
        }

        public void setUserPostType(String userPostType) {
            this.userPostType = userPostType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }
    }

    /**
     * The group itself, its counts and its member list.
     */
    public static class CircleGroupBean implements Serializable {
        private int id;
        private String name;
        private String sign;
        private String introduction;
        /**
         * Count stored as given and separate from carOwnerList.
         */
        private int carOwnerAmount;
        /**
         * Null until set. It may hold fewer entries than carOwnerAmount, since nothing keeps the
         * two equal.
         */
        private List<CarOwnerListBean> carOwnerList;
        /**
         * Has a getter but no setter, so it reads null until the field is assigned.
         */
        private String resourceUrl;

        public String getResourceUrl() {
            return resourceUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getCarOwnerAmount() {
            return carOwnerAmount;
        }

        public void setCarOwnerAmount(int carOwnerAmount) {
            this.carOwnerAmount = carOwnerAmount;
        }

        public List<CarOwnerListBean> getCarOwnerList() {
            return carOwnerList;
        }

        public void setCarOwnerList(List<CarOwnerListBean> carOwnerList) {
            this.carOwnerList = carOwnerList;
        }

        /**
         * One member of the group: user id, name, post type and resource url.
         */
        public static class CarOwnerListBean implements Serializable {
            /**
             * Reads 0 when never set.
             */
            private int userId;
            private String userName;
            private String userPostType;
            private String userResourceUrl;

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
        }
    }
}
