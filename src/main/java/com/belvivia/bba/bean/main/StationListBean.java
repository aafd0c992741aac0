/*
 * Holds one record that pairs a staff id (staffBaseId) with a station id (stationBaseId), with
 * optional post, name and portrait details and an int version. The record lives in private fields
 * exposed through plain getters and setters, with no validation or other logic. Unlike StaffBean,
 * it does not implement Serializable. The sample block above the fields lists the keys these
 * fields mirror.
 */
package com.belvivia.bba.bean.main;

public class StationListBean  {

    /**
     * id : 16
     * mgtModified :
     * postBaseId : null
     * postBaseName : null
     * staffBaseId : 15
     * staffBaseLevel : null
     * staffBaseName :
     * staffBasePortrait :
     * staffBasePortraitResourceId : null
     * stationBaseId : 501
     * stationBaseName : null
     * version : 0
     */

    private int id;
    private String mgtModified;
    /**
     * postBaseId, staffBasePortraitResourceId and stationBaseName are typed Object, so they accept
     * any value, including null. Callers must check the runtime type before casting, and a wrong
     * cast fails with ClassCastException at the caller rather than here.
     */
    private Object postBaseId;
    private String postBaseName;
    private int staffBaseId;
    private int staffBaseLevel;
    private String staffBaseName;
    private String staffBasePortrait;
    private Object staffBasePortraitResourceId;
    private int stationBaseId;
    private Object stationBaseName;
    /**
     * version has no increment or compare logic here. It starts at 0 and returns whatever was last
     * set.
     */
    private int version;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMgtModified() {
        return mgtModified;
    }

    public void setMgtModified(String mgtModified) {
        this.mgtModified = mgtModified;
    }

    /**
     * Returns the stored reference unchanged, and the declared type gives no hint whether it holds
     * a number, a string or null.
     */
    public Object getPostBaseId() {
        return postBaseId;
    }

    public void setPostBaseId(Object postBaseId) {
        this.postBaseId = postBaseId;
    }

    public String getPostBaseName() {
        return postBaseName;
    }

    public void setPostBaseName(String postBaseName) {
        this.postBaseName = postBaseName;
    }

    public int getStaffBaseId() {
        return staffBaseId;
    }

    public void setStaffBaseId(int staffBaseId) {
        this.staffBaseId = staffBaseId;
    }

    public int getStaffBaseLevel() {
        return staffBaseLevel;
    }

    public void setStaffBaseLevel(int staffBaseLevel) {
        this.staffBaseLevel = staffBaseLevel;
    }

    public String getStaffBaseName() {
        return staffBaseName;
    }

    public void setStaffBaseName(String staffBaseName) {
        this.staffBaseName = staffBaseName;
    }

    public String getStaffBasePortrait() {
        return staffBasePortrait;
    }

    public void setStaffBasePortrait(String staffBasePortrait) {
        this.staffBasePortrait = staffBasePortrait;
    }

    public Object getStaffBasePortraitResourceId() {
        return staffBasePortraitResourceId;
    }

    public void setStaffBasePortraitResourceId(Object staffBasePortraitResourceId) {
        this.staffBasePortraitResourceId = staffBasePortraitResourceId;
    }

    public int getStationBaseId() {
        return stationBaseId;
    }

    public void setStationBaseId(int stationBaseId) {
        this.stationBaseId = stationBaseId;
    }

    public Object getStationBaseName() {
        return stationBaseName;
    }

    public void setStationBaseName(Object stationBaseName) {
        this.stationBaseName = stationBaseName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
