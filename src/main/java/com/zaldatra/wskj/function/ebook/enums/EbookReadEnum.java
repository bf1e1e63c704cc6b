/*
 * Two reading modes, isTry and formal, each carrying a numeric type, a string value and a third
 * string that only getEbookReadEnumByH5Interactive reads.
 */
package com.zaldatra.wskj.function.ebook.enums;

import android.text.TextUtils;

public enum EbookReadEnum {
    isTry(1, "0", "1"),
    formal(2, "1", "2"),
    ;
    private int type;
    private String value;
    private String h5Interactive;

    EbookReadEnum(int type, String value, String h5Interactive) {
        this.type = type;
        this.value = value;
        this.h5Interactive = h5Interactive;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Scans the constants for one whose third string equals the argument. Null, empty or unmatched
     * input falls back to formal, so callers never get null. For example, "1" gives isTry and "3"
     * gives formal.
     */
    public static EbookReadEnum getEbookReadEnumByH5Interactive(String h5Interactive) {
        if (!TextUtils.isEmpty(h5Interactive)) {
            EbookReadEnum[] values = values();
            for (EbookReadEnum ere : values) {
                if (h5Interactive.equals(ere.h5Interactive)) {
                    return ere;
                }
            }
        }
        return formal;
    }
}
