/*
 * Mutable holder for the newest app version known for one platform: the version text, a
 * description and a download location, each with a plain getter and setter and no logic.
 */
package com.belvivia.bba.bean.verison;

/**
 * The latest app version of a platform.
 */
public class ChangeVersion {
    private String platform;
    private String appVersion;
    private String description;
    /**
     * Typed as Object, so whatever shape the parsed value has is kept as it is. A caller must
     * check its type before treating it as a string.
     */
    private Object downloadUrl;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(Object downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
