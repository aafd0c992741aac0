/*
 * Plain holder of two strings, id and serviceCategoryName; id is text, not a number, and neither
 * field is checked.
 */
package com.belvivia.bba.bean.main;

/**
 * A work order a web page asks to open: its id and its service category (DETECTION for an
 * inspection, else maintenance).
 */
public class JumpToWorkBase {
    private String id;
    private String serviceCategoryName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the name exactly as set; any comparison against category names is left to callers.
     */
    public String getServiceCategoryName() {
        return serviceCategoryName;
    }

    public void setServiceCategoryName(String serviceCategoryName) {
        this.serviceCategoryName = serviceCategoryName;
    }
}
