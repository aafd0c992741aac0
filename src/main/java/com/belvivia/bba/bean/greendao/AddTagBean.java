/*
 * Holds one stored tag and its row id, with no logic of its own.
 */
package com.belvivia.bba.bean.greendao;

/**
 * A photo tag the user has used, kept on the device (table ADD_TAG_BEAN, see AddTagBeanDao) so that
 * the tag page can offer it again.
 */
public class AddTagBean {
    /**
     * Boxed so it can be null: the one-argument and empty constructors leave it null until an id
     * is set.
     */
    private Long id;
    private String tag;

    public AddTagBean(Long id, String tag) {
        this.id = id;
        this.tag = tag;
    }

    public AddTagBean(String tag) {
        this.tag = tag;
    }

    public AddTagBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
