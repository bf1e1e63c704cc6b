/*
 * Stateless formatters: one turns a millisecond position into a clock string, and one parses a GMT
 * expiration stamp into epoch seconds.
 */
package com.aliyun.player.alivcplayerexpand.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化
 */
public class TimeFormater {

    /**
     * 毫秒转为 mm:ss，满一小时为 hh:mm:ss
     */
    public static String formatMs(long ms) {
        // Integer division drops the sub-second part. For example, 3,725,000 ms gives 3725 s,
        // which is 1 h 2 min 5 s and prints "01:02:05". 65,999 ms gives 65 s and prints "01:05".
        int totalSeconds = (int) (ms / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * 凭证过期时间（GMT，如 2020-01-01T08:00:00Z）转为秒；为空或格式不对时返回 0
     */
    public static long getExpirationInGMTFormat(String expiration) {
        if (TextUtils.isEmpty(expiration)) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date date = format.parse(expiration);
            // The result is seconds since the epoch, taken from Date's millisecond value.
            return date == null ? 0 : date.getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
