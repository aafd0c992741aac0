/*
 * Pairs a template id with its display name through plain getters and setters. The id reads 0 and
 * the name null until set.
 */
package com.belvivia.bba.bean.custrecord;

/**
 * A custom step template of the shop, offered when a custom step is recorded.
 */
public class RecordTempBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
