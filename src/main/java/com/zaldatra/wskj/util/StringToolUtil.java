/*
 * String normalisers for comparing text that may carry stray spacing. Both cleaners turn null or
 * empty input into an empty string. answerEquals compares two trimmed values ignoring case.
 */
package com.zaldatra.wskj.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringToolUtil {


    /**
     * 特殊去空格(去除空格，回车，换行符，全角半角空格)
     */
    public static String removeAllBlank(String str) {
        if (str == null || "".equals(str)) return "";
        // \\s adds tabs, carriage returns and line feeds to the listed space characters, and every
        // run is removed, not just leading or trailing ones.
        Pattern p = Pattern.compile("[　  \\s]*");
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }


    /**
     * 去除全部半角、全角空格及首尾空白
     */
    public static String trim(String str) {
        if (str == null || "".equals(str)) return "";
        return str.replaceAll("　", "").replaceAll(" ", "").trim();
    }

    public static boolean answerEquals(String answer,String o){
        // Because null becomes an empty string, answerEquals(null, "") is true.
        return trim(answer).equalsIgnoreCase(trim(o));
    }

}
