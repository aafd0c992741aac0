/*
 * Draws an animated sound wave: one full-height sine line plus two thinner, fainter sines that
 * taper to zero at both ends, all centred in the view. A Handler loop lowers the shared phase
 * field and calls invalidate every 130 ms, so each onDraw redraws the curves shifted sideways.
 * startAnim or startRecordTimer4Polu begins the loop and stopAnim removes it.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.belvivia.bba.utils.ScreenUtils;

public class AloneSoundView extends View {
    private float phase = 0;
    private Paint mPaint;
    private float midWidth;
    /**
     * Stroke widths for the two tapered waves, in pixels after initPaint scales them by display
     * density.
     */
    private float[] waveWidth;
    private float[] waveAmplitude;
    /**
     * Horizontal pixel offsets added to the phase, so the two tapered waves are out of step with
     * each other.
     */
    private int[] wavePhase;
    private Context mContext;
    public AloneSoundView(Context context) {
        this(context,null);
    }

    public AloneSoundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AloneSoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(ScreenUtils.dipToPx(1, mContext));//画笔大线条
        mPaint.setStyle(Paint.Style.STROKE);//画笔风格
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setColor(Color.parseColor("#0077FF"));

        waveWidth = new float[]{ 1,1};
        float den = getResources().getDisplayMetrics().density;
        for (int i = 0; i < waveWidth.length; i++) {
            // Each width becomes half the density, e.g. density 3 gives a 1.5px stroke.
            waveWidth[i] = den * waveWidth[i] / 2;
        }

        waveAmplitude = new float[]{0.7f ,0.4f};

        wavePhase = new int[]{6, 12};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Restores full opacity and the 1dp width each frame, since the loop below leaves the
        // paint at alpha 153 and the thin wave widths.
        mPaint.setColor(Color.parseColor("#0077FF"));
        mPaint.setStrokeWidth(ScreenUtils.dipToPx(1, mContext));
        int width = getWidth();
        int height = getHeight();
        midWidth = width / 2f;
        float midHeight = (height - ScreenUtils.dipToPx(4,mContext)) / 2f;
        // Moves the origin to the view's centre: (h - 4dp)/2 + 2dp equals h/2, and the main wave's
        // amplitude of midHeight leaves a 2dp margin top and bottom.
        canvas.translate(midWidth, midHeight+ScreenUtils.dipToPx(2,mContext));

        Path path = new Path();

        float height_scale = (float) midHeight;
        path.moveTo(-midWidth , ScreenUtils.dipToPx(10,mContext));
        for (float iter = -midWidth; iter < midWidth; iter = iter + 1) {
            // The period is width/1.5 pixels, e.g. a 300px-wide view shows one cycle every 200px,
            // about one and a half cycles across.
            path.lineTo(iter, (float) (height_scale * Math.sin(2 * (Math.PI) * (iter + phase) / (width / 1.5f))));
        }
        canvas.drawPath(path, mPaint);


        for (int i = 0; i < waveWidth.length; i++) {
            mPaint.setStrokeWidth(waveWidth[i]);
            // 153 out of 255 draws the tapered waves at 60% opacity.
            mPaint.setAlpha(153);
            path.reset();
            path.moveTo(-midWidth, 0);

            for (float iter = -midWidth; iter < midWidth; iter = iter + 1) {
                // The envelope 1 - (iter/midWidth)^2 is 1 at the centre and 0 at both edges, e.g.
                // 0.75 halfway out, so these waves pinch to nothing at the sides.
                double mul = 1 - Math.pow(1 / (midWidth) *iter, 2);
                double phi = Math.sin(2 * (Math.PI) * (iter + phase + wavePhase[i]) / (width / 1.5f));
                // The second wave's amplitude base grows by 2dp, and each wave is scaled by its
                // waveAmplitude factor.
                path.lineTo(iter, (float) ((i*ScreenUtils.dipToPx(2,mContext) + height_scale) * phi * mul * waveAmplitude[i]));
            }
            canvas.drawPath(path, mPaint);
        }
    }
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Lowering the phase on each tick shifts every curve along x by
            // ScreenUtils.getScreenWidth(mContext)/10 per frame.
            phase = phase - ScreenUtils.getScreenWidth(mContext)/10;
            invalidate();
            // The runnable reposts itself, so the loop runs until removeCallbacks is called.
            handler.postDelayed(this, 130);
        }
    };
    public void startAnim() {
        // Posts the runnable once without first removing any pending copy.
        handler.post(runnable);
    }
    /**
     * Starts the wave for a recording; the loop is restarted, so a repeated call never runs two.
     */
    public void startRecordTimer4Polu() {
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    public void stopAnim() {
       handler.removeCallbacks(runnable);
    }
}
