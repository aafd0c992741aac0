/*
 * Holds an id, a work order key and a list of ProcessSiveBean steps, with an all-fields
 * constructor and an empty one; the getters return exactly what was stored.
 */
package com.belvivia.bba.bean.siveprocess;

import com.belvivia.bba.bean.processsive.ProcessSiveBean;

import java.util.List;

/**
 * The steps of a maintenance process as last loaded for one work order (currentId), kept on the
 * device (table PROCESS_SIVE_DAO_BEAN, see ProcessSiveDaoBeanDao; the list is stored as JSON text).
 */
public class ProcessSiveDaoBean {
    private Long id;
    /**
     * currentId is a String key, separate from the Long id.
     */
    private String currentId;
    private List<ProcessSiveBean> processSiveBeanList;

    /**
     * Keeps the passed list reference, so changes the caller later makes to that list are seen
     * through getProcessSiveBeanList.
     */
    public ProcessSiveDaoBean(Long id, String currentId, List<ProcessSiveBean> processSiveBeanList) {
        this.id = id;
        this.currentId = currentId;
        this.processSiveBeanList = processSiveBeanList;
    }

    public ProcessSiveDaoBean() {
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

    public List<ProcessSiveBean> getProcessSiveBeanList() {
        return processSiveBeanList;
    }

    public void setProcessSiveBeanList(List<ProcessSiveBean> processSiveBeanList) {
        this.processSiveBeanList = processSiveBeanList;
    }
}
