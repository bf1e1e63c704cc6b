/*
 * Shows a course's study condition as tabs, for the course given by the "code" and "course_id"
 * extras, with mFrom fixed to school_course. onCreate builds the tabs at once from those values.
 * getData fetches course info, and a valid response is stored and the tabs are rebuilt.
 * initViewpageData makes one fragment and title per tab, then calls initViewpage. It then measures
 * the total width of the tab titles and passes the leftover screen width to setTabPaddingEpual.
 * skipToCurrent launches this screen either for a result or plainly.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.cloud_school.bean.CourseDetailTotalBean;
import com.zaldatra.wskj.cloud_school.fragment.StudyConditionCourseFragment;
import com.zaldatra.wskj.cloud_school.fragment.StudyConditionExamFragment;
import com.zaldatra.wskj.cloud_school.fragment.StudyConditionHomeworkFragment;
import com.zaldatra.wskj.cloud_school.fragment.StudyConditionNoteFragment;
import com.zaldatra.wskj.cloud_school.fragment.StudyConditionTestFragment;
import com.zaldatra.wskj.cloud_school.request.CourseRequest;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;

public class StudyConditionActivity extends CCTabLayoutActivity{
    /**
     * Holds the last valid response, stored by fillData.
     */
    private CourseDetailTotalBean mCourseDetailTotalBean;
    private String mCode;
    private String mCourseId;
    /**
     * Set to school_course in onCreate, which is what adds the exam and test tabs in
     * initViewpageData.
     */
    private BaseCoursePlayTabActivity.From mFrom;
    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mCode = intent.getStringExtra("code");
        mCourseId = intent.getStringExtra("course_id");

        mFrom = BaseCoursePlayTabActivity.From.school_course;


        setTitle("学习情况");
        setTitleLineVisible(View.VISIBLE);

        // Tabs are built before any network response, since the fragments need only the code,
        // course id and mFrom.
        initViewpageData();
    }


    @Override
    public void getData() {
        showLoading();
        CourseRequest.getCourseInfo(mCode,mCourseId, mFrom, new OnHttpServiceListener<CourseDetailTotalBean>() {
            @Override
            public void result(CourseDetailTotalBean courseDetailTotalBean) {
                dismissLoading(null);
                // A response is valid only when it is non-null, its labels are non-empty and its
                // detail is non-null; otherwise empty state 1 is shown.
                if (courseDetailTotalBean != null && courseDetailTotalBean.labels != null && courseDetailTotalBean.labels.size() > 0 && courseDetailTotalBean.detail != null) {
                    setEmptyDefault(0);
                    fillData(courseDetailTotalBean);
                } else {
                    setEmptyDefault(1);
                }
            }


            @Override
            public void error(final String errMsg) {
                dismissLoading(errMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(final String noNetTip) {
                dismissLoading(noNetTip);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * 填充
     */
    private void fillData(CourseDetailTotalBean courseDetailTotalBean) {
        mCourseDetailTotalBean = courseDetailTotalBean;
        // Rebuilds the tabs after a valid response; the fragments are recreated with the same
        // code, course id and mFrom.
        initViewpageData();
    }

    @Override
    public void initViewpageData() {
        // Fresh lists on each call make a rebuild replace the tabs instead of adding to them.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        mTitleList.add("视频");
        // The first argument is a label handed to the fragment, which differs here from the tab
        // title added above it.
        mFragmentList.add(new StudyConditionCourseFragment().setData("课时", mCode,mCourseId, mFrom));

        mTitleList.add("作业");
        mFragmentList.add(new StudyConditionHomeworkFragment().setData("作业",mCode, mCourseId, null, null, mFrom));
        // With mFrom as school_course there are five tabs in title order; for any other value only
        // three, without the exam and test tabs.
        if (mFrom != null && mFrom == BaseCoursePlayTabActivity.From.school_course) {
            mTitleList.add("考试");
            mFragmentList.add(new StudyConditionExamFragment().setData("考试",mCode, mCourseId, mFrom));

            mTitleList.add("测验");
            mFragmentList.add(new StudyConditionTestFragment().setData("测验",mCode, mCourseId, mFrom));
        }
        mTitleList.add("笔记");
        mFragmentList.add(new StudyConditionNoteFragment().setData("笔记",mCode, mCourseId, mFrom));

        initViewpage();

        // The concatenated titles are measured in pixels at 14sp, and the screen width minus that
        // total is handed to setTabPaddingEpual. For example, a 1080px screen with titles
        // measuring 350px passes 730.
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(this, 14));
        StringBuilder tabstrbuild = new StringBuilder();
        for (String stitle : mTitleList) {
            tabstrbuild.append(stitle);
        }
        float textWidth = paint.measureText(tabstrbuild.toString());
        setTabPaddingEpual(ScreenUtils.getWidth(this) - textWidth);
    }

    /**
     * The keys and values are matched by index, so "code" and "course_id" line up with what
     * onCreate reads.
     */
    public static void skipToCurrent(Context mContext, BaseFragment fragment, BaseActivity activity, int requestCode, String title, String code, String mCourseId) {
        String[] keys = {"title", "code", "course_id"};
        Serializable[] datas = new Serializable[]{
                title,//0
                code,//1
                mCourseId,//2
        };
        // For example, requestCode 0 with a fragment calls the fragment's skipForResult;
        // requestCode -1 starts plainly even if a fragment is given. With no usable context
        // nothing happens.
        if (requestCode > -1 && (fragment != null || activity != null)) {
            if (fragment != null) {
                fragment.skipForResult(keys, datas, StudyConditionActivity.class, false, requestCode);
            } else {
                activity.skipForResult(keys, datas, StudyConditionActivity.class, requestCode);
            }
        } else {

            if (mContext != null) {
                BQActivitySkipUtil.skip(mContext, keys, datas, StudyConditionActivity.class);
            }
        }
    }

}
