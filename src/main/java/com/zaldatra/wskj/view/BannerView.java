/*
 * Holds only the callback interface that reports which banner position was clicked.
 */
package com.zaldatra.wskj.view;

/**
 * 轮播图：只保留调用方使用的点击回调 SelectPositionListener（由 UltraViewPagerAdapter.setSelectListener 使用）。
 */
public class BannerView {

    /**
     * 轮播图点击回调
     */
    public interface SelectPositionListener {
        void onSelectClick(int position);
    }
}
