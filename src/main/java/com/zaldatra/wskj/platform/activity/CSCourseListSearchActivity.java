/*
 * Searches school courses by keyword within the category and subcategory passed in the Intent, in
 * a two-column grid. Paging follows the base class: page 1 replaces the results and later pages
 * append to them. Tapping a course records the search for statistics, then opens its detail screen
 * for a result, and the returned "count" is written into the remembered row.
 */
package com.zaldatra.wskj.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity;
import com.zaldatra.wskj.commodity.activity.SchoolCourseCommodityDetailActivity;
import com.zaldatra.wskj.function.statistics.enums.ContentIdEnum;
import com.zaldatra.wskj.platform.adapter.CSStudyCourseAdapter;
import com.zaldatra.wskj.platform.bean.SchoolCourseListBean;
import com.zaldatra.wskj.platform.request.SchoolReqeust;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

public class CSCourseListSearchActivity extends CCSearchNoTitleActivity {
    /**
     * Only one result type exists here; a detail result with data updates the remembered row.
     */
    private static final int REQUEST_UPDATE_COUNT = 1;

    private CSStudyCourseAdapter mAdapter;
    private int mPos;
    private String mKCTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEditHint("请输入关键字");
        // Both filter ids come from Intent extras and are sent as null when absent.
        mKCTypeId = getIntent().getStringExtra("typeId");
        mKCTypeSubId = getIntent().getStringExtra("typeSubId");

        mAdapter = new CSStudyCourseAdapter(this, null);
        setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int layoutPosition) {
                // Records the search before leaving for the detail screen.
                statisticsUpdateSearch();
                mPos = layoutPosition;
                SchoolCourseListBean.CourseBean bean = mAdapter.getItem(layoutPosition);

                skipForResult("id", bean.course_id, SchoolCourseCommodityDetailActivity.class, REQUEST_UPDATE_COUNT);
            }
        });

        // Sets the inherited mSearchContentId to the school_course content id string.
        mSearchContentId = ContentIdEnum.school_course.getIdStr();
    }

    @Override
    public boolean setRecyclerViewInit(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // 2 添加RecyclerView中的条目之间的间隔效果
        // 此方法中的单位为 px
        int spacing = DensityUtil.dip2px(this, 12);
        /**
         * 1，spanCount
         * 2，spacing 像素值
         * 3，includeEdge 是否包含边缘附近  true则分割线包含边缘
         */
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true, true));
        return true;
    }
    /**
     * Subcategory filter, assigned in onCreate from "typeSubId" and sent with every search.
     */
    private String mKCTypeSubId;//子分类id

    @Override
    public void getData() {
        showLoading();
        SchoolReqeust.getSchoolCourse(mKCTypeId, mKCTypeSubId, getKeyWord(), getPage(), new OnHttpServiceListener<SchoolCourseListBean>() {
            @Override
            public void result(SchoolCourseListBean bean) {
                dismissLoading(null);
                // An empty result shows the empty state only on page 1 or a null bean; an empty
                // later page keeps earlier results.
                if (bean == null || bean.list == null || bean.list.size() <= 0) {
                    if (bean == null || bean.page == 1) {
                        setEmptyDefault(1);
                    }
                    return;
                }
                if (bean.page == 1) {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(bean.list);
                } else {
                    mAdapter.addAll(bean.list);
                }
                setPage(bean.page + 1);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applied whatever the result code is, as long as data came back.
        if (requestCode == REQUEST_UPDATE_COUNT) {
            if (data != null) {
                if (mPos < 0) return;
                String count = data.getStringExtra("count");
                SchoolCourseListBean.CourseBean bean = mAdapter.getItem(mPos);
                bean.usercounts = count;
                mAdapter.notifyItemChanged(mPos);
            }
        }
    }
}
