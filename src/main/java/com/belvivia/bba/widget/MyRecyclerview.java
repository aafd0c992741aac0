/*
 * Replaces the parent's height limit with an effectively unbounded one on every measure, whatever
 * heightMeasureSpec says.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @function: 自定义recyclerview, 高度随内容完全展开
 */

public class MyRecyclerview extends RecyclerView {
    public MyRecyclerview(@NonNull Context context) {
        super(context);
    }

    public MyRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits; AT_MOST then lets the list take its content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
