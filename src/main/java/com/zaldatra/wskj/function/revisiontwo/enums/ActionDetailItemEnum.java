/*
 * Maps each item kind to a numeric type and a tagcode, with lookups in both directions; each
 * lookup falls back to goods whenever nothing matches.
 */
package com.zaldatra.wskj.function.revisiontwo.enums;

import android.text.TextUtils;

public enum ActionDetailItemEnum {
    image(0, ""),
    banner(1, "banner"),
    goods(2, ""),
    courses(3, "bzxm");

    private int        type;
    private String    tagecode;

    public int getType() {
        return type;
    }

    public String getTagecode() {
        return tagecode;
    }

    ActionDetailItemEnum(int type, String tagecode) {
        this.type = type;
        this.tagecode = tagecode;
    }

    public static ActionDetailItemEnum getItemEnumByTagcode(String tagcode){
        // A null or empty tagcode returns goods here, so image, whose tagcode is empty, can only
        // be found by type.
        if (TextUtils.isEmpty(tagcode))
            return goods;

        for (ActionDetailItemEnum adie : ActionDetailItemEnum.values()) {
            if (tagcode.equals(adie.tagecode))
                return adie;
        }

        return goods;
    }

    public static ActionDetailItemEnum getItemEnumByType(int type) {
        for (ActionDetailItemEnum adie : ActionDetailItemEnum.values()) {
            if (type == adie.type)
                return adie;
        }

        return goods;
    }
}
