/*
 * Shows the purchased class groups in a vertical list through VEMyClassGroupAdapter, filled with
 * three empty-string rows when the views are built. No data is fetched here: lazyLoadGetData and
 * the empty-panel button handler have empty bodies, and the refresh layout gets no listener.
 */
package com.zaldatra.wskj.vocational_education.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.vocational_education.adapter.VEMyClassGroupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购买班课_组
 */
public class VEClassPurchasedFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private VEMyClassGroupAdapter mAdapter;

    //空布局
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_ve_class_purcahsed;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void initViewsAndEvents(View view) {
        // The empty-panel views are looked up first so setEmptyDefault can switch between them and
        // the refresh layout.
        mLLEmpty = view.findViewById(R.id.llEmpty);
        mImgEmpty = view.findViewById(R.id.imgEmpty);
        mTvEmpty = view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = view.findViewById(R.id.tvEmptyBtn);
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Gives the adapter three rows, each an empty string.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add("");
        }
        mAdapter = new VEMyClassGroupAdapter(mContext, list, true);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * @param type 0:正常      1:无内容       2:无网络    其他：服务器错误
     */
    private void setEmptyDefault(int type) {
        // Type 0 shows the list and hides the empty panel. Type 1 shows the no-content panel and
        // hides its button. Type 2 and every other value, e.g. 3 or -1, hide the list and set the
        // button text but leave the button's visibility as it was.
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
        }
    }
}
