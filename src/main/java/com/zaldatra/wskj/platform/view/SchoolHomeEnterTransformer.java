/*
 * Scales ViewPager pages by their distance from the center, so side pages shrink to 85 percent
 * while the current page stays full size.
 */
package com.zaldatra.wskj.platform.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 学校入口画廊效果：当前页原大小，两侧露出的页缩小
 */
public class SchoolHomeEnterTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float scale;
        if (position < -1 || position > 1) {
            scale = MIN_SCALE;
        } else {
            // Scale is linear between the edges: position 0.5 gives 0.85 + 0.15 * 0.5 = 0.925.
            scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
