/*
 * Shows one category's courses in a two-column grid, paged through getCourseIndex. setCatId can
 * seed the first page with a preloaded list, and it then moves the page counter to 2 so that the
 * first fetch asks for the page after it. Each response either replaces the items (page 1) or
 * appends to them, and the next page number is taken from the response. Tapping a course opens its
 * detail screen for a result, and a returned count is written back into the tapped item.
 */
package com.zaldatra.wskj.platform.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.commodity.bean.CourseBean;
import com.zaldatra.wskj.platform.adapter.CSStudyCourseAdapter;
import com.zaldatra.wskj.platform.bean.CourseIndexBean;
import com.zaldatra.wskj.platform.bean.SchoolCourseListBean;
import com.zaldatra.wskj.platform.request.PlatformRequest;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class CCHomeCourseFragment extends CCRecyclerViewFragment {
    private static final int REQUEST_UPDATE_COUNT = 1;

    private String mCatId;
    private int mPos;
    private CSStudyCourseAdapter mAdapter;

    /**
     * Call this before the view is built, because initViewsAndEvents copies mData into the
     * adapter. A non-empty seed list moves the page to 2.
     */
    public CCHomeCourseFragment setCatId(String catId, List<CourseBean> list) {
        mCatId = catId;
        mData = list;
        if (list != null && list.size() > 0) {
            setPage(2);
        }
        return this;
    }

    private List<CourseBean> mData;

    @Override
    protected void lazyLoadGetDataMore(boolean visible) {
        super.lazyLoadGetDataMore(visible);
        // Fetches only when nothing is listed yet, so a seeded or already loaded list is not
        // requested again when the fragment becomes visible.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            updateDataAll();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // A 12dp gap, converted to pixels, for a two-span grid that matches the two columns set
        // next.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 12), true, true), 0);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        List<SchoolCourseListBean.CourseBean> courseList = new ArrayList<>();
        if (mData != null && mData.size() > 0) {
            for (CourseBean bean : mData) {
                courseList.add(bean.getCourseBean());
            }
        }
        mAdapter = new CSStudyCourseAdapter(mContext, courseList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Kept so onActivityResult knows which item to update.
                mPos = position;
                skipForResult("id", mAdapter.getItem(position).course_id,
                        CloudCourseCommondityDetailActivity.class, false, REQUEST_UPDATE_COUNT);
            }
        });
    }

    public void setRecyclerViewScroll(boolean isScroll) {
        mRecyclerView.setNestedScrollingEnabled(isScroll);
    }

    @Override
    public void getData() {
        showLoading();
        PlatformRequest.getCourseIndex(getPage(), mCatId, new OnHttpServiceListener<CourseIndexBean>() {
            @Override
            public void result(CourseIndexBean data) {
                dismissLoading(null);
                if (data != null && data.list != null && data.list.size() > 0) {
                    List<SchoolCourseListBean.CourseBean> list = new ArrayList<>();
                    for (CourseBean bean : data.list) {
                        list.add(bean.getCourseBean());
                    }
                    // Page 1 replaces the items and shows content, and later pages append. The
                    // next page comes from the response, so a page-2 answer with ten items leaves
                    // page 3 for the next call.
                    if (data.page == 1) {
                        setEmptyDefault(0);
                        mAdapter.replaceAll(list);
                    } else {
                        mAdapter.addAll(list);
                    }
                    setPage(data.page + 1);
                } else {
                    // An empty answer shows the empty state only for a null response or page 1; an
                    // empty later page keeps what is already listed.
                    if (data == null || data.page == 1) {
                        setEmptyDefault(1);
                    }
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries an Intent updates the tapped item; a missing count
        // extra sets usercounts to null.
        if (requestCode == REQUEST_UPDATE_COUNT && resultCode == Activity.RESULT_OK && data != null) {
            if (mPos >= 0) {
                String usercounts = data.getStringExtra("count");
                mAdapter.getItem(mPos).usercounts = usercounts;
                mAdapter.notifyItemChanged(mPos);
            }
        }
    }
}
