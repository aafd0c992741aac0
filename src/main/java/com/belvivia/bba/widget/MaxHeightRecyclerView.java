/*
 * Caps a RecyclerView's height at a size read from its layout attributes; below the cap it
 * measures to its content.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;

/**
 * 限制高度的RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Zero or less leaves the height uncapped; the one-argument constructor never reads
     * attributes, so the value stays 0.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // An absent attribute returns the current value, 0.
        mMaxHeight = typedArray.getLayoutDimension(0, mMaxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With mMaxHeight 300 the list is measured AT_MOST 300 pixels whatever the parent allows,
        // so taller content stops at 300.
        int hSize = mMaxHeight>0?MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, hSize);
    }
}
