/*
 * Plain holder whose toString writes its JSON, so path a.jpg and id 0 give
 * {"path":"a.jpg","id":0}; an id of 0 marks a file still to upload.
 */
package com.belvivia.bba.bean.alone;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A photo, video or recording of a form, by local path or url; id is the uploaded resource id,
 * 0 while the file is not uploaded yet. Stored as JSON in the form's local files.
 */
public class AloneImageAndRecordBean implements Serializable {
    private String path;
    private int id;

    public AloneImageAndRecordBean(String path, int id) {
        this.path = path;
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // A new Gson is made on every call; with Gson's default settings a null path is left out
        // of the JSON.
        return new Gson().toJson(this);
    }
}
