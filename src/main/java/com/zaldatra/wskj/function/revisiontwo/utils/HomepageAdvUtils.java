/*
 * Shows the homepage advertisement dialog to student users, at most once per app session and at
 * most twice per day string returned by DataUtils.getCurrentDay. A static flag on WSKJApplication
 * guards the session. The last day and a show count, stored through ConfigUtil, carry the daily
 * limit across launches. The advert is fetched with PlatformRequest.getPlatformAdvert and shown in
 * a BQAdvertisementDialog.
 */
package com.zaldatra.wskj.function.revisiontwo.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.UserRoleEnum;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.dialog.BQAdvertisementDialog;
import com.zaldatra.wskj.platform.request.PlatformRequest;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

/**
 * 首页广告弹窗
 */
public class HomepageAdvUtils {

    /**
     * 处理广告弹窗，每天最多显示两次
     */
    public static void homepageAdShow(Context mContext, BQSkipUtils.BQSkipSelectListener bqSkipSelectListener) {
        // The flag is cleared before the role check, so a non-student session also uses up its one
        // attempt. A failed request or an advert with no image uses it up too.
        if (WSKJApplication.mFirstHomeMain) {
            WSKJApplication.mFirstHomeMain = false;
            if (ConfigUtil.getUserRole() != UserRoleEnum.student) {
                return;
            }
            PlatformRequest.getPlatformAdvert(new OnHttpServiceListener<BQHomeTotalBean.BQHomeAdvBean>() {
                @Override
                public void result(BQHomeTotalBean.BQHomeAdvBean bean) {
                    // An advert without an image is skipped, and it does not count toward the
                    // daily limit.
                    if (bean == null || TextUtils.isEmpty(bean.img)) {
                        return;
                    }
                    String currentDay = DataUtils.getCurrentDay();
                    // On the same day, the dialog shows only while the stored count is below 2,
                    // and the count is raised first. For example, a count of 1 becomes 2 and the
                    // dialog shows, while a later session that finds 2 shows nothing. On a new
                    // day, the day is saved and the count restarts at 1 for this showing.
                    if (currentDay.equals(ConfigUtil.getAdvertDay())) {
                        int advertTimes = ConfigUtil.getAdvertTimes();
                        if (advertTimes < 2) {
                            ConfigUtil.setAdvertTimes(advertTimes + 1);
                            new BQAdvertisementDialog(mContext, true, bqSkipSelectListener).showDialog(bean);
                        }
                    } else {
                        ConfigUtil.setAdvertDay(currentDay);
                        ConfigUtil.setAdvertTimes(1);
                        new BQAdvertisementDialog(mContext, true, bqSkipSelectListener).showDialog(bean);
                    }
                }

                @Override
                public void error(String info) {

                }

                @Override
                public void notNet(String info) {
                }
            });
        }
    }

}
