/*
 * Numbers item kinds 0 to 18 and ties each to a tagcode, which may hold several codes joined by a
 * pipe. Lookup by type returns null when unknown. Lookup by tagcode resolves the shared syhd code
 * with a position index and falls back to goodsbook.
 */
package com.zaldatra.wskj.function.revisiontwo.enums;

import android.text.TextUtils;

import java.util.Arrays;

public enum HomepageAdapterItemEnum {
    banner(0, "banner"),
    function(1, "function"),
    actionlong1(2, "syhd"),
    actionlong2(3, "syhd"),
    actionlong3(4, "syhd"),
    goodsbook(5, "zjgk_tj"),
    goodscourse(6, ""),
    actionshort(7, ""),
    functionplaces(8, "functionplaces"),
    news(9, "rmzx|lkzx"),
    functionLiankao(10, "functionLiankao"),//联考入口
    goodscard(11, "goodscard"),
    functionshop(12, "functionshop"),
    ranking(13, "kcbd"),
    actionlong(14, "syhd"),
    actionspecial(15, "bdxzs"),
    goodsDefaultWhite(16, "hktj|hstj|bsht"),
    functionPrimaryClassification(17, "functionPrimaryClassification"),
    digitalTextbooks(18, "digitalTextbooks");//数字教材

    private int type;
    private String tagcode;

    public String getTagcode() {
        return tagcode;
    }

    public int getType() {
        return type;
    }

    HomepageAdapterItemEnum(int type, String tagcode) {
        this.type = type;
        this.tagcode = tagcode;
    }

    public static HomepageAdapterItemEnum getItemEnumByType(int type) {
        for (HomepageAdapterItemEnum haie : values()) {
            if (type == haie.type)
                return haie;
        }

        return null;
    }

    /**
     * 通过tagcode获取Item枚举
     * 当tagcode相同时，再通过index进行item类型确认
     */
    public static HomepageAdapterItemEnum getItemEnumByTagcode(String tagcode, int index) {
        // Null or empty input returns goodsbook, so goodscourse and actionshort, whose tagcodes
        // are empty, are reachable only by type.
        if (!TextUtils.isEmpty(tagcode)) {
            for (HomepageAdapterItemEnum haie : HomepageAdapterItemEnum.values()) {
                if (tagcode.equals(haie.tagcode)) {
                    // The first syhd match in declaration order is actionlong1. Index 1, 2 or 3
                    // picks actionlong1, actionlong2 or actionlong3, and any other index, such as
                    // 0 or 4, gives actionlong.
                    if (tagcode.equals(actionlong1.tagcode)) { //针对syhd的tagcode进行后续设定
                        if (index == 1) {
                            return actionlong1;
                        } else if (index == 2) {
                            return actionlong2;
                        } else if (index == 3) {
                            return actionlong3;
                        }
                        return actionlong;
                    }
                    return haie;
                } else if (haie.tagcode.contains("|") && Arrays.asList(haie.tagcode.split("\\|")).contains(tagcode))
                    return haie;
            }
        }

        // Reached only when there is no exact or pipe-split match. "hstj", for example, matches
        // goodsDefaultWhite earlier because "hktj|hstj|bsht" splits into three codes.
        return goodsbook;
    }
}
