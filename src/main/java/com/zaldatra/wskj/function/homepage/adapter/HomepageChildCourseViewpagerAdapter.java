/*
 * Pager adapter for the homepage carousel. Each page shows a 16:9 image. When an item's content_id
 * is "2", the page shows a play button that passes the page's video container to the listener. For
 * other items, an image tap goes through BQSkipUtils, which may call back to play a video. The
 * video container of each live page is stored in a map keyed by position: it is added in
 * instantiateItem and removed in destroyItem. Callers can then get the playing page's container
 * through getCurrentVideoLayout.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页子item：轮播
 * item_homepage_viewpager_child_image
 * 点击播放图层位置
 */
public class HomepageChildCourseViewpagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<HomeDataChildBean> mData;
    private OnHomeViewPagerClickListener mClickListener;
    /**
     * The map holds only the pages the ViewPager currently has instantiated. A position outside
     * that window has no entry.
     */
    private Map<Integer, RelativeLayout> mVidelViewMap = new HashMap<>();
    /**
     * Defaults to 0 and is set whenever a page starts video playback.
     */
    private int mCurrentVideoPlayPos;

    /**
     * 首页轮播：视频播放回调
     */
    public interface OnHomeViewPagerClickListener {
        void playVideo(HomeDataChildBean bean, String avid, String name, RelativeLayout rlVideo);
    }

    public HomepageChildCourseViewpagerAdapter(Context context,
                                               List<HomeDataChildBean> data,
                                               OnHomeViewPagerClickListener clickListener) {
        this.mContext = context;
        this.mData = data;
        mClickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of an error.
        return null == mData ? 0 : mData.size();
    }

    public RelativeLayout getVideoLayout(Integer i) {
        // Returns null for a position whose page is not instantiated, for example a page destroyed
        // after the user scrolled away.
        if (mVidelViewMap.containsKey(i)) return mVidelViewMap.get(i);
        return null;
    }

    public RelativeLayout getCurrentVideoLayout() {
        Log.e("-------", "------正在视频播放:" + mCurrentVideoPlayPos);
        // Returns null if the playing page has since been destroyed. Before any playback has
        // started, it looks up position 0.
        return getVideoLayout(mCurrentVideoPlayPos);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final HomeDataChildBean childBean = mData.get(position);
        // The inflated view has no parent; it is attached to the container by hand further down.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_homepage_viewpager_child_image, null);
        ImageView imgVideo = itemView.findViewById(R.id.imgVideo);
        ImageGlideUtil.setImageCenterCrop(mContext, imgVideo, childBean.getImage(), ImageGlideUtil.TYPE_16_9);
        ImageView imgVideoPlay = itemView.findViewById(R.id.imgVideoPlay);
        RelativeLayout rlVideo = itemView.findViewById(R.id.rlVideo);

        if ("2".equals(childBean.content_id)) {//视频播放
            imgVideoPlay.setVisibility(View.VISIBLE);
            imgVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mClickListener) {
                        // The position is stored before the callback so that a listener calling
                        // getCurrentVideoLayout right away gets this page's container.
                        mCurrentVideoPlayPos = position;
                        mClickListener.playVideo(childBean, childBean.getAvid(), childBean.getItemTitle(),
                                rlVideo);
                    }
                }
            });
        } else {
            imgVideoPlay.setVisibility(View.GONE);
            imgVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击跳转
                    BQSkipUtils.typeSkipNew(mContext, childBean.jump_items, new BQSkipUtils.BQSkipSelectListener() {
                        @Override
                        public void playVideo(String avid, String name) {
                            // This path plays into this page's rlVideo, so this page's
                            // position is recorded first.
                            if (null != mClickListener) {
                                mCurrentVideoPlayPos = position;
                                mClickListener.playVideo(childBean, avid, name, rlVideo);
                            }
                        }
                    });
                }
            });
        }

        container.addView(itemView);
        // The container is registered under the same key that destroyItem removes, so the map
        // matches the pages currently in the container.
        mVidelViewMap.put(position, rlVideo);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        mVidelViewMap.remove(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

}
