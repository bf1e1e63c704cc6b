/*
 * Shows a paged list of school-recommended courses in the RecyclerView provided by the base
 * activity, loading each page through SchoolCourseRequest and setting an empty-state code when
 * nothing usable arrives. Tapping a course records its row in mPos and opens the course detail
 * screen for a result. When that screen returns RESULT_OK with a "count" extra, only that row's
 * enrolled count is overwritten and redrawn.
 */
package com.zaldatra.wskj.commodity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.commodity.bean.CourseBean;
import com.zaldatra.wskj.commodity.bean.CourseListBean;
import com.zaldatra.wskj.commodity.request.SchoolCourseRequest;
import com.zaldatra.wskj.platform.adapter.CCCourseAdapter;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

/**
 * @Description 学校推荐的课程列表
 */
public class SchoolRecommendCourseActivity extends CCRecyclerViewActivity {

    /**
     * 跳转详情，返回更新已报名人数
     */
    private static final int REQUEST_UPDATE_COUNT = 1;

    /**
     * Created with no data; getData fills it with the first page and appends later ones.
     */
    private CCCourseAdapter mAdapter;

    /**
     * Row of the last tapped course, written before the detail screen opens and read back in
     * onActivityResult to pick the item to update.
     */
    private int mPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("推荐课程");
        setTitleLineVisible(View.VISIBLE);

        // 12dp converted to pixels and used for both spacing values of the decoration.
        int size = DensityUtil.dip2px(this, 12.0f);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(size, size, true, true));
        mAdapter = new CCCourseAdapter(this, null, false);
        getRecyclerView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
           @Override
            public void onItemClick(View view, int viewType, int position) {
                // Saved before launching so the returned count lands on the same row.
                mPos = position;
                //跳转详情
                String id = mAdapter.getItem(position).course_id;
                skipForResult("id", id, CloudCourseCommondityDetailActivity.class, REQUEST_UPDATE_COUNT);
            }
        });

        // First load; the page number comes from the base class through getPage.
        getData();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void getData() {
        showLoading();
        SchoolCourseRequest.getSchoolRecommendCourse(getPage(), new OnHttpServiceListener<CourseListBean>() {
            @Override
            public void result(CourseListBean data) {
                dismissLoading(null);
                // Only a non-empty list advances paging. Page 1 replaces all rows so a reload does
                // not duplicate them, and later pages append. For example, a page-2 response is
                // appended and the next request asks for page 3.
                if (null != data && null != data.list && data.list.size() > 0) {
                    if (data.page == 1) {
                        setEmptyDefault(0);
                        mAdapter.replaceAll(data.list);
                    } else {
                        mAdapter.addAll(data.list);
                    }
                    setPage(data.page + 1);
                } else if (null == data || data.page == 1){
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // Failures map to their own empty codes: 3 for a request error, 2 for no network.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UPDATE_COUNT) {
            if (resultCode == RESULT_OK) {
                // The extra and position checks keep a result without data from touching the
                // adapter.
                if (null != data && mPos >= 0) {
                    //更新课程已报名人数
                    String usercounts = data.getStringExtra("count");
                    mAdapter.getItem(mPos).usercounts = usercounts;
                    mAdapter.notifyItemChanged(mPos);//刷新当前子项数据
                }
            }
        }
    }
}
