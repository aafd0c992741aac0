/*
 * Wraps a list of SiveReportBean entries under an id and a currentId, forming the top of a
 * three-level tree whose leaves are SiveProBean items. toString nests each level's own output, so
 * one call prints the whole tree.
 */
package com.belvivia.bba.bean.siveprocess;

import java.io.Serializable;
import java.util.List;

/**
 * 体系流程诊断的的对象
 */
public class SiveTotalReportBean implements Serializable {
    private Long id;
    private String currentId;
    private List<SiveReportBean> reportBeans;//体系流程共同积累的对象

    /**
     * Stores reportBeans by reference; a null list prints as null in toString.
     */
    public SiveTotalReportBean(Long id, String currentId, List<SiveReportBean> reportBeans) {
        this.id = id;
        this.currentId = currentId;
        this.reportBeans = reportBeans;
    }

    /**
     * Leaves all three fields null.
     */
    public SiveTotalReportBean() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCurrentId() {
        return currentId;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public List<SiveReportBean> getReportBeans() {
        return reportBeans;
    }

    public void setReportBeans(List<SiveReportBean> reportBeans) {
        this.reportBeans = reportBeans;
    }

    @Override
    public String toString() {
        return "{" +
                "\"id\":" + id +
                ", \"currentId\":'" + currentId + '\'' +
                ", \"reportBeans\":" + reportBeans +
                '}';
    }
}
