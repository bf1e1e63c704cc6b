package com.zaldatra.wskj.enums;

/**
 * 支付结果返回到指定页面
 */

public enum PayResultTypeEnum {
    /**
     * No explicit code here; renaming changes name() and reordering changes ordinal().
     */
    liankao,//联考
    ebook //图书
}
