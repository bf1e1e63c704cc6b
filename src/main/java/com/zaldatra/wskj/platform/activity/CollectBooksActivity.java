/*
 * Loads a paged list of book items through OtherServeRequest.getCollectBooks and opens a tapped
 * item's article_url in ActionUrlActivity. A GridLineView is set as the background and is visible
 * only while the list holds data. getData requests getPage() and advances the page with setPage
 * after each non-empty page; page 1 replaces the list and puts a null placeholder first, later
 * pages are appended after it.
 */
package com.zaldatra.wskj.platform.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.platform.adapter.CollectBooksAdapter;
import com.zaldatra.wskj.platform.bean.CollectBookListBean;
import com.zaldatra.wskj.platform.request.OtherServeRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.wx.common.view.GridLineView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 征集书稿列表
 */
public class CollectBooksActivity extends CCRecyclerViewActivity {

    private CollectBooksAdapter mAdapter;
    private GridLineView mGridLineView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("征集书稿");
        setTitleLineVisible(0);

        // The grid background starts hidden and is shown only when the first page brings data.
        mGridLineView = new GridLineView(this);
        int width = DensityUtil.dip2px(this, 10);
        // Configured with two 10dp values, a 1dp value and color_grid_line.
        mGridLineView.setGridLineViewValue(width, width, DensityUtil.dip2px(this, 1), R.color.color_grid_line);
        mGridLineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mGridLineView.setVisibility(View.GONE);
        setBg(mGridLineView);

        mAdapter = new CollectBooksAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);

        addListener();

        getData();
    }

    private void addListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                CollectBookListBean.CollectBookBean bean = mAdapter.getItem(position);
                // Position 0 holds the null placeholder, so tapping it does nothing.
                if(bean != null) {
                    // The whole bean is passed as the "share" extra next to its article_url.
                    skip(new String[] {"url", "share"}, new Serializable[] {bean.article_url, bean}, ActionUrlActivity.class, false);
                }
            }
        });
    }

    @Override
    public void getData() {
        showLoading();
        OtherServeRequest.getCollectBooks(getPage(), new OnHttpServiceListener<CollectBookListBean>() {
            @Override
            public void result(CollectBookListBean bean) {
                dismissLoading(null);
                if(bean != null && bean.list != null && bean.list.size() > 0) {
                    // Because of the leading null, adapter positions are one higher than indexes
                    // in bean.list.
                    if(bean.page == 1) {
                        mGridLineView.setVisibility(View.VISIBLE);
                        setEmptyDefault(0);
                        // the first item is an empty placeholder
                        List<CollectBookListBean.CollectBookBean> list = new ArrayList<>();
                        list.add(null);
                        list.addAll(bean.list);
                        mAdapter.replaceAll(list);
                    } else {
                        mAdapter.addAll(bean.list);
                    }
                    // Example: the server answers with page 2, so the next getData requests page
                    // 3.
                    setPage(bean.page + 1);
                } else {
                    // An empty later page leaves the list, the grid and the page number unchanged;
                    // only a null bean or an empty first page hides the grid and shows empty state
                    // 1.
                    if(bean == null || bean.page == 1) {
                        mGridLineView.setVisibility(View.GONE);
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
                mGridLineView.setVisibility(View.GONE);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
                mGridLineView.setVisibility(View.GONE);
            }
        });
    }
}
