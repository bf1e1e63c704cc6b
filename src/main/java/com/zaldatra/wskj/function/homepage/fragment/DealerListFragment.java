/*
 * Shows a paged list of dealers. Setup attaches a DealerListAdapter with 12dp spacing and requests
 * the current page. Each non-empty response either replaces the rows or appends to them, then
 * moves the base fragment's page counter past the page the server returned. Empty, failed and
 * offline responses each set their own empty-view state.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.view.View;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.homepage.adapter.DealerListAdapter;
import com.zaldatra.wskj.function.homepage.request.PublishRequest;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.bean.DealerListBean;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

/**
 * 经销商列表
 * <p>
 */
public class DealerListFragment extends CCRecyclerViewFragment {
    private DealerListAdapter mAdapter;

    public DealerListFragment() {

    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        mAdapter = new DealerListAdapter(mContext, null);
        // The 12dp value is converted to pixels once and used for both spacing arguments of the
        // decoration.
        int spacing = DensityUtil.dip2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spacing, spacing, true, true));
        mRecyclerView.setAdapter(mAdapter);
        getData();
        mPageIdEnum = PageIdEnum.bussiness_dealer;
        mViewUrl = "https://api.sample.example/api/v1/getDistributorList";
    }


    @Override
    public void getData() {
        showLoading();
        PublishRequest.getDealerList(getPage(), null, new OnHttpServiceListener<DealerListBean>() {
            @Override
            public void result(DealerListBean data) {
                dismissLoading(null);
                if (data != null && data.data != null && data.data.size() > 0) {
                    setEmptyDefault(0);
                    // The page number in the response, not the one requested, decides replace
                    // versus append. A response reporting page 1 clears all earlier rows.
                    if (data.page == 1) {
                        mAdapter.replaceAll(data.data);
                    } else {
                        mAdapter.addAll(data.data);
                    }
                    // For example, a response with page 2 makes the next request ask for page 3.
                    setPage(data.page + 1);
                } else {
                    // An empty page after the first leaves existing rows and the page counter
                    // unchanged. Only a null response or an empty first page switches to empty
                    // state 1.
                    if (data == null || data.page == 1) {
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String ERRORMSG) {
                dismissLoading(ERRORMSG);
                // A server error uses empty state 3 and a missing network uses state 2, each after
                // its message is handed to dismissLoading.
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
