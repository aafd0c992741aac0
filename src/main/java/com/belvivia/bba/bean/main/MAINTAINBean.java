/*
 * Plain holder of three strings, sn, name and serviceCategoryName, each with a getter and setter
 * and no checks.
 */
package com.belvivia.bba.bean.main;

/**
 * One service the shop offers, grouped by service category.
 */
public class MAINTAINBean {
    private String sn;
    private String name;
    private String serviceCategoryName;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Any grouping by this name happens outside this class; the bean only stores it, and it is
     * null by default.
     */
    public String getServiceCategoryName() {
        return serviceCategoryName;
    }

    public void setServiceCategoryName(String serviceCategoryName) {
        this.serviceCategoryName = serviceCategoryName;
    }
}
