// Stand-in for the WheelView library 1.x (com.zyyoona7.wheel): a drawn vertical wheel of items. Drag or
// fling it; it settles on the item in the middle, which becomes the selected one and is reported to the
// listener. Optionally plays a short sound each time an item passes the middle.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {

    /**
     * Fixed at five rows; the library's WheelView takes the count from setVisibleItems or its
     * layout attribute.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_DIVIDER = Color.parseColor("#e5e5e5");

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private List<T> data = new ArrayList<>();
    private int itemHeight;
    private int selectedPosition;
    /** Scroll distance in pixels; at rest it is selectedPosition * itemHeight. */
    private float scrollOffset;
    private float lastY;
    private boolean flinging;
    private OnItemSelectedListener<T> onItemSelectedListener;

    private SoundPool soundPool;
    private int soundResId;
    private int soundId;
    private boolean soundEffect;
    private float playVolume = 1f;
    private int lastMiddlePosition;

    public WheelView(Context context, AttributeSet attrs) {
        // Only the View's own attributes take effect; the wheel's layout attributes, such as text
        // size, colours or visible items, are not read here, while the library's WheelView reads
        // them.
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        dividerPaint.setColor(COLOR_DIVIDER);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        itemHeight = (int) (textPaint.getTextSize() * 2.2f);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<>();
        scroller.forceFinished(true);
        selectedPosition = clamp(selectedPosition);
        scrollOffset = selectedPosition * itemHeight;
        lastMiddlePosition = selectedPosition;
        requestLayout();
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    /** The selected item, or null when the wheel has no items. */
    public T getSelectedItemData() {
        if (data.isEmpty()) {
            return null;
        }
        return data.get(selectedPosition);
    }

    /** Moves the wheel to the item at position (kept within the items) and reports a change. */
    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        scrollOffset = clamp(position) * itemHeight;
        settle();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        onItemSelectedListener = listener;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    /** The raw resource of the sound played as items pass the middle. */
    public void setSoundEffectResource(int rawResId) {
        soundResId = rawResId;
        releaseSound();
        loadSound();
    }

    public void setSoundEffect(boolean soundEffect) {
        this.soundEffect = soundEffect;
    }

    /** Volume of the sound effect, 0 to 1. */
    public void setPlayVolume(float playVolume) {
        this.playVolume = playVolume;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private float maxOffset() {
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (T item : data) {
            widest = Math.max(widest, textPaint.measureText(String.valueOf(item)));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
        if (data.isEmpty()) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        int middle = Math.round(scrollOffset / itemHeight);
        int half = getHeight() / itemHeight / 2 + 1;
        for (int i = Math.max(0, middle - half); i <= Math.min(data.size() - 1, middle + half); i++) {
            float y = centerY + i * itemHeight - scrollOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            textPaint.setColor(i == middle ? COLOR_SELECTED : COLOR_NORMAL);
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance * 0.3f)));
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                flinging = false;
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset = Math.max(0, Math.min(scrollOffset + lastY - event.getY(), maxOffset()));
                lastY = event.getY();
                passMiddle();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    flinging = true;
                    scroller.fling(0, (int) scrollOffset, 0, -velocity, 0, 0, 0, (int) maxOffset());
                } else {
                    snap();
                }
                recycleTracker();
                performClick();
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                snap();
                recycleTracker();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Scrolls to the item nearest the middle. */
    private void snap() {
        flinging = false;
        int target = clamp(Math.round(scrollOffset / itemHeight)) * itemHeight;
        scroller.startScroll(0, (int) scrollOffset, 0, target - (int) scrollOffset, 200);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            passMiddle();
            invalidate();
            return;
        }
        if (flinging) {
            snap();
            invalidate();
        } else if (scrollOffset != selectedPosition * itemHeight && velocityTracker == null) {
            settle();
        }
    }

    /** Takes the item in the middle as the selected one and reports it when it changed. */
    private void settle() {
        int position = clamp(Math.round(scrollOffset / itemHeight));
        scrollOffset = position * itemHeight;
        lastMiddlePosition = position;
        invalidate();
        if (position != selectedPosition && !data.isEmpty()) {
            selectedPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, data.get(position), position);
            }
        }
    }

    private void passMiddle() {
        int middle = clamp(Math.round(scrollOffset / itemHeight));
        if (middle != lastMiddlePosition) {
            lastMiddlePosition = middle;
            if (soundEffect && soundPool != null && soundId != 0) {
                soundPool.play(soundId, playVolume, playVolume, 1, 0, 1f);
            }
        }
    }

    private void loadSound() {
        if (soundResId == 0 || soundPool != null) {
            return;
        }
        soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()).build();
        soundId = soundPool.load(getContext(), soundResId, 1);
    }

    private void releaseSound() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
            soundId = 0;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadSound();
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseSound();
        super.onDetachedFromWindow();
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }
}
