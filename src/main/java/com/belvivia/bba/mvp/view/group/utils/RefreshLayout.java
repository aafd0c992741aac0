/*
 * Lays out a header above one content child, shifts both down by mCurrentPos, and drives that
 * offset from touches and a ValueAnimator. onInterceptTouchEvent decides when a downward drag
 * belongs to this view. onTouchEvent then moves the offset, and on release it either settles at
 * the header's height and calls the listener or slides back to zero. Every offset change goes
 * through moveTo, which tells the RefreshHeader and requests layout, and every state change goes
 * through changeState, which calls the matching header method.
 */
package com.belvivia.bba.mvp.view.group.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pull-to-refresh frame around one content view (the group page's header and pager). Dragging
 * down while the content cannot scroll up pulls a header into view; letting go past the header's
 * height starts the refresh and calls the listener, and refreshComplete closes it again. While
 * disabled (setEnabled(false)) drags go to the content untouched.
 */
public class RefreshLayout extends ViewGroup {

    /**
     * The states a header is taken through: RESET at rest, PULL while dragged, REFRESHING while
     * the listener's work runs, COMPLETE for a moment after refreshComplete.
     */
    public enum State {
        RESET, PULL, REFRESHING, COMPLETE
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /** A drag moves the content by half the finger's way. */
    private static final float DRAG_RATE = 0.5f;
    /**
     * BACK_DURATION is the length in ms of every slide made by animateTo; COMPLETE_DELAY is how
     * long in ms the finished text stays before the slide back begins.
     */
    private static final int BACK_DURATION = 300;
    private static final int COMPLETE_DELAY = 500;

    private View mHeaderView;
    private RefreshHeader mRefreshHeader;
    private View mContentView;
    private OnRefreshListener mRefreshListener;
    private State mState = State.RESET;

    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mIsDragging;
    /** How far the content is pulled down now, in px. */
    private int mCurrentPos;
    private int mLastPos;
    /**
     * Only one slide runs at a time; a new animateTo cancels the one held here.
     */
    private ValueAnimator mAnimator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The built-in header is added in the constructor, before any inflated children, so
        // onFinishInflate can tell it apart from the content.
        TextHeader header = new TextHeader(context);
        mHeaderView = header;
        mRefreshHeader = header;
        addView(mHeaderView);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * Ends a refresh: the header shows its finished state for a moment, then slides away.
     */
    public void refreshComplete() {
        if (mState != State.REFRESHING) {
            return;
        }
        changeState(State.COMPLETE);
        // The slide back is posted, and the state stays COMPLETE during it, so touches are refused
        // until the animator reaches 0 and moveTo sets RESET.
        postDelayed(() -> animateTo(0), COMPLETE_DELAY);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every child other than the header is visited and the last one wins, so the layout
        // expects a single content child in XML.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeaderView) {
                mContentView = getChildAt(i);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The header takes the full width and whatever height its text needs, and that height
        // becomes the distance needed to refresh.
        measureChild(mHeaderView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (mContentView != null) {
            // The content is made exactly as large as this layout, so pulling pushes it partly out
            // of the bottom rather than shrinking it.
            mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int headerHeight = mHeaderView.getMeasuredHeight();
        // At mCurrentPos 0 the header sits just above the top and is unseen; at mCurrentPos equal
        // to its height it is fully shown and the content starts right below it.
        mHeaderView.layout(0, mCurrentPos - headerHeight, width, mCurrentPos);
        if (mContentView != null) {
            mContentView.layout(0, mCurrentPos, width, mCurrentPos + mContentView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContentView == null || mState == State.REFRESHING || mState == State.COMPLETE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Only a downward move of more than the touch slop, while the content is already
                // at its top, is taken; an upward move, or content that can still scroll up,
                // leaves the gesture to the child.
                if (dy > mTouchSlop && !mContentView.canScrollVertically(-1)) {
                    mIsDragging = true;
                    // mLastY restarts at the point of capture, so the slop distance is not added
                    // to the pull. Returning true from here steals the rest of the gesture for
                    // onTouchEvent.
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                break;
        }
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mState == State.REFRESHING || mState == State.COMPLETE) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = mDownY;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: a 40 px finger step moves the content 20 px, and Math.max keeps it from
                // going above 0 when the finger comes back up.
                float dy = (event.getY() - mLastY) * DRAG_RATE;
                mLastY = event.getY();
                moveTo(Math.max(0, (int) (mCurrentPos + dy)), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                // Example: with a header 50 px tall, letting go at 60 px starts a refresh and
                // slides to 50 px, while letting go at 30 px slides to 0.
                if (mCurrentPos >= getRefreshPos()) {
                    changeState(State.REFRESHING);
                    animateTo(getRefreshPos());
                    if (mRefreshListener != null) {
                        // The listener is called after the state change, so a refreshComplete made
                        // inside onRefresh already finds REFRESHING.
                        mRefreshListener.onRefresh();
                    }
                } else {
                    animateTo(0);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Letting go at or past the header's full height refreshes. */
    private int getRefreshPos() {
        return mHeaderView.getMeasuredHeight();
    }

    private void moveTo(int pos, boolean isTouch) {
        mLastPos = mCurrentPos;
        mCurrentPos = pos;
        if (isTouch && mState == State.RESET && pos > 0) {
            changeState(State.PULL);
        }
        mRefreshHeader.onPositionChange(mCurrentPos, mLastPos, getRefreshPos(), isTouch, mState);
        requestLayout();
        // An animator step that lands on 0 ends in RESET unless a refresh is running, which covers
        // both a pull that fell short and the slide after COMPLETE.
        if (!isTouch && pos == 0 && mState != State.REFRESHING) {
            changeState(State.RESET);
        }
    }

    private void animateTo(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mCurrentPos, target);
        mAnimator.setDuration(BACK_DURATION);
        // Each animated value goes to moveTo as a non-touch position, so the header sees every
        // frame, and only touches ever move the state from RESET to PULL.
        mAnimator.addUpdateListener(animation -> moveTo((int) animation.getAnimatedValue(), false));
        mAnimator.start();
    }

    private void changeState(State state) {
        mState = state;
        switch (state) {
            case RESET:
                mRefreshHeader.reset();
                break;
            case PULL:
                mRefreshHeader.pull();
                break;
            case REFRESHING:
                mRefreshHeader.refreshing();
                break;
            case COMPLETE:
                mRefreshHeader.complete();
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the animator keeps its update listener from laying out a view that is no longer
        // attached.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The header the layout brings along: one line of text telling the user what letting go will
     * do.
     */
    private static class TextHeader extends TextView implements RefreshHeader {

        TextHeader(Context context) {
            super(context);
            // 16 dp above and below, converted to px for this screen, sets the header's height and
            // so the refresh distance.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            setPadding(0, padding, 0, padding);
            setGravity(Gravity.CENTER);
            setTextColor(Color.parseColor("#637280"));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            reset();
        }

        @Override
        public void reset() {
            setText("下拉开始刷新");
        }

        @Override
        public void pull() {
            setText("下拉开始刷新");
        }

        @Override
        public void refreshing() {
            setText("正在刷新");
        }

        @Override
        public void complete() {
            setText("刷新完成");
        }

        @Override
        public void onPositionChange(float currentPos, float lastPos, float refreshPos, boolean isTouch, State state) {
            // The text follows the position only during a touch-driven pull, switching to the
            // let-go text at the refresh height and back below it.
            if (state == State.PULL && isTouch) {
                setText(currentPos >= refreshPos ? "释放立即刷新" : "下拉开始刷新");
            }
        }
    }
}
