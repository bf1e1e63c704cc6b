/*
 * Holds one constant, banner, whose public tagcode field is "banner".
 */
package com.zaldatra.wskj.function.revisiontwo.enums;

public enum HomepageItemEnum {
    banner("banner");

    public String tagcode;

    HomepageItemEnum(String tagcode) {
        this.tagcode = tagcode;
    }
}
