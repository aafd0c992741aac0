// Stand-in for the CalendarView library (com.haibin.calendarview): a simple working calendar. A bar of
// weekday names above a month page (six rows) and a week page (one row, hidden at first); the app
// switches between them by their visibility and heights. Tapping a day selects it; paging (arrows or a
// swipe) moves a month (month page) or a week (week page) and selects a day there.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {

    private static final int ROWS_OF_MONTH = 6;

    final int rowHeight;
    final Calendar today;
    Calendar selected;

    private final MonthViewPager monthViewPager;
    private final WeekViewPager weekViewPager;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener calendarSelectListener;
    private OnWeekChangeListener weekChangeListener;

    /**
     * The attributes go only to LinearLayout here, whereas the library's CalendarView reads its
     * own calendar attributes from them, such as colours and the first day of the week.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowHeight = dp(40);
        today = Calendar.of(java.util.Calendar.getInstance());
        selected = today;

        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = java.util.Calendar.SUNDAY; i <= java.util.Calendar.SATURDAY; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(Color.parseColor("#999999"));
            name.setText(names[i]);
            weekBar.addView(name, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(30)));

        monthViewPager = new MonthViewPager(context);
        monthViewPager.calendarView = this;
        addView(monthViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight * ROWS_OF_MONTH));

        weekViewPager = new WeekViewPager(context);
        weekViewPager.calendarView = this;
        weekViewPager.setVisibility(View.GONE);
        addView(weekViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
    }

    public MonthViewPager getMonthViewPager() {
        return monthViewPager;
    }

    public WeekViewPager getWeekViewPager() {
        return weekViewPager;
    }

    /** Today's year. */
    public int getCurYear() {
        return today.getYear();
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return today.getMonth();
    }

    /** Today's day of the month. */
    public int getCurDay() {
        return today.getDay();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    /** One page back: the previous week on the week page, the previous month on the month page. */
    public void scrollToPre() {
        page(-1);
    }

    /** One page forward: the next week on the week page, the next month on the month page. */
    public void scrollToNext() {
        page(1);
    }

    private boolean isWeekMode() {
        return weekViewPager.getVisibility() == View.VISIBLE;
    }

    private void page(int direction) {
        java.util.Calendar date = selected.toJava();
        if (isWeekMode()) {
            // The same weekday of the other week.
            date.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction);
            select(Calendar.of(date), false);
            return;
        }
        // The other month: today when it is today's month, else its first day.
        date.set(java.util.Calendar.DAY_OF_MONTH, 1);
        date.add(java.util.Calendar.MONTH, direction);
        Calendar first = Calendar.of(date);
        if (first.getYear() == today.getYear() && first.getMonth() == today.getMonth()) {
            select(today, false);
        } else {
            select(first, false);
        }
    }

    void onDayClick(Calendar day) {
        select(day, true);
    }

    private void select(Calendar day, boolean isClick) {
        Calendar old = selected;
        selected = day;
        monthViewPager.invalidate();
        weekViewPager.invalidate();
        if (monthChangeListener != null
                && (old.getYear() != day.getYear() || old.getMonth() != day.getMonth())) {
            monthChangeListener.onMonthChange(day.getYear(), day.getMonth());
        }
        if (weekChangeListener != null && isWeekMode()
                && !weekDays(old).get(0).equals(weekDays(day).get(0))) {
            weekChangeListener.onWeekChange(weekDays(day));
        }
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(day, isClick);
        }
    }

    /** The seven days, Sunday first, of the week holding the given day. */
    List<Calendar> weekDays(Calendar day) {
        java.util.Calendar date = day.toJava();
        date.add(java.util.Calendar.DAY_OF_MONTH,
                java.util.Calendar.SUNDAY - date.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(Calendar.of(date));
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** The six weeks shown for the selected day's month, starting with the week of its first day. */
    List<Calendar> monthDays() {
        java.util.Calendar date = selected.toJava();
        date.set(java.util.Calendar.DAY_OF_MONTH, 1);
        date.add(java.util.Calendar.DAY_OF_MONTH,
                java.util.Calendar.SUNDAY - date.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 7 * ROWS_OF_MONTH; i++) {
            days.add(Calendar.of(date));
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface OnMonthChangeListener {
        /** month is 1 to 12. */
        void onMonthChange(int year, int month);
    }

    /**
     * This stub has no date range, so onCalendarOutOfRange is never called; the library calls it
     * when a day outside its minimum or maximum date is picked.
     */
    public interface OnCalendarSelectListener {
        /** A day outside the calendar's range was picked. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected; isClick is true when the user tapped it. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnWeekChangeListener {
        /** The week page moved; the seven days shown, Sunday first. */
        void onWeekChange(List<Calendar> weekCalendars);
    }
}
