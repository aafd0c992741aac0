/*
 * Data tree of one car owner's page: the top level holds a page count, the owner and his posts;
 * the owner carries his groups, and each post may carry a post-shaped object in
 * repeatCirclePostBaseEntity, its resources and its work procedure steps. Every class in the tree
 * implements Serializable because Java serialization fails with NotSerializableException as soon
 * as it meets a field object that does not, so a new nested type must implement it too. Getters
 * hand back the stored objects and lists themselves, so changes made through them change this
 * object. Numbers default to 0, flags to false and references to null until set.
 */
package com.belvivia.bba.bean.carfriend;

import java.io.Serializable;
import java.util.List;

/**
 * A car owner's profile page: the owner and one page of his posts.
 */
public class MateriPostBean implements Serializable {
    /**
     * pages is stored as given; this class never compares it with the size of postsList, so the
     * two can disagree.
     */
    private int pages;
    private CarOwnerUserEntityBean carOwnerUserEntity;
    /**
     * Holds the PostsListBean entries of one page; null rather than empty until set.
     */
    private List<PostsListBean> postsList;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public CarOwnerUserEntityBean getCarOwnerUserEntity() {
        return carOwnerUserEntity;
    }

    public void setCarOwnerUserEntity(CarOwnerUserEntityBean carOwnerUserEntity) {
        this.carOwnerUserEntity = carOwnerUserEntity;
    }

    public List<PostsListBean> getPostsList() {
        return postsList;
    }

    public void setPostsList(List<PostsListBean> postsList) {
        this.postsList = postsList;
    }

    /**
     * The owner: text fields for the profile, a count and a flag for coverThumbs, and the groups
     * he is in.
     */
    public static class CarOwnerUserEntityBean implements Serializable {
        private String name;
        private String sign;
        /**
         * gender is typed Object, so its runtime type is not fixed here; a reader must check it,
         * for example with instanceof, before casting.
         */
        private Object gender;
        private String imgUrl;
        /**
         * birthday is kept as the string received; no date parsing happens in this class, so its
         * format is whatever the sender used.
         */
        private String birthday;
        private String address;
        private String introduction;
        /**
         * coverThumbsAmount and coverThumbsOrNot are stored separately, so setting one never
         * updates the other.
         */
        private int coverThumbsAmount;
        private boolean coverThumbsOrNot;
        private List<CircleCarOwnerGroupRelevanceListBean> circleCarOwnerGroupRelevanceList;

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

        public Object getGender() {
            return gender;
        }

        public void setGender(Object gender) {
            this.gender = gender;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getCoverThumbsAmount() {
            return coverThumbsAmount;
        }

        public void setCoverThumbsAmount(int coverThumbsAmount) {
            this.coverThumbsAmount = coverThumbsAmount;
        }

        public boolean isCoverThumbsOrNot() {
            return coverThumbsOrNot;
        }

        public void setCoverThumbsOrNot(boolean coverThumbsOrNot) {
            this.coverThumbsOrNot = coverThumbsOrNot;
        }

        public List<CircleCarOwnerGroupRelevanceListBean> getCircleCarOwnerGroupRelevanceList() {
            return circleCarOwnerGroupRelevanceList;
        }

        public void setCircleCarOwnerGroupRelevanceList(List<CircleCarOwnerGroupRelevanceListBean> circleCarOwnerGroupRelevanceList) {
            this.circleCarOwnerGroupRelevanceList = circleCarOwnerGroupRelevanceList;
        }

        /**
         * One group entry of the owner: a group name, joinTime as a string and an int status whose
         * codes are not defined here.
         */
        public static class CircleCarOwnerGroupRelevanceListBean implements Serializable {
            private String circleGroupName;
            private String joinTime;
            private int status;

            public String getCircleGroupName() {
                return circleGroupName;
            }

            public void setCircleGroupName(String circleGroupName) {
                this.circleGroupName = circleGroupName;
            }

            public String getJoinTime() {
                return joinTime;
            }

            public void setJoinTime(String joinTime) {
                this.joinTime = joinTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }

    /**
     * One post. RepeatCirclePostBaseEntityBean below shares most of its fields, lacks the
     * location, mgtCreate, counts and flags, and adds publicUserIntroduction.
     */
    public static class PostsListBean implements Serializable {
        /**
         * id, circleGroupId and publishUserId are ints defaulting to 0, so a missing value cannot
         * be told apart from a real 0 here.
         */
        private int id;
        private int circleGroupId;
        /**
         * content is stored as one string; nothing here splits or trims it.
         */
        private String content;
        private String locationAddress;
        /**
         * mgtCreate is a plain string, so sorting or comparing posts by it compares text, not
         * time.
         */
        private String mgtCreate;
        /**
         * publishPostType is a free string here; no set of allowed values is defined in this
         * class.
         */
        private String publishPostType;
        private int publishUserId;
        private String publishUserName;
        /**
         * publishUserResourceUrl is a url string stored as given; nothing here loads or checks it.
         */
        private String publishUserResourceUrl;
        private String serviceBaseName;
        /**
         * fromEvaluation and repeatOrNot are independent flags; nothing here forces
         * repeatCirclePostBaseEntity to be set when repeatOrNot is true, so a reader must check it
         * for null.
         */
        private boolean fromEvaluation;
        private boolean repeatOrNot;
        /**
         * discussAmount and thumbsAmount are counts stored as given, separate from thumbsOrNot; a
         * change to one is not reflected in the others.
         */
        private int discussAmount;
        private int thumbsAmount;
        private boolean thumbsOrNot;
        private RepeatCirclePostBaseEntityBean repeatCirclePostBaseEntity;
        /**
         * Typed by PostsListBean.ResourceListBean, a different class from the same-named one
         * inside RepeatCirclePostBaseEntityBean.
         */
        private List<ResourceListBean> resourceList;
        private List<WorkProcedureStepListBean> workProcedureStepList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getServiceBaseName() {
            return serviceBaseName;
        }

        public void setServiceBaseName(String serviceBaseName) {
            this.serviceBaseName = serviceBaseName;
        }

        public boolean isFromEvaluation() {
            return fromEvaluation;
        }

        public void setFromEvaluation(boolean fromEvaluation) {
            this.fromEvaluation = fromEvaluation;
        }

        public boolean isRepeatOrNot() {
            return repeatOrNot;
        }

        public void setRepeatOrNot(boolean repeatOrNot) {
            this.repeatOrNot = repeatOrNot;
        }

        public int getDiscussAmount() {
            return discussAmount;
        }

        public void setDiscussAmount(int discussAmount) {
            this.discussAmount = discussAmount;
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

        /**
         * Returns the stored object, null when none was set, so callers check before reading its
         * fields.
         */
        public RepeatCirclePostBaseEntityBean getRepeatCirclePostBaseEntity() {
            return repeatCirclePostBaseEntity;
        }

        public void setRepeatCirclePostBaseEntity(RepeatCirclePostBaseEntityBean repeatCirclePostBaseEntity) {
            this.repeatCirclePostBaseEntity = repeatCirclePostBaseEntity;
        }

        public List<ResourceListBean> getResourceList() {
            return resourceList;
        }

        public void setResourceList(List<ResourceListBean> resourceList) {
            this.resourceList = resourceList;
        }

        public List<WorkProcedureStepListBean> getWorkProcedureStepList() {
            return workProcedureStepList;
        }

        public void setWorkProcedureStepList(List<WorkProcedureStepListBean> workProcedureStepList) {
            this.workProcedureStepList = workProcedureStepList;
        }

        /**
         * Shares many field names with PostsListBean but is a separate class, so values must be
         * copied field by field to move between the two.
         */
        public static class RepeatCirclePostBaseEntityBean implements Serializable {
            private int id;
            private int circleGroupId;
            private String content;
            /**
             * publicUserIntroduction appears only in this class, not in PostsListBean.
             */
            private String publicUserIntroduction;
            private String publishPostType;
            private int publishUserId;
            private String publishUserName;
            /**
             * ResourceListBean here resolves to the member class declared inside this class, not
             * PostsListBean.ResourceListBean, because Java takes the innermost declaration first;
             * lists of the two types cannot be assigned to each other.
             */
            private List<ResourceListBean> resourceList;
            /**
             * This class declares no member of that name, so WorkProcedureStepListBean resolves to
             * PostsListBean.WorkProcedureStepListBean, the same type the outer post uses.
             */
            private List<WorkProcedureStepListBean> workProcedureStepList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public List<ResourceListBean> getResourceList() {
                return resourceList;
            }

            public void setResourceList(List<ResourceListBean> resourceList) {
                this.resourceList = resourceList;
            }

            public List<WorkProcedureStepListBean> getWorkProcedureStepList() {
                return workProcedureStepList;
            }

            public void setWorkProcedureStepList(List<WorkProcedureStepListBean> workProcedureStepList) {
                this.workProcedureStepList = workProcedureStepList;
            }

            /**
             * Same single field as PostsListBean.ResourceListBean and
             * WorkProcedureStepListBean.ResourceEntityListBean, but a distinct type; a method
             * written for one does not accept the others.
             */
            public static class ResourceListBean implements Serializable {
                private String downloadUrl;

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }
            }
        }

        /**
         * Used by PostsListBean.resourceList; a resource here is only its downloadUrl.
         */
        public static class ResourceListBean implements Serializable {
            private String downloadUrl;

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }
        }

        /**
         * One entry of workProcedureStepList: a procedureTempletName string and its own list of
         * resources.
         */
        public static class WorkProcedureStepListBean implements Serializable {
            private String procedureTempletName;
            /**
             * Null until set; entries are ResourceEntityListBean, the nested class below.
             */
            private List<ResourceEntityListBean> resourceEntityList;

            public String getProcedureTempletName() {
                return procedureTempletName;
            }

            public void setProcedureTempletName(String procedureTempletName) {
                this.procedureTempletName = procedureTempletName;
            }

            public List<ResourceEntityListBean> getResourceEntityList() {
                return resourceEntityList;
            }

            public void setResourceEntityList(List<ResourceEntityListBean> resourceEntityList) {
                this.resourceEntityList = resourceEntityList;
            }

            /**
             * Only a downloadUrl, null until set; also Serializable, as the tree requires.
             */
            public static class ResourceEntityListBean implements Serializable {
                private String downloadUrl;

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }
            }
        }
    }
}
