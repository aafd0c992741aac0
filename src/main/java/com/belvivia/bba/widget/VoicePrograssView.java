/*
 * Draws a row of 25 thin vertical bars as a voice waveform and fills them from left to right to
 * show playback progress. initView fixes the bar heights once. changePrograss runs a ValueAnimator
 * whose fraction is stored in prograss and triggers onDraw, which paints every bar dimmed and then
 * repaints the leading share of them in white. stopPrograss pauses that animator and leaves the
 * last drawn progress in place.
 */
package com.belvivia.bba.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.belvivia.bba.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class VoicePrograssView extends View {

    private Paint mPaint;
    private Context mContext;
    private List<Integer> heightList;
    private ValueAnimator valueAnimator;
    /**
     * Fraction from 0 to 1 taken from the animator; at 0 nothing has played, so onDraw shows every
     * bar in full white.
     */
    private double prograss = 0; //进度

    public VoicePrograssView(Context context) {
        this(context, null);
    }

    public VoicePrograssView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoicePrograssView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);

        // Heights in pixels of each bar from left to right; the list size sets the bar count,
        // which must be at least 2 because onDraw divides by size minus one.
        heightList = new ArrayList<>();
        heightList.add(ScreenUtils.dipToPx(6, mContext));
        heightList.add(ScreenUtils.dipToPx(10, mContext));
        heightList.add(ScreenUtils.dipToPx(6, mContext));
        heightList.add(ScreenUtils.dipToPx(4, mContext));
        heightList.add(ScreenUtils.dipToPx(2, mContext));
        heightList.add(ScreenUtils.dipToPx(12, mContext));
        heightList.add(ScreenUtils.dipToPx(17, mContext));
        heightList.add(ScreenUtils.dipToPx(12, mContext));
        heightList.add(ScreenUtils.dipToPx(2, mContext));
        heightList.add(ScreenUtils.dipToPx(4, mContext));
        heightList.add(ScreenUtils.dipToPx(6, mContext));
        heightList.add(ScreenUtils.dipToPx(4, mContext));
        heightList.add(ScreenUtils.dipToPx(2, mContext));
        heightList.add(ScreenUtils.dipToPx(2, mContext));
        heightList.add(ScreenUtils.dipToPx(4, mContext));
        heightList.add(ScreenUtils.dipToPx(6, mContext));
        heightList.add(ScreenUtils.dipToPx(4, mContext));
        heightList.add(ScreenUtils.dipToPx(2, mContext));
        heightList.add(ScreenUtils.dipToPx(2, mContext));
        heightList.add(ScreenUtils.dipToPx(4, mContext));
        heightList.add(ScreenUtils.dipToPx(12, mContext));
        heightList.add(ScreenUtils.dipToPx(17, mContext));
        heightList.add(ScreenUtils.dipToPx(12, mContext));
        heightList.add(ScreenUtils.dipToPx(4, mContext));
        heightList.add(ScreenUtils.dipToPx(9, mContext));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (0 < prograss) {
            mPaint.setColor(Color.parseColor("#40FFFFFF"));
        } else {
            mPaint.setColor(Color.WHITE);
        }
        int width = ScreenUtils.dipToPx(1, mContext);
        // Step between bar left edges is one bar width plus the leftover width shared by the 24
        // gaps; e.g. 3px bars in a 300px view give 3 + (300 - 75) / 24 = 12, so bars start at 0,
        // 12, … 288 and the rounding loss stays at the right edge.
        int paddingWidth = width + (getWidth() - width * heightList.size()) / (heightList.size() - 1);
        for (int i = 0; i < heightList.size(); i++) {
            // Each bar is centred vertically by spanning half its height above and below the
            // middle.
            canvas.drawRect(new Rect((paddingWidth) * i, (getHeight() - heightList.get(i)) / 2, (paddingWidth) * i + width, (getHeight() + heightList.get(i)) / 2), mPaint);
        }
        // Truncates, so a fraction of 0.5 lights (int) 12.5 = 12 bars, and only a fraction of 1
        // lights all 25.
        int num = (int) (heightList.size() * prograss);
        mPaint.setColor(Color.WHITE);
        for (int i = 0; i < num; i++) {
            canvas.drawRect(new Rect((paddingWidth) * i, (getHeight() - heightList.get(i)) / 2, (paddingWidth) * i + width, (getHeight() + heightList.get(i)) / 2), mPaint);
        }
    }

    public void changePrograss(int t) {
        // Duration t is in milliseconds; only the animated fraction is read, so the end value t
        // does not affect drawing.
        valueAnimator = ValueAnimator.ofFloat(0, t);
        valueAnimator.setDuration(t);
        valueAnimator.addUpdateListener(animation -> {
            prograss = animation.getAnimatedFraction();
            invalidate();
        });
        valueAnimator.start();
        invalidate();
    }

    public void stopPrograss() {
        if (null != valueAnimator && valueAnimator.isRunning()) {
            // Pausing keeps prograss at its current value, so the view stays at the bar it has
            // reached.
            valueAnimator.pause();
        }
    }
}
