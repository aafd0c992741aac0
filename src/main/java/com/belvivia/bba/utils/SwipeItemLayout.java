/*
 * A ViewGroup that lays out a content child and a row of menu children to its right, then shifts
 * all of them together by offset through translationX. Touch handling turns sideways drags into
 * offset changes, and settleTo animates to 0 or menuWidth at the end of a gesture; setOffset is
 * the one place offset changes, always clamped to 0..menuWidth. The nested listener works at the
 * RecyclerView level, walking each row's views to find and close open items.
 */
package com.belvivia.bba.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list item that reveals buttons when swiped to the left. The first child is the item's
 * content and takes the full width; every further child is a menu button, laid out in order to
 * the right of the content, as high as the content and as wide as its own layout_width
 * (wrap_content or a size). Dragging left slides the content over and uncovers the menu; on
 * release the item opens fully or closes, whichever is nearer. A tap on the content of an open
 * item closes it.
 *
 * In a RecyclerView, add an {@link OnSwipeItemTouchListener} so that touching any other row
 * first closes the item that is open.
 */
public class SwipeItemLayout extends ViewGroup {

    private static final int SETTLE_DURATION = 200;

    /**
     * The system's minimum move in pixels before a gesture counts as a drag, scaled for the screen
     * density.
     */
    private final int touchSlop;
    /**
     * Sum of the measured widths of the visible menu children, set in onMeasure; zero means no
     * menu, and touches then get default handling.
     */
    private int menuWidth;
    private int offset;
    private ValueAnimator animator;

    private float downX;
    private float downY;
    /**
     * The x of the last handled move, so each move shifts offset only by the distance since the
     * previous one.
     */
    private float lastX;
    private boolean dragging;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // With no width limit, for example inside a horizontal scroll, the item is as wide as its
        // content; otherwise it takes the full width offered, whatever the content asked for.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        // The content is measured again at exactly the item's size so it always fills the row;
        // content that wraps to 300 px in a 1080 px row is stretched to 1080.
        if (content.getMeasuredWidth() != width || content.getMeasuredHeight() != height) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int menus = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            int lpWidth = menu.getLayoutParams().width;
            // A menu with a fixed width gets exactly that; wrap_content and match_parent, both
            // negative, may take at most the row width. Its height is always forced to the row
            // height.
            int widthSpec = lpWidth >= 0
                    ? MeasureSpec.makeMeasureSpec(lpWidth, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menus += menu.getMeasuredWidth();
        }
        menuWidth = menus;
        // If the menu shrank while open, the shift is cut back so no gap shows past the last
        // button; offset 300 with a new menuWidth of 200 becomes 200.
        if (offset > menuWidth) {
            setOffset(menuWidth);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        int width = r - l;
        int height = b - t;
        getChildAt(0).layout(0, 0, width, height);
        int x = width;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            menu.layout(x, 0, x + menu.getMeasuredWidth(), height);
            x += menu.getMeasuredWidth();
        }
        applyOffset();
    }

    /**
     * Slides every child left by offset pixels (0 = closed, menuWidth = open).
     */
    private void setOffset(int newOffset) {
        // With menuWidth 240, a request of -30 gives 0 and one of 300 gives 240, so neither a drag
        // nor the animation can move past closed or fully open.
        offset = Math.max(0, Math.min(newOffset, menuWidth));
        applyOffset();
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(-offset);
        }
    }

    public boolean isOpen() {
        return offset > 0;
    }

    public void close() {
        settleTo(0);
    }

    private void settleTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(SETTLE_DURATION);
        animator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * True when x (in this view's coordinates) falls on the content, not on the uncovered menu.
     */
    private boolean isOnContent(float x) {
        // With a 1080 px row opened by 240 px, the content ends at x = 840, so a touch at 900 is
        // on the menu and one at 500 is on the content.
        return x < getWidth() - offset;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without menu children the item never intercepts, so its children get every touch as in
        // an ordinary layout.
        if (menuWidth == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                // On an open item a touch on the content belongs to the item: it closes it.
                return isOpen() && isOnContent(downX);
            case MotionEvent.ACTION_MOVE:
                // Taking over the gesture once it turns sideways makes the view system send
                // ACTION_CANCEL to the child that had it, so a drag does not end in a click on the
                // content.
                return startDragIfSideways(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (menuWidth == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                // The item's own press and click handling still sees the down, and returning true
                // keeps the rest of the gesture coming here.
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startDragIfSideways(ev)) {
                    cancelPress(ev);
                }
                if (dragging) {
                    // lastX - x is positive when the finger moves left, so a move from lastX 400
                    // to 385 opens the item by 15 px.
                    setOffset(offset + (int) (lastX - ev.getX()));
                    lastX = ev.getX();
                    return true;
                }
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // The nearer end wins: with menuWidth 240, a release at offset 121 opens fully
                    // and one at 120 closes, since 120 > 120 is false.
                    settleTo(offset > menuWidth / 2 ? menuWidth : 0);
                } else if (isOpen() && isOnContent(ev.getX())) {
                    // The tap on an open item's content only closes it; cancelling the press first
                    // stops it from also counting as a click.
                    cancelPress(ev);
                    close();
                } else {
                    super.onTouchEvent(ev);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag, for example when a parent takes the gesture, still
                    // settles, so the row is never left half open.
                    settleTo(offset > menuWidth / 2 ? menuWidth : 0);
                }
                dragging = false;
                super.onTouchEvent(ev);
                return true;
            default:
                super.onTouchEvent(ev);
                return true;
        }
    }

    /**
     * Ends this view's own pressed state (and any click it would give) for a gesture that turned
     * into a swipe or a closing tap.
     */
    private void cancelPress(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        // The cancel copies the event's position and time and differs only in its action; the copy
        // is recycled because obtain takes it from a shared pool.
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * Starts a drag once the finger has moved sideways more than the touch slop, and more
     * sideways than up or down; from then on the parents (the list) leave the gesture to this item.
     */
    private boolean startDragIfSideways(MotionEvent ev) {
        if (!dragging) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            // dx > dy leaves mostly vertical moves to the list for scrolling; with a slop of 24, a
            // move 30 sideways and 10 down starts a drag, while 30 sideways and 40 down does not.
            if (dx > touchSlop && dx > dy) {
                dragging = true;
                lastX = ev.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dragging;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A row that leaves the list (recycled or removed) comes back closed.
        if (animator != null) {
            animator.cancel();
        }
        setOffset(0);
        super.onDetachedFromWindow();
    }

    /**
     * For a RecyclerView of SwipeItemLayout rows: a touch that starts anywhere outside the open
     * item closes that item and is used up by the closing (it neither clicks nor scrolls).
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * True from a down that closed some row until that gesture ends, so the rest of the
         * gesture comes to this listener instead of the rows.
         */
        private boolean consuming;

        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                consuming = false;
                // The row under the finger is skipped, so a touch on the open row itself is left
                // to that row's own handling.
                View touched = rv.findChildViewUnder(e.getX(), e.getY());
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View row = rv.getChildAt(i);
                    if (row == touched) {
                        continue;
                    }
                    SwipeItemLayout open = findOpen(row);
                    if (open != null) {
                        open.close();
                        consuming = true;
                    }
                }
            }
            return consuming;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                consuming = false;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * The open SwipeItemLayout in view (the view itself or one inside it), or null.
         */
        private static SwipeItemLayout findOpen(View view) {
            if (view instanceof SwipeItemLayout) {
                // A closed SwipeItemLayout ends the search on that branch; any rows nested inside
                // it are not looked at.
                return ((SwipeItemLayout) view).isOpen() ? (SwipeItemLayout) view : null;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout open = findOpen(group.getChildAt(i));
                    if (open != null) {
                        return open;
                    }
                }
            }
            return null;
        }
    }
}
