/*
 * A pull-to-refresh header for the SmartRefreshLayout library, inflated from group_classics_view,
 * that shows a status text for each refresh phase. The refresh layout drives it through the
 * RefreshHeader callbacks: onStateChanged sets the prompt while pulling and refreshing,
 * onStartAnimator starts the progress drawable, and onFinish stops it, shows a success or failure
 * text and tells the layout how long to keep the header up. The movement, colour and
 * initialisation callbacks are empty.
 */
package com.belvivia.bba.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.bba.R;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

@SuppressLint("RestrictedApi")
public class GroupClassicsHeader extends LinearLayout implements RefreshHeader {

    private LottieAnimationView mArrowView;
    private ProgressDrawable mProgressDrawable;
    private TextView mHeaderText;

    public GroupClassicsHeader(Context context) {
        this(context, null);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @SuppressLint("ResourceAsColor")
    public GroupClassicsHeader(Context context, AttributeSet attrs) {
        // Style attribute 0 is passed; the one-argument constructor lands here with null
        // attributes, so both paths inflate the layout and look up the text and animation views.
        super(context, attrs, 0);
        // Inflating with this as the root attaches the layout's views as children of this
        // LinearLayout, so findViewById on the result searches them.
        View view = inflate(getContext(), R.layout.group_classics_view, this);
        mHeaderText = view.findViewById(R.id.mHeaderView);
        mArrowView = view.findViewById(R.id.mArrowView);

        mProgressDrawable = new ProgressDrawable();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down together with the content as it is pulled, rather
        // than staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        mProgressDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mProgressDrawable.stop();
        if (success) {
            mHeaderText.setText("刷新完成");
        } else {
            mHeaderText.setText("刷新失败");
        }
        // The layout keeps the header showing the finish text for this many milliseconds, 500,
        // before it closes it.
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

        // States not listed here, such as the finish state, leave the text as it is, so the text
        // set by onFinish stays visible while the header closes; None resets it to the pull prompt
        // afterwards.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setText("下拉开始刷新");
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("释放立即刷新");
                break;
            case Refreshing:
                mHeaderText.setText("正在刷新");
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false means horizontal drags are not handled by this header, and
        // onHorizontalDrag below does nothing.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}
