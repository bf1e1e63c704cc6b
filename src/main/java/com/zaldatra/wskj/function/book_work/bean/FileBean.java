/*
 * Holds a file URL and derives a file extension from it. The instance method and the static method
 * apply the same rule.
 */
package com.zaldatra.wskj.function.book_work.bean;

import android.text.TextUtils;

public class FileBean {
    public String file_url;

    /**
     * Takes the text after the last dot, so "a/b.pdf" gives "pdf". A null, empty or dot-free URL
     * falls back to "xlsx".
     */
    public String getFileType() {
        if (!TextUtils.isEmpty(file_url) && file_url.contains(".")) {
            return file_url.substring(file_url.lastIndexOf(".")+1,file_url.length());
        } else {
            return "xlsx";
        }
    }

    /**
     * Static form of the same rule for any URL string: "x.docx" gives "docx", and null gives
     * "xlsx".
     */
    public static String getFileType(String url) {
        if (!TextUtils.isEmpty(url) && url.contains(".")) {
            return url.substring(url.lastIndexOf(".")+1,url.length());
        } else {
            return "xlsx";
        }
    }
}
