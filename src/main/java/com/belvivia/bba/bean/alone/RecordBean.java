/*
 * Plain holder whose toString writes its JSON, so path r.mp3, 12 seconds and id 0 give
 * {"recordPath":"r.mp3","time":12,"id":0}.
 */
package com.belvivia.bba.bean.alone;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A voice recording of an inspection item: its path or url, its length in seconds and the
 * uploaded resource id (0 while not uploaded).
 */
public class RecordBean implements Serializable {
    private String recordPath;
    /**
     * Whole seconds only, as an int; any fraction of a second is not kept.
     */
    private int time;
    private int id;

    public RecordBean(String recordPath, int time, int id) {
        this.recordPath = recordPath;
        this.time = time;
        this.id = id;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // With Gson's default settings a null recordPath is left out of the JSON.
        return new Gson().toJson(this);
    }
}
