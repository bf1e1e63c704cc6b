/*
 * Feeds a ViewPager with one full-screen, centre-cropped ImageView per drawable resource id. Only
 * the last page gets a click listener, which opens the main screen through ConfigUtil and then
 * finishes the hosting Activity. setData, if called before that click, decides whether the
 * notification's target and parameters are forwarded as extras.
 */
package com.zaldatra.wskj.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.util.ConfigUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 引导页图片：每页一张全屏图片，点击最后一页进入主页面(从通知打开时带上通知的跳转参数)并关闭引导页。
 */
public class PictureViewpagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<Integer> mImages;
    private PageIdEnum mPageIdEnum;

    /**
     * Stays false unless setData is called, so the plain main-screen jump is the default.
     */
    private boolean mFromNotice = false;
    private Serializable mCallToActivity;
    private String mCallToActivityParams;

    public PictureViewpagerAdapter(Context context, List<Integer> images, PageIdEnum pageIdEnum) {
        mContext = context;
        mImages = images;
        mPageIdEnum = pageIdEnum;
    }

    /**
     * 从通知打开时的跳转参数
     */
    public void setData(boolean fromNotice, Serializable callToActivity, String callToActivityParams) {
        mFromNotice = fromNotice;
        mCallToActivity = callToActivity;
        mCallToActivityParams = callToActivityParams;
    }

    @Override
    public int getCount() {
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(mImages.get(position));
        // With 3 images only position 2 is clickable; with a single image that one page is.
        if (position == getCount() - 1) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipMain();
                }
            });
        }
        // The page is added to the container here, as the PagerAdapter contract requires, and
        // removed again in destroyItem.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void skipMain() {
        if (mFromNotice) {
            // The two key strings pair by index with the two values, so their order must match.
            ConfigUtil.skipMainActivity(mContext, mPageIdEnum,
                    new String[]{"CALL_TO_ACTIVITY", "CALL_TO_ACTIVITY_PARAMS"},
                    new Serializable[]{mCallToActivity, mCallToActivityParams});
        } else {
            ConfigUtil.skipMainActivity(mContext);
        }
        // Finishing is skipped when the adapter was built with a non-Activity Context, which
        // leaves the guide screen in place.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }
}
