/*
 * Shows the user's courses in two tabs, in class and ended, each a CourseListFragment given its
 * status under course_status. The search icon starts hidden and is revealed through
 * showSearchVisvible; tapping it opens MyCourseListSearchActivity for a course-update result. When
 * that result comes back as RESULT_OK, the tabs are rebuilt and the activity keeps RESULT_OK to
 * return to its own caller on exit.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.function.school_merger.enums.CourseStatusEnum;
import com.zaldatra.wskj.function.school_merger.fragment.CourseListFragment;
import com.zaldatra.wskj.function.school_merger.utils.CourseSkipUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCourseListTabActivity extends CCTabLayoutActivity {
    /**
     * This is the status handed to the search page, and nothing here changes it from inclass.
     */
    private CourseStatusEnum mStatusEnum = CourseStatusEnum.inclass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        setTitleLineVisible(View.VISIBLE);

        setRightImage(R.mipmap.icon_right_search);
        // The icon is set INVISIBLE rather than GONE, so the title layout keeps its space while
        // the icon is toggled.
        setRightImageVisible(View.INVISIBLE);

        initViewpageData();
    }

    @Override
    public void clickImgRight() {
        super.clickImgRight();
        MyCourseListSearchActivity.skipToCurrent(this, mStatusEnum, CourseSkipUtils.REQUEST_CODE_COURSE_UPDATE);
    }

    private CourseListFragment getCourseListFragment(CourseStatusEnum statusEnum) {
        CourseListFragment fragment = new CourseListFragment();
        FragmentUtil.putSerializable(fragment, "course_status", statusEnum);
        return fragment;
    }

    @Override
    public void initViewpageData() {
        // Both lists are rebuilt from scratch, so calling this again after an update creates fresh
        // fragments for both tabs.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("开课");
        mFragmentList.add(getCourseListFragment(CourseStatusEnum.inclass));
        mTitleList.add("结课");
        mFragmentList.add(getCourseListFragment(CourseStatusEnum.ended));
        if (mTitleList.size() <= 0) {
            setEmptyDefault(1);
        } else {
            initViewpage();
            setEmptyDefault(0);
            // With more than one tab, the padding is the screen width minus the combined width of
            // the titles at 14sp, with a floor of 8dp. A 1080px screen and 200px of text give 880;
            // when the text fills the screen, the padding falls back to 8dp.
            if (mTitleList.size() > 1) {
                setTabVisible(View.VISIBLE);

                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < mTitleList.size(); i++) {
                    builder.append(mTitleList.get(i));
                }
                Paint paint = new Paint();
                paint.setTextSize(DensityUtil.sp2px(this, 14));
                float totalWidth = paint.measureText(builder.toString());
                float padding = (ScreenUtils.getWidth(this) - totalWidth);
                if (padding < DensityUtil.dp2px(this, 8) * 1.0) {
                    padding = DensityUtil.dp2px(this, 8);
                }

                setTabPaddingEpual(padding);
            } else {
                setTabVisible(View.GONE);
            }
        }
    }

    @Override
    public boolean setBackLast() {
        // Returns RESULT_CANCELED unless a search came back with RESULT_OK.
        setResult(mResultOk);
        finish();
        return true;
    }

    public int mResultOk = Activity.RESULT_CANCELED;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the search page counts; the search page returns it once any course
        // update has come back to it.
        if (requestCode == CourseSkipUtils.REQUEST_CODE_COURSE_UPDATE && resultCode == Activity.RESULT_OK) {
            mResultOk = Activity.RESULT_OK;
            initViewpageData();
        }
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void getData() {
        // do nothing
    }

    public void showSearchVisvible(boolean visible) {
        // Hiding uses INVISIBLE rather than GONE, matching the state set in onCreate.
        setRightImageVisible(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void skipToCurrent(BaseActivity activity, String title, int requestCode) {
        // The title is read back in onCreate as the page title.
        activity.skipForResult(new String[]{"title"},
                new Serializable[]{title},
                MyCourseListTabActivity.class,
                requestCode);
    }
}
