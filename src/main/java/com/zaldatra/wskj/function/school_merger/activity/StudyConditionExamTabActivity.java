/*
 * Builds a tabbed exam screen for one course. The "在线考试" online tab is always present, and the
 * "成绩查询" results tab is added only for users who are neither teacher nor administrator. Each tab
 * is a fragment that receives the course id and its ExamTabEnum. The tab strip is shown only when
 * there are two tabs, with padding computed from screen and text width.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.enums.ExamTabEnum;
import com.zaldatra.wskj.function.school_merger.fragment.StudyConditionExamOnlineFragment;
import com.zaldatra.wskj.function.school_merger.fragment.StudyConditionExamResultFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 考试
 */
public class StudyConditionExamTabActivity extends CCTabLayoutActivity {
    private String mCourseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mCourseId = intent.getStringExtra("course_id");
        setTitle(intent.getStringExtra("title"));
        setTitleLineVisible(View.VISIBLE);
        // Tabs are built once here; getData is empty, so nothing reloads them.
        initViewpageData();
    }

    @Override
    public void getData() {

    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("在线考试");
        mFragmentList.add(getOnlineFragment());
        if (!SchoolMergerConfig.isTeacher() && !SchoolMergerConfig.isAdministrators()) {
            mTitleList.add("成绩查询");
            mFragmentList.add(getResultFragment());
        }
        if (mTitleList.size() <= 0) {
            setEmptyDefault(1);
            return;
        }
        initViewpage();
        setEmptyDefault(0);
        if (mTitleList.size() > 1) {
            // 显示TabLayout
            setTabVisible(View.VISIBLE);
            // The titles are joined and measured at 14sp to find the leftover screen width for tab
            // padding. For example, a 1080px screen with 300px of text passes 780. Any leftover
            // under 8dp is raised to 8dp.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mTitleList.size(); i++) {
                stringBuilder.append(mTitleList.get(i));
            }
            // 测量文字总宽度
            Paint paint = new Paint();
            paint.setTextSize(DensityUtil.sp2px(this, 14));
            float width = paint.measureText(stringBuilder.toString());
            float space = ScreenUtils.getWidth(this) - width;
            setTabPaddingEpual(space < DensityUtil.dp2px(this, 8) * 1.0 ? DensityUtil.dp2px(this, 8) : space);
        } else {
            // 隐藏TabLayout
            setTabVisible(View.GONE);
        }
    }

    private Fragment getResultFragment() {
        StudyConditionExamResultFragment fragment = new StudyConditionExamResultFragment();
        FragmentUtil.putSerializable(fragment, new String[]{"course_id", "exam_tab"}, new Serializable[]{mCourseId, ExamTabEnum.result});
        return fragment;
    }

    private Fragment getOnlineFragment() {
        StudyConditionExamOnlineFragment fragment = new StudyConditionExamOnlineFragment();
        FragmentUtil.putSerializable(fragment, new String[]{"course_id", "exam_tab"}, new Serializable[]{mCourseId, ExamTabEnum.online});
        return fragment;
    }

    public static void skipToCurrent(BaseActivity activity, String title, String courseId) {
        activity.skip(new String[]{"title", "course_id"}, new Serializable[]{title, courseId}, StudyConditionExamTabActivity.class, false);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }
}
