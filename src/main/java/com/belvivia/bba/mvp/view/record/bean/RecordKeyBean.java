/*
 * Holds one recording's data and implements Serializable, so Java serialization can write it. Its
 * toString builds JSON-like text from the fields.
 */
package com.belvivia.bba.mvp.view.record.bean;

import java.io.Serializable;

public class RecordKeyBean implements Serializable {

    public String soundKey;
    public int id;
    public String startTime;
    public int storeBaseId;
    public int staffBaseId;
    public int receiveBaseId;
    public String resourceContent;
    public int resourceId;
    public String recTextDownloadUrl;


    /**
     * Keys are double-quoted and string values single-quoted; recTextDownloadUrl is not included.
     */
    @Override
    public String toString() {
        return "{" +
                "\"soundKey\":'" + soundKey + '\'' +
                ", \"id\":" + id +
                ", \"startTime\":'" + startTime + '\'' +
                ", \"storeBaseId\":" + storeBaseId +
                ", \"staffBaseId\":" + staffBaseId +
                ", \"receiveBaseId\":" + receiveBaseId +
                ", \"resourceContent\":'" + resourceContent + '\'' +
                ", \"resourceId\":" + resourceId +
                '}';
    }
}
