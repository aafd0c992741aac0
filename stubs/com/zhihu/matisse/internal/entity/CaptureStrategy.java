// Stand-in for the Matisse gallery picker (com.zhihu.matisse): where a photo taken from the picker would
// be stored (public storage or not, and the FileProvider authority that shares it). The stand-in picker
// takes no photos, so nothing reads it.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    /**
     * Both arguments are dropped; Matisse's CaptureStrategy keeps them for the capture.
     */
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
