// Stand-in for com.aliyun.player.aliyunplayerbase.util.Formatter (vendor demo module
// aliyunplayerbase, not published): sizes in decimal units, e.g. 1500000 -> "1.50MB".
package com.aliyun.player.aliyunplayerbase.util;

import java.util.Locale;

public class Formatter {

    public static String formatSizeDecimal(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        return unit == 0 ? size + units[0] : String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
