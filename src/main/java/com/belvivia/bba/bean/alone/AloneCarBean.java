/*
 * Keeps one item's photo list view, its data and its adapter in one object so code working on an
 * item can reach all three together; nothing in this class keeps them in step.
 */
package com.belvivia.bba.bean.alone;

import com.belvivia.bba.mvp.view.alone.adapter.CameraNewAdapter;
import com.belvivia.bba.widget.MyRecyclerview;

import java.util.List;

/**
 * The photo row of one inspection item: its list view, the photos and recordings it shows and the
 * adapter that draws them.
 */
public class AloneCarBean {
    private MyRecyclerview recyclerView;
    private List<AloneImageAndRecordBean> cameraList;
    private CameraNewAdapter cameraAdapter;

    public AloneCarBean(MyRecyclerview recyclerView, List<AloneImageAndRecordBean> cameraList, CameraNewAdapter cameraAdapter) {
        this.recyclerView = recyclerView;
        // The list is stored as given, not copied, so an entry added through any other reference
        // to that list is also returned by getCameraList.
        this.cameraList = cameraList;
        this.cameraAdapter = cameraAdapter;
    }

    public MyRecyclerview getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(MyRecyclerview recyclerView) {
        this.recyclerView = recyclerView;
    }

    public List<AloneImageAndRecordBean> getCameraList() {
        return cameraList;
    }

    public void setCameraList(List<AloneImageAndRecordBean> cameraList) {
        this.cameraList = cameraList;
    }

    public CameraNewAdapter getCameraAdapter() {
        return cameraAdapter;
    }

    public void setCameraAdapter(CameraNewAdapter cameraAdapter) {
        this.cameraAdapter = cameraAdapter;
    }
}
