// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a file element (path or Uri + name).
package com.tencent.imsdk;

public class TIMFileElem extends TIMElem {
    private String path = "";
    private String fileName = "";

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPath() {
        return path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName == null ? "" : fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
