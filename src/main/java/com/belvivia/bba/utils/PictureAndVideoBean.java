/*
 * Holds one gallery item's path and duration, fixed at construction; being Serializable, it can be
 * passed whole in a Bundle or Intent extra.
 */
package com.belvivia.bba.utils;

import java.io.Serializable;

/**
 * A picture or video of the phone's gallery: its path and, for a video, its length in seconds.
 */
public class PictureAndVideoBean implements Serializable {
    private String path;
    private int duration;

    public PictureAndVideoBean(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
