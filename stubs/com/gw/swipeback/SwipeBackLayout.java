// Stand-in for the SwipeBack library (com.gw.swipeback): a FrameLayout whose content can be dragged to
// the right from the left edge; let go past a third of the width (or flung) it slides out and the
// activity finishes, otherwise it slides back. setEnableGesture(false) turns the swipe off.
package com.gw.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeBackLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private final float minFlingVelocity;
    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        minFlingVelocity = 400 * getResources().getDisplayMetrics().density;
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return false;
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                if (getChildCount() > 0) {
                    dragHelper.captureChildView(getChildAt(0), pointerId);
                }
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                boolean out = xvel > minFlingVelocity || child.getLeft() > getWidth() / 3;
                dragHelper.settleCapturedViewAt(out ? getWidth() : 0, child.getTop());
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE && getChildCount() > 0
                        && getChildAt(0).getLeft() >= getWidth() && getWidth() > 0) {
                    Activity activity = findActivity(getContext());
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
            }
        });
        // Only the left edge starts a swipe in this stub; the library's layout can also be set to
        // swipe from the top, right or bottom.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /** Whether the swipe from the left edge is on (it is by default). */
    public void setEnableGesture(boolean enableGesture) {
        this.enableGesture = enableGesture;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableGesture && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Touches nobody else took are kept only when they begin at the left edge.
        return event.getActionMasked() != MotionEvent.ACTION_DOWN || dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
