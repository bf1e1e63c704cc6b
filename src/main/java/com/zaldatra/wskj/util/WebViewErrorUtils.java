/*
 * Logs the description and code of a WebView load error; on devices below API 23 the description
 * must be non-null, since contains is called on it there.
 */
package com.zaldatra.wskj.util;

import android.os.Build;
import android.util.Log;

public class WebViewErrorUtils {

    /**
     * 判断返回的错误信息
     */
    public static void judgeUrlError(String description, int errorCode) {
        Log.e("---------","---------网页错误00："+description+"-----::"+errorCode);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (description.contains("404")||description.contains("500")||description.contains("503")) {
            } else {
                if (description.contains("Error")) {
                }
            }
        }
    }


}
