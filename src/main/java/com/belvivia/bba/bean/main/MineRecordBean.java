/*
 * Groups a list of RecordKeyBean entries with a nullable Long id and an int receiveBaseId. It is
 * filled either through the three-argument constructor or through the no-argument constructor
 * followed by the setters.
 */
package com.belvivia.bba.bean.main;

import com.belvivia.bba.mvp.view.record.bean.RecordKeyBean;

import java.util.List;

/**
 * @描述 我的记录实体类
 */
public class MineRecordBean {

    private List<RecordKeyBean> mList;

    public List<RecordKeyBean> getMList() {
        return mList;
    }

    public void setMList(List<RecordKeyBean> mList) {
        this.mList = mList;
    }

    /**
     * Java实体对象
     */
    private Long id;  // id

    /**
     * A primitive, so it reads 0 when never set, while id reads null.
     */
    private int receiveBaseId;


    public int getReceiveBaseId() {
        return receiveBaseId;
    }

    public void setReceiveBaseId(int receiveBaseId) {
        this.receiveBaseId = receiveBaseId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Stores the list reference as given, without copying it.
     */
    public MineRecordBean(Long id, int receiveBaseId, List<RecordKeyBean> mList) {
        this.id = id;
        this.receiveBaseId = receiveBaseId;
        this.mList = mList;
    }

    public MineRecordBean() {
    }
}
