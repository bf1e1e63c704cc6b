/*
 * Lists school courses in a two-column grid, filtered by a category and subcategory that
 * ConfigUtil keeps between visits. The first title icon opens the category selector, and its
 * RESULT_OK saves the new ids and reloads. The second icon opens the course search. Tapping a
 * course opens its detail screen for a result, and the "count" it returns is written into that
 * row's usercounts.
 */
package com.zaldatra.wskj.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.commodity.activity.SchoolCourseCommodityDetailActivity;
import com.zaldatra.wskj.platform.adapter.CSStudyCourseAdapter;
import com.zaldatra.wskj.platform.bean.SchoolCourseListBean;
import com.zaldatra.wskj.platform.request.SchoolReqeust;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 课程列表
 */
public class CSCourseListActivity extends CCRecyclerViewActivity {
    /**
     * Two request codes separate detail-screen results from category-selector results in
     * onActivityResult.
     */
    private static final int REQUEST_UPDATE_COUNT = 2;

    private static final int REQUEST_TYPE = 1;
    private CSStudyCourseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved category filter is restored on launch; onActivityResult changes it when the
        // selector returns.
        mKCTypeId = ConfigUtil.getSchooCourseOne();
        mKCTypeSubId = ConfigUtil.getSchooCourseTwo();
        setTitle("校本课程");
        setImgRightVisible(View.VISIBLE,R.mipmap.icon_select_type);//选择分类入口
        setImgRightTwoVisible(View.VISIBLE,R.mipmap.icon_bq_search);
        setTitleLineVisible(View.VISIBLE);
        getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
        // 2 添加RecyclerView中的条目之间的间隔效果
        // 此方法中的单位为 px
        int spacing = DensityUtil.dip2px(this, 12);
        /**
         * 1，spanCount
         * 2，spacing 像素值
         * 3，includeEdge 是否包含边缘附近  true则分割线包含边缘
         */
        getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(2, spacing, true, true));
        mAdapter = new CSStudyCourseAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int layoutPosition) {
                // Row of the last tapped course, so that the detail result can patch that single
                // item.
                mPos = layoutPosition;
                SchoolCourseListBean.CourseBean bean = mAdapter.getItem(layoutPosition);
                skipForResult("id", bean.course_id, SchoolCourseCommodityDetailActivity.class, REQUEST_UPDATE_COUNT);
            }
        });
        // The first page loads only after the adapter is attached, so its items have a place to
        // go.
        getData();
    }

    @Override
    public void clickImgRight() {
        super.clickImgRight();
        // Passes the current filter under "typeId" and "typeSubId", the same keys read back from
        // the selector's result.
        skipForResult(new String[]{"typeId", "typeSubId"}, new Serializable[]{mKCTypeId, mKCTypeSubId}, SchoolCourseSelectTypeActivity.class, REQUEST_TYPE);
    }

    @Override
    public void clickImgRightTwo() {
        super.clickImgRightTwo();
        skip(CSCourseListSearchActivity.class, false);
    }

    /**
     * Index of the last tapped row; it starts at 0 and is set on every item click.
     */
    private int mPos;
    private String mKCTypeId;//分类id
    private String mKCTypeSubId;//子分类id



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter changes only on RESULT_OK with data; it is then saved and the list reloads
        // from the start.
        if (REQUEST_TYPE == requestCode && resultCode == Activity.RESULT_OK) {
            if (data!= null) {
                mKCTypeId = data.getStringExtra("typeId");
                mKCTypeSubId = data.getStringExtra("typeSubId");
                ConfigUtil.setSchoolCourseType(mKCTypeId, mKCTypeSubId);
                reloadData();
            }
        } else if (requestCode == REQUEST_UPDATE_COUNT) {
            if (data != null) {
                if (mPos < 0) return;
                String count = data.getStringExtra("count");
                SchoolCourseListBean.CourseBean bean = mAdapter.getItem(mPos);
                // Guards against a row that no longer exists at mPos, for example after a reload.
                if(bean != null) {
                    bean.usercounts = count;
                    mAdapter.notifyItemChanged(mPos);
                }
            }
        }
    }

    @Override
    public void getData() {
        showLoading();
        // No keyword here; only the category filter and the page number narrow the list.
        SchoolReqeust.getSchoolCourse(mKCTypeId, mKCTypeSubId, null, getPage(), new OnHttpServiceListener<SchoolCourseListBean>() {
            @Override
            public void result(SchoolCourseListBean bean) {
                dismissLoading(null);
                if (bean == null || bean.list == null || bean.list.size() <= 0) {
                    if (bean == null || bean.page == 1) {//第一页没有数据视为没有内容
                        setEmptyDefault(1);
                    }
                    return;
                }
                // Page 1 clears the empty state, replaces the items and scrolls to the top, so a
                // new filter starts at the first row.
                if (bean.page == 1) {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(bean.list);
                    getRecyclerView().scrollToPosition(0);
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
}
