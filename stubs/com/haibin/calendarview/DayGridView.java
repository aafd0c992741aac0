// Stand-in for the CalendarView library (com.haibin.calendarview): the drawn grid of days shared by the
// month and the week page. A tap selects a day; a horizontal swipe pages back or forward.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import java.util.List;

abstract class DayGridView extends View {

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_OTHER_MONTH = Color.parseColor("#cccccc");
    private static final int COLOR_ACCENT = Color.parseColor("#0077ff");

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;
    CalendarView calendarView;

    DayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        selectPaint.setColor(COLOR_ACCENT);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The days shown, row by row, seven a row. */
    abstract List<Calendar> days();

    /** Whether a day belongs to the page (days of the next or previous month are greyed). */
    abstract boolean inPage(Calendar day);

    @Override
    protected void onDraw(Canvas canvas) {
        if (calendarView == null) {
            return;
        }
        List<Calendar> days = days();
        float cellWidth = getWidth() / 7f;
        float rowHeight = calendarView.rowHeight;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = (rowHeight - metrics.ascent - metrics.descent) / 2f;
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            float cx = (i % 7) * cellWidth + cellWidth / 2f;
            float top = (i / 7) * rowHeight;
            if (top > getHeight()) {
                break;
            }
            boolean selected = day.equals(calendarView.selected);
            if (selected) {
                canvas.drawCircle(cx, top + rowHeight / 2f, Math.min(cellWidth, rowHeight) * 0.4f, selectPaint);
                textPaint.setColor(Color.WHITE);
            } else if (day.equals(calendarView.today)) {
                textPaint.setColor(COLOR_ACCENT);
            } else {
                textPaint.setColor(inPage(day) ? COLOR_TEXT : COLOR_OTHER_MONTH);
            }
            canvas.drawText(String.valueOf(day.getDay()), cx, top + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (calendarView == null) {
            return false;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A horizontal swipe belongs to the calendar, not to a pager or list around it.
                ViewParent parent = getParent();
                if (parent != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dx) > touchSlop * 3 && Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        calendarView.scrollToNext();
                    } else {
                        calendarView.scrollToPre();
                    }
                } else if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    Calendar day = dayAt(event.getX(), event.getY());
                    if (day != null) {
                        calendarView.onDayClick(day);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Calendar dayAt(float x, float y) {
        List<Calendar> days = days();
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / calendarView.rowHeight);
        int index = row * 7 + column;
        if (column < 0 || column > 6 || row < 0 || index >= days.size()) {
            return null;
        }
        return days.get(index);
    }
}
