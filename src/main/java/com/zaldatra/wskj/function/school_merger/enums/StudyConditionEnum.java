/*
 * Lists the study-directory menu entries. Each entry carries a type key, a display name, an icon
 * resource and a negative htmlType code. getStudyConditionEnumByHtmlType maps a code back to its
 * entry.
 */
package com.zaldatra.wskj.function.school_merger.enums;

import com.zaldatra.wskj.R;

/** 学习目录菜单 */
public enum StudyConditionEnum {

    video("video", "视频", R.mipmap.icon_school_merger_study_dir_video, -17),
    exam("exam", "考试", R.mipmap.icon_school_merger_study_dir_exam, -18),
    work("work", "作业", R.mipmap.icon_school_merger_study_dir_work, -19),
    practice("practice", "练习", R.mipmap.icon_school_merger_study_dir_practice, -20),
    wrong("wrong", "错题本", R.mipmap.icon_school_merger_study_dir_wrong, -21),
    data("data", "资料", R.mipmap.icon_school_merger_study_dir_data, -22),
    talk("talk", "话题", R.mipmap.icon_school_merger_study_dir_talk, -23),
    signin("signin", "签到", R.mipmap.icon_school_merger_study_dir_signin_new, -24),;

    private String type;
    private String name;
    private int logo;
    /**
     * There is no getter for this field. It is only read by the lookup below, and each constant
     * has a distinct value from -17 to -24.
     */
    private int htmlType;//返回数据中使用的标识

    private StudyConditionEnum(String type, String name, int logo, int htmlType) {
        this.type = type;
        this.name = name;
        this.logo = logo;
        this.htmlType = htmlType;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getLogo() {
        return logo;
    }

    /**
     * Scans values() in declaration order and returns the first match. Because the codes are
     * distinct, at most one entry can match: e.g. -19 returns work, and 0 or any unlisted code
     * returns null.
     */
    public static StudyConditionEnum getStudyConditionEnumByHtmlType(int htmlType) {
        StudyConditionEnum[] list = StudyConditionEnum.values();
        for (StudyConditionEnum studyConditionEnum : list) {
            if (htmlType == studyConditionEnum.htmlType) {
                return studyConditionEnum;
            }
        }
        return null;
    }
}
