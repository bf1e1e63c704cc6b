package com.zaldatra.wskj.util;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.DailyTaskTotalBean;
import com.zaldatra.wskj.bean.DateEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates and durations: today's date in a pattern, the days of a month for the calendar pop-ups,
 * moving a date by days or months, and seconds as clock text.
 */
public class DataUtils {

    private static final String DAY_FORMAT = "yyyy-MM-dd";
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public static String getCurrDate(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    public static long getCurrMillis() {
        return System.currentTimeMillis();
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDay() {
        return getCurrDate(DAY_FORMAT);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    private static Calendar parse(String date, String format) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(format, Locale.CHINA).parse(date));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    private static String patternOf(String date) {
        return date != null && date.length() <= 7 ? "yyyy-MM" : DAY_FORMAT;
    }

    /** The day before date, in the same format. */
    public static String lastData(String date, String format) {
        Calendar calendar = parse(date, format);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat(format, Locale.CHINA).format(calendar.getTime());
    }

    /** The day after date, in the same format. */
    public static String nextData(String date, String format) {
        Calendar calendar = parse(date, format);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat(format, Locale.CHINA).format(calendar.getTime());
    }

    /** date (yyyy-MM-dd or yyyy-MM) moved by months, in the same format. */
    public static String getSomeMonthDay(String date, int months) {
        String pattern = patternOf(date);
        Calendar calendar = parse(date, pattern);
        calendar.add(Calendar.MONTH, months);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /** Calendar of the first day of date's month, at midnight. */
    private static Calendar firstDayOfMonth(String date) {
        Calendar calendar = parse(date, patternOf(date));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The blank cells in front of the first day of date's month in a week grid starting on
     * Sunday: one per weekday before the 1st, each with an empty date.
     */
    public static List<DailyTaskTotalBean.MonthBean> getMonthEmpty(String date) {
        Calendar calendar = firstDayOfMonth(date);
        int blanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        List<DailyTaskTotalBean.MonthBean> list = new ArrayList<>();
        for (int i = 0; i < blanks; i++) {
            DailyTaskTotalBean.MonthBean bean = new DailyTaskTotalBean.MonthBean();
            bean.date = "";
            bean.weekNum = i;
            list.add(bean);
        }
        return list;
    }

    /** date's whole month for the grid: the blank cells, then every day as yyyy-MM-dd. */
    public static ArrayList<DailyTaskTotalBean.MonthBean> getMonthData(String date) {
        ArrayList<DailyTaskTotalBean.MonthBean> list = new ArrayList<>(getMonthEmpty(date));
        Calendar calendar = firstDayOfMonth(date);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.CHINA);
        for (int i = 0; i < days; i++) {
            DailyTaskTotalBean.MonthBean bean = new DailyTaskTotalBean.MonthBean();
            bean.date = format.format(calendar.getTime());
            bean.million = calendar.getTimeInMillis();
            bean.weekNum = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            list.add(bean);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** date's whole month as DateEntity cells: blanks before the 1st, then every day. */
    public static ArrayList<DateEntity> getMonth(String date) {
        ArrayList<DateEntity> list = new ArrayList<>();
        Calendar calendar = firstDayOfMonth(date);
        int blanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < blanks; i++) {
            DateEntity entity = new DateEntity();
            entity.date = "";
            entity.day = "";
            entity.weekNum = i;
            entity.weekName = WEEK_NAMES[i];
            list.add(entity);
        }
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.CHINA);
        String today = getCurrentDay();
        for (int i = 0; i < days; i++) {
            DateEntity entity = new DateEntity();
            entity.date = format.format(calendar.getTime());
            entity.day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            entity.million = calendar.getTimeInMillis();
            entity.weekNum = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            entity.weekName = WEEK_NAMES[entity.weekNum];
            entity.isToday = today.equals(entity.date);
            list.add(entity);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** Two digits: 5 -> "05". */
    public static String unitFormat(int value) {
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Seconds as HH:mm:ss. */
    public static String secToTime(long seconds) {
        if (seconds <= 0) {
            return "00:00:00";
        }
        int hour = (int) (seconds / 3600);
        int minute = (int) (seconds % 3600 / 60);
        int second = (int) (seconds % 60);
        return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
    }

    /** Seconds as mm:ss, or HH:mm:ss from one hour up. */
    public static String secToTime2(long seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        if (seconds >= 3600) {
            return secToTime(seconds);
        }
        return unitFormat((int) (seconds / 60)) + ":" + unitFormat((int) (seconds % 60));
    }

    /** Seconds as HH:mm:ss. */
    public static String getHMSTime(int seconds) {
        return secToTime(seconds);
    }

    /** Milliseconds as mm:ss (HH:mm:ss from one hour up). */
    public static String duration2Time(long millis) {
        return secToTime2(millis / 1000);
    }

    /** "HH:mm:ss", "mm:ss" or plain seconds as a number of seconds; 0 when it doesn't parse. */
    public static long formatTurnSecond(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        long total = 0;
        try {
            for (String part : time.trim().split(":")) {
                total = total * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return total;
    }
}
