// Stand-in for the ChipsLayoutManager library (com.beloo.widget.chipslayoutmanager): lays chips out left
// to right in rows, starting a new row when the next chip does not fit or the row holds maxViewsInRow
// chips; rows scroll vertically. Chip lists are short, so every chip is laid out at once.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    /** Chips placed in rows (the only orientation laid out here). */
    public static final int HORIZONTAL = 1;

    private int orientation = HORIZONTAL;
    private int childGravity = Gravity.CENTER_VERTICAL;
    private boolean scrollingEnabled = true;
    private int maxViewsInRow = Integer.MAX_VALUE;
    private int scrollOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int x = left;
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            if (!row.isEmpty() && (x + width > right || row.size() >= maxViewsInRow)) {
                placeRow(row, top, rowHeight);
                top += rowHeight;
                row.clear();
                x = left;
                rowHeight = 0;
            }
            row.add(child);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        placeRow(row, top, rowHeight);
        top += rowHeight;
        contentHeight = top + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        offsetChildrenVertical(-scrollOffset);
    }

    /** Puts a row's chips side by side, each placed in the row's height by childGravity. */
    private void placeRow(List<View> row, int top, int rowHeight) {
        int x = getPaddingLeft();
        for (View child : row) {
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            int childTop;
            switch (childGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.BOTTOM:
                    childTop = top + rowHeight - height;
                    break;
                case Gravity.CENTER_VERTICAL:
                    childTop = top + (rowHeight - height) / 2;
                    break;
                default:
                    childTop = top;
                    break;
            }
            layoutDecoratedWithMargins(child, x, childTop, x + width, childTop + height);
            x += width;
        }
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public boolean canScrollVertically() {
        // Any other orientation value only turns scrolling off, and chips are still laid out in
        // rows; the library lays chips out in columns for its vertical orientation.
        return scrollingEnabled && orientation == HORIZONTAL;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScroll()));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    public class Builder {

        /** Where chips sit in a row that is taller than they are (vertical gravity). */
        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public Builder setOrientation(int value) {
            orientation = value;
            return this;
        }

        public Builder setMaxViewsInRow(int max) {
            maxViewsInRow = max;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }
}
