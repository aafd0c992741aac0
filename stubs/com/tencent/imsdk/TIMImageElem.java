// Stand-in for the Tencent IM SDK (com.tencent.imsdk): an image element; the path is a local
// file path or a content/file Uri string (kept as given, nothing is uploaded).
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    private String path = "";

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPath() {
        return path;
    }
}
