// Stand-in for the LikeButton library (com.like): a heart that a tap switches between liked (filled red)
// and not liked (grey outline), telling its OnLikeListener. setLiked changes the look without telling.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class LikeButton extends View {

    private static final int COLOR_LIKED = Color.parseColor("#ff4757");
    private static final int COLOR_UNLIKED = Color.parseColor("#999999");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener onLikeListener;

    /**
     * The attribute set goes only to View; the library's attributes for icon, size and colours are
     * not read here.
     */
    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f,
                getResources().getDisplayMetrics()));
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    @Override
    public boolean performClick() {
        // The heart switches at once, with no animation, unlike the library's button, which
        // animates the icon when it becomes liked.
        liked = !liked;
        invalidate();
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float s = Math.min(width, height) * 0.8f;
        float left = getPaddingLeft() + (width - s) / 2f;
        float top = getPaddingTop() + (height - s) / 2f;
        heart.reset();
        heart.moveTo(left + s / 2f, top + s * 0.95f);
        heart.cubicTo(left - s * 0.1f, top + s * 0.55f, left + s * 0.05f, top, left + s / 2f, top + s * 0.25f);
        heart.cubicTo(left + s * 0.95f, top, left + s * 1.1f, top + s * 0.55f, left + s / 2f, top + s * 0.95f);
        heart.close();
        paint.setColor(liked ? COLOR_LIKED : COLOR_UNLIKED);
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(heart, paint);
    }
}
