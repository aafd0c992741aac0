/*
 * Plain holder for a token, a user id and three staff and messaging strings, each with a getter
 * and setter and nothing derived.
 */
package com.belvivia.bba.bean.register;

/**
 * What log-in and register return: the session token and the user.
 */
public class RegisterAndLoginBean {
    /**
     * The token is held in memory only as this field; nothing here persists or clears it.
     */
    private String token;
    /**
     * An int, so an unset user id reads 0 rather than null.
     */
    private int userId;
    private String timIdentifier;
    private String staffBaseName;
    /**
     * The portrait is a string kept as given; nothing here loads it.
     */
    private String staffPortrait;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTimIdentifier() {
        return timIdentifier;
    }

    public void setTimIdentifier(String timIdentifier) {
        this.timIdentifier = timIdentifier;
    }

    public String getStaffBaseName() {
        return staffBaseName;
    }

    public void setStaffBaseName(String staffBaseName) {
        this.staffBaseName = staffBaseName;
    }

    public String getStaffPortrait() {
        return staffPortrait;
    }

    public void setStaffPortrait(String staffPortrait) {
        this.staffPortrait = staffPortrait;
    }
}
