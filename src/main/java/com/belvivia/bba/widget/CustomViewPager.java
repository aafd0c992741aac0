/*
 * Lets a page container switch off paging by the user's finger. When the flag is false, both touch
 * hooks return false without calling ViewPager, so a drag can neither start nor continue a swipe,
 * while setCurrentItem from code still changes pages.
 */
package com.belvivia.bba.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose paging by swiping can be turned off (setScanScroll(false)); pages can still
 * be changed in code with setCurrentItem.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Starts true, so the view pages like a plain ViewPager until the flag is set off.
     */
    private boolean scanScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true lets the user swipe between pages, false stops it.
     */
    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: when the flag is off the parent is not called at all, so it records no
        // drag state.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
