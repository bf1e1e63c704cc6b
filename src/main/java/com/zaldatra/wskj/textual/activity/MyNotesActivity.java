/*
 * Two-tab screen for the user's notes, one tab for courses and one for exam questions. Both tabs
 * take the kind and course ids from TextualConfig. initViewpageData builds the titles and
 * NotesFragments in matching order, sets up the pager and spreads the tabs across the screen
 * width. It also records the selected tab in mCurrentFrom and asks that tab's fragment to
 * setShare. refreshData rebuilds both tabs, and the skipToCurrent overloads fill in pos 0 and
 * showChooseCourse true.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.textual.fragment.NotesFragment;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的笔记
 */

public class MyNotesActivity extends BaseExamTabActivity {
    //当前选中页对应的笔记类型
    private NotesFragment.FROM mCurrentFrom = NotesFragment.FROM.course;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // The right-hand label shows the course name held by TextualConfig.
        setRightSubjectText(TextualConfig.getCourseName());
        setRightSubjectVisible(View.VISIBLE);
        setTitleLineVisible(View.VISIBLE);
        initViewpageData();
        // The "pos" extra defaults to 0, the course tab; it is applied after initViewpageData
        // because the pages must exist first.
        setCurrentItem(getIntent().getIntExtra("pos", 0));
    }

    @Override
    public void initViewpageData() {
        // New lists on every call let refreshData rebuild the tabs without keeping the old ones.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        String kind_id = TextualConfig.getKindId();
        String course_id = TextualConfig.getCourseId();
        mTitleList.add("课程");
        mFragmentList.add(new NotesFragment(NotesFragment.FROM.course, kind_id, course_id));
        mTitleList.add("试题");
        mFragmentList.add(new NotesFragment(NotesFragment.FROM.exam, kind_id, course_id));
        initViewpage();

        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(this, 14));
        // Both tab titles are measured together at 14sp, and the screen width minus that text
        // width is the space handed to setTabPaddingEpual. For example, a 1080px screen with 112px
        // of text leaves 968px.
        float width = paint.measureText("课程试题");
        setTabPaddingEpual(ScreenUtils.getWidth(this) - width);
        addViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the course tab and any other position is the exam tab, matching
                // the order the fragments were added; the newly selected fragment then has
                // setShare called on it.
                if (position == 0) {
                    mCurrentFrom = NotesFragment.FROM.course;
                } else {
                    mCurrentFrom = NotesFragment.FROM.exam;
                }
                ((NotesFragment) mFragmentList.get(position)).setShare();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void skipToCurrent(Context context, String title, BaseExamTabActivity.FROM from) {
        // Opens on the first tab.
        skipToCurrent(context, title, 0, from);
    }

    public static void skipToCurrent(Context context, String title, int pos, BaseExamTabActivity.FROM from) {
        // Shows the course chooser by default.
        skipToCurrent(context, title, pos, from, true);
    }

    public static void skipToCurrent(Context context, String title, int pos, BaseExamTabActivity.FROM from, boolean showChooseCourse) {
        // Values pair with keys by index; pos and showChooseCourse are boxed so they fit the
        // Serializable array.
        BQActivitySkipUtil.skip(context,
                new String[]{"title", "from", "pos", "question_bank_show_choose_course"},
                new Serializable[]{title, from, pos, showChooseCourse}, MyNotesActivity.class);
    }

    @Override
    public void refreshData() {
        // Rebuilds the titles and fragments with the ids TextualConfig holds now.
        initViewpageData();
    }

    @Override
    public void getData() {

    }

    public void setShare(BQArticleDetailBean.BQArticleShareBean share, NotesFragment.FROM from) {
    }
}
