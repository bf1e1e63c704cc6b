/*
 * Shows a course's contents menu and routes each entry to its own screen. After the course id,
 * name and code are read from the intent, the course video index is fetched only to decide where
 * the video entry goes in a fixed set of eight entries. A tap looks up the entry's
 * StudyConditionEnum and launches the matching activity with the course id. The static launchers
 * also send a start-of-study record when no record time is passed in.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.ebook.activity.TalkListActivity;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.adapter.StudyConditionAdapter;
import com.zaldatra.wskj.function.school_merger.bean.CourseVideoIndexBean;
import com.zaldatra.wskj.function.school_merger.enums.StudyConditionEnum;
import com.zaldatra.wskj.function.school_merger.request.CourseRequest;
import com.zaldatra.wskj.function.signin.activity.StudentSignInListActivity;
import com.zaldatra.wskj.function.signin.activity.TeacherSignInListActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 课程内容
 */
public class StudyConditionDirActivity extends CCRecyclerViewActivity {
    private String mCourseId;
    private StudyConditionAdapter mAdapter;
    private String mCourseName;
    private String mCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("课程内容");
        mCourseId = getIntent().getStringExtra("course_id");
        mCourseName = getIntent().getStringExtra("course_name");
        mCode = getIntent().getStringExtra("code");
        setFreshHeaderColor(R.color.transparent);
        setLoadMore(false);
        int padding = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(padding, padding, true, true));
        mAdapter = new StudyConditionAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);
        // Every branch passes mCourseId. Practice and wrong-question screens get the schoolMerger
        // type. The data list gets a null trial flag, so trial handling stays off. Sign-in opens
        // the student list for students and the teacher list otherwise.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                StudyConditionEnum activityEnum = mAdapter.getItem(position);
                switch (activityEnum) {
                    case talk:
                        TalkListActivity.skipToCurrent(StudyConditionDirActivity.this, mCourseId);
                        break;
                    case video:
                        StudyConditionVideoActivity.skipToCurrent(StudyConditionDirActivity.this, activityEnum.getName(), mCourseId, mCourseName, mCode);
                        break;
                    case exam:
                        StudyConditionExamTabActivity.skipToCurrent(StudyConditionDirActivity.this, activityEnum.getName(), mCourseId);
                        break;
                    case work:
                        StudyConditionWorkActivity.skipToCurrent(StudyConditionDirActivity.this, activityEnum.getName(), mCourseId);
                        break;
                    case practice:
                        StudyConditionPracticeActivity.skipToCurrent(StudyConditionDirActivity.this, FunctionTypeEnum.schoolMerger, activityEnum.getName(), mCourseId);
                        break;
                    case wrong:
                        StudyConditionWrongTabActivity.skipToCurrent(StudyConditionDirActivity.this, FunctionTypeEnum.schoolMerger, activityEnum.getName(), mCourseId);
                        break;
                    case data:
                        StudyConditionDataListActivity.skipToCurrent(StudyConditionDirActivity.this, FunctionTypeEnum.schoolMerger, activityEnum.getName(), mCourseId, null);
                        break;
                    case signin:
                        if (SchoolMergerConfig.isStudent()) {
                            StudentSignInListActivity.skipToCurrent(StudyConditionDirActivity.this, activityEnum.getName(), mCourseId);
                        } else {
                            TeacherSignInListActivity.skipToCurrent(StudyConditionDirActivity.this, activityEnum.getName(), mCourseId);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        refresh();
    }

    @Override
    public void getData() {
        showLoading();
        CourseRequest.getCourseVideoIndex(mCourseId, new OnHttpServiceListener<CourseVideoIndexBean>() {
            @Override
            public void result(CourseVideoIndexBean result) {
                dismissLoading(null);
                setEmptyDefault(0);
                fillData(result);
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorMessage) {
                dismissLoading(errorMessage);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Builds the menu order by position. With video_num above zero, for example 3, the result is
     * signin, video, exam, work, practice, wrong, data, talk. With a null bean or zero videos,
     * video moves to just before talk: signin, exam, work, practice, wrong, data, video, talk.
     */
    private void fillData(CourseVideoIndexBean bean) {
        List<StudyConditionEnum> strings = new ArrayList<>();
        strings.add(StudyConditionEnum.exam);
        strings.add(StudyConditionEnum.work);
        strings.add(StudyConditionEnum.practice);
        strings.add(StudyConditionEnum.wrong);
        strings.add(StudyConditionEnum.data);
        if (bean != null && bean.video_num > 0) {
            strings.add(0, StudyConditionEnum.video);
        } else {
            strings.add(StudyConditionEnum.video);
        }
        strings.add(StudyConditionEnum.talk);
        strings.add(0, StudyConditionEnum.signin);
        mAdapter.replaceAll(strings);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }


    /**
     * Opens the screen first, then calls courseStartRecord only when recordTime is null or empty.
     * The record is sent whether or not the screen opened.
     */
    public static void skipToCurrent(Context context, String courseName, String courseId, String code, String recordTime) {
        BQActivitySkipUtil.skip(context, new String[]{"course_name", "course_id", "code"}, new Serializable[]{courseName, courseId, code}, StudyConditionDirActivity.class);
        if (TextUtils.isEmpty(recordTime)) {// 未记录开始学习时间,记录开始学习时间
            CourseRequest.courseStartRecord(courseId);
        }
    }

    /**
     * An activity launcher takes precedence; the fragment is used only when activity is null. The
     * start-of-study rule matches skipToCurrent.
     */
    public static void skipToCurrentForResult(BaseActivity activity, BaseFragment fragment, String courseName, String courseId, String code, String recordTime, int requestCode) {
        String[] keys = new String[]{"course_name", "course_id", "code"};
        Serializable[] values = new Serializable[]{courseName, courseId, code};
        if (activity != null) {
            activity.skipForResult(keys, values, StudyConditionDirActivity.class, requestCode);
        } else if (fragment != null) {
            fragment.skipForResult(keys, values, StudyConditionDirActivity.class, false, requestCode);
        }
        if (TextUtils.isEmpty(recordTime)) {// 未记录开始学习时间,记录开始学习时间
            CourseRequest.courseStartRecord(courseId);
        }
    }
}
