/*
 * Holds an exam report header with comment, scores and usetime. The score getters turn null or
 * empty strings into "0" so callers can show them directly.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import android.text.TextUtils;

public class ExamReportTopBean {
    public String comment;
    public String fullscore;
    public String getscore;
    public int usetime;

    public String getFullscore() {
        if (TextUtils.isEmpty(fullscore)) {
            return "0";
        }

        return fullscore;
    }

    public String getGetScore() {
        if (TextUtils.isEmpty(getscore)) {
            return "0";
        }

        return getscore;
    }
}
