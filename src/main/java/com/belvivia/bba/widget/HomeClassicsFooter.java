/*
 * A footer for the refresh layout that shows a single line of text. The text becomes a prompt when
 * the layout enters the Loading or None state and a completion message in onFinish. The other
 * callbacks are empty, so the footer does nothing on drag progress or color changes.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.belvivia.bba.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 首页底部刷新
 */
public class HomeClassicsFooter extends LinearLayout implements RefreshFooter {

    private TextView tv_content;

    public HomeClassicsFooter(Context context) {
        super(context);
        initView(context);
    }

    public HomeClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the text layout into this LinearLayout itself, so tv_content is found among its
        // own children.
        inflate(getContext(), R.layout.home_classics_view, this);

        tv_content = findViewById(R.id.tv_content);
    }


    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move up together with the content as it is pulled.
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // 显示完成状态
        tv_content.setText("已为您切换到下一天");

        // The refresh layout keeps the finished text visible for this many milliseconds before
        // closing the footer.
        return 500;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // Loading and None share the prompt, so the text resets both when a load starts and
            // when the layout returns to idle after the completion message.
            case Loading:
            case None:
                tv_content.setText("继续上滑切换到下一天");
                break;
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns false whatever flag is passed, so the footer keeps its usual text when the
        // caller marks that there is no more data.
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }


}
