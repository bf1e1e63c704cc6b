/*
 * Lists the entries for one set id on a white card with 12 dp margins and no paging, and opens a
 * detail screen with the tapped entry's set_id. setData has to be called before loading, because
 * getData sends mSetId. The fetch runs when the fragment becomes visible while the list is still
 * empty. The response either fills the adapter or selects one of the base class's empty states.
 */
package com.zaldatra.wskj.commodity.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.activity.SalabillityDetailActivity;
import com.zaldatra.wskj.commodity.adapter.SalabillyAdapter;
import com.zaldatra.wskj.commodity.bean.SalabillyTotalBean;
import com.zaldatra.wskj.commodity.request.SalabillyRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

public class SalabillityFragment extends CCRecyclerViewFragment {

    private String mSetId;

    /**
     * Returns this so it can be chained right after the fragment is created.
     */
    public SalabillityFragment setData(String setId) {
        this.mSetId = setId;
        return this;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // Refreshes only when the adapter exists and holds no items, so returning to a filled tab
        // does not fetch again.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View parent) {
        super.initViewsAndEvents(parent);
        setLoadMore(false);
        mRecyclerView.setBackgroundResource(R.drawable.shape_white_4_bg);
        // The cast requires the list's parent layout to be a RelativeLayout.
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        int margin = DensityUtil.dp2px(mContext, 12);
        mParams.setMargins(margin, margin, margin, margin);
        mAdapter = new SalabillyAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // The detail screen receives the set_id of the tapped entry, not this fragment's
                // mSetId.
                SalabillityDetailActivity.skipToCUrrent(mContext, mAdapter.getItem(position).set_id);
            }
        });
    }

    private SalabillyAdapter mAdapter;

    @Override
    public void getData() {
        showLoading();
        SalabillyRequest.getBibliographyTab(mSetId, new OnHttpServiceListener<SalabillyTotalBean>() {

            @Override
            public void result(SalabillyTotalBean bean) {
                dismissLoading(null);
                // A null response, a null list and an empty list all show empty state 1, and the
                // adapter keeps its old rows.
                if (bean == null || bean.list == null || bean.list.size() <= 0) {
                    //空模版
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    // Replaces every row with the new response.
                    mAdapter.replaceAll(bean.list);
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }
}
