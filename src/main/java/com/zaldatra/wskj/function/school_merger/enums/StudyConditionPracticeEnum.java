/*
 * Gives each practice mode a type key, a display name and an icon resource, all read through
 * getters. There is no lookup method.
 */
package com.zaldatra.wskj.function.school_merger.enums;

import com.zaldatra.wskj.R;

/** 练习 --》模拟练习、专项练习 */
public enum StudyConditionPracticeEnum {

    /**
     * Each type string equals its constant's name, so getType() and name() agree.
     */
    imimate("imimate", "模拟练习", R.mipmap.icon_school_merger_pratice_imitate),
    special("special", "专项练习", R.mipmap.icon_school_merger_pratice_special),;

    private String type;
    private String name;
    private int logo;

    private StudyConditionPracticeEnum(String type, String name, int logo) {
        this.type = type;
        this.name = name;
        this.logo = logo;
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
}
