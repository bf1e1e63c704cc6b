/*
 * Lists the students of an open course in the search-style screen. The adapter is filled with
 * eight empty strings at creation, getData loads nothing, and tapping any row opens the student
 * info tabs.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.adapter.CCOpenCourseStudentListAdapter;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Describe:公开课 学生列表
 */
public class CCOpenCourseStudentListActivity extends CCSeachActivity {
    private CCOpenCourseStudentListAdapter mAdapter;
    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("学生列表");
        setSearchBg(R.color.white);
        // The same 12 dp gap, converted to pixels, is given for both spacing arguments of the
        // decoration.
        int space = DensityUtil.dp2px(this, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true,true));
        List<String> data = new ArrayList<>();
        for(int i =0 ;i<8;i++){
            data.add("");
        }
        mAdapter = new CCOpenCourseStudentListAdapter(this, data);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {//详情
                // The row position is not passed on, so every row opens the same info screen.
                skip(CCOpenCourseStudentInfoActivity.class, false);
            }
        });
    }


    @Override
    public void getData() {

    }
}
