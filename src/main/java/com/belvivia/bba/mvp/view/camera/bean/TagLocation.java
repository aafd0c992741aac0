/*
 * Holds one immutable coordinate pair; nothing changes x or y after the constructor.
 */
package com.belvivia.bba.mvp.view.camera.bean;

/**
 * Where a tag sits on a photo, as fractions of the photo's width (x) and height (y).
 */
public class TagLocation {
    private float x;
    private float y;

    public TagLocation(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
