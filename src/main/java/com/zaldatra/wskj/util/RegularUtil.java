package com.zaldatra.wskj.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Pattern checks on user input and urls, and tag removal from the server's html text.
 */
public class RegularUtil {

    /** Mainland mobile number: 11 digits starting with 1[3-9]. */
    public static boolean isMobileNO(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        return Pattern.matches("^1[3-9]\\d{9}$", mobile.trim());
    }

    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email.trim());
    }

    /**
     * The password rule of ConfigUtil.PASSWORD_REGULAR_TIP: 8-20 characters, at least two kinds
     * of letters, digits and symbols.
     */
    public static boolean isRightPwd(String pwd) {
        if (TextUtils.isEmpty(pwd) || pwd.length() < 8 || pwd.length() > 20 || pwd.contains(" ")) {
            return false;
        }
        int kinds = 0;
        if (Pattern.compile("[A-Za-z]").matcher(pwd).find()) {
            kinds++;
        }
        if (Pattern.compile("[0-9]").matcher(pwd).find()) {
            kinds++;
        }
        if (Pattern.compile("[^A-Za-z0-9]").matcher(pwd).find()) {
            kinds++;
        }
        return kinds >= 2;
    }

    public static boolean isNumeric(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return Pattern.matches("^[0-9]+$", value.trim());
    }

    /** An http or https address. */
    public static boolean isHttp(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** The http(s) address inside text that may carry a prefix before it. */
    public static String getRealHttp(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int index = url.indexOf("http");
        return index > 0 ? url.substring(index) : url;
    }

    /** An address that points at a document or archive file, which is downloaded, not shown. */
    public static boolean isFileUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return Pattern.compile("\\.(pdf|doc|docx|xls|xlsx|ppt|pptx|txt|zip|rar|7z|apk|mp3|wav)$",
                Pattern.CASE_INSENSITIVE).matcher(path.trim()).find();
    }

    public static boolean isMp4(String path) {
        return !TextUtils.isEmpty(path) && path.toLowerCase().endsWith(".mp4");
    }

    /** #RGB, #RRGGBB or #AARRGGBB, which Color.parseColor accepts. */
    public static boolean isRegularColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        return Pattern.matches("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$", color.trim());
    }

    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /** Equal strings, with null and "" counted as the same. */
    public static boolean testIsTheSame(String a, String b) {
        if (TextUtils.isEmpty(a) && TextUtils.isEmpty(b)) {
            return true;
        }
        return a != null && a.equals(b);
    }

    /** A page title worth showing: not empty and not the page address that WebView reports. */
    public static boolean webviewTitleIsShow(String title) {
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        return !isHttp(title) && !title.startsWith("file:") && !title.contains("/");
    }

    /** Plain text with every html tag removed and the common entities decoded. */
    public static String dislodgeLabel(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return decodeEntities(html.replaceAll("<[^>]*>", ""));
    }

    /** Removes every html tag except img tags. */
    public static String dislodgeLabelExImg(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return decodeEntities(html.replaceAll("<(?!\\s*img\\b)[^>]*>", ""));
    }

    /** Text for an html view: line breaks become <br/>. */
    public static String converHtmlStr(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.replace("\r\n", "<br/>").replace("\n", "<br/>");
    }

    private static String decodeEntities(String text) {
        return text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
    }
}
