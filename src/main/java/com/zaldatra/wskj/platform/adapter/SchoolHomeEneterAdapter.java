/*
 * Supplies the pages of the entry carousel on the school home page: each page shows one drawable
 * from the list as an icon sized from the screen width, and tapping it opens the matching section.
 * The count is Integer.MAX_VALUE so the pager can scroll without end, and every position is folded
 * back to a list index with the shared SchoolHomePageAdapter.MAX_COUNT, which
 * SchoolHomePageAdapter sets from the sign-in flag to the same length as the list it builds. The
 * mViews list keeps one slot per entry, filled when a page is made and cleared when it is
 * destroyed.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_school.activity.SigninListActivity;
import com.zaldatra.wskj.commodity.activity.SchoolRecommendCourseActivity;
import com.zaldatra.wskj.platform.activity.CSCourseListActivity;
import com.zaldatra.wskj.platform.activity.CSSchoolExamCenterAcativity;
import com.zaldatra.wskj.platform.activity.StudySchoolCourseListActivity;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 入口Adapter
 */

public class SchoolHomeEneterAdapter extends PagerAdapter {

    /**
     * Share of the screen width an icon takes; SchoolHomePageAdapter uses the rest as the pager's
     * side padding so one page lines up with one icon.
     */
    public static final float IMAGE_SCALE = 0.55f;
    /**
     * Height-to-width ratio applied to the icon.
     */
    private static final float IMAGE_H_W = 1.3f;
    private List<Integer> mData;
    private Context mContext;
    private List<View> mViews = new ArrayList<>();

    public SchoolHomeEneterAdapter(Context mContext, List<Integer> mData) {
        this.mData = mData;
        this.mContext = mContext;
        // One null slot per entry so that set() in instantiateItem and destroyItem finds an
        // existing index; with null data the list stays empty.
        if (mData != null) {
            for (Integer i : mData) {
                mViews.add(null);
            }
        }
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_school_home_enter_item, container, false);

        container.addView(view);

        // Positions are folded into the entry list; for position 1073741822, 1073741822 % 5 = 2
        // with sign-in and % 4 = 2 without, so the third icon shows.
        int p = position % SchoolHomePageAdapter.MAX_COUNT;
        int res = mData.get(p);
        bind(p, res, view);
        mViews.set(p, view);
        return view;
    }

    private void bind(final Integer p, int res, View view) {
        ImageView imgIcon = view.findViewById(R.id.imgIocn);
        // For a screen width of 1080 the icon is 594 wide and 772 high (594 × 1.3 = 772.2,
        // truncated by the cast).
        int sw = (int) (DensityUtil.getScreenWidth(mContext) * IMAGE_SCALE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgIcon.getLayoutParams();
        layoutParams.width = sw;
        layoutParams.height = (int) (sw * IMAGE_H_W);
        imgIcon.setLayoutParams(layoutParams);

        imgIcon.setImageResource(res);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The folded index picks the section, in the same order as the drawables listed in
                // SchoolHomePageAdapter.initEnter; index 4 exists only when sign-in is offered.
                if (p == 0) {
                    BQActivitySkipUtil.skip(mContext, CSCourseListActivity.class);
                } else if (p == 1) {
                    //考试中心
                    BQActivitySkipUtil.skip(mContext, CSSchoolExamCenterAcativity.class);
                } else if (p == 2) {
                    BQActivitySkipUtil.skip(mContext, SchoolRecommendCourseActivity.class);
                } else if (p == 3) {
                    //本站好课
                    BQActivitySkipUtil.skip(mContext, StudySchoolCourseListActivity.class);
                } else if (p == 4) {
                    //签到
                    SigninListActivity.skipToCurrent(mContext);
                }
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Folds by this adapter's own entry count, which MAX_COUNT matched when the page was
        // instantiated, so the slot that is cleared is the one that was filled.
        mViews.set(position % mViews.size(), null);
    }
}
