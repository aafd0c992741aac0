/*
 * Draws a circular record button whose progress arc fills clockwise over 15 seconds, driven by one
 * ValueAnimator built at construction. The animator's update listener stores the progress for
 * onDraw and reports elapsed seconds to the IOnShowTime listener, while its end listener hides the
 * view and signals a completed run. Each stop through stopAnim pushes the current play time onto
 * timeList, changePrograss seeks to the newest entry before starting again, and delTime drops that
 * entry. Clicks are debounced and report through iShowTakeOrStop whether a running recording was
 * just stopped.
 */
package com.belvivia.bba.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照和录像的进度条
 */
public class CameraPrograssView extends View implements View.OnClickListener {

    /**
     * Minimum gap in milliseconds between clicks that onClick accepts.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private int radius;
    private float mProgress = 0;
    /**
     * Equals the animator's end value of 100, so progress divided by this is a 0 to 1 share of the
     * circle.
     */
    private float mTotalProgress = 100;
    private Context mContext;
    private ValueAnimator valueAnimator;
    IOnShowTime iOnShowTime;
    private DecimalFormat decimalFormat;
    /**
     * Play times in milliseconds at which stopAnim cancelled the animator; the last entry is the
     * point changePrograss seeks to.
     */
    private List<Long> timeList = new ArrayList<>();
    private long lastClickTime=0;//时间
    public CameraPrograssView(Context context) {
        this(context, null);
    }

    public CameraPrograssView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPrograssView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        decimalFormat = new DecimalFormat(".0");
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(ScreenUtils.dipToPx(4, mContext));
        setOnClickListener(this);
        initAnim();
    }

    private void initAnim() {
        // Progress runs from 0 to 100 linearly over 15000 ms; the factor 15 used to format the
        // time must stay equal to this duration in seconds.
        valueAnimator = ValueAnimator.ofFloat(0, 100);
        valueAnimator.setDuration(15000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            postInvalidate();
            // Elapsed seconds are the fraction times 15 with one decimal, e.g. fraction 0.5 gives
            // "7.5"; the ".0" pattern requires no integer digit, so 0.3 s prints as ".3".
            float fraction = animation.getAnimatedFraction();
            if (iOnShowTime != null)
                iOnShowTime.iShowTime(decimalFormat.format(15 * fraction));
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            // Set by cancel and cleared on each start, so a later run that is not cancelled still
            // reaches iShowEnd.
            private boolean mCanceled;

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mCanceled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only the end listener calls iShowEnd, and only when the full 15 s have elapsed
                // without a cancel.
                setVisibility(INVISIBLE);
                if (!mCanceled && iOnShowTime != null)
                    iOnShowTime.iShowEnd();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the laid-out width serves as both centre coordinates, so the circle and square
        // assume a square view.
        radius = getWidth() / 2;
        //画内圆
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#50ffffff"));
        // Translucent white ring inset 3 dp, so its 4 dp stroke stays inside the bounds.
        canvas.drawCircle(radius, radius, radius - ScreenUtils.dipToPx(3, mContext), mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        // White rounded square 20 dp across, centred in the view, with 4 dp corners.
        RectF oval4 = new RectF(radius - ScreenUtils.dipToPx(10, mContext), radius - ScreenUtils.dipToPx(10, mContext), radius + ScreenUtils.dipToPx(10, mContext), radius + ScreenUtils.dipToPx(10, mContext));
        canvas.drawRoundRect(oval4, ScreenUtils.dipToPx(4, mContext), ScreenUtils.dipToPx(4, mContext), mPaint);


        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Arc bounds come from the size chosen in onMeasure, inset 3 dp like the ring; the arc
        // keeps the white colour set for the square above.
        RectF oval2 = new RectF(ScreenUtils.dipToPx(3, mContext), ScreenUtils.dipToPx(3, mContext), mWidth - ScreenUtils.dipToPx(3, mContext), mHeight - ScreenUtils.dipToPx(3, mContext));
        // Starts at the top and sweeps clockwise; progress 25 gives 25 / 100 * 360 = 90 degrees, a
        // quarter circle.
        canvas.drawArc(oval2, -90, mProgress / mTotalProgress * 360f, false, mPaint);
    }

    /**
     * 切换进度条
     */
    public void changePrograss() {
        if (valueAnimator != null) {
            // With a recorded stop, the play time is set before start, so the arc continues from
            // that point instead of from zero.
            if (!StringUtils.isListEmpty(timeList))
                valueAnimator.setCurrentPlayTime(timeList.get(timeList.size() - 1));
            valueAnimator.start();
        }
    }

    public ValueAnimator getValueAnimator() {
        return valueAnimator;
    }

    /**
     * 删除最后一条记录
     */
    public void delTime() {
        // Dropping the newest stop makes the next changePrograss use the stop before it, or zero
        // when none remain; an empty list is left as is.
        if (!StringUtils.isListEmpty(timeList))
            timeList.remove(timeList.size() - 1);
    }

    /**
     * 停止
     */
    public void stopAnim() {
        if (valueAnimator != null) {
            long currentPlayTime = valueAnimator.getCurrentPlayTime();
            // Recorded before cancel, which fires the listener's cancel and then end callbacks.
            timeList.add(currentPlayTime);
            valueAnimator.cancel();
        }
    }

    public void resetPrograss() {
        // Only the drawn arc is cleared; timeList keeps its entries, so changePrograss still seeks
        // to the last one.
        mProgress = 0;
        invalidate();
    }

    public void setiOnShowTime(IOnShowTime iOnShowTime) {
        this.iOnShowTime = iOnShowTime;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The time is stored even for a rejected click, so after an accepted click at 0 ms, taps
        // at 600 and 1200 ms are both rejected, each measured from the tap before it.
        if ((currentTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            ToastUtils.showMessage("拍摄时间过短！");
            return;
        }
        lastClickTime = currentTime;
        // True only when this click stopped a running animation; otherwise the listener gets false
        // and nothing is started here.
        boolean isStart = false;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            //停止
            stopAnim();
            isStart = true;
            setVisibility(INVISIBLE);
        }
        if (iOnShowTime != null)
            iOnShowTime.iShowTakeOrStop(isStart);
    }

    /**
     * 点击结束
     */
    public void stopVideo() {
        // Unlike onClick there is no debounce or running check, so a play time is recorded and
        // true is reported even when the animator is idle.
        stopAnim();
        setVisibility(INVISIBLE);
        if (iOnShowTime != null)
            iOnShowTime.iShowTakeOrStop(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY sizes are used as given; AT_MOST and UNSPECIFIED both fall back to 62 dp per
        // side.
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            mWidth = ScreenUtils.dipToPx(62, mContext);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = ScreenUtils.dipToPx(62, mContext);
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Cancelling also fires onAnimationEnd, which hides the view but does not call iShowEnd.
     */
    public void onDestory() {
        if (valueAnimator != null)
            valueAnimator.cancel();
    }

    /**
     * Callbacks to the host: iShowTime gets elapsed seconds as text on every frame, iShowEnd fires
     * after a full 15 s run that was not cancelled, and iShowTakeOrStop reports whether a click
     * stopped a running recording.
     */
    public interface IOnShowTime {
        void iShowTime(String time);

        void iShowEnd();

        void iShowTakeOrStop(boolean isStart);
    }
}
