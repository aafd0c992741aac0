/*
 * Measures a GridView at the full height of all its rows rather than as a scrolling viewport.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @function: 自定义gridview
 */
public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a MeasureSpec,
        // so AT_MOST leaves the height effectively unbounded.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
