/*
 * Two-tab screen listing the user's own questions, one tab for courses and one for exam questions.
 * Each tab is a VEAskFragment given its own category id and the shared mType. initDataAndView
 * reads the title and starting tab, sets the search icon and course label, and builds the pages.
 * mPageCurrent follows the selected tab and decides which content_id the search screen gets when
 * the left icon is tapped. The skipToCurrent overloads default to tab 0 and showChooseCourse true.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.activity.BQAskSearchActivity;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.vocational_education.fragment.VEAskFragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的提问
 */

public class MyQuestionActivity extends BaseExamTabActivity {
    /**
     * Fixed at 1 here; it goes to both fragments and to the search screen.
     */
    private int mType = 1;
    /**
     * Starts from the "pos" extra and is updated on every page selection, so it always names the
     * visible tab.
     */
    private int mPageCurrent;

    @Override
    public void initDataAndView() {
        super.initDataAndView();
        setTitle(getIntent().getStringExtra("title"));
        // A missing "pos" extra opens the course tab.
        mPageCurrent = getIntent().getIntExtra("pos", 0);
        setLeftImage(R.mipmap.icon_bq_search);
        setTitleLineVisible(View.VISIBLE);
        setRightSubjectText(TextualConfig.getCourseName());
        setRightSubjectVisible(View.VISIBLE);
        initViewpageData();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("课程");
        VEAskFragment courseFragment = new VEAskFragment();
        // The course tab gets category id 3 and the exam tab gets 10.
        FragmentUtil.putSerializable(courseFragment, "VE_ASK_CAT_ID", 3, "type", mType);
        mFragmentList.add(courseFragment);
        mTitleList.add("试题");
        VEAskFragment examFragment = new VEAskFragment();
        FragmentUtil.putSerializable(examFragment, "VE_ASK_CAT_ID", 10, "type", mType);
        mFragmentList.add(examFragment);
        initViewpage();
        addViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPageCurrent = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(this, 14));
        float width = paint.measureText("课程试题");
        setTabPaddingEpual(ScreenUtils.getWidth(this) - width);
        // Applied last, after the pages exist; on refreshData this restores whichever tab was last
        // selected.
        setCurrentItem(mPageCurrent);
    }

    @Override
    public void clickImgLeft() {
        super.clickImgLeft();
        String[] keys = new String[]{"VE_SHOP_FREOM_VE", "type", "content_id"};
        int content_id = 0;
        // The first tab searches with content_id 3 and the second with 4; any other position
        // leaves 0.
        if (mPageCurrent == 0) {
            content_id = 3;
        } else if (mPageCurrent == 1) {
            content_id = 4;
        }
        // Values pair with keys by index: a flag set to true, the type and the content id.
        Serializable[] values = new Serializable[]{true, mType, content_id};
        skip(keys, values, BQAskSearchActivity.class, false);
    }

    @Override
    public void refreshData() {
        // Rebuilds both tabs and then reselects mPageCurrent.
        initViewpageData();
    }

    /**
     * 跳到 自己的问题列表
     *
     * @param context
     */
    public static void skipToCurrent(Context context, String title) {
        // Opens on the first tab.
        skipToCurrent(context, title, 0);
    }

    public static void skipToCurrent(Context context, String title, int pos) {
        // Shows the course chooser by default.
        skipToCurrent(context, title, pos, true);
    }

    public static void skipToCurrent(Context context, String title, int pos, boolean showChooseCourse) {
        BQActivitySkipUtil.skip(context, new String[]{"title", "pos", "question_bank_show_choose_course"},
                new Serializable[]{title, pos, showChooseCourse}, MyQuestionActivity.class);
    }

    @Override
    public void getData() {

    }
}
