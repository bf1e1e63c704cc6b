/*
 * Shows the purchased-courses screen: a list inside a SmartRefreshLayout, with an empty-state
 * panel that can replace it. onCreate binds the views, registers this activity for pull-to-refresh
 * and load-more, and gives VEMyPurchasedCourseAdapter six empty strings, so the list opens with
 * six rows. setEmptyDefault swaps between the list and the panel by a state code, and the refresh
 * and load-more callbacks take no action.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.vocational_education.adapter.VEMyPurchasedCourseAdapter;

import java.util.ArrayList;
import java.util.List;

public class VEMyPurchasedCourseActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    private VEMyPurchasedCourseAdapter mAdapter;
    private int mDataType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vemy_purchased_course);
        ButterKnife.bind(this);
        mTvTitle.setText("已购课程");
        // Pull-down and pull-up gestures on the layout are routed to onRefresh and onLoadMore
        // below.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Each entry becomes one row, so six empty strings give six rows whose content the adapter
        // decides.
        List<String> mList = new ArrayList<>();
        for (int i=0;i<6;i++){
            mList.add("");
        }
        mAdapter = new VEMyPurchasedCourseAdapter(this ,mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.imgBack)
    public void onClick(View view) {
        if(view.getId() == R.id.imgBack){
            finish();
        }
    }

    /***
     * @param type: 0-正常  1.暂无内容  2.无网络  其他.请求出错
     */
    private void setEmptyDefault(int type) {
        // Type 0 shows the list and hides the panel; 1 shows the no-purchased-course text, 2 the
        // no-network tip, and any other value the request-error tip, each hiding the list. The
        // button's visibility is never changed here.
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无购买的课程");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (type == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    /**
     * Neither callback has a body, so a pull gesture triggers no loading.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
}
