/*
 * Fills a carousel of ad images from a BannerBean and routes taps to the matching ad's jump
 * target. Image strings are gathered in advs order, so a page position indexes straight back into
 * advs to find the tapped entry. That entry is used to record a tracking event and to navigate
 * through BQSkipUtils. Indicator dots and infinite looping are turned on only when there are two
 * or more images. ViewTypeEnum names the list row kinds used by StudyBannerBean.
 */
package com.zaldatra.wskj.function.operation.utils;

import android.content.Context;
import android.view.View;

import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.UltraViewPagerAdapter;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.request.UserRecordRequest;
import com.zaldatra.wskj.function.operation.bean.BannerBean;
import com.zaldatra.wskj.view.BannerView;
import com.wzh.viewpager.indicator.UIndicator;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.internal.SuperViewHolder;

public class StudyBannerUtils {
    public static void setStudyBanner(Context context, SuperViewHolder holder, int viewType, int layoutPosition, final BannerBean bannerBean, BQSkipUtils.BQSkipSelectListener windowListenerView) {
        // Looks up the pager and indicator by id in the row's holder. viewType and layoutPosition
        // are not used.
        setStudyBanner(context,holder.findViewById(R.id.ultraViewPager),holder.findViewById(R.id.indicator),bannerBean,windowListenerView);
    }

    public static void setStudyBanner(Context context, UltraViewPager ultraViewPager, UIndicator mIndicator, final BannerBean bannerBean, BQSkipUtils.BQSkipSelectListener windowListenerView){
        List<String> imgList = new ArrayList<>();
        // Each adv contributes one image at the same index, which keeps imgList positions aligned
        // with advs.
        for (HomeDataChildBean adv : bannerBean.advs) {
            imgList.add(adv.getImage());
        }
        UltraViewPagerAdapter adapter = new UltraViewPagerAdapter(context, imgList, 4);
        setBannerShow(ultraViewPager,mIndicator,imgList);
        ultraViewPager.setAdapter(adapter);
        mIndicator.attachToViewPager(ultraViewPager.getViewPager());
        adapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                // position is a page index into imgList, which matches advs by construction.
                // Entries without jump_items do nothing when tapped.
                final BQHomeTotalBean.BQHomeAdvBean homeAdvBean = bannerBean.advs.get(position).jump_items;
                if (homeAdvBean != null) {
                    // 广告埋点
                    UserRecordRequest.recordUserTrack(bannerBean.advs.get(position).getRecordMap());
                    // Tracking is recorded from the tapped entry's getRecordMap() before the jump.
                    BQSkipUtils.typeSkipNew(context, homeAdvBean, windowListenerView);
                }
            }
        });
    }

    // 控制小圆点显示
    public static void setBannerShow(UltraViewPager ultraViewPager,UIndicator mIndicator,List<String> imgList){
        // A null list or a single image hides the dots and disables looping. For example, three
        // images show dots and loop, while one image does neither.
        if (null != imgList && imgList.size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
            ultraViewPager.setInfiniteLoop(true);

        } else {
            mIndicator.setVisibility(View.GONE);
            ultraViewPager.setInfiniteLoop(false);
        }
    }

    public enum ViewTypeEnum{
        banner, item
    }
}
