/*
 * Base fields for a question-type header. getTypeName prefers type_name and falls back to ps_title
 * when type_name is null or empty.
 */
package com.zaldatra.wskj.brushquestions.bean;

import android.text.TextUtils;

public class BQQTyepBaseBean {

    /**
     * subtitle : 测试标题
     * psub_id : 1
     * type_name : 考试名称
     * type_id : 1
     */

    public String ps_title;
    public String psub_id;
    public String type_name;
    public int type_id;
    public String ps_info;

    public String subtitle;//第一题型那里

    /**
     * Returns an empty string whatever subtitle holds.
     */
    public String getSubtitle() {
        return "";
    }

    public String getTypeName() {
        if (!TextUtils.isEmpty(type_name)) return type_name;
        return ps_title;
    }
}
