/*
 * Shows the chapter practice sets for one vocational-education course in a pull-to-refresh list
 * and opens the question practice screen for the tapped set. Every load, whether initial, retry or
 * pull-to-refresh, goes through getData, which fetches the sets and hands the result to
 * setEmptyDefault. setEmptyDefault either shows the list or fills an empty panel with a picture, a
 * message and a button label. mDataType records how the current load was started, so that
 * showLoading and dismissLoading use either the blocking dialog or the refresh header. The empty
 * panel's button later reads its own label to decide whether to return a shop result, close, or
 * reload.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTestPointPracticeActivity;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.adapter.VECoursePracticeAdapter;
import com.zaldatra.wskj.vocational_education.bean.VECoursePracticeTotalBean;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Registers itself as the refresh listener in onCreate, so a pull gesture arrives in onRefresh.
 */
public class VECoursePracticeActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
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

    /**
     * mAppSetId comes from the "appset_id" extra (0 if absent) and is only forwarded on item
     * click. mDataType is 0 for a dialog-backed load and 1 for a pull-to-refresh load; it starts
     * at 0, so the first load shows the dialog.
     */
    private int mAppSetId, mDataType;
    private CustomDialogUtil mCustomDialogUtil;
    private VECoursePracticeAdapter mAdapter;
    /**
     * Read from the "VE_TITLE" extra; shown as the header and passed on to the practice screen.
     */
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vecourse_practice);
        ButterKnife.bind(this);
        mAppSetId = getIntent().getIntExtra("appset_id", 0);
        mTitle = getIntent().getStringExtra("VE_TITLE");
        mTvTitle.setText(mTitle);
        mViewTitleLine.setVisibility(View.VISIBLE);
        // Only refresh is enabled, because each response replaces the whole list with replaceAll.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no items; getData fills the list once the response arrives.
        mAdapter = new VECoursePracticeAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // The position indexes the adapter's current items, which are the vsuits of the
                // last successful response.
                VECoursePracticeTotalBean.VsuitBean bean = mAdapter.getItem(position);
                // Keys and values are parallel arrays matched by index, e.g. "vsuit_id" pairs with
                // bean.vsuit_id. The flag true under "VE_SHOP_FREOM_VE" is sent along with them.
                skip(new String[]{"VE_SHOP_FREOM_VE", "appset_id", "VE_TITLE", "vsuit_id"},
                        new Serializable[]{true, mAppSetId, mTitle, bean.vsuit_id}, BQTestPointPracticeActivity.class, false);
            }
        });

        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The action is chosen from the label that setEmptyDefault last wrote. A type 1
                // panel yields the purchase branch, and any label other than the two literals
                // falls through to a reload.
                String txt = mTvEmptyBtn.getText().toString();
                if ("去购买".equals(txt)) {
                    Intent intent = new Intent();
                    // Returns to the caller with RESULT_OK and this shop label instead of opening
                    // anything here.
                    intent.putExtra("TO_SHOP_LABEL", "87");
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("返回".equals(txt)) {
                    finish();
                } else {
                    // Resets to 0 so that a retry after a pull-to-refresh (which left it at 1)
                    // shows the dialog again.
                    mDataType = 0;
                    getData();
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mDataType = 1;
        getData();
    }

    private void getData() {
        showLoading();

        // The request carries only the parameters from VocationalEducationConfig.getMap();
        // mAppSetId is not added.
        HttpServiceUtil.getDataReturnObject(
                VocationalEducationConfig.getMap(),
                "https://app.example",
                "/getAppChapelVsuits",
                VECoursePracticeTotalBean.class,
                new OnHttpServiceListener() {
                    @Override
                    public void result(Object obj) {
                        dismissLoading(null);

                        VECoursePracticeTotalBean data = (VECoursePracticeTotalBean) obj;
                        // The permission flag is checked first. If is_jurisdiction is 0, the
                        // purchase panel wins even when vsuits holds items.
                        if (null != data && data.is_jurisdiction == 0) {
                            setEmptyDefault(1, data.jurisdiction_txt);
                        } else if (null != data && null != data.vsuits && data.vsuits.size() > 0) {
                            setEmptyDefault(0);
                            mAdapter.replaceAll(data.vsuits);
                        } else {
                            // Reached for a null response or a null or empty vsuits list.
                            setEmptyDefault(2);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                        // Type 4 falls into the generic request-error branch of setEmptyDefault.
                        setEmptyDefault(4);
                    }

                    @Override
                    public void notNet(String hint) {
                        dismissLoading(hint);
                        setEmptyDefault(3);
                    }
                }
        );
    }

    private void showLoading() {
        // On a pull-to-refresh the refresh header is already showing, so the dialog is created
        // lazily and shown only for type 0.
        if (mDataType == 0) {
            if (null == mCustomDialogUtil) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(this);
        }
    }

    private void dismissLoading(String hint) {
        // Ends whichever indicator showLoading started; finishRefresh(true) closes the header. A
        // hint, such as an error message, is toasted in either case.
        if (mDataType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        }
        if (!TextUtils.isEmpty(hint)) {
            toast(hint);
        }
    }

    private void setEmptyDefault(int type) {
        setEmptyDefault(type, null);
    }

    /**
     * Type codes: 0 shows the list, 1 no access (purchase button), 2 no content, 3 no network, and
     * any other value a request error. Every type other than 0 hides the whole refresh layout.
     */
    private void setEmptyDefault(int type, String message) {
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            // An empty or null server text falls back to the built-in no-access message.
            String mess = TextUtils.isEmpty(message) ? "您尚不享受此服务" : message;
            mTvEmpty.setText(mess);
            mTvEmptyBtn.setText("去购买");
        } else if (type == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("试题即将上传，敬请期待");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (type == 3) {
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

}
