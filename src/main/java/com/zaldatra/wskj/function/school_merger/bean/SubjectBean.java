/*
 * Holds a subject record whose getters choose between paired fields, each falling back when the
 * first is null or empty.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import android.text.TextUtils;

public class SubjectBean {

    public String id;
    public String subject_id;
    public String subject;
    public String title;
    public String subtitle;
    public String tcounts;
    public String sortid;
    public String info;

    /**
     * Example: subject_id "" and id "7" gives "7". If both are empty, id is returned as it is.
     */
    public String getSubjectId() {
        if (!TextUtils.isEmpty(subject_id)) {
            return subject_id;
        }

        return id;
    }

    /**
     * title is preferred; subject is used only when title is null or empty.
     */
    public String getSubjectTitle() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }

        return subject;
    }
}
