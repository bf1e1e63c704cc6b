/*
 * Adds a floating customer-service icon to a RelativeLayout and opens the online consultation
 * screen when it is tapped. The icon sits at the bottom-right corner, 154dp above the bottom edge.
 * Its address comes either from the server or from a fixed page, depending on link_url.
 */
package com.zaldatra.wskj.function.book_work.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.OnlineConsultationActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.function.homepage.util.HomepageConfig;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

/**
 * 在线客服工具类
 */

public class CustomServiceUtil {

    /**
     * Without a link_url, taps always open the fixed consultation page.
     */
    public static void addServiceView(Context context, RelativeLayout relativeLayout) {
        addServiceView(context, relativeLayout, null);
    }

    public static void addServiceView(Context context, RelativeLayout relativeLayout, String link_url) {
        ImageView serviceImage = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(0,0,0, DensityUtil.dp2px(context,154));
        serviceImage.setLayoutParams(layoutParams);
        serviceImage.setImageResource(R.mipmap.icon_work_service);
        // These rules are added after setLayoutParams, but on the same params object and before
        // addView, so they still apply.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeLayout.addView(serviceImage);
        serviceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact value get_service triggers a server lookup, and isEmpty guards
                // the null case before equals. Any other value, null included, opens the fixed
                // page; for example, link_url "abc" is ignored as an address.
                if(!TextUtils.isEmpty(link_url)&&link_url.equals("get_service")){
                    // 客服链接需先从服务端获取
                    HomepageConfig.getServiceLink(new HomepageConfig.OnServiceLinkResult() {
                        @Override
                        public void result(boolean isSuccess, String link_url) {
                            // Here link_url is the callback's parameter, shadowing the method
                            // argument. A failed lookup shows a toast instead of navigating.
                            if (isSuccess) {
                                BQActivitySkipUtil.skip(context, "url", link_url, OnlineConsultationActivity.class);
                            } else {
                                ToastUtil.showLong(context, "暂无在线客服");
                            }
                        }
                    });
                }else{
                    BQActivitySkipUtil.skip(context, "url", "https://service.example/school_chat.html", OnlineConsultationActivity.class);
                }

            }
        });
    }

}
