/*
 * Holds the path, add time and title of one record list entry, all set by the constructor.
 */
package com.belvivia.bba.mvp.view.record.bean;

public class RecordListBean {
    public String path;
    public String add_time;
    public String title;

    public RecordListBean(String path, String add_time, String title) {
        this.path = path;
        this.add_time = add_time;
        this.title = title;
    }
}
