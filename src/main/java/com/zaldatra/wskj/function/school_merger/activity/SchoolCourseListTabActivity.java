/*
 * Hosts two tabs of course lists, in-class and ended, each a SchoolCourseListFragment that gets
 * its status through the "course_status" argument, and sizes the tab strip by measuring the tab
 * titles. The search icon starts hidden until showSearchVisvible reveals it; tapping it opens
 * SchoolCourseListSearchActivity with the current status and the course-update request code. When
 * that screen returns RESULT_OK, the tabs are rebuilt and mResultOk becomes RESULT_OK, which
 * setBackLast reports to whoever opened this screen.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.function.school_merger.enums.CourseStatusEnum;
import com.zaldatra.wskj.function.school_merger.fragment.SchoolCourseListFragment;
import com.zaldatra.wskj.function.school_merger.utils.CourseSkipUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 校本课程列表
 */
public class SchoolCourseListTabActivity extends CCTabLayoutActivity {

    /**
     * Not reassigned in this class, so the search screen is always opened with inclass from here.
     */
    private CourseStatusEnum mStatusEnum = CourseStatusEnum.inclass;


    public int mResultOk = RESULT_CANCELED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setTitleLineVisible(View.VISIBLE);
        setRightImage(R.mipmap.icon_right_search);

        // The icon image is set first but kept INVISIBLE, which keeps its space in the layout,
        // until showSearchVisvible(true).
        setRightImageVisible(View.INVISIBLE);
        initViewpageData();
    }

    @Override
    public void clickImgRight() {
        super.clickImgRight();
        SchoolCourseListSearchActivity.skipToCurrent(SchoolCourseListTabActivity.this, mStatusEnum, CourseSkipUtils.REQUEST_CODE_COURSE_UPDATE);
    }

    private SchoolCourseListFragment getSchoolCourseListFragment(CourseStatusEnum statusEnum) {
        SchoolCourseListFragment schoolCourseListFragment = new SchoolCourseListFragment();
        // Stored as a Serializable fragment argument under "course_status", the same key the
        // search activity reads from its intent.
        FragmentUtil.putSerializable(schoolCourseListFragment, "course_status", statusEnum);
        return schoolCourseListFragment;
    }

    @Override
    public void initViewpageData() {
        // Fresh lists on each call mean a rebuild from onActivityResult replaces every fragment
        // instead of adding a second set of tabs.
        this.mTitleList = new ArrayList<>();
        this.mFragmentList = new ArrayList<>();
        this.mTitleList.add("开课");
        this.mFragmentList.add(getSchoolCourseListFragment(CourseStatusEnum.inclass));
        this.mTitleList.add("结课");
        this.mFragmentList.add(getSchoolCourseListFragment(CourseStatusEnum.ended));
        if (this.mTitleList.size() <= 0) {
            setEmptyDefault(1);
        } else {
            initViewpage();
            setEmptyDefault(0);
            //设置间隔
            if (this.mTitleList.size() > 1) {
                setTabVisible(View.VISIBLE);
                // The titles are joined so a single measurement at 14sp gives their combined
                // width.
                StringBuilder allTitle = new StringBuilder();
                for (int i = 0; i < this.mTitleList.size(); i++) {
                    allTitle.append(this.mTitleList.get(i));
                }
                Paint paint = new Paint();
                paint.setTextSize(com.zaldatra.wskj.util.DensityUtil.sp2px(this, 14));
                float titlewidth = paint.measureText(allTitle.toString());
                // This is the screen width left over after the titles, with a floor of 8dp. For
                // example, a 1080px screen with 120px of title text gives 960px, while text wider
                // than the screen gives 8dp in pixels.
                float charminwith = ScreenUtils.getWidth(this) - titlewidth;
                if (charminwith < com.zaldatra.wskj.util.DensityUtil.dp2px(this, 8) * 1d) {
                    charminwith = com.zaldatra.wskj.util.DensityUtil.dp2px(this, 8);
                }
                setTabPaddingEpual(charminwith);

            } else {
                // With only one tab, the strip is hidden.
                setTabVisible(View.GONE);
            }
        }
    }

    @Override
    public void getData() {
    }

    public void showSearchVisvible(boolean visvible) {
        setRightImageVisible(visvible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public boolean setBackLast() {
        setResult(mResultOk);
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so only a return reporting an update rebuilds the tabs; a
        // cancelled search leaves them as they were.
        if (requestCode == CourseSkipUtils.REQUEST_CODE_COURSE_UPDATE && resultCode == -1) {
            mResultOk = RESULT_OK;
            initViewpageData();
        }
    }

    public static void skipToCurrent(BaseActivity activity, String title, int requestCode) {
        // The "title" extra is read back by onCreate to set the screen title.
        activity.skipForResult(new String[]{"title"}, new Serializable[]{title}, SchoolCourseListTabActivity.class, requestCode);
    }
}
