package com.zaldatra.wskj.util;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.AskListBean;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Conversions of the server's string values to numbers and of numbers to display text. A value
 * that does not parse reads as 0.
 */
public class DataConversionUtil {

    public static int parseInteger(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float parseFloat(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0d;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return (long) parseDouble(value);
        }
    }

    /** "12.6" -> 12: a decimal string cut to its whole part. */
    public static int doubleParseInteger(String value) {
        return (int) parseDouble(value);
    }

    public static boolean isNumeric(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return Pattern.compile("^-?[0-9]+(\\.[0-9]+)?$").matcher(value.trim()).matches();
    }

    /** Two decimal places, e.g. 12 -> "12.00". */
    public static String toNPoint(float value) {
        return toNPoint((double) value, 2);
    }

    public static String toNPoint(double value) {
        return toNPoint(value, 2);
    }

    public static String toNPoint(String value) {
        return toNPoint(parseDouble(value), 2);
    }

    /** n decimal places, rounded half up. */
    public static String toNPoint(double value, int n) {
        return new BigDecimal(String.valueOf(value)).setScale(n, RoundingMode.HALF_UP).toPlainString();
    }

    public static String toNPoint(float value, int n) {
        return toNPoint(Double.parseDouble(String.valueOf(value)), n);
    }

    public static String toNPoint(String value, int n) {
        return toNPoint(parseDouble(value), n);
    }

    /** A number without trailing zeros: 10.0 -> "10", 10.50 -> "10.5". */
    public static String getDoubleString(double value) {
        BigDecimal decimal = new BigDecimal(String.valueOf(value)).stripTrailingZeros();
        return decimal.toPlainString();
    }

    public static String getDoubleString(float value) {
        return getDoubleString(Double.parseDouble(String.valueOf(value)));
    }

    /** A numeric string without trailing zeros; text that is not a number comes back as it is. */
    public static String stringToNumber(String value) {
        if (!isNumeric(value)) {
            return value;
        }
        return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
    }

    /**
     * A count for display: below 10000 as it is, then in 万 (10^4) and 亿 (10^8) with one decimal.
     * With kBool, counts from 1000 up to 10000 are shown in k.
     */
    public static String formatNum(String num, boolean kBool) {
        if (!isNumeric(num)) {
            return "0";
        }
        BigDecimal value = new BigDecimal(num.trim());
        BigDecimal thousand = new BigDecimal("1000");
        BigDecimal tenThousand = new BigDecimal("10000");
        BigDecimal hundredMillion = new BigDecimal("100000000");
        if (value.compareTo(tenThousand) < 0) {
            if (kBool && value.compareTo(thousand) >= 0) {
                return value.divide(thousand, 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "k";
            }
            return value.stripTrailingZeros().toPlainString();
        }
        if (value.compareTo(hundredMillion) < 0) {
            return value.divide(tenThousand, 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
        }
        return value.divide(hundredMillion, 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "亿";
    }

    public static String formatNum(int num, boolean kBool) {
        return formatNum(String.valueOf(num), kBool);
    }

    /** True when both are empty or both are equal. */
    public static boolean isSame(String a, String b) {
        if (TextUtils.isEmpty(a) && TextUtils.isEmpty(b)) {
            return true;
        }
        return a != null && a.equals(b);
    }

    /** #RGB, #RRGGBB or #AARRGGBB. */
    public static boolean isColorCodeValid(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        return Pattern.compile("^#([0-9a-fA-F]{3}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})$").matcher(color.trim()).matches();
    }

    /** The image urls of an ask's images. */
    public static ArrayList<String> getImageList(List<AskListBean.ImageBean> images) {
        ArrayList<String> list = new ArrayList<>();
        if (images == null) {
            return list;
        }
        for (AskListBean.ImageBean bean : images) {
            if (bean != null && !TextUtils.isEmpty(bean.img)) {
                list.add(bean.img);
            }
        }
        return list;
    }

    /**
     * A flat JSON object such as {"type":"2","book_id":"5"} as a map of strings. Text that is not
     * a JSON object gives an empty map.
     */
    public static Map<String, String> getStringList(String json) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * The query parameters of a url (the part after '?', '&'-separated key=value pairs). A url
     * without a query gives null.
     */
    public static Map<String, String> getUrlList(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int index = url.indexOf('?');
        if (index < 0 || index == url.length() - 1) {
            return null;
        }
        String query = url.substring(index + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }
}
