/*
 * Picks the image and text for an empty-state view from its empty type. No network and error each
 * have their own image and string resource. Every other type falls back to the no-content image.
 */
package com.zaldatra.wskj.function.homepage.util;

import android.content.Context;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.EmptyType;

/**
 * @description:空界面工具类
 */
public class EmptyUtils {


    /*
     * @description: 获得空界面图片id
     */
    public static int getEmptyImgId(EmptyType emptyType) {
        if (emptyType == EmptyType.noNet) {
            return R.mipmap.icon_bq_default_load_error;
        }
        else if (emptyType == EmptyType.error) {
            return R.mipmap.icon_bq_default_load_exception;
        }
        else {
            // Any other type, search-empty and null included, shares the no-content image.
            return R.mipmap.icon_bq_default_no_content;
        }
    }


    /*
     * @description: 获得显示文字
     */
    public static String getEmptyText(Context context, EmptyType emptyType) {
        if (emptyType == EmptyType.noNet) {
            return context.getResources().getString(R.string.empty_no_net_tip);
        }
        else if (emptyType == EmptyType.error) {
            return context.getResources().getString(R.string.empty_ask_error);
        }
        else if (emptyType == EmptyType.searchEmpty) {
            // Search-empty gets its own fixed text. All remaining types, null included, get the
            // generic no-content text.
            return "未搜索到内容";
        }
        else {
            return "暂无内容";
        }
    }
}
