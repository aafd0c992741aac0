/*
 * Two strings, nickname and mobile, with getters and setters; both start null and nothing checks
 * the phone number's format.
 */
package com.belvivia.bba.bean.search;

/**
 * A recently served customer, offered as a search suggestion.
 */
public class SearchCarBean {
    private String nickname;
    private String mobile;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
