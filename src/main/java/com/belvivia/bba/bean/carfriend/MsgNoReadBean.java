/*
 * Holds one unread like or comment as plain fields with getters and setters and no logic of its
 * own. Every setter stores its argument unchanged and every getter returns it, so nothing checks
 * interactionType against its two values or parses mgtCreate. Unset ints read 0 and unset strings
 * read null.
 */
package com.belvivia.bba.bean.carfriend;

/**
 * One interaction on the user's posts in a car-friend group that he has not read yet: a like or a
 * comment, who made it, when, and the post it is on.
 */
public class MsgNoReadBean {
    /**
     * Record id; it reads 0 until set, since no constructor assigns it.
     */
    private int id;
    /** THUMBS for a like, DISCUSS for a comment */
    private String interactionType;
    /**
     * Id of the user who liked or commented. The name, post type and resource url fields below
     * describe the same user, but each is set on its own.
     */
    private int interactionUserId;
    private String interactionUserName;
    private String interactionUserPostType;
    private String interactionUserResourceUrl;
    /** the comment text, empty for a like */
    private String content;
    /**
     * Creation time kept as the text it was given. It is never parsed here, so any formatting or
     * ordering by time has to work on the string.
     */
    private String mgtCreate;
    /**
     * Id of the post the interaction is on. circlePostContent and circlePostResourceUrl describe
     * the same post but are set on their own, so nothing keeps them in step with this id.
     */
    private int circlePostBaseId;
    private String circlePostContent;
    /** first picture of the post, if any */
    private String circlePostResourceUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInteractionType() {
        return interactionType;
    }

    /**
     * Stores the value as given; a value other than THUMBS or DISCUSS is accepted too.
     */
    public void setInteractionType(String interactionType) {
        this.interactionType = interactionType;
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

    public int getCirclePostBaseId() {
        return circlePostBaseId;
    }

    public void setCirclePostBaseId(int circlePostBaseId) {
        this.circlePostBaseId = circlePostBaseId;
    }

    public String getCirclePostContent() {
        return circlePostContent;
    }

    public void setCirclePostContent(String circlePostContent) {
        this.circlePostContent = circlePostContent;
    }

    public String getCirclePostResourceUrl() {
        return circlePostResourceUrl;
    }

    public void setCirclePostResourceUrl(String circlePostResourceUrl) {
        this.circlePostResourceUrl = circlePostResourceUrl;
    }
}
