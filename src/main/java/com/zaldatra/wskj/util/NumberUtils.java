/*
 * Small helpers that increment a count kept as a string and clamp empty or negative counts to "0".
 */
package com.zaldatra.wskj.util;

import android.text.TextUtils;

/**
 * 数字处理工具
 */
public class NumberUtils {

    /**
     * 根据num+1，非数字字符串原样返回
     */
    public static String numberAdd(String num) {
        int number = DataConversionUtil.parseInteger(num);
        // A non-empty string other than "0" that parses to 0 counts as non-numeric and is returned
        // as is, so "abc" stays "abc".
        if (!"0".equals(num) && number == 0 && !TextUtils.isEmpty(num)) {
            return num;
        }
        //+1
        number = number < 0 ? 0 : number;
        // Negative values are lifted to 0 first, so the result is at least "1"; "5" gives "6".
        number++;
        return number + "";
    }

    /**
     * 为空或为负数时返回"0"，否则原样返回
     */
    public static String getNum(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        int number = DataConversionUtil.parseInteger(num);
        if (number < 0) {
            return "0";
        }
        // Returns the original text, not a normalised number.
        return num;
    }
}
