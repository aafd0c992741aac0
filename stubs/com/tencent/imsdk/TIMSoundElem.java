// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a voice element (recorded file + seconds).
package com.tencent.imsdk;

public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Length in seconds. */
    public long getDuration() {
        return duration;
    }
}
