/*
 * Shows two fixed practice choices for a course, with no refresh or load-more and nothing fetched
 * on open. Tapping the second item opens special practice with the function type and course id
 * from the intent. Tapping any other item first asks the server to assemble a simulation paper
 * and, only after that succeeds, requests the topic list.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.school_merger.adapter.StudyConditionPraticeAdapter;
import com.zaldatra.wskj.function.school_merger.enums.PracticeTypeEnum;
import com.zaldatra.wskj.function.school_merger.enums.StudyConditionPracticeEnum;
import com.zaldatra.wskj.function.school_merger.request.PracticeRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 练习
 */
public class StudyConditionPracticeActivity extends CCRecyclerViewActivity {
    private StudyConditionPraticeAdapter mAdapter;
    private String mCourseId;
    private FunctionTypeEnum mTypeEnum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mTypeEnum = (FunctionTypeEnum) intent.getSerializableExtra("function_type_enum");
        mCourseId = intent.getStringExtra("course_id");
        setTitle(intent.getStringExtra("title"));
        setRefresh(false);
        setLoadMore(false);
        int padding = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(padding, padding, true, true));
        // Order matters: the click handler treats position 1 as special practice and any other
        // position as the simulation paper.
        List<StudyConditionPracticeEnum> strings = new ArrayList<>();
        strings.add(StudyConditionPracticeEnum.imimate);
        strings.add(StudyConditionPracticeEnum.special);
        mAdapter = new StudyConditionPraticeAdapter(this, strings);
        getRecyclerView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                if (position == 1) {
                    SpecialPracticeActivity.skipToCurrent(StudyConditionPracticeActivity.this, mTypeEnum, mCourseId, PracticeTypeEnum.special);
                } else {
                    simulationPaper();
                }
            }
        });
    }

    @Override
    public void getData() {

    }

    /**
     * getTopicList runs only in the success callback, so the paper is assembled before topics are
     * requested. On an error or with no network, only the loading state is dismissed, with the
     * message.
     */
    private void simulationPaper() {
        showLoading();
        PracticeRequest.assembleSimulationPaper(mCourseId, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                PracticeRequest.getTopicList(StudyConditionPracticeActivity.this, mTypeEnum, mCourseId);
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
            }

            @Override
            public void notNet(String errorMessage) {
                dismissLoading(errorMessage);
            }
        });
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    /**
     * The title extra sets the screen title; function_type_enum is passed on to both practice
     * paths.
     */
    public static void skipToCurrent(BaseActivity activity, FunctionTypeEnum typeEnum, String title, String courseId) {
        activity.skip(new String[]{"function_type_enum", "title", "course_id"}, new Serializable[]{typeEnum, title, courseId}, StudyConditionPracticeActivity.class, false);
    }
}
