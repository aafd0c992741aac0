/*
 * Draws the shutter button as two concentric filled circles, an outer one in startColor and an
 * inner one in endColor, and animates their radii and colours when the mode switches between video
 * and picture. modeIndex, set by the two switch methods, decides which IOnClickTake callback a
 * click fires. Both radii start at 0, so nothing is visible until videoToPicture or pictureToVideo
 * runs after measuring.
 */
package com.belvivia.bba.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belvivia.bba.R;
import com.belvivia.bba.utils.ScreenUtils;

/**
 * 拍照和录像的切换view
 */
public class CameraTakeView extends View implements View.OnClickListener {

    private Paint mPaint;
    /**
     * Outer circle radius in pixels; it is drawn first, so the inner circle paints over its
     * middle.
     */
    private int oRadius = 0;
    private int mRadius = 0;
    private int radius;
    private Context mContext;
    IOnClickTake iOnClickTake;
    private Paint tPaint;
    private int startColor;
    private int endColor;
    private int modeIndex = 0;// 0:录像；1：拍照

    public CameraTakeView(Context context) {
        this(context, null);
    }

    public CameraTakeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        tPaint = new Paint();
        tPaint.setAntiAlias(true);
        tPaint.setStyle(Paint.Style.FILL);
        startColor = ContextCompat.getColor(mContext, R.color.white);
        endColor = ContextCompat.getColor(mContext, R.color._999999);
        setOnClickListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(startColor);
        canvas.drawCircle(radius, radius, oRadius, mPaint);
        tPaint.setColor(endColor);
        canvas.drawCircle(radius, radius, mRadius, tPaint);
    }

    /**
     * 视频切换到拍照
     */
    public void videoToPicture() {
        modeIndex = 1;
        startColor = ContextCompat.getColor(mContext, R.color._999999);
        endColor = ContextCompat.getColor(mContext, R.color.white);
        // The outer circle fills the view while the inner one shrinks from the full radius by 5 dp
        // over 400 ms, leaving a 5 dp grey ring around a white disc.
        oRadius = radius;
        ValueAnimator mValueAnimator = ValueAnimator.ofInt(radius, radius - ScreenUtils.dipToPx(5, mContext));
        mValueAnimator.setDuration(400);
        mValueAnimator.addUpdateListener(animation -> {
            mRadius = (int) animation.getAnimatedValue();
            invalidate();
        });
        mValueAnimator.start();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read right after super.onMeasure, so it uses the width just measured.
        radius = getMeasuredWidth() / 2;
    }

    /**
     * 拍照模式变视频模式
     */
    public void pictureToVideo() {
        modeIndex = 0;
        startColor = ContextCompat.getColor(mContext, R.color.white);
        endColor = ContextCompat.getColor(mContext, R.color._999999);
        // Outer circle grows from radius minus 3 dp to the full radius over 400 ms; with radius 90
        // px at density 3 it goes from 81 to 90 px.
        ValueAnimator oRadiusAnimator = ValueAnimator.ofInt(radius - ScreenUtils.dipToPx(3, mContext), radius);
        oRadiusAnimator.setDuration(400);
        oRadiusAnimator.addUpdateListener(animation -> {
            oRadius = (int) animation.getAnimatedValue();
            invalidate();
        });
        oRadiusAnimator.start();
        // The inner circle ends 3 dp smaller than the outer, leaving a thin white ring around
        // grey; its listener does not invalidate, so it relies on the outer animator's redraws,
        // which last twice as long.
        ValueAnimator mRadiusAnimator = ValueAnimator.ofInt(radius - ScreenUtils.dipToPx(5, mContext), radius - ScreenUtils.dipToPx(3, mContext));
        mRadiusAnimator.setDuration(200);
        mRadiusAnimator.addUpdateListener(animation -> mRadius = (int) animation.getAnimatedValue());
        mRadiusAnimator.start();
    }

    @Override
    public void onClick(View v) {
        if (iOnClickTake == null)
            return;
        // Mode 0 (video) calls iOnClickVideo, any other value iOnClickPicture; with no listener
        // set the click is ignored.
        if (modeIndex == 0)
            iOnClickTake.iOnClickVideo();
        else
            iOnClickTake.iOnClickPicture();
    }

    public void setiOnClickTake(IOnClickTake iOnClickTake) {
        this.iOnClickTake = iOnClickTake;
    }

    public interface IOnClickTake {
        /**
         * 拍照
         */
        void iOnClickPicture();

        /**
         * 录制视频
         */
        void iOnClickVideo();
    }
}
