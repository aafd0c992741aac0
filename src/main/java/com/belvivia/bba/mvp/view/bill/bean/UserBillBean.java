/*
 * Holds the card data that UserBillActivity shows: portrait, name, post name, followed car owner
 * count, id and a nested profile with motto, skill and work years. Apart from the constructor and
 * toString, its methods are plain getters and setters.
 */
package com.belvivia.bba.mvp.view.bill.bean;

public class UserBillBean {
    private String portrait;
    /**
     * May be null; the activity then skips the motto, work years and skill rows.
     */
    private ProfileInfoClassBean profileInfoClass;
    private String name;
    private String postBaseName;
    private int followupCarOwnerAmount;
    private boolean followupStatus;
    /**
     * The activity writes this id into the QR payload as staffBaseId.
     */
    private int id;

    /**
     * followupStatus is not a parameter, so it stays false until its setter is called.
     */
    public UserBillBean(String portrait, ProfileInfoClassBean profileInfoClass, String name, String postBaseName, int followupCarOwnerAmount, int id) {
        this.portrait = portrait;
        this.profileInfoClass = profileInfoClass;
        this.name = name;
        this.postBaseName = postBaseName;
        this.followupCarOwnerAmount = followupCarOwnerAmount;
        this.id = id;
    }

    public boolean isFollowupStatus() {
        return followupStatus;
    }

    public void setFollowupStatus(boolean followupStatus) {
        this.followupStatus = followupStatus;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public ProfileInfoClassBean getProfileInfoClass() {
        return profileInfoClass;
    }

    public void setProfileInfoClass(ProfileInfoClassBean profileInfoClass) {
        this.profileInfoClass = profileInfoClass;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostBaseName() {
        return postBaseName;
    }

    public void setPostBaseName(String postBaseName) {
        this.postBaseName = postBaseName;
    }

    public int getFollowupCarOwnerAmount() {
        return followupCarOwnerAmount;
    }

    public void setFollowupCarOwnerAmount(int followupCarOwnerAmount) {
        this.followupCarOwnerAmount = followupCarOwnerAmount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Static, so a profile holds no reference to the bean that contains it; it has only the
     * default constructor, so its values arrive through setters.
     */
    public static class ProfileInfoClassBean {
        private String motto;
        private String skill;
        /**
         * An unset value stays 0, which the card would show as zero years.
         */
        private int workYears;

        @Override
        public String toString() {
            // Only workYears is written, as JSON-like text; a value of 3 gives {"workYears":3},
            // and motto and skill never appear.
            return "{" +
                    "\"workYears\":" + workYears +
                    '}';
        }

        public String getMotto() {
            return motto;
        }

        public void setMotto(String motto) {
            this.motto = motto;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public int getWorkYears() {
            return workYears;
        }

        public void setWorkYears(int workYears) {
            this.workYears = workYears;
        }


    }
}
