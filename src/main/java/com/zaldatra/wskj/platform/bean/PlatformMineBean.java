/*
 * Represents one user-center menu entry: an int icon, text and tip labels, a Type that identifies
 * the entry, and a red-dot visibility flag.
 */
package com.zaldatra.wskj.platform.bean;

import android.view.View;

/**
 * 平台 用户中心 的Bean
 */

public class PlatformMineBean {

    public int icon;
    public String text,tip;

    //是否有红点提示，默认不显示
    public int redVisible = View.GONE;
    public Type type;

    public PlatformMineBean(int icon, String text,String tip,Type type) {
        this.icon = icon;
        this.text = text;
        this.tip = tip;
        this.type = type;
    }

    /**
     * Lists the entry kinds that a PlatformMineBean can carry in type.
     */
    public enum Type{collect,message,address,book_work,feedback,service,weixin,setting,unlock,ebook,coupon}
}
