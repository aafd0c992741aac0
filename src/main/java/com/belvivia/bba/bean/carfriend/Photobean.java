/*
 * Describes one picked picture or video in three fields that only the constructor or the setters
 * change. It is Serializable, so a list of picked items can be passed whole through Java
 * serialization.
 */
package com.belvivia.bba.bean.carfriend;

import java.io.Serializable;

/**
 * A picture or video picked for a post: select is its place in the picked order (0 when not
 * picked), duration the video length in seconds (0 for a picture).
 */
public class Photobean implements Serializable {
    private int select;
    private String path;
    private int duration;

    /**
     * This is the only constructor, so every instance starts with all three values; for example,
     * new Photobean(0, path, 0) is an unpicked picture.
     */
    public Photobean(int select, String path, int duration) {
        this.select = select;
        this.path = path;
        this.duration = duration;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
