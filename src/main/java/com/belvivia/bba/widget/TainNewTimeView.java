/*
 * Draws a circular gauge that runs 240 degrees clockwise from -210 to 30 in canvas angles. It has
 * a thin white track, a small ring knob at the current angle, and a thicker progress arc in a
 * settable colour. The angle comes from a 0 to 100 value, either set directly or animated up from
 * zero. While an animation runs, direct sets are ignored.
 */
package com.belvivia.bba.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.belvivia.bba.utils.ScreenUtils;

public class TainNewTimeView extends View {

    private int startX;
    private Paint mPaint;
    private Context mContext;
    private ValueAnimator valueAnimator;

    public TainNewTimeView(Context context) {
        this(context, null);
    }

    public TainNewTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TainNewTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    private String angelColor = "#20FFFFFF";

    private int angle = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 5dp inset keeps strokes of up to 5dp, which are centred on the arc, inside the view
        // bounds.
        startX = ScreenUtils.dipToPx(5, mContext);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ScreenUtils.dipToPx(3, mContext));
        mPaint.setColor(Color.parseColor("#FFFFFF"));
        RectF rectF = new RectF(startX, startX, getWidth() - startX, getHeight() - startX);
        // remaining track starts where the filled arc ends, capped at 30 degrees
        canvas.drawArc(rectF, angle + 7 - 210 >= 30 ? 30 : angle + 7 - 210, angle + 7 - 240 > 0 ? 0 : 240 - angle - 7, false, mPaint);

        mPaint.setStrokeWidth(ScreenUtils.dipToPx(1, mContext));
        int radius = (getWidth() - startX * 2) / 2;
        // Both knob coordinates are measured from width / 2, so the gauge assumes a square view.
        int center = (getWidth()) / 2;
        // Angles are in canvas degrees, clockwise from three o'clock, the same frame drawArc uses,
        // so angle 120 gives -90 and puts the knob at the top.
        float y1 = (float) (center + radius * Math.sin(((float) Math.toRadians((angle - 210)))));
        float x1 = (float) (center + radius * Math.cos(((float) Math.toRadians((angle - 210)))));
        canvas.drawCircle(x1, y1, ScreenUtils.dipToPx(4, mContext), mPaint);

        mPaint.setColor(Color.parseColor(angelColor));
        mPaint.setStrokeWidth(startX);
        RectF rectF2 = new RectF(startX, startX, getWidth() - startX, getHeight() - startX);
        // The progress arc is drawn last, over the track, and stops 7 degrees short of the knob;
        // an angle of 7 or less draws nothing.
        canvas.drawArc(rectF2, -210, angle - 7 <= 0 ? 0 : angle - 7, false, mPaint);
    }

    public void changeAngleColor(String changeAngleColor) {
        angelColor = changeAngleColor;
        invalidate();
    }

    /**
     * sps is a percentage of the 240-degree sweep, so 50 gives 120 degrees and 33 gives 79 after
     * truncation.
     */
    public void changeOneAngle(int sps) {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            return;
        }
        angle = (int) (sps * 240 * 0.01);
        invalidate();
    }

    /**
     * Animates from 0 to sps over one second after a one-second delay, recomputing angle on each
     * frame with the same mapping as changeOneAngle.
     */
    public void changeAngle(int sps) {
        valueAnimator = ValueAnimator.ofInt(0, sps);
        valueAnimator.setDuration(1000);
        valueAnimator.setStartDelay(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                angle = (int) (value * 240 * 0.01);
                invalidate();
            }
        });
        valueAnimator.start();
    }

}
