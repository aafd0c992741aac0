/*
 * A VideoView whose measured size is the space the parent offers rather than the video's own size,
 * so the picture stretches to fill the whole view.
 */
package com.belvivia.bba.mvp.view.preview.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomerVideoView extends VideoView {
    public CustomerVideoView(Context context) {

        super(context);

    }

    public CustomerVideoView(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public CustomerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

    }

    //重写onMeasure,让视频铺满控件
    @Override

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 returns the spec size for EXACTLY and AT_MOST and 0
        // for UNSPECIFIED, so the video's aspect ratio is never applied.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

    }

}
