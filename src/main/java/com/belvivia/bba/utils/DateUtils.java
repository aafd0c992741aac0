/*
 * Turns date and time strings into display text and differences for the app. Each method parses
 * its input with its own SimpleDateFormat pattern, then compares it in milliseconds or Calendar
 * fields against a second value or the current clock. Relative labels such as today, yesterday,
 * minutes ago or days ago come from the app's string resources through MyApp. Methods share no
 * state, and formatters are created per call. Parse failures are printed, and the method typically
 * returns an empty string, zero or null in their place.
 */
package com.belvivia.bba.utils;

import android.util.Log;

import com.belvivia.bba.R;
import com.belvivia.bba.app.MyApp;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateUtils {

    public DateUtils() {
    }

    /**
     * 获取当前系统时间.
     *
     * @return String 当前时间字符串(格式：yyyy-MM-dd HH:mm:ss)
     */
    public static String getNowDateShort() {
        // Date here is java.sql.Date from the imports; it extends java.util.Date, so the formatter
        // still prints the full time of day.
        long dateTimeLong = System.currentTimeMillis();
        SimpleDateFormat dateTimeDB = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateTimeDB.format(new Date(dateTimeLong));
    }

    /**
     * 计算两个时间相差的天数
     * @return
     */

    public static int getTimeDay(String time1,String time2){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        java.util.Date date1 = null;
        java.util.Date date2 = null;
        try {
            date1 = df.parse(time1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date2 = df.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        start.setTime(date1);//将第一个时间付给始时间
        end.setTime(date2);//将第二个时间付给结束时间
        long distanceTime = end.getTimeInMillis() -start.getTimeInMillis();//获取两个时间的差值 ，返回相应毫秒数
        // Integer division truncates toward zero: inputs 23 hours apart give 0, 25 hours apart
        // give 1, and swapping the arguments makes the count negative.
        int day=(int)(distanceTime/(1000*60*60*24));//把毫秒数转成天数
        return day;
    }

    /**
     * 检测时间，若end-start=0则认为当天
     * @param start 开始日期（MM月dd日）
     * @param end 结束日期（MM月dd日）
     * @return 相隔天数（绝对值）
     */
    public static int checkTime(String start,String end){
        int daynum=0;
        // The pattern has no year, so both strings parse into the same default year and only month
        // and day matter. Inputs four days apart give 4 in either order, and a parse failure
        // leaves 0.
        SimpleDateFormat format=new SimpleDateFormat("MM月dd日");
        try {
            java.util.Date endtime=format.parse(end);
            java.util.Date startdate=format.parse(start);
            long a=Math.abs(endtime.getTime()-startdate.getTime());
            daynum=(int) (a / 86400000);//得到两个日期之间的天数数据
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return daynum;

    }







    /**
     * 返回日期词语.
     *
     * @param s String
     * @return String
     */
    public static String getTimeAfter(String s) {
        // Expects yyyy-MM-dd HH:mm text and compares it with the current clock; the hour is never
        // zero-padded, so times read like 9:05.
        String tempDate = "";
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            java.util.Date userDate = fmt.parse(s);
            Calendar act = Calendar.getInstance();
            act.setTime(userDate);
            int year = act.get(Calendar.YEAR);
            int month = act.get(Calendar.MONTH) + 1;
            int day = act.get(Calendar.DAY_OF_MONTH);
            int hour = act.get(Calendar.HOUR_OF_DAY);
            int minute = act.get(Calendar.MINUTE);

            java.util.Date now = new java.util.Date(System.currentTimeMillis());
            Calendar pre = Calendar.getInstance();
            act.setTime(now);
            // pre is a fresh Calendar at the current time, so nowdays is today's day of the month.
            int nowdays = pre.get(Calendar.DAY_OF_MONTH);

            // Elapsed time is split into whole days, then the whole hours left over. minutes
            // subtracts only those hours, so with days 0 it is the leftover minutes: 90 minutes
            // ago gives hours 1 and minutes 30.
            long ss = now.getTime() - userDate.getTime(); //共计毫秒数
            long days = ss / (1000 * 60 * 60 * 24); //天数
            long hours = ss % (1000 * 60 * 60 * 24);
            hours = hours / (1000 * 60 * 60); //小时数
            long minutes = (ss - hours * 1000 * 60 * 60) / (1000 * 60); //分钟数
            if (days == 0) {
                if ((nowdays - day) > 0) {
                    //以时:分格式输出今天的时间(注意：对于传入的字符串，HH使用24小时计时统计，而hh为12小时)
                    tempDate = (hour + 2131821447) + ":";
                    if (minute < 10) {
                        tempDate += "0" + minute;
                    } else {
                        tempDate += minute;
                    }
                } else if (hours == 0) {
                    if (minutes > 0) {
                        tempDate = minutes + MyApp.getApp().getString(R.string.before_minute);
                    } else {
                        tempDate = "";
                        tempDate += MyApp.getApp().getString(R.string.now);
                    }
                } else {
                    tempDate = MyApp.getApp().getString(R.string.today);
                    tempDate += hour + ":";
                    if (minute < 10) {
                        tempDate += "0" + minute;
                    } else {
                        tempDate += minute;
                    }
                }
            } else if (days == 1 && hour <= 0 && minute <= 0) {
                tempDate = "";
                tempDate += MyApp.getApp().getString(R.string.yesterday);
                tempDate += hour + ":";
                if (minute < 10) {
                    tempDate += "0" + minute;
                } else {
                    tempDate += minute;
                }
            } else if (days == 2 && hour <= 0 && minute <= 0 || days == 1 && (hour > 0 || minute > 0)) {
                tempDate = "";
                tempDate += MyApp.getApp().getString(R.string.two_days_ago);
                //以时:分格式输出时间(注意：对于传入的字符串，HH使用24小时计时统计，而hh为12小时)
                tempDate += hour + ":";
                if (minute < 10) {
                    tempDate += "0" + minute;
                } else {
                    tempDate += minute;
                }
            }else {

                // Anything older, or a negative difference beyond a day, falls back to zero-padded
                // MM-dd, two spaces, then H:mm.
                if (month < 10) {
                    tempDate = "0" + month + "-";
                } else {
                    tempDate = month + "-";
                }
                if (day < 10) {
                    tempDate += "0" + day + "  ";
                } else {
                    tempDate += day + "  ";
                }
                tempDate += hour + ":";
                if (minute < 10) {
                    tempDate += "0" + minute;
                } else {
                    tempDate += minute;
                }

            }
        } catch (ParseException ex) {
            ex.printStackTrace();
            Log.e("SSSS", "计算时间错误："+ex.toString() );
        }
        return tempDate;
    }

    /**
     * Expects yyyy-MM-dd HH:mm with optional seconds: the space split keeps the first two colon
     * parts as the shown time, and only the date part is compared with today.
     */
    public static String getTaskTimeAfter(String s) {
        String time[]=s.split(" ");
        String date=time[0];
        String  mYearHour=time[1];
        String strings[]=mYearHour.split(":");
        mYearHour=strings[0]+":"+strings[1];
        String tempDate = "";
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            java.util.Date userDate = f.parse(date);

            Calendar act = Calendar.getInstance();
            act.setTime(userDate);
            int year = act.get(Calendar.YEAR);
            int month = act.get(Calendar.MONTH) + 1;
            int day = act.get(Calendar.DAY_OF_MONTH);

            Calendar pre = Calendar.getInstance();
            int nowyear = pre.get(Calendar.YEAR);
            int nowmonth = pre.get(Calendar.MONTH) + 1;
            int nowday = pre.get(Calendar.DAY_OF_MONTH);



            // Today's date is rebuilt as text and parsed with the same pattern, so both values sit
            // at local midnight and differ by whole days. The unpadded month still parses because
            // the fields are separated by dashes.
            String todaytime=""+nowyear+"-"+nowmonth+"-"+ (nowday < 10 ? "0" + nowday : nowday);
            java.util.Date today=f.parse(todaytime);
            long ss = userDate.getTime() - today.getTime(); //共计毫秒数
            long days = ss / (1000 * 60 * 60 * 24); //天数
            // A later year is checked before today and tomorrow, so a date in the next year is
            // shown with its year even when it is tomorrow.
            if (year>nowyear){//日期大于本年度就明确标注年月日
                if (month < 10) {
                    tempDate = year + "-" + "0" + month + "-";
                } else {
                    tempDate = year + "-" + month + "-";
                }
                if (day < 10) {
                    tempDate += "0" + day + "  ";
                } else {
                    tempDate += day + "  ";
                }
                tempDate=tempDate+mYearHour;
            }else if (days==0){//同一天
                tempDate=MyApp.getApp().getString(R.string.today)+" "+mYearHour;
            }else if (days==-1){//昨天
                tempDate=MyApp.getApp().getString(R.string.yesterday)+" "+mYearHour;
            }else if (days==1){//明天
                tempDate=MyApp.getApp().getString(R.string.tomorrow)+" "+mYearHour;
            }else {//其他
                if (month < 10) {
                    tempDate += "0" + month + "-";
                } else {
                    tempDate += month + "-";
                }
                if (day < 10) {
                    tempDate += "0" + day + "  ";
                } else {
                    tempDate += day + "  ";

                }
                tempDate=tempDate+mYearHour;
            }


        } catch (ParseException ex) {
            ex.printStackTrace();
            Log.e("SSSS", "计算时间错误："+ex.toString() );
        }
        return tempDate;
    }


    /**
     * Returns text such as 3月5日 with no zero padding, or null when the input does not match the
     * pattern.
     */
    public static String getMonthAndDay(String s){
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar=Calendar.getInstance();
        try {
            java.util.Date date=format.parse(s);
            calendar.setTime(date);
            int year=calendar.get(Calendar.YEAR);
            int month=calendar.get(Calendar.MONTH)+1;
            int day=calendar.get(Calendar.DAY_OF_MONTH);
            int hour=calendar.get(Calendar.HOUR_OF_DAY);
            int minute=calendar.get(Calendar.MINUTE);
            return month+"月"+day+"日";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 返回日期词语.
     *
     * @param s String
     * @return String
     */
    public static String getHomeTimeAfter(String s) {
        // Parses a date only, so the parsed hour and minute are always 0 and the comparison runs
        // from that midnight to now.
        String tempDate = "";
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            java.util.Date userDate = fmt.parse(s);
            Calendar act = Calendar.getInstance();
            act.setTime(userDate);
            int year = act.get(Calendar.YEAR);
            int month = act.get(Calendar.MONTH);
            int day = act.get(Calendar.DAY_OF_MONTH);
            int hour = act.get(Calendar.HOUR_OF_DAY);
            int minute = act.get(Calendar.MINUTE);

            java.util.Date now = new java.util.Date(System.currentTimeMillis());
            Calendar pre = Calendar.getInstance();
            act.setTime(now);
            int nowdays = pre.get(Calendar.DAY_OF_MONTH);

            long ss = now.getTime() - userDate.getTime(); //共计毫秒数
            long days = ss / (1000 * 60 * 60 * 24); //天数
            long hours = ss % (1000 * 60 * 60 * 24);
            hours = hours / (1000 * 60 * 60); //小时数
            long minutes = (ss - hours * 1000 * 60 * 60) / (1000 * 60); //分钟数
            if (days == 0) {
                if ((nowdays - day) > 0) {
                    tempDate += MyApp.getApp().getString(R.string.yesterday);
                } else {
                    tempDate += MyApp.getApp().getString(R.string.today);
                }
            }else if (days == 1 && hour <= 0 && minute <= 0) {
                tempDate += MyApp.getApp().getString(R.string.yesterday);
            } else if (days==-1){
                tempDate+=MyApp.getApp().getString(R.string.tomorrow);
            } else {
                tempDate=days+MyApp.getApp().getString(R.string.before_day);
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
            Log.e("SSSS", "计算时间错误："+ex.toString() );
        }
        return tempDate;
    }


    /**
     * Counts the given day as day 1: whole days from its midnight to now, plus one, so today gives
     * 1 and yesterday gives 2. A parse failure returns 0.
     */
    public static long getDayAfter(String s){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        try {
            java.util.Date startDate=sdf.parse(s);
            java.util.Date now = new java.util.Date(System.currentTimeMillis());

            long startTime=startDate.getTime();
            long nowTime=now.getTime();
            long ss=nowTime-startTime;

            long days = ss / (1000 * 60 * 60 * 24)+1; //天数
            return  days;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }


    /**
     * Milliseconds become zero-padded H:M:S, with hours not wrapped at 24: 3,725,000 ms is 3725 s,
     * giving 01:02:05, and 90,000,000 ms gives 25:00:00.
     */
    public static String getFormatHMS(long time) {
        time = time / 1000;//总秒数
        int s = (int) (time % 60);//秒
        int m = (int) (time % 3600 / 60);//分
        int h = (int) (time / 3600);//时

        return String.format("%02d:%02d:%02d", h, m, s);
    }

    /**
     * 获取相差时间（毫秒数）
     */
    public static long getHomeTime(String start,String end){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            java.util.Date startTime=simpleDateFormat.parse(start);
            java.util.Date endTime=simpleDateFormat.parse(end);
            return endTime.getTime()-startTime.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0 ;
    }

    /**
     * 获取相差时间（天、时、分、秒组成的文字）
     * @param s 开始时间
     * @param a 结束时间
     * @return
     */

    public static String getHomeTimeCute(String s , String a){
        String hoursTime="";
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            java.util.Date startTime=simpleDateFormat.parse(s);
            java.util.Date endTime=simpleDateFormat.parse(a);


            // Splits the difference into days, hours, minutes and seconds, e.g. 90,061 s gives 1
            // day, 1 hour, 1 minute and 1 second. days is a long, so the products below stay in
            // long arithmetic.
            long getTime =endTime.getTime()-startTime.getTime();
            long days = getTime / (1000 * 60 * 60 * 24); //天数
            long hours = getTime % (1000 * 60 * 60 * 24);
            hours = hours / (1000 * 60 * 60); //小时数
            long minutes = (getTime - 1000 * 60 * 60 * 24 * days - hours * 1000 * 60 * 60) / (1000 * 60); //分钟数
            long seconds = (getTime - 1000 * 60 * 60 * 24 * days
                    - hours * 1000 * 60 * 60 - minutes * 1000 * 60) / 1000; //秒数
            // Zero days, hours or minutes are left out of the text, but seconds always appear;
            // when days and hours are both non-zero, minutes are shown even at 0. Each part ends
            // with a space.
            if (days==0){
                if (hours==0){
                    if (minutes==0){
                        hoursTime=seconds+" "+ MyApp.getApp().getString(R.string.seconds)+" ";
                    }else {
                        hoursTime=minutes+" "+MyApp.getApp().getString(R.string.minutes)+" "+seconds+" "+MyApp.getApp().getString(R.string.seconds)+" ";
                    }
                }else{
                    if (minutes==0){
                        hoursTime=hours+" "+MyApp.getApp().getString(R.string.hour)+" "+seconds+" "+MyApp.getApp().getString(R.string.seconds)+" ";
                    }else {
                        hoursTime=hours+" "+MyApp.getApp().getString(R.string.hour)+" "+minutes+" "+MyApp.getApp().getString(R.string.minutes)+" "+seconds+" "+MyApp.getApp().getString(R.string.seconds)+" ";

                    }
                }
            }else{
                if (hours==0){
                    if (minutes==0){
                        hoursTime=days+" "+MyApp.getApp().getString(R.string.day)+" "+seconds+" "+MyApp.getApp().getString(R.string.seconds)+" ";
                    }else {
                        hoursTime=days+" "+MyApp.getApp().getString(R.string.day)+" "+minutes+" "+MyApp.getApp().getString(R.string.minutes)+" "+seconds+" "+MyApp.getApp().getString(R.string.seconds)+" ";
                    }
                }else {
                    hoursTime=days+" "+MyApp.getApp().getString(R.string.day)+" "+hours+" "+MyApp.getApp().getString(R.string.hour)+" "+minutes+" "+MyApp.getApp().getString(R.string.minutes)+" "+seconds+" "+MyApp.getApp().getString(R.string.seconds)+" ";
                }
            }
            return hoursTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing or string lookup throws.
        return null ;
    }

    public static String getWeek(String time){
        String week="";
        SimpleDateFormat format=new SimpleDateFormat("yyyy年MM月dd日");
        Calendar calendar=Calendar.getInstance();
        try {
            java.util.Date date=format.parse(time);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; each value is mapped to its
        // single-character weekday name, Sunday first.
        int day=calendar.get(Calendar.DAY_OF_WEEK);

            if (day==1){
                week=week+"日";
            }
            if (day==2){
                week=week+"一";
            }
            if (day==3){
                week=week+"二";
            }
            if (day==4){
                week=week+"三";
            }
            if (day==5){
                week=week+"四";
            }
            if (day==6){
                week=week+"五";
            }
        if (day==7){
            week=week+"六";
        }

        return week;
    }


}
