// Stand-in for the CalendarView library (com.haibin.calendarview): the week page of CalendarView, the
// week (Sunday to Saturday) of the selected day.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * Unlike the library's WeekViewPager, which is a ViewPager, this stub draws one week and redraws
 * it without a paging animation.
 */
public class WeekViewPager extends DayGridView {

    public WeekViewPager(Context context) {
        this(context, null);
    }

    public WeekViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    List<Calendar> days() {
        return calendarView.weekDays(calendarView.selected);
    }

    @Override
    boolean inPage(Calendar day) {
        return true;
    }
}
