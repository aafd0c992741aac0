/*
 * Holds an id, a user name and a list of search strings, with an all-fields constructor and an
 * empty one.
 */
package com.belvivia.bba.bean.search;

import java.util.List;

/**
 * The search history of one user (by the phone number he logged in with), kept on the device
 * (table SAVE_SEARCH_BEAN, see SaveSearchBeanDao; the list is stored as JSON text).
 */
public class SaveSearchBean {
    /**
     * Boxed Long, so id may be null; the no-argument constructor leaves it null.
     */
    private Long id;
    private String userName;
    private List<String> mList;

    public SaveSearchBean(Long id, String userName, List<String> mList) {
        this.id = id;
        this.userName = userName;
        this.mList = mList;
    }

    public SaveSearchBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored list itself; the constructor and the setter also keep the caller's list
     * rather than a copy.
     */
    public List<String> getMList() {
        return mList;
    }

    public void setMList(List<String> mList) {
        this.mList = mList;
    }
}
