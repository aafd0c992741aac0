/*
 * Holds an integer result code and an untyped payload, both public fields set once by the
 * constructor.
 */
package com.belvivia.bba.mvp.view.camera.bean;

public class CameraBean {
    public CameraBean(int resultCode, Object cameraData) {
        this.resultCode = resultCode;
        this.cameraData = cameraData;
    }

    public int resultCode;

    public Object cameraData;
}
