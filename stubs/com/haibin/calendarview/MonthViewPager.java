// Stand-in for the CalendarView library (com.haibin.calendarview): the month page of CalendarView, six
// weeks starting on Sunday around the selected day's month.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * Unlike the library's MonthViewPager, which is a ViewPager of month pages, this stub draws a
 * single page and redraws it without a paging animation.
 */
public class MonthViewPager extends DayGridView {

    public MonthViewPager(Context context) {
        this(context, null);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    List<Calendar> days() {
        return calendarView.monthDays();
    }

    @Override
    boolean inPage(Calendar day) {
        return day.getYear() == calendarView.selected.getYear()
                && day.getMonth() == calendarView.selected.getMonth();
    }
}
