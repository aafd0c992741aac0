/*
 * Pairs a heading text with a list of MAINTAINBean entries; both are set together by the
 * constructor and can be replaced later through the setters.
 */
package com.belvivia.bba.bean.crm;

import com.belvivia.bba.bean.main.MAINTAINBean;

import java.util.List;

public class RecentTaskBean {
    private String title;
    /**
     * The list reference is stored as passed, not copied, so edits to the caller's list show here
     * and a null list stays null.
     */
    private List<MAINTAINBean> serviceTask;

    public RecentTaskBean(String title, List<MAINTAINBean> serviceTask) {
        this.title = title;
        this.serviceTask = serviceTask;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MAINTAINBean> getServiceTask() {
        return serviceTask;
    }

    public void setServiceTask(List<MAINTAINBean> serviceTask) {
        this.serviceTask = serviceTask;
    }
}
