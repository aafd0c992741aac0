/*
 * Plain holder of the upload reply; all three fields are null until set, and nothing here checks
 * that key and url belong together.
 */
package com.belvivia.bba.bean.alone;

/**
 * Upload token for the file store: the token and the key the file is to be stored under, and the
 * url of the file once it is there.
 */
public class ImageToken {
    private String token;
    private String key;
    private String url;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
