/*
 * Numbers three item kinds 0 to 2; getItemEnumByType turns a number back into its constant and
 * returns null for any other value.
 */
package com.zaldatra.wskj.function.revisiontwo.enums;

public enum ActionWeekFreeItemEnum {
    image(0),
    banner(1),
    courses(2);

    private int        type;

    ActionWeekFreeItemEnum(int type) {
        this.type = type;
    }

    public static ActionWeekFreeItemEnum getItemEnumByType(int type) {
        for (ActionWeekFreeItemEnum awfie : ActionWeekFreeItemEnum.values()) {
            if (type == awfie.type)
                return awfie;
        }

        return null;
    }
}
