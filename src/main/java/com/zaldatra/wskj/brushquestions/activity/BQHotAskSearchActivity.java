/*
 * Shows a paged, searchable list of hot questions for the selected subject and opens a question's
 * detail screen when one is tapped. Every load goes through getData, which requests the page held
 * in mPage from "/getHotTopicAsk" with the current search text. Typing, the empty-state button, a
 * subject change, pull-to-refresh and load-more differ only in how they set mPage and mDateType
 * before calling it. mDateType decides which progress indicator showLoading starts and
 * dismissLoading ends. setEmptyDefault switches between the list and an empty or error panel based
 * on the response.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.adapter.BQMyAskAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQAskRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

public class BQHotAskSearchActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;

    /**
     * Built with a null list and filled by getData: page 1 replaces its contents, and later pages
     * are appended.
     */
    private BQMyAskAdapter mAskAdapter;
    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Read by both showLoading and dismissLoading, so a request ends the same indicator it
     * started: the blocking dialog for 0, the refresh header for 1, the load-more footer for 2.
     */
    private int mDateType = 0;//0-加载数据;1-刷新数据;2-加载更多
    /**
     * Next page to request. getData advances it only after a non-empty page, so an empty load-more
     * leaves it unchanged and the next load-more asks for the same page again.
     */
    private int mPage = 1;
    /**
     * Search text sent with every request. It is null until the text watcher or the empty-state
     * button sets it, and setEmptyDefault also reads it to choose the no-content message.
     */
    private String mSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqhot_ask_search);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("热门提问");
        mTvRight.setVisibility(View.VISIBLE);
        // Trailing arrow on the subject label, which opens ChooseSubjectActivity when clicked.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_triangle_down);
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this,12),0,true));
        mAskAdapter = new BQMyAskAdapter(this,null,1);
        mRecyclerView.setAdapter(mAskAdapter);
        mAskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // The tapped item is passed under "bean", so the cast requires the adapter's items
                // to be Serializable.
                skip("bean",(Serializable) mAskAdapter.getItem(position),BQAskDetailActivity.class,false);
            }
        });
        mEtSearch.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts from page 1 as a fresh load with the blocking dialog, so
                // every change sends its own request. Clearing the field sends an empty search
                // string.
                mSearch = mEtSearch.getText().toString();
                mPage = 1;
                mDateType = 0;
                getData();
            }
        });
        // Initial load, with mSearch still null and mDateType 0.
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The label was set by setEmptyDefault and decides the action: if it equals the
                // literal compared below, the screen closes; any other label retries the search
                // from page 1.
                String tvBtnStr = mTvEmptyBtn.getText().toString();
                if ("返回".equals(tvBtnStr)) {
                    finish();
                } else {
                    mSearch = mEtSearch.getText().toString();
                    mPage = 1;
                    mDateType = 0;
                    getData();
                }
                break;
            case R.id.tvRight:
                skipForResult("subject",true,ChooseSubjectActivity.class,BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed subject choice reloads. The new subject is read back from
        // BrushQuestionsConfig rather than from the result Intent, and the list restarts at page 1
        // with the current search.
        if(requestCode == BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT && resultCode == RESULT_OK){
            mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());
            mPage = 1;
            mDateType = 0;
            getData();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage is left alone because it already holds the next page after the last non-empty
        // load.
        mDateType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mDateType = 1;
        mPage = 1;
        getData();
    }

    private void getData() {
        showLoading();
        // Snapshot of the requested page, so the callback chooses replace or append and the next
        // mPage from this request even if mPage changes before the reply arrives. Example: page 1
        // returns 10 items, the adapter is replaced and mPage becomes 2; a load-more then asks for
        // page 2 and appends.
        final int page = mPage;
        BQAskRequest.getAskList(page, 1, mSearch, "/getHotTopicAsk", new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                BQAskTotalBean bqAskTotalBean = (BQAskTotalBean) result;
                // is_server equal to 0 wins over any list in the response and shows the panel with
                // the message from VocationalEducationConfig.
                if (bqAskTotalBean != null && bqAskTotalBean.is_server == 0) {
                    setEmptyDefault(4);
                    return;
                }
                if (bqAskTotalBean != null && bqAskTotalBean.list != null && bqAskTotalBean.list.size() > 0) {
                    if (page == 1) {
                        mAskAdapter.updateAll(1,bqAskTotalBean.list);
                    } else {
                        mAskAdapter.addAll(bqAskTotalBean.list);
                    }
                    mPage = page + 1;
                    setEmptyDefault(0);
                }else{
                    // An empty first page shows the no-content panel. An empty later page keeps
                    // the already loaded list visible.
                    if (page == 1) {
                        setEmptyDefault(1);
                    }else {
                        setEmptyDefault(0);
                    }
                }
            }

            @Override
            public void error(String msg) {
                // Errors and no-network replies switch to the error panel in every mode, including
                // refresh and load-more, where a list is already showing.
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    private void showLoading() {
        if (mDateType == 0) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    /**
     * Relies on mDateType still matching the value showLoading saw. A non-empty msg is also shown
     * as a toast.
     */
    private void dismissLoading(String msg) {
        if (mDateType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDateType == 2) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * type selects the screen state: 0 shows the list, 1 means no content or no search match, 2 no
     * network, 3 a request error, and 4 the is_server case. Any other value changes nothing.
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        }else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            if(TextUtils.isEmpty(mSearch)){
                mTvEmpty.setText("暂无热门提问");
            }else{
                mTvEmpty.setText("未找到你要搜索的内容");
            }
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        }else if (type == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        }else if(type == 3){
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        } else if (type == 4) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText(VocationalEducationConfig.VE_NO_ASK_POWER);
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        }
    }

}
