/*
 * Shows one topic's questions as a list that loads 15 at a time, refreshes on pull, extends on
 * load-more and reloads when the detail screen reports a change. Every load goes through getData.
 * The mDataType value set just before it decides which progress indicator showLoading and
 * dismissLoading drive: 0 a blocking dialog, 1 the pull-to-refresh header, 2 the load-more footer.
 * mPage holds the next page to request and only advances after a non-empty page arrives.
 * setEmptyDefault switches between the list and an empty, no-network or error panel.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.zaldatra.wskj.brushquestions.activity.BQAskDetailActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQMyAskAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQAskRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 提问的列表（每个话题里面都有）
 */
public class BQQUestionAskListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Request code for the detail screen; onActivityResult reloads only for this code together
     * with RESULT_OK.
     */
    private static final int REQUEST_CODE_UPADTE = 0;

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
     * Next page to request. It is reset to 1 for every full reload or refresh and grows by one per
     * non-empty response, so page 1 means replace and any higher page means append.
     */
    private int mPage = 1;
    private int mTopicId;
    /**
     * Result handed back on exit; stays -10 unless a detail screen returned RESULT_OK, so the
     * caller can tell whether anything changed here.
     */
    private int mResult = -10;
    /**
     * Load mode read by showLoading and dismissLoading; it keeps its last value until the next
     * trigger sets it.
     */
    private int mDataType;
    private CustomDialogUtil mCustomDialogUtil;
    private BQMyAskAdapter mAskAdapter;
    /**
     * Taken from the launching intent and passed on to each detail screen; getData reads its
     * selfWordMap on every request, so the "self" extra must be present.
     */
    private BQQuestionTotalBean.SelfBean mSelfBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqquestion_ask_list);
        ButterKnife.bind(this);

        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("提问");
        mViewTitleLine.setVisibility(View.VISIBLE);
        mTopicId = getIntent().getIntExtra("topic_id", 0);
        mSelfBean = (BQQuestionTotalBean.SelfBean) getIntent().getSerializableExtra("self");
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 12f), 0, true));
        mAskAdapter = new BQMyAskAdapter(this, null, 1);
        mRecyclerView.setAdapter(mAskAdapter);

        // Items open the detail screen for a result, so a change made there can trigger a full
        // reload here.
        mAskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // The detail screen gets the tapped item under "bean" and the self bean under
                // "self".
                String[] keys = new String[]{"bean", "self"};
                Serializable[] values = new Serializable[]{mAskAdapter.getItem(position), mSelfBean};
                skipForResult(keys, values, BQAskDetailActivity.class, REQUEST_CODE_UPADTE);
            }
        });
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                backLast();
                break;
            case R.id.tvEmptyBtn:
                // Retry from the empty panel is a full reload from page 1 behind the blocking
                // dialog.
                mPage = 1;
                mDataType = 0;
                getData();
                break;
        }
    }

    private void backLast() {
        setResult(mResult);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is intercepted so it returns the same result as the toolbar arrow.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPADTE) {
            if (resultCode == RESULT_OK) {
                mResult = RESULT_OK;
                // A change in the detail screen invalidates the loaded pages, so the list restarts
                // at page 1 and is replaced rather than appended.
                mPage = 1;
                mDataType = 0;
                getData();
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // mPage is left as it is: after page 1 has loaded it is already 2, so this requests page 2
        // and the response is appended.
        mDataType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes the response replace the adapter contents; the refresh header,
        // not the dialog, shows progress.
        mPage = 1;
        mDataType = 1;
        getData();
    }

    private void getData() {
        showLoading();
        BQAskRequest.getAskByTopic(mSelfBean.selfWordMap, mPage, 15, mTopicId, new OnHttpServiceListener() {
            @Override
            public void result(Object b) {
                dismissLoading(null);
                BQAskTotalBean askTotalBean = (BQAskTotalBean) b;
                if (askTotalBean != null && askTotalBean.list != null && askTotalBean.list.size() > 0) {
                    setEmptyDefault(0);
                    if (mPage == 1) {
                        mAskAdapter.replaceAll(askTotalBean.list);
                    } else {
                        mAskAdapter.addAll(askTotalBean.list);
                    }
                    // Advancing only after real data means an empty later page leaves mPage
                    // unchanged, so the next load-more asks for that same page again.
                    mPage++;
                } else {
                    // An empty first page shows the no-content panel; an empty later page keeps
                    // the already loaded list visible.
                    if (mPage == 1) {
                        setEmptyDefault(1);
                    } else {
                        setEmptyDefault(0);
                    }
                }
            }

            @Override
            public void error(String data) {
                dismissLoading(data);
                // A failure replaces the list with the error panel on any page, including during
                // load-more.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String data) {
                dismissLoading(data);
                setEmptyDefault(2);
            }
        });
    }

    private void showLoading() {
        // Refresh and load-more show their own indicator inside the refresh layout, so the dialog
        // is used only in mode 0.
        if (mDataType == 0) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    private void dismissLoading(String data) {
        // The indicator that the current mode started must be closed here, otherwise the header or
        // footer keeps spinning; any message is then shown as a toast.
        if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDataType == 2) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }

        if (!TextUtils.isEmpty(data)) {
            toast(data);
        }
    }

    /**
     * State 0 shows the list, 1 the no-content panel with its button hidden, 2 the no-network
     * panel, and any other value (3 on errors) the error panel. The last two branches set the
     * button text but not its visibility.
     */
    private void setEmptyDefault(int state) {
        if (state == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (state == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无提问");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (state == 2) {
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
