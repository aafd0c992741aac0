/*
 * Models a page of posts as a tree of plain Serializable beans. PostBean holds a list of ListBean
 * posts, and each post holds its comments, its media urls, its work steps and, for a repost, the
 * reposted post. Every type down to the leaf url holders implements Serializable, so a whole post
 * with its lists can go through Java serialization, provided the list objects in it are
 * serializable too. No member computes anything: counts, flags and lists are stored as given, and
 * unset ones read 0, false or null.
 */
package com.belvivia.bba.bean.carfriend;

import java.io.Serializable;
import java.util.List;

/**
 * A page of car-friend posts. Its nested types are shared with PostNewBean.
 */
public class PostBean implements Serializable {
    /**
     * Null until set, so callers that iterate it must check for null; an empty list means an empty
     * page.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One post. Its fields are independent: nothing here keeps discussAmount equal to the size of
     * discussList, or keeps repeatOrNot in step with whether repeatCirclePostBaseEntity is set.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String content;
        /**
         * Count stored as given and kept apart from discussList, which may hold fewer entries or
         * be null.
         */
        private int discussAmount;
        /**
         * Creation time kept as text and never parsed here.
         */
        private String mgtCreate;
        private String publicUserIntroduction;
        private String publishPostType;
        private String publishUserName;
        private String publishUserResourceUrl;
        /**
         * This and the three flags below read false when never set.
         */
        private boolean fromEvaluation;
        private boolean hasJoinThisGroup;
        private boolean repeatOrNot;
        private boolean thumbsOrNot;
        /**
         * Null when no reposted post was given. Its resource list uses
         * RepeatCirclePostBaseEntityBean's own ResourceListBean, not the one declared in ListBean.
         */
        private RepeatCirclePostBaseEntityBean repeatCirclePostBaseEntity;
        /**
         * Comments as DiscussListBean entries; null until set.
         */
        private List<DiscussListBean> discussList;
        /**
         * Media download urls as ListBean.ResourceListBean entries; null until set.
         */
        private List<ResourceListBean> resourceList;
        /**
         * Work steps, each with its own url list; null until set.
         */
        private List<WorkProcedureStepListBean> workProcedureStepList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getMgtCreate() {
            return mgtCreate;
        }

        public void setMgtCreate(String mgtCreate) {
            this.mgtCreate = mgtCreate;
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

        public boolean isFromEvaluation() {
            return fromEvaluation;
        }

        public void setFromEvaluation(boolean fromEvaluation) {
            this.fromEvaluation = fromEvaluation;
        }

        public boolean isHasJoinThisGroup() {
            return hasJoinThisGroup;
        }

        public void setHasJoinThisGroup(boolean hasJoinThisGroup) {
            this.hasJoinThisGroup = hasJoinThisGroup;
        }

        public boolean isRepeatOrNot() {
            return repeatOrNot;
        }

        public void setRepeatOrNot(boolean repeatOrNot) {
            this.repeatOrNot = repeatOrNot;
        }

        public boolean isThumbsOrNot() {
            return thumbsOrNot;
        }

        public void setThumbsOrNot(boolean thumbsOrNot) {
            this.thumbsOrNot = thumbsOrNot;
        }

        public RepeatCirclePostBaseEntityBean getRepeatCirclePostBaseEntity() {
            return repeatCirclePostBaseEntity;
        }

        public void setRepeatCirclePostBaseEntity(RepeatCirclePostBaseEntityBean repeatCirclePostBaseEntity) {
            this.repeatCirclePostBaseEntity = repeatCirclePostBaseEntity;
        }

        public List<DiscussListBean> getDiscussList() {
            return discussList;
        }

        public void setDiscussList(List<DiscussListBean> discussList) {
            this.discussList = discussList;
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
         * One comment on the post. The interaction-user fields describe the commenter and the
         * to-fields a second user. Nothing here requires the to-fields to be set, so they may read
         * null.
         */
        public static class DiscussListBean implements Serializable {
            private int id;
            private String content;
            /**
             * Comment time as unparsed text.
             */
            private String mgtCreate;
            /**
             * Commenter's id; 0 when never set.
             */
            private int interactionUserId;
            private String interactionUserName;
            private String interactionUserPostType;
            private String interactionUserResourceUrl;
            private String toInteractionUserName;
            private String toInteractionUserPostType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getMgtCreate() {
                return mgtCreate;
            }

            public void setMgtCreate(String mgtCreate) {
                this.mgtCreate = mgtCreate;
            }

            public int getInteractionUserId() {
                return interactionUserId;
            }

            public void setInteractionUserId(int interactionUserId) {
                this.interactionUserId = interactionUserId;
            }

            public String getInteractionUserName() {
                return interactionUserName;
            }

            public void setInteractionUserName(String interactionUserName) {
                this.interactionUserName = interactionUserName;
            }

            public String getInteractionUserPostType() {
                return interactionUserPostType;
            }

            public void setInteractionUserPostType(String interactionUserPostType) {
                this.interactionUserPostType = interactionUserPostType;
            }

            public String getInteractionUserResourceUrl() {
                return interactionUserResourceUrl;
            }

            public void setInteractionUserResourceUrl(String interactionUserResourceUrl) {
                this.interactionUserResourceUrl = interactionUserResourceUrl;
            }

            public String getToInteractionUserName() {
                return toInteractionUserName;
            }

            public void setToInteractionUserName(String toInteractionUserName) {
                this.toInteractionUserName = toInteractionUserName;
            }

            public String getToInteractionUserPostType() {
                return toInteractionUserPostType;
            }

            public void setToInteractionUserPostType(String toInteractionUserPostType) {
                this.toInteractionUserPostType = toInteractionUserPostType;
            }
        }

        /**
         * The post that a repost points at. Unlike ListBean, it carries circleGroupId and
         * publishUserId and has no counts, flags or comments.
         */
        public static class RepeatCirclePostBaseEntityBean implements Serializable {
            private int id;
            private int circleGroupId;
            private String content;
            private String publicUserIntroduction;
            private String publishPostType;
            private int publishUserId;
            private String publishUserName;
            private String serviceBaseName;
            /**
             * By Java's name lookup, ResourceListBean here means the member class declared inside
             * this type, not ListBean.ResourceListBean. The two lists therefore hold different
             * types and cannot be assigned to each other, so copying urls between them means
             * building new objects.
             */
            private List<ResourceListBean> resourceList;
            /**
             * Unlike resourceList, this names the same WorkProcedureStepListBean that ListBean
             * uses, because this type declares no class of that name.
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

            public String getServiceBaseName() {
                return serviceBaseName;
            }

            public void setServiceBaseName(String serviceBaseName) {
                this.serviceBaseName = serviceBaseName;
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
             * Holds one download url and has only the implicit no-argument constructor, unlike
             * ListBean.ResourceListBean.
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
         * One media url of a post.
         */
        public static class ResourceListBean implements Serializable {
            private String downloadUrl;

            /**
             * Builds an entry straight from a url, for example new ResourceListBean(url) when a
             * list is put together by hand.
             */
            public ResourceListBean(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            /**
             * Kept because declaring the one-argument constructor removes Java's implicit default
             * one; without it, the class could only be built with a url.
             */
            public ResourceListBean() {
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }
        }

        /**
         * One work step: a template name and the media recorded for it.
         */
        public static class WorkProcedureStepListBean implements Serializable {
            private String procedureTempletName;
            /**
             * Null until set. Its element type is a third url holder, separate from both
             * ResourceListBean types.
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
             * Holds one url; only the implicit no-argument constructor exists.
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
