/*
 * Searches the user's course list by keyword with paged loading, and tells its caller on exit
 * whether a course was updated from here. getData asks CourseRequest for the current page, status
 * and keyword, then replaces the list for the first page and appends later pages. A return from a
 * child opened with REQUEST_CODE_COURSE_UPDATE reloads the list and turns the exit result into
 * RESULT_OK, which backLast hands back.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity;
import com.zaldatra.wskj.function.school_merger.adapter.CourseListAdapter;
import com.zaldatra.wskj.function.school_merger.bean.CourseListTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.CourseStatusEnum;
import com.zaldatra.wskj.function.school_merger.request.CourseRequest;
import com.zaldatra.wskj.function.school_merger.utils.CourseSkipUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

public class MyCourseListSearchActivity extends CCSearchNoTitleActivity {
    private CourseListAdapter mAdapter;
    private CourseStatusEnum mStatusEnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mStatusEnum = (CourseStatusEnum) getIntent().getSerializableExtra("course_status");
        mStatusEnum = CourseStatusEnum.all;

        setEditHint("输入你想查找的课程关键词");
        mAdapter = new CourseListAdapter(this,null,this,null,mStatusEnum);
        getRecyclerView().setAdapter(mAdapter);

        editTextGetFocus();
    }

    @Override
    public boolean setRecyclerViewInit(RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        int space = DensityUtil.dip2px(this, 12);
        // 12dp spacing on both axes, using the player library's dip2px.
        recyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        return true;
    }

    @Override
    public void getData() {
        showLoading();
        CourseRequest.getMyCourseList(getPage(),mStatusEnum,getKeyWord(), new OnHttpServiceListener<CourseListTotalBean>() {
            @Override
            public void result(CourseListTotalBean bean) {
                dismissLoading(null);
                // A total above 0 counts as content even when this page's data is empty; in that
                // case the list and the page number stay as they are.
                if (bean != null && bean.data != null && bean.data.total > 0) {
                    setEmptyDefault(0);
                    if (bean.data.data != null && bean.data.data.size() > 0) {
                        // current_page 1 or below replaces the list; current_page 2 appends its
                        // rows and sets the next page to 3.
                        if (bean.data.current_page <= 1) {
                            mAdapter.replaceAll(bean.data.data);
                        } else {
                            mAdapter.addAll(bean.data.data);
                        }
                        setPage(bean.data.current_page + 1);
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

    // 返回时回传的结果码，课程有更新时为 RESULT_OK
    private int mResultOk = Activity.RESULT_CANCELED;

    @Override
    public boolean backLast() {
        // Finishes with RESULT_CANCELED unless a course update came back while this page was open.
        setResult(mResultOk);
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked here, so any return from that request counts as an update
        // and reloads the list.
        if (requestCode == CourseSkipUtils.REQUEST_CODE_COURSE_UPDATE) {
            mResultOk = Activity.RESULT_OK;
            refreshData();
        }
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    public static void skipToCurrent(BaseActivity activity,CourseStatusEnum statusEnum,int requestCode) {
        // The status goes under course_status, the key that onCreate reads.
        activity.skipForResult(new String[]{"course_status"}, new Serializable[]{statusEnum}, MyCourseListSearchActivity.class,requestCode);
    }
}
