/*
 * Searches courses by keyword, page by page, in a single-column list, and tells the launching
 * screen whether a course was updated meanwhile. getData sends the current page, the status and
 * the typed keyword to CourseRequest.getSchoolCourseList. The response's current_page decides
 * whether results replace or extend the adapter and which page is requested next. mResultOk is
 * shared between onActivityResult and backLast: it starts as RESULT_CANCELED, becomes RESULT_OK
 * once a course-update screen returns, and backLast hands it to setResult so the caller can choose
 * to reload.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity;
import com.zaldatra.wskj.function.school_merger.adapter.SchoolCourseListAdapter;
import com.zaldatra.wskj.function.school_merger.bean.CourseListTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.CourseStatusEnum;
import com.zaldatra.wskj.function.school_merger.request.CourseRequest;
import com.zaldatra.wskj.function.school_merger.utils.CourseSkipUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

public class SchoolCourseListSearchActivity extends CCSearchNoTitleActivity {

    private CourseStatusEnum mStatusEnum;
    private SchoolCourseListAdapter mAdapter;

    /**
     * Once set to RESULT_OK by onActivityResult, it is never reset for the life of this screen.
     */
    private int mResultOk = RESULT_CANCELED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStatusEnum = (CourseStatusEnum) getIntent().getSerializableExtra("course_status");
        mStatusEnum = CourseStatusEnum.all;
        setEditHint("输入你想查找的课程关键词");
        mAdapter = new SchoolCourseListAdapter(this, null, this, null);
        getRecyclerView().setAdapter(mAdapter);
        editTextGetFocus();
    }

    @Override
    public boolean setRecyclerViewInit(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One 12dp value, converted to pixels, is used for both spacing arguments of the list
        // decoration.
        int divider = com.aliyun.player.alivcplayerexpand.util.DensityUtil.dip2px(this, 12);
        recyclerView.addItemDecoration(new SpacesItemDecoration(divider, divider, true, true));
        return true;
    }

    @Override
    public void getData() {
        showLoading();
        CourseRequest.getSchoolCourseList(getPage(), mStatusEnum, getKeyWord(), new OnHttpServiceListener<CourseListTotalBean>() {
            @Override
            public void result(CourseListTotalBean courseListTotalBean) {
                dismissLoading(null);
                // total decides between content and empty state; a response with total > 0 but an
                // empty data list sets state 0 and leaves both the adapter and the page unchanged.
                if (courseListTotalBean != null && courseListTotalBean.data != null && courseListTotalBean.data.total > 0) {
                    setEmptyDefault(0);
                    if (courseListTotalBean.data.data != null && courseListTotalBean.data.data.size() > 0) {
                        // Example: a response with current_page 1 calls replaceAll and setPage(2);
                        // the next load returns current_page 2, calls addAll and sets page 3.
                        if (courseListTotalBean.data.current_page <= 1) {
                            mAdapter.replaceAll(courseListTotalBean.data.data);
                        } else {
                            mAdapter.addAll(courseListTotalBean.data.data);
                        }
                        setPage(courseListTotalBean.data.current_page + 1);
                    }
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public boolean backLast() {
        // setResult must run before finish so the flag reaches the caller's onActivityResult.
        setResult(mResultOk);
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CourseSkipUtils.REQUEST_CODE_COURSE_UPDATE) {
            // Any return from an update request marks the result OK, whatever its resultCode, and
            // reloads the search results through refreshData.
            mResultOk = RESULT_OK;
            refreshData();
        }
    }

    public static void skipToCurrent(BaseActivity activity, CourseStatusEnum statusEnum, int reaquestCode) {
        // The status travels as the "course_status" extra, and the caller's request code comes
        // back with the result that backLast sets.
        activity.skipForResult(new String[]{"course_status"}, new Serializable[]{statusEnum}, SchoolCourseListSearchActivity.class, reaquestCode);
    }
}
