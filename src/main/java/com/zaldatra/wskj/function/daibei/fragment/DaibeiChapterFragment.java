/*
 * A list page of PointBean items that gets its rows from outside through setData instead of
 * loading them: getData does nothing, and refresh and load-more are off. setData passes the list
 * and label to the adapter and picks the empty state. Tapping a row opens DaibeiStudyActivity with
 * the adapter's whole list, the tapped position and the label from the most recent setData call.
 */
package com.zaldatra.wskj.function.daibei.fragment;

import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.daibei.activity.DaibeiStudyActivity;
import com.zaldatra.wskj.function.daibei.adapter.DaibeiChapterAdapter;
import com.zaldatra.wskj.function.daibei.bean.DaibeiChapterDetailBean;
import com.zaldatra.wskj.function.daibei.bean.LabelEnum;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class DaibeiChapterFragment extends CCRecyclerViewFragment {
    private DaibeiChapterAdapter mAdapter;
    private LabelEnum mLabelEnum;

    /**
     * If this runs before initViewsAndEvents has made the adapter, only the label is kept and the
     * list is dropped, so the caller must call again once the view exists.
     */
    public void setData(List<DaibeiChapterDetailBean.PointBean> list, LabelEnum labelEnum) {
        mLabelEnum = labelEnum;
        if (mAdapter != null) {
            mAdapter.replaceAllData(list, labelEnum);
            // Passes 0 when the list has at least one item, and 1 when it is null or empty.
            if (list != null && list.size() > 0)
                setEmptyDefault(0);
            else setEmptyDefault(1);
        }

    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        // Both are off because no request is ever made from this page.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        // 12 dp turned into pixels for the gap between rows.
        int space = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, 0, true, true));
        // Starts with no rows; data arrives only through setData.
        mAdapter = new DaibeiChapterAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int pos) {
                // Reads the adapter's current list and mLabelEnum at tap time, so the study screen
                // gets whatever setData last set. The cast needs the host activity to be a
                // BaseActivity.
                DaibeiStudyActivity.skipToCurrent((BaseActivity) getActivity(), 1, mAdapter.getData(), pos, mLabelEnum);
            }
        });
    }

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    public int getEmptyImgId() {
        return R.mipmap.icon_default_no_daibei;
    }

    /**
     * Left empty; the list changes only through setData.
     */
    @Override
    public void getData() {
    }
}
