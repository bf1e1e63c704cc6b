/*
 * Shows a paged, spaced list of cloud courses; tapping an item opens that course's detail screen.
 * A list handed to setFileData before initViewsAndEvents runs seeds the adapter, so the next
 * request asks for the following page; otherwise the first load starts at once. Tag, sub-tag and
 * category ids are read under fixed keys during view setup and sent with the page number on every
 * getData call. Each response either replaces the list (first page) or appends to it, then moves
 * the page counter past the page received.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.view.View;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.function.homepage.adapter.HomeCloudCourseAdapter;
import com.zaldatra.wskj.function.homepage.bean.HomeCloudCourseTotalBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

public class HomeCloudCourseFragment extends CCRecyclerViewFragment {

    private int mTagId;
    private int mCategoryId;
    private int mTagSubId;
    private HomeCloudCourseAdapter mAdapter;
    /**
     * Preloaded page, read only when initViewsAndEvents builds the adapter, so setting it after
     * that has no effect on the shown list.
     */
    private HomeCloudCourseTotalBean.ListBean mListBean;

    /**
     * 设置数据
     * @param bean 数据
     */
    public void setFileData(HomeCloudCourseTotalBean.ListBean  bean) {
        mListBean = bean;
    }

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);

        mTagId = FragmentUtil.getInt(this, "tag_id");
        mCategoryId = FragmentUtil.getInt(this, "category_id");
        mTagSubId = FragmentUtil.getInt(this, "tagsub_id");

        // 12dp converted to pixels and used for both spacing arguments of the item decoration.
        int space = DensityUtil.dip2px(mContext,12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space,space,true,true));
        // With no preloaded bean the adapter starts with no data, which sends the code below to
        // refreshData.
        mAdapter = new HomeCloudCourseAdapter(mContext,mListBean == null ? null : mListBean.data);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // The clicked item's id is what the detail screen is opened with.
                HomeDataChildBean bean = (HomeDataChildBean) mAdapter.getItem(position);
                CloudCourseCommondityDetailActivity.skipToCurrent(mContext, bean.getItemId());
                toRecordPtop(null, null);
            }
        });

        // A seeded list already holds the current page, so the counter is moved one past it and
        // the next load-more fetches the page after it. Example: page 1 seeded, counter becomes 2;
        // an empty adapter fetches instead.
        if (mAdapter.getItemCount() > 0) {
            setPage(getPage() + 1);
        }else {
            refreshData();
        }

    }

    @Override
    public void getData() {
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("tag_id",mTagId);
        map.put("tagsub_id",mTagSubId);
        map.put("category_id",mCategoryId);
        map.put("page",getPage());

        HttpServiceUtil.getDataReturnObjectNew(map,
                "https://api.courses.example",
                "/api/v1/getPageMoCourseList",
                HomeCloudCourseTotalBean.class,
                new OnHttpServiceListener<HomeCloudCourseTotalBean>() {
                    @Override
                    public void result(HomeCloudCourseTotalBean data) {
                        dismissLoading(null);
                        // empty view states: 0 default, 1 empty, 2 no network, 3 error
                        if (data != null && data.list != null && data.list.data != null && data.list.data.size() > 0) {
                            setEmptyDefault(0);
                            // First page replaces the list and later pages append. Example:
                            // current_page 3 appends its items and sets the counter to 4.
                            if (data.list.current_page <= 1) {
                                mAdapter.replaceAll(data.list.data);
                            }else {
                                mAdapter.addAll(data.list.data);
                            }
                            setPage(data.list.current_page + 1);
                        }else {
                            // An empty reply for a later page leaves the list and empty state
                            // untouched; the empty state is shown only with no data, no list, or a
                            // list.page value of 1 or less.
                            if (data == null || data.list == null || data.list.page <= 1) {
                                setEmptyDefault(1);
                            }
                        }
                    }

                    @Override
                    public void error(String errorInfo) {
                        dismissLoading(errorInfo);
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String netInfo) {
                        dismissLoading(netInfo);
                        setEmptyDefault(2);
                    }
                });
    }
}
