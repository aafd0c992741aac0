/*
 * A LinearLayoutManager that refuses vertical scrolling until setScroll(true) is called;
 * canScrollVertically returns the isScroll flag, which starts false.
 */
package com.belvivia.bba.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 禁止纵向滑动
 */
public class BanScrollLinearLayoutManager extends LinearLayoutManager {

    boolean isScroll = false;

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    public BanScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return isScroll;//true可以滑动
    }

}
