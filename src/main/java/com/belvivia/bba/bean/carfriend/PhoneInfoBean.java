/*
 * Carries one invite-list entry through plain fields with no logic tying them together. Which of
 * phone, bitmap, url, carOwnerId, staffBaseId and postType are filled depends only on what the
 * caller sets, and the rest stay null or 0.
 */
package com.belvivia.bba.bean.carfriend;

import android.graphics.Bitmap;

/**
 * One contact of the invite list: a phone-book entry (name, phone, photo) or a car friend (name,
 * avatar url, user id, post type).
 */
public class PhoneInfoBean {
    private String name;
    private String phone;
    /**
     * Held in memory as a decoded image. The class does not implement Serializable, so an entry
     * cannot go through Java serialization with its photo.
     */
    private Bitmap bitmap;
    private String url;
    private int carOwnerId;
    private int staffBaseId;
    private String postType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCarOwnerId() {
        return carOwnerId;
    }

    public void setCarOwnerId(int carOwnerId) {
        this.carOwnerId = carOwnerId;
    }

    public int getStaffBaseId() {
        return staffBaseId;
    }

    public void setStaffBaseId(int staffBaseId) {
        this.staffBaseId = staffBaseId;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }
}
