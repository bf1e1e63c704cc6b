/*
 * Turns a tagcode string into a BookScanTypeEnum by exact match on the constant names, and returns
 * tsfy_default when the code is empty or matches no constant.
 */
package com.zaldatra.wskj.function.bookscan.bean;

import android.text.TextUtils;

/**
 * @描述 扫码进来之后--扫码类型bean
 */
public class BookScanTypeBean {

    public String tagcode;//tsfy_default

    /**
     * 获取扫码类型穷举
     */
    public BookScanTypeEnum getBookScanTypeEnum() {
        if (TextUtils.isEmpty(tagcode)) {
            return BookScanTypeEnum.tsfy_default;//如果tagcode为空则-跳转到默认界面
        }
        BookScanTypeEnum[] values = BookScanTypeEnum.values();
        for (BookScanTypeEnum item : values) {
            // Case-sensitive: "TSFY_H5" matches nothing and falls through to tsfy_default.
            if (item.name().equals(tagcode)) {
                return item;
            }
        }
        return BookScanTypeEnum.tsfy_default;//如果tagcode没有合适的值则-跳转到默认界面
    }
}
