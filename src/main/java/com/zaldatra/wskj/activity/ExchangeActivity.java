/*
 * Shows the study exchange group list fetched from one endpoint, switching between the list and an
 * empty-state panel depending on the result. getData shows a loading dialog and requests the
 * groups. Its callbacks then call setEmptyDefault with 0 for a non-empty list, 1 for no data, 2
 * for no network and 3 for other errors. The empty-state button either closes the screen or calls
 * getData again, depending on its label. Copy clicks in the adapter come back through clickCopy,
 * which records a statistics click event.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ExchangeAdapter;
import com.zaldatra.wskj.bean.ExchangeBean;
import com.zaldatra.wskj.function.statistics.enums.EventTypeEnum;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

/*
 *备考交流群
 */
public class ExchangeActivity extends BaseActivity implements ExchangeAdapter.OnStatisticsClickListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;    //标题
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView; //展示列表
    @BindView(R.id.imgBg)
    ImageView mImgBg;//背景图


    private ExchangeAdapter mAdapter;

    //空内容页面
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;//空页面图标
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;//空页面文字
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;//空页面按钮
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;//空页面布局


    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ButterKnife.bind(this);

        mTvTitle.setText("备考交流群");

        //设置背景图片
        ((RelativeLayout.LayoutParams) mImgBg.getLayoutParams()).height = DensityUtil.getScreenWidth(this) * 354 / 750;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //间隔
        int dp = DensityUtil.dp2px(this, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(dp, dp, true));
        // Starts with no data; replaceAll fills it after a successful fetch.
        mAdapter = new ExchangeAdapter(this, null, this);
        mRecyclerView.setAdapter(mAdapter);
        getData();


        //打点
        mPageIdEnum = PageIdEnum.textual_communication_group;
        mViewUrl = "https://api.example/getGroups";
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack: //返回
                finish();
                break;
            case R.id.tvEmptyBtn: //空页面按钮
                //返回按钮
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    //刷新按钮
                    getData();
                }
                break;
        }
    }

    //获取数据
    private void getData() {
        showLoading();

        HttpServiceUtil.getDataReturnObject(null, "https://api.example", "/getGroups",
                ExchangeBean.class, new OnHttpServiceListener<ExchangeBean>() {
                    @Override
                    public void result(ExchangeBean o) {
                        dismissLoading(null);
                        // A null response, a null groups list and an empty list all count as no
                        // data.
                        if (o == null || o.groups == null || o.groups.size() <= 0) {
                            //没有数据
                            setEmptyDefault(1);
                        } else {
                            setEmptyDefault(0);
                            mAdapter.replaceAll(o.groups);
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


    private void showLoading() {
        // Created on first use and reused for retries; dismissLoading expects showLoading to have
        // run first.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String errorMsg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(errorMsg)) {
            //失败 提示
            toast(errorMsg);
        }
    }

    /**
     * 空页面
     * 0 正常内容
     * 1 暂无数据
     * 2 手机网络不好
     * 3 接口错误
     *
     * @param position 0     正常内容
     *                 1     暂无数据
     *                 2     手机网络不好
     *                 3     接口错误
     */
    private void setEmptyDefault(int position) {
        // Every state sets the visibility of the header image, the list and the empty panel
        // together. State 1 also hides the button, while states 2 and 3 change only its label.
        if (position == 0) {//正常内容
            mImgBg.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);

        } else if (position == 1) {//暂无数据
            mImgBg.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);

        } else if (position == 2) {//手机网络不好
            mImgBg.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));

        } else {//接口错误
            mImgBg.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));

        }

    }

    @Override
    public void clickCopy(ExchangeBean.ChildBean bean) {
        //打点
        addStatisticsView(bean.pt_id, EventTypeEnum.click, null, null,
                null, bean.pagetag_id, null);
    }
}
