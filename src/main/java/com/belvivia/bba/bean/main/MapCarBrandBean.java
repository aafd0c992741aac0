/*
 * Holds one car brand's id, name, car and series counts, a creation string, a selection value and
 * a version number, each read and written through a plain getter and setter with no checks.
 */
package com.belvivia.bba.bean.main;

/**
 * Unlike MainPagerBean, it does not implement Serializable, so Java serialization of an object
 * that holds one in a field throws NotSerializableException.
 */
public class MapCarBrandBean {

    private int carAmount;
    private int id;
    private String mgtCreate;
    private String name;
    /**
     * Typed Object, so it accepts any value or null, and callers must check its type before using
     * it.
     */
    private Object selected;
    private int seriesAmount;
    private int version;

    public int getCarAmount() {
        return carAmount;
    }

    public void setCarAmount(int carAmount) {
        this.carAmount = carAmount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMgtCreate() {
        return mgtCreate;
    }

    public void setMgtCreate(String mgtCreate) {
        this.mgtCreate = mgtCreate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getSelected() {
        return selected;
    }

    public void setSelected(Object selected) {
        this.selected = selected;
    }

    public int getSeriesAmount() {
        return seriesAmount;
    }

    public void setSeriesAmount(int seriesAmount) {
        this.seriesAmount = seriesAmount;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
