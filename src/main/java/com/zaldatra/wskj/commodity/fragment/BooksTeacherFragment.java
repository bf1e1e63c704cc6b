/*
 * Shows a fixed list of teachers supplied through setData, with refresh and paging off and getData
 * empty. kind_id and the FROM value are only handed to the adapter.
 */
package com.zaldatra.wskj.commodity.fragment;

import android.view.View;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.adapter.BooksTeacherAdapter;
import com.zaldatra.wskj.commodity.bean.SchoolCourseDetailBean;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

/**
 * 图书课堂 教师列表
 */

public class BooksTeacherFragment extends CCRecyclerViewFragment {
    private List<SchoolCourseDetailBean.TeacherBean> mData;
    private BooksTeacherAdapter mAdapter;
    private String mKindId;
    /**
     * Records which section opened the list; only the adapter reads it.
     */
    public enum FROM {
        certificate,cloudcourse
    }
    private BooksTeacherFragment.FROM mFrom;
    public BooksTeacherFragment setData(List<SchoolCourseDetailBean.TeacherBean> data) {
        // The one-argument form uses no kind id and cloudcourse.
        return setData(data,null, FROM.cloudcourse);
    }

    public BooksTeacherFragment setData(List<SchoolCourseDetailBean.TeacherBean> data, String kind_id,
                                        BooksTeacherFragment.FROM from) {
        mData = data;
        mKindId = kind_id;
        mFrom = from;
        return this;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        setRefresh(false);
        setLoadMore(false);
        int padding = DensityUtil.dip2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(padding, padding, true, true));
        // The adapter reads mData, mKindId and mFrom once here, so setData must run first.
        mAdapter = new BooksTeacherAdapter(mContext, mData,mKindId,mFrom);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getData() {

    }
}
