/*
 * Draws a tag marker made of a two-ring dot and a rounded pill holding one line of text. The dot
 * sits at the right edge or the left edge depending on the direction. Callers supply the text and
 * direction through changeTag, which also redraws. onDraw measures the text on every pass and
 * sizes the pill to fit it, so longer text widens the pill within whatever width the view is
 * given. The paints are created once in the constructor and recoloured during drawing.
 */
package com.belvivia.bba.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.belvivia.bba.utils.ScreenUtils;

public class TagImageView extends View {

    private Context mContext;

    public enum Direction {Left, Right}

    private String text;

    private Direction direction;

    private Paint bPaint;

    private Float animatedValue = 0f;

    private int mRadius = 10;

    private Paint mPaint, mPaint2, mPaint1, mPaintText;
    private ValueAnimator mAnimatorCircle;

    private PathMeasure mPathMeasure;
    private int mWidth, mHeight;

    private boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Stores the text without invalidating, so the change appears only on the next draw; changeTag
     * sets both text and direction and redraws at once.
     */
    public void setText(String text) {
        this.text = text;
    }

    public TagImageView(Context context) {
        this(context, null);
    }

    public TagImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the paints are set up here; text and direction start null, and text must be set before
     * the first draw because onDraw measures text.length().
     */
    public TagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1.setStyle(Paint.Style.FILL);
        mPaint1.setColor(Color.WHITE);
        mPaint1.setStrokeWidth(2);
        mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint2.setStyle(Paint.Style.FILL);
        mPaint2.setColor(Color.WHITE);
        mPaint2.setStrokeWidth(2);
        bPaint = new Paint();
        bPaint.setStyle(Paint.Style.FILL);
        bPaint.setColor(Color.parseColor("#30000000"));
        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setColor(Color.WHITE);
    }

    public void changeTag(String text, Direction direction) {
        this.text = text;
        this.direction = direction;
        invalidate();
    }

    public String getShare() {
        return text;
    }

    public Direction getDirection() {
        return direction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any direction other than Right, including null, falls through to the left-hand layout.
        if (direction == Direction.Right) {
            //画外圈圆环
            mPaint1.setColor(Color.parseColor("#50666666"));
            canvas.drawCircle(getWidth() - ScreenUtils.dipToPx(9, mContext), ScreenUtils.dipToPx(16, mContext), ScreenUtils.dipToPx(9, mContext), mPaint1);
            //画内圈圆环
            mPaint1.setColor(Color.WHITE);
            canvas.drawCircle(getWidth() - ScreenUtils.dipToPx(9, mContext), ScreenUtils.dipToPx(16, mContext), ScreenUtils.dipToPx(4, mContext), mPaint1);
            Rect rect = new Rect();
            mPaintText.setTextSize(ScreenUtils.dipToPx(14, mContext));
            // The pill width follows the measured text plus 16dp of padding on each side; for
            // example, 120px of text at 3x density gives 120 + 96 = 216px.
            mPaintText.getTextBounds(text, 0, text.length(), rect);
            Log.e("SSSS", "内部测量RIGHT：" + rect.width());
            mPaint2.setColor(Color.parseColor("#50666666"));
            canvas.drawRoundRect(0, 0, rect.width() + ScreenUtils.dipToPx(32, mContext), getHeight(), ScreenUtils.dipToPx(16, mContext), ScreenUtils.dipToPx(16, mContext), mPaint2);
            // The baseline sits 4dp plus half the text height above the bottom, and that half uses
            // integer division of the bounds height.
            canvas.drawText(text, ScreenUtils.dipToPx(16, mContext), getHeight() - rect.height() / 2 - ScreenUtils.dipToPx(4, mContext), mPaintText);
        } else {
            //画外圈圆环
            mPaint1.setColor(Color.parseColor("#50666666"));
            canvas.drawCircle(ScreenUtils.dipToPx(9, mContext), ScreenUtils.dipToPx(16, mContext), ScreenUtils.dipToPx(9, mContext), mPaint1);
            //画内圈圆环
            mPaint1.setColor(Color.WHITE);
            canvas.drawCircle(ScreenUtils.dipToPx(9, mContext), ScreenUtils.dipToPx(16, mContext), ScreenUtils.dipToPx(4, mContext), mPaint1);
            Rect rect = new Rect();
            mPaintText.setTextSize(ScreenUtils.dipToPx(14, mContext));
            mPaintText.getTextBounds(text, 0, text.length(), rect);
            Log.e("SSSS","内部测量："+rect.width());
            mPaint2.setColor(Color.parseColor("#50666666"));
            // On the left the dot spans 0 to 18dp, so the pill starts at 20dp and ends 52dp past
            // the text width; the text starts 16dp into the pill, matching the right-hand padding
            // shifted by 20dp.
            canvas.drawRoundRect(ScreenUtils.dipToPx(20, mContext), 0, rect.width() + ScreenUtils.dipToPx(52, mContext), getHeight(), ScreenUtils.dipToPx(16, mContext), ScreenUtils.dipToPx(16, mContext), mPaint2);
            canvas.drawText(text, ScreenUtils.dipToPx(36, mContext), getHeight() - rect.height() / 2 - ScreenUtils.dipToPx(4, mContext), mPaintText);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the circle animator, if one exists, when the view leaves the window.
        if (mAnimatorCircle != null) {
            mAnimatorCircle.cancel();
        }
    }
}
