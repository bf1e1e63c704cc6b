/*
 * Converts between timestamps and date strings with a fixed Chinese locale, choosing a
 * minute-precision or date-only pattern from the boolean.
 */
package com.wx.common.function.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时间戳互转，格式 yyyy-MM-dd 或 yyyy-MM-dd HH:mm。
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    /**
     * 时间戳转字符串
     *
     * @param timestamp     时间戳
     * @param isPreciseTime 是否包含时分
     */
    public static String long2Str(long timestamp, boolean isPreciseTime) {
        // A fresh SimpleDateFormat per call avoids sharing that non-thread-safe class between
        // callers; the default time zone applies in both directions.
        return new SimpleDateFormat(getFormatPattern(isPreciseTime), Locale.CHINA).format(new Date(timestamp));
    }

    /**
     * 字符串转时间戳，解析失败返回 0
     *
     * @param dateStr       日期字符串
     * @param isPreciseTime 是否包含时分
     */
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        if (dateStr == null) {
            return 0;
        }
        try {
            // parse ignores text left over after a complete match; a string that does not match
            // from its start throws, and the method returns 0.
            return new SimpleDateFormat(getFormatPattern(isPreciseTime), Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static String getFormatPattern(boolean showSpecificTime) {
        return showSpecificTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD;
    }
}
