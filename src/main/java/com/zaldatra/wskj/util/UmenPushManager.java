/*
 * Holds the intent extra keys shared by the push routing code, plus the app package name.
 */
package com.zaldatra.wskj.util;

import com.zaldatra.wskj.WSKJApplication;

public class UmenPushManager {

    public static final String CALL_TO_ACTIVITY = "CALL_TO_ACTIVITY";
    public static final String CALL_TO_ACTIVITY_PARAMS = "CALL_TO_ACTIVITY_PARAMS";

    //点击通知栏 打开的类
    public static final String FORM_NOTICE_OPEN = "FORM_NOTICE_OPEN";
    public static final String FORM_NOTICE_OPEN_DATA = "FORM_NOTICE_OPEN_DATA";

    /**
     * Set once when the class loads, so the application context must already exist by then.
     */
    public static final String APP_PACKAGE = AppUtils.getPackageName(WSKJApplication.getContext());
}
