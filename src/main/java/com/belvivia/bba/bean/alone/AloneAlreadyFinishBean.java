/*
 * Groups the views one inspection item recolours together, so code can reach them through a single
 * object per item.
 */
package com.belvivia.bba.bean.alone;

import android.view.View;

import java.util.List;

/**
 * Views of one inspection item that turn green once every question of it is answered: the title
 * row, the step marks of its questions and the marks of its recommended services.
 */
public class AloneAlreadyFinishBean {
    private View titleView;
    private List<View> shapeView;
    /**
     * Not set by the constructor: null until setServiceShapeView is called, so a reader must allow
     * for null.
     */
    private List<View> serviceShapeView;

    public AloneAlreadyFinishBean(View titleView, List<View> shapeView) {
        this.titleView = titleView;
        // The list reference is stored, not copied, so views added to it later are seen here too.
        this.shapeView = shapeView;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public List<View> getShapeView() {
        return shapeView;
    }

    public void setShapeView(List<View> shapeView) {
        this.shapeView = shapeView;
    }

    public List<View> getServiceShapeView() {
        return serviceShapeView;
    }

    public void setServiceShapeView(List<View> serviceShapeView) {
        this.serviceShapeView = serviceShapeView;
    }
}
