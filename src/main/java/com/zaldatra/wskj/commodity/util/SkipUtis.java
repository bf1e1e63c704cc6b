/*
 * Routes the user to the shopping cart or to a goods detail screen. skipCart opens the cart only
 * when HomeLoginUtils.isLogin reports a login, and it passes the previous page id under
 * KEY_PRE_PAGE_ID_ENUM. skipGoodsDetails picks the detail screen from contentId. For the three
 * special types it hands fragment, activity and requestCode to that screen's own skipToCurrent;
 * any other type opens BQCourseGoodsDetailActivity from here.
 */
package com.zaldatra.wskj.commodity.util;

import android.content.Context;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.activity.BQCourseGoodsDetailActivity;
import com.zaldatra.wskj.brushquestions.activity.BQShoppingCartActivity;
import com.zaldatra.wskj.commodity.activity.BookCommodityDetailActivity;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.util.HomeLoginUtils;

import java.io.Serializable;

/**
 * 商品相关跳转：购物车和按商品类型打开商品详情
 */
public class SkipUtis {

    /**
     * 打开购物车，未登录时先去登录
     *
     * @param preId 上一页 pageId，可为空
     */
    public static void skipCart(Context context, PageIdEnum preId) {
        // When isLogin is false, this method starts nothing itself. preId may be null and is
        // passed through as is.
        if (HomeLoginUtils.isLogin(context)) {
            BQActivitySkipUtil.skip(context, new String[]{"KEY_PRE_PAGE_ID_ENUM"}, new Serializable[]{preId},
                    BQShoppingCartActivity.class);
        }
    }

    /**
     * 按商品类型打开商品详情：4 彩色图书、7 实体图书、18 云课程，其他类型为通用商品详情
     *
     * @param fragment    fragment 跳转可为空
     * @param activity    activity 跳转可为空；fragment、activity 都为空或 requestCode 小于 0 时不等待结果
     * @param requestCode 等待结果的 requestCode
     * @param contentId   商品类型
     * @param goodsId     商品ID
     * @param code        商品code
     * @param title       商品名称
     */
    public static void skipGoodsDetails(Context context, BaseFragment fragment, BaseActivity activity, int requestCode,
                                        int contentId, String goodsId, String code, String title) {
        if (contentId == 4) {
            BookCommodityDetailActivity.skipToCurrent(context, fragment, activity, requestCode, goodsId);
        } else if (contentId == 7) {
            // Type 7 is keyed by title and code, while types 4 and 18 are keyed by goodsId.
            TextualCommondityDetailActivity.skipToCurrent(context, fragment, activity, requestCode, title, code);
        } else if (contentId == 18) {
            CloudCourseCommondityDetailActivity.skipToCurrent(context, fragment, activity, requestCode, goodsId);
        } else {
            String[] keys = {"CONTENT_ID", "CODE"};
            Serializable[] values = {contentId, code};
            // A fragment wins over an activity when both are given. requestCode must be 0 or more
            // to wait for a result. With requestCode 0, no fragment and an activity, the activity
            // path runs; with -1 the plain skip runs even if a fragment is given.
            if (requestCode > -1 && fragment != null) {
                fragment.skipForResult(keys, values, BQCourseGoodsDetailActivity.class, false, requestCode);
            } else if (requestCode > -1 && activity != null) {
                activity.skipForResult(keys, values, BQCourseGoodsDetailActivity.class, requestCode);
            } else {
                BQActivitySkipUtil.skip(context, keys, values, BQCourseGoodsDetailActivity.class);
            }
        }
    }
}
