// Stand-in for the CalendarView library (com.haibin.calendarview): one day of the calendar view.
package com.haibin.calendarview;

import java.io.Serializable;

public final class Calendar implements Serializable {

    private final int year;
    /** 1 to 12. */
    private final int month;
    private final int day;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The day held by a java.util.Calendar. */
    static Calendar of(java.util.Calendar date) {
        return new Calendar(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                date.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** This day as a java.util.Calendar at midnight, for date arithmetic. */
    java.util.Calendar toJava() {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        return date;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        // This stub joins year, month and day with dashes, while the library's Calendar gives the
        // zero-padded digits with no separators.
        return year + "-" + (month < 10 ? "0" : "") + month + "-" + (day < 10 ? "0" : "") + day;
    }
}
