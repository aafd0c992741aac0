/*
 * Holds a circle group's details next to one page of its posts, as a tree of serializable value
 * holders that are filled and read only through plain getters and setters. CircleGroupEntityBean
 * carries the group fields. CirclePostBaseListBean carries page counters beside a list of ListBean
 * posts, whose nested comment, resource and step lists reuse element types from PostBean. No
 * method here computes, validates or links values, so the counters and the list can disagree.
 * ListBean alone overrides equals and hashCode, keyed on id, which lets collections treat one post
 * loaded twice as a single entry.
 */
package com.belvivia.bba.bean.carfriend;

import java.io.Serializable;
import java.util.List;

/**
 * Both fields start null and stay null until set, so a caller reading either part must check
 * before dereferencing. Java serialization of this bean walks into both nested objects and every
 * value they hold.
 */
public class PostNewBean implements Serializable {

    private CircleGroupEntityBean circleGroupEntity;
    private CirclePostBaseListBean circlePostBaseList;

    public CircleGroupEntityBean getCircleGroupEntity() {
        return circleGroupEntity;
    }

    /**
     * Stores the reference as given, so a later change to the passed object is visible through
     * this bean.
     */
    public void setCircleGroupEntity(CircleGroupEntityBean circleGroupEntity) {
        this.circleGroupEntity = circleGroupEntity;
    }

    public CirclePostBaseListBean getCirclePostBaseList() {
        return circlePostBaseList;
    }

    public void setCirclePostBaseList(CirclePostBaseListBean circlePostBaseList) {
        this.circlePostBaseList = circlePostBaseList;
    }

    /**
     * Group details only; no method derives one field from another, so status and statusDesc, or
     * resourceId and resourceUrl, hold whatever was set, independently of each other.
     */
    public static class CircleGroupEntityBean implements Serializable {

        /**
         * An int count defaults to 0 when never set, so an unset amount cannot be told apart from
         * a real zero.
         */
        private int carOwnerAmount;
        /**
         * Object-typed fields accept any value with no type check, and readers must cast. A value
         * that is not Serializable stored here makes Java serialization of the whole bean fail
         * with NotSerializableException.
         */
        private Object carOwnerList;
        private Object dynamic;
        private Object dynamicTime;
        private Object hasJoin;
        private Object hasJpeg;
        private Object hasVideo;
        /**
         * Primitive id, default 0; nothing here makes it unique or non-zero.
         */
        private int id;
        private String introduction;
        private String joinTime;
        /**
         * lastCirclePostContent and lastCirclePostPublishUserName are stored apart from
         * circlePostBaseList; nothing here refreshes them when the post list changes.
         */
        private Object lastCirclePostContent;
        private Object lastCirclePostPublishUserName;
        /**
         * mgtCreate and mgtModified are plain strings with no parsing or ordering check, so a
         * modified time earlier than the create time is kept as is.
         */
        private String mgtCreate;
        private String mgtModified;
        private String name;
        private int operatorUserId;
        private int resourceId;
        /**
         * resourceUrl and resourceUrlBG are kept as separate strings; neither is derived from
         * resourceId.
         */
        private String resourceUrl;
        private String resourceUrlBG;
        private Object serviceBaseList;
        private Object serviceBaseNameList;
        private String sign;
        /**
         * Plain boolean, false until set; isStatus follows the JavaBeans getter naming for boolean
         * properties, so bean tools see the property as status.
         */
        private boolean status;
        private String statusDesc;
        private Object topOrNot;
        private Object topTime;
        private Object userName;
        /**
         * Held as given; nothing here compares or increments it.
         */
        private int version;

        public int getCarOwnerAmount() {
            return carOwnerAmount;
        }

        public void setCarOwnerAmount(int carOwnerAmount) {
            this.carOwnerAmount = carOwnerAmount;
        }

        public Object getCarOwnerList() {
            return carOwnerList;
        }

        public void setCarOwnerList(Object carOwnerList) {
            this.carOwnerList = carOwnerList;
        }

        public Object getDynamic() {
            return dynamic;
        }

        public void setDynamic(Object dynamic) {
            this.dynamic = dynamic;
        }

        public Object getDynamicTime() {
            return dynamicTime;
        }

        public void setDynamicTime(Object dynamicTime) {
            this.dynamicTime = dynamicTime;
        }

        public Object getHasJoin() {
            return hasJoin;
        }

        public void setHasJoin(Object hasJoin) {
            this.hasJoin = hasJoin;
        }

        public Object getHasJpeg() {
            return hasJpeg;
        }

        public void setHasJpeg(Object hasJpeg) {
            this.hasJpeg = hasJpeg;
        }

        public Object getHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(Object hasVideo) {
            this.hasVideo = hasVideo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public Object getLastCirclePostContent() {
            return lastCirclePostContent;
        }

        public void setLastCirclePostContent(Object lastCirclePostContent) {
            this.lastCirclePostContent = lastCirclePostContent;
        }

        public Object getLastCirclePostPublishUserName() {
            return lastCirclePostPublishUserName;
        }

        public void setLastCirclePostPublishUserName(Object lastCirclePostPublishUserName) {
            this.lastCirclePostPublishUserName = lastCirclePostPublishUserName;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOperatorUserId() {
            return operatorUserId;
        }

        public void setOperatorUserId(int operatorUserId) {
            this.operatorUserId = operatorUserId;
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

        public String getResourceUrlBG() {
            return resourceUrlBG;
        }

        public void setResourceUrlBG(String resourceUrlBG) {
            this.resourceUrlBG = resourceUrlBG;
        }

        public Object getServiceBaseList() {
            return serviceBaseList;
        }

        public void setServiceBaseList(Object serviceBaseList) {
            this.serviceBaseList = serviceBaseList;
        }

        public Object getServiceBaseNameList() {
            return serviceBaseNameList;
        }

        public void setServiceBaseNameList(Object serviceBaseNameList) {
            this.serviceBaseNameList = serviceBaseNameList;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public Object getTopOrNot() {
            return topOrNot;
        }

        public void setTopOrNot(Object topOrNot) {
            this.topOrNot = topOrNot;
        }

        public Object getTopTime() {
            return topTime;
        }

        public void setTopTime(Object topTime) {
            this.topTime = topTime;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * Page wrapper whose counters are stored as given and never derived. A bean with total 45 and
     * pageSize 10 keeps whatever pages value it received, 5 or otherwise, and size need not equal
     * list.size().
     */
    public static class CirclePostBaseListBean implements Serializable{

        /**
         * pageNum is stored as received; nothing here says whether counting starts at 0 or 1.
         */
        private int pageNum;
        private int pageSize;
        private int pages;
        private int size;
        private int total;
        /**
         * Null until setList is called, so an unset page (null) and an empty page (empty list)
         * look different to callers.
         */
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's reference; later changes to that list show up here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One post whose equality and hash rest on id alone, so every other field, however
         * different, is ignored when collections compare two instances.
         */
        public static class ListBean  implements Serializable{

            /**
             * Boolean fields default to false, so a bean never given values reads as not
             * anonymous, not from evaluation and not joined.
             */
            private boolean anonymous;
            private int circleGroupId;
            private String circleGroupName;
            private String content;
            private int discussAmount;
            /**
             * startTime and endTime are Object-typed and unchecked, so no ordering between them is
             * enforced.
             */
            private Object endTime;
            private boolean fromEvaluation;
            private boolean hasJoinThisGroup;
            private int id;
            private String location;
            private String locationAddress;
            private String mgtCreate;
            private String mgtModified;
            private Object orderParam;
            private String publicUserIntroduction;
            /**
             * publishPostType is a free string; no set of allowed values is checked here.
             */
            private String publishPostType;
            private int publishUserId;
            private String publishUserName;
            private String publishUserResourceUrl;
            /**
             * The nested entity and the three lists use PostBean's element types, so this bean and
             * PostBean share those classes; changing them there changes this shape too.
             */
            private PostBean.ListBean.RepeatCirclePostBaseEntityBean repeatCirclePostBaseEntity;
            /**
             * repeatOrNot, repeatPostId and repeatCirclePostBaseEntity are set separately; nothing
             * here keeps them in step.
             */
            private boolean repeatOrNot;
            private int repeatPostId;
            /**
             * resourceIdItem is a single string kept alongside resourceList; nothing here parses
             * it or matches it to that list.
             */
            private String resourceIdItem;
            private Object startTime;
            /**
             * thumbsAmount and thumbsOrNot are independent; setting one through its setter leaves
             * the other untouched.
             */
            private int thumbsAmount;
            private boolean thumbsOrNot;
            private int version;
            private int workBaseId;
            /**
             * serviceBaseName and workBaseId are stored separately; neither is looked up from the
             * other.
             */
            private String serviceBaseName;
            private List<PostBean.ListBean.DiscussListBean> discussList;
            private List<PostBean.ListBean.ResourceListBean> resourceList;
            private List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList;

            public boolean isAnonymous() {
                return anonymous;
            }

            public void setAnonymous(boolean anonymous) {
                this.anonymous = anonymous;
            }

            public int getCircleGroupId() {
                return circleGroupId;
            }

            public void setCircleGroupId(int circleGroupId) {
                this.circleGroupId = circleGroupId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getDiscussAmount() {
                return discussAmount;
            }

            public void setDiscussAmount(int discussAmount) {
                this.discussAmount = discussAmount;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public boolean isFromEvaluation() {
                return fromEvaluation;
            }

            public void setFromEvaluation(boolean fromEvaluation) {
                this.fromEvaluation = fromEvaluation;
            }

            public int getId() {
                return id;
            }

            /**
             * The same post: two beans with one id, whichever page brought them.
             */
            @Override
            public boolean equals(Object o) {
                // instanceof yields false for null and for other types, so equals(null) is false
                // and never throws; subclass instances with the same id also compare equal. For
                // example, a bean with id 7 from page 1 and another with id 7 and different
                // content from page 2 are equal, so List.contains and List.remove called with the
                // second find the first.
                return o instanceof ListBean && ((ListBean) o).id == id;
            }

            @Override
            public int hashCode() {
                // Returning id keeps hashCode consistent with equals: both id-7 beans hash to 7,
                // so a HashSet holding one rejects the other and keeps the one added first. Two
                // beans never given an id both hash to 0 and compare equal.
                return id;
            }

            /**
             * Because id drives equals and hashCode, changing it while the bean sits in a HashSet
             * or is used as a HashMap key leaves it filed under the old hash, so contains and
             * remove no longer find it; set the id before inserting.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getLocationAddress() {
                return locationAddress;
            }

            public void setLocationAddress(String locationAddress) {
                this.locationAddress = locationAddress;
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

            public Object getOrderParam() {
                return orderParam;
            }

            public void setOrderParam(Object orderParam) {
                this.orderParam = orderParam;
            }

            public String getPublicUserIntroduction() {
                return publicUserIntroduction;
            }

            public void setPublicUserIntroduction(String publicUserIntroduction) {
                this.publicUserIntroduction = publicUserIntroduction;
            }

            public String getPublishPostType() {
                return publishPostType;
            }

            public void setPublishPostType(String publishPostType) {
                this.publishPostType = publishPostType;
            }

            public int getPublishUserId() {
                return publishUserId;
            }

            public void setPublishUserId(int publishUserId) {
                this.publishUserId = publishUserId;
            }

            public String getPublishUserName() {
                return publishUserName;
            }

            public void setPublishUserName(String publishUserName) {
                this.publishUserName = publishUserName;
            }

            public String getPublishUserResourceUrl() {
                return publishUserResourceUrl;
            }

            public void setPublishUserResourceUrl(String publishUserResourceUrl) {
                this.publishUserResourceUrl = publishUserResourceUrl;
            }

            public PostBean.ListBean.RepeatCirclePostBaseEntityBean getRepeatCirclePostBaseEntity() {
                return repeatCirclePostBaseEntity;
            }

            public void setRepeatCirclePostBaseEntity(PostBean.ListBean.RepeatCirclePostBaseEntityBean repeatCirclePostBaseEntity) {
                this.repeatCirclePostBaseEntity = repeatCirclePostBaseEntity;
            }

            public boolean isRepeatOrNot() {
                return repeatOrNot;
            }

            public void setRepeatOrNot(boolean repeatOrNot) {
                this.repeatOrNot = repeatOrNot;
            }

            public int getRepeatPostId() {
                return repeatPostId;
            }

            public void setRepeatPostId(int repeatPostId) {
                this.repeatPostId = repeatPostId;
            }

            public String getResourceIdItem() {
                return resourceIdItem;
            }

            public void setResourceIdItem(String resourceIdItem) {
                this.resourceIdItem = resourceIdItem;
            }


            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public int getThumbsAmount() {
                return thumbsAmount;
            }

            public void setThumbsAmount(int thumbsAmount) {
                this.thumbsAmount = thumbsAmount;
            }

            public boolean isThumbsOrNot() {
                return thumbsOrNot;
            }

            public void setThumbsOrNot(boolean thumbsOrNot) {
                this.thumbsOrNot = thumbsOrNot;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public int getWorkBaseId() {
                return workBaseId;
            }

            public void setWorkBaseId(int workBaseId) {
                this.workBaseId = workBaseId;
            }

            public String getServiceBaseName() {
                return serviceBaseName;
            }

            public void setServiceBaseName(String serviceBaseName) {
                this.serviceBaseName = serviceBaseName;
            }

            /**
             * Like getList, the list getters return the stored references, which stay null until
             * their setters run.
             */
            public List<PostBean.ListBean.WorkProcedureStepListBean> getWorkProcedureStepList() {
                return workProcedureStepList;
            }

            public void setWorkProcedureStepList(List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList) {
                this.workProcedureStepList = workProcedureStepList;
            }

            public List<PostBean.ListBean.DiscussListBean> getDiscussList() {
                return discussList;
            }

            public void setDiscussList(List<PostBean.ListBean.DiscussListBean> discussList) {
                this.discussList = discussList;
            }

            public List<PostBean.ListBean.ResourceListBean> getResourceList() {
                return resourceList;
            }

            public void setResourceList(List<PostBean.ListBean.ResourceListBean> resourceList) {
                this.resourceList = resourceList;
            }

            /**
             * The is prefix applied to a field that already starts with has gives the property
             * name hasJoinThisGroup for bean tools.
             */
            public boolean isHasJoinThisGroup() {
                return hasJoinThisGroup;
            }

            public void setHasJoinThisGroup(boolean hasJoinThisGroup) {
                this.hasJoinThisGroup = hasJoinThisGroup;
            }

            public String getCircleGroupName() {
                return circleGroupName;
            }

            /**
             * Stored as given; circleGroupId and circleGroupName are not checked against each
             * other, nor against any CircleGroupEntityBean id.
             */
            public void setCircleGroupName(String circleGroupName) {
                this.circleGroupName = circleGroupName;
            }
        }
    }
}
