/*
 * Swaps the pager's private scroller for this one by reflection; both startScroll overloads then
 * drop the duration they are given and use scrollDuration, which is 250 ms unless set.
 */
package com.belvivia.bba.utils;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A scroller that makes a ViewPager's page switch last a set time.
 */
public class ViewPagerScroller extends Scroller {

    private int scrollDuration = 250;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Whatever duration the caller asks for is ignored, so every page change takes the same
        // time.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    /**
     * Puts this scroller into the pager in place of its own.
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        // If the field is not found or cannot be set, the error is printed and the pager keeps its
        // own scroller.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
