/*
 * Holds the single url field of a share code, which stays null until set.
 */
package com.belvivia.bba.bean.carfriend;

/**
 * What a share QR code holds (written as JSON into the code): the page it opens.
 */
public class QRCodeBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
