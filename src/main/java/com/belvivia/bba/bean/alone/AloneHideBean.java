/*
 * Pairs an item's folding layout with its shown flag; setShow only stores the flag and never
 * changes the layout's visibility, so callers must do both.
 */
package com.belvivia.bba.bean.alone;

import android.widget.LinearLayout;

/**
 * The folding content of one inspection item and whether it is shown.
 */
public class AloneHideBean {
    private boolean show;
    private LinearLayout linearLayout;

    public AloneHideBean(boolean show, LinearLayout linearLayout) {
        this.show = show;
        this.linearLayout = linearLayout;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public void setLinearLayout(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }
}
