/*
 * Shows a fixed list of courses given through setData, with pull-to-refresh and load-more turned
 * off and no network loading of its own. Tapping a course opens
 * CloudCourseCommondityDetailActivity for a result. The returned "count" extra is written into the
 * tapped course's usercounts field.
 */
package com.zaldatra.wskj.commodity.fragment;

import android.content.Intent;
import android.view.View;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.commodity.bean.CourseBean;
import com.zaldatra.wskj.platform.adapter.CCCourseAdapter;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class CourseFragment extends CCRecyclerViewFragment {

    private List<CourseBean> mData;
    private CCCourseAdapter mAdapter;
    private boolean mHasItemBg;

    /**
     * Must be called before the view is built, because initViewsAndEvents hands mData and
     * mHasItemBg to the adapter constructor; returns this so calls can be chained.
     */
    public CourseFragment setData(List<CourseBean> courseBeans,boolean hasItemBg){
        mData = courseBeans;
        mHasItemBg = hasItemBg;
        return this;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // Refresh and load-more are off because getData fetches nothing.
        setRefresh(false);
        setLoadMore(false);
        int space = DensityUtil.dip2px(mContext,12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space,space,true,true));
        List<CourseBean> data = new ArrayList<>();
        mAdapter = new CCCourseAdapter(mContext, mData,mHasItemBg);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // mPos is saved before launching so onActivityResult can update this row.
                mPos = position;
                CourseBean item = mAdapter.getItem(position);
                skipForResult("id",item.course_id,CloudCourseCommondityDetailActivity.class,false,REQUEST_UPDATE_COUNT);
            }
        });
    }

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    public void getData() {

    }

    private static final int REQUEST_UPDATE_COUNT = 1;

    private int mPos;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Updates the usercounts field of the row at mPos from the "count" extra and redraws only
        // that row; resultCode is not checked.
        if (requestCode == REQUEST_UPDATE_COUNT) {
            if (data != null) {
                if (mPos >= 0) {
                    String count = data.getStringExtra("count");
                    mAdapter.getItem(mPos).usercounts = count;
                    mAdapter.notifyItemChanged(mPos);
                }
            }
        }
    }
}
