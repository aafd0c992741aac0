/*
 * Counts the signed number of calendar days from one date to another, using day-of-year and year
 * arithmetic in the default Calendar and ignoring time of day.
 */
package com.belvivia.bba.utils;

import java.util.Calendar;
import java.util.Date;

public class DateCompareUtils {
    /**
     * 统计两个日期相隔的天数
     *
     * @param startDate
     * @param endDate
     * @return 相隔天数
     */
    public static int differDayQty(Date startDate, Date endDate){
        int iDiffDays=0;
        Calendar cal=Calendar.getInstance();
        int iStartDays=0;//开始日期相对于当年第一天的天数
        int iStartYear=0;//开始日期的年份数值
        int iEndDays = 0;//结束日期相对于当年第一天的天数
        int iEndYear = 0;//结束日期的年份数值

        // The same Calendar is reused for both dates; each setTime replaces the whole time, so
        // only the two fields read after it matter.
        cal.clear();
        cal.setTime(startDate);
        iStartDays=cal.get(Calendar.DAY_OF_YEAR);
        iStartYear=cal.get(Calendar.YEAR);

        cal.setTime(endDate);
        iEndDays=cal.get(Calendar.DAY_OF_YEAR);
        iEndYear=cal.get(Calendar.YEAR);

        if(iStartYear==iEndYear) iDiffDays=iEndDays-iStartDays;
        if(iStartYear<iEndYear) {
            // Adds each year's length from the start year up to, but not including, the end year,
            // with Gregorian leap rules. For example, from day 365 of a common year to day 1 of
            // the next: 365 + (1 - 365) = 1.
            for(;iStartYear<iEndYear;iStartYear++){
                if((iStartYear%4==0&&iStartYear%100!=0)||iStartYear%400==0) iDiffDays+=366;
                else iDiffDays+=365;
            }
            iDiffDays+=iEndDays-iStartDays;
        }
        if(iStartYear>iEndYear) {
            // Mirror case: from day 1 of a year back to day 365 of the common year before it, the
            // loop adds 365, and the line below gives -365 + 365 - 1 = -1.
            for(;iEndYear<iStartYear;iEndYear++){
                if((iEndYear%4==0&&iEndYear%100!=0)||iEndYear%400==0) iDiffDays+=366;
                else iDiffDays+=365;
            }
            iDiffDays=0-iDiffDays+iEndDays-iStartDays;//保持方法执行结果方向一致，若start大于end时返回负值
        }
        return iDiffDays;
    }

}
