/*
 * Numbers three tool item kinds 0 to 2 and ties each to one or more pipe-joined tagcodes; type
 * lookup returns null when unknown.
 */
package com.zaldatra.wskj.function.revisiontwo.enums;

import android.text.TextUtils;

import java.util.Arrays;

public enum LearningToolsItemEnum {
    fixed(0, "xxgj"),
    fixedChild(1, "xxgj_dcsj|xxgj_zsdb"),
    questionbank(2, "xxgj_zytk");

    private int type;
    private String tagcode;

    public int getType() {
        return type;
    }

    LearningToolsItemEnum(int type, String tagcode) {
        this.type = type;
        this.tagcode = tagcode;
    }

    public static LearningToolsItemEnum getItemEnumByType(int type) {
        for (LearningToolsItemEnum ltie : values()) {
            if (type == ltie.type)
                return ltie;
        }

        return null;
    }

    public static LearningToolsItemEnum getItemEnumByTagcode(String tagcode) {
        // Empty input and any unmatched code give fixed. "xxgj_zsdb" matches fixedChild through
        // the pipe split, while "xxgj_zytk" matches questionbank exactly.
        if (TextUtils.isEmpty(tagcode))
            return fixed;

        for (LearningToolsItemEnum ltie : values()) {
            if (tagcode.equals(ltie.tagcode))
                return ltie;
            else if (ltie.tagcode.contains("|") && Arrays.asList(ltie.tagcode.split("\\|")).contains(tagcode))
                return ltie;
        }

        return fixed;
    }
}
