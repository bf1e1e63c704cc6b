/*
 * Searches exam news articles by keyword and shows the results as a paged list that supports
 * pull-to-refresh and load-more. Typing updates mKeyWord and switches the button label between
 * "搜索" and "取消". A search from the keyboard or the button resets to page 1 and calls getData.
 * mDateType records what started the current request: 0 for a search or retry, 1 for
 * pull-to-refresh, 2 for load-more. showLoading, dismissLoading and the error handlers read it to
 * pick the matching indicator and empty state. mPage is the next page to request and only advances
 * after a response that has items.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.adapter.VEExanNewsAdapter;
import com.zaldatra.wskj.vocational_education.bean.VENewsTotalBean;

import java.io.Serializable;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 搜索考试资讯
 */
public class VESearchExamNewsActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.tvSearch)
    TextView mTvSearch;
    /**
     * Hidden whenever an empty-state panel is shown, so the list and the panel never appear
     * together.
     */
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
     * Only used when mDateType is 0; refresh and load-more use the refresh layout's own indicators
     * instead.
     */
    private CustomDialogUtil mCustomDialogUtil;

    private VEExanNewsAdapter mAdapter;

    /**
     * 0 for a search or retry (full-screen dialog), 1 for pull-to-refresh, 2 for load-more; set
     * before every getData call.
     */
    private int mDateType;
    /**
     * Next page to request; 1 means the response replaces the list, higher values append to it.
     */
    private int mPage = 1;

    /**
     * Category from the "cat_id" extra (0 if absent), sent with every request.
     */
    private int mCatId;

    private InputMethodManager mManager;

    /**
     * Updated on every edit, so a refresh or load-more sends whatever is in the box even if it was
     * never submitted.
     */
    private String mKeyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vesearch_exam_news);
        ButterKnife.bind(this);

        mCatId = getIntent().getIntExtra("cat_id", 0);
        mCustomDialogUtil = new CustomDialogUtil();

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; getData fills it through replaceAll or addAll.
        mAdapter = new VEExanNewsAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int pos) {
                VENewsTotalBean.VENewBean item = mAdapter.getItem(pos);
                // Opens the detail page, passing url and share under matching keys in the same
                // order; with no url only a toast is shown.
                if (!TextUtils.isEmpty(item.article_detail_url)) {
                    String[] keys = {"url", "share"};
                    Serializable[] data = {item.article_detail_url, item.share};
                    skip(keys, data, ActionUrlActivity.class, false);
                } else {
                    toast("暂无详情");
                }
            }
        });
        // Runs after ButterKnife.bind because it uses mEtSearch, and it sets mManager, which
        // onClick needs later.
        addSearchListener();
    }

    private void addSearchListener() {
        mManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty, which shows the cancel
                // label.
                String keyWord = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(keyWord)) {
                    mTvSearch.setText("搜索");
                } else {
                    mTvSearch.setText("取消");
                }
                mKeyWord = keyWord;
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mDateType = 0;
                    mPage = 1;
                    mKeyWord = mEtSearch.getText().toString().trim();
                    // The keyboard is hidden only if the input method is active, before the
                    // request starts.
                    if (mManager.isActive())
                        mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
                    getData();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tvSearch, R.id.tvEmptyBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSearch:
                // The label doubles as state: "取消" (set for empty input) closes the screen,
                // otherwise it runs a fresh page-1 search like the keyboard action.
                if ("取消".equals(mTvSearch.getText().toString())) {
                    finish();
                } else {
                    mDateType = 0;
                    mPage = 1;
                    mKeyWord = mEtSearch.getText().toString().trim();
                    if (mManager.isActive())
                        mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
                    getData();
                }
                break;

            case R.id.tvEmptyBtn:
                // The empty-state button closes the screen when its label is "返回"; otherwise it
                // retries page 1 with the current mKeyWord.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    mDateType = 0;
                    mPage = 1;
                    getData();
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // mPage is not reset; it already points one past the last page loaded.
        mDateType = 2;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the response replace the whole list.
        mDateType = 1;
        mPage = 1;
        getData();
    }

    private void getData() {
        // Base parameters come from VocationalEducationConfig; page, category and keyword are
        // added on each call.
        Map<String, String> params = VocationalEducationConfig.getMap();
        params.put("page", mPage + "");
        params.put("cat_id", mCatId + "");
        params.put("keyword", mKeyWord);
        showLoading();
        HttpServiceUtil.getDataReturnObject(params, "https://service.example", "/getAppArticles"
                , VENewsTotalBean.class, new OnHttpServiceListener() {
                    @Override
                    public void result(Object object) {
                        VENewsTotalBean bean = (VENewsTotalBean) object;
                        // A response with items shows the list, replaces or appends by page, then
                        // advances mPage. Example: a search loads page 1 and mPage becomes 2;
                        // load-more then requests page 2, appends it, and mPage becomes 3.
                        if (bean != null && bean.list != null && bean.list.size() > 0) {
                            setEmptyDefault(0);
                            if (mPage == 1) {
                                mAdapter.replaceAll(bean.list);
                            } else {
                                mAdapter.addAll(bean.list);
                            }
                            mPage++;
                        } else {
                            // No items on page 1 shows the "no results" panel. No items on a later
                            // page keeps the list and leaves mPage unchanged, so the next
                            // load-more asks for the same page.
                            if (mPage == 1) {
                                setEmptyDefault(1);
                            } else {
                                setEmptyDefault(0);
                            }
                        }

                        // Passing null closes the indicator without a toast.
                        dismissLoading(null);
                    }

                    @Override
                    public void error(String message) {
                        dismissLoading(message);
                        // A failed refresh or load-more that still has rows keeps the list
                        // visible. Otherwise the request-error panel (3) is shown. Example:
                        // mDateType 2 with 20 rows gives 0, so the list stays and the message is
                        // toasted.
                        setEmptyDefault(mDateType != 0 && mAdapter.getItemCount() > 0 ? 0 : 3);
                    }

                    @Override
                    public void notNet(String message) {
                        dismissLoading(message);
                        // Same rule as error, but falls back to the no-network panel (2).
                        setEmptyDefault(mDateType != 0 && mAdapter.getItemCount() > 0 ? 0 : 2);
                    }
                });
    }

    private void showLoading() {
        // Only mDateType 0 shows the dialog; it is recreated if it is null.
        if (mDateType == 0) {
            if (mCustomDialogUtil == null)
                mCustomDialogUtil = new CustomDialogUtil();
            mCustomDialogUtil.showDialog(this);
        }
    }

    /**
     * Closes the indicator that matches mDateType: 0 closes the dialog, 1 ends the refresh, and
     * any other value ends the load-more. A toast appears only when message is non-empty.
     */
    private void dismissLoading(String message) {
        if (mDateType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else if (mDateType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else {
            mRefreshLayout.finishLoadMore(true);
        }

        if (!TextUtils.isEmpty(message))
            toast(message);
    }

    /**
     * type 0 shows the list; 1 means no results; 2 means no network; any other value means a
     * request error. The button labels set here decide which branch onClick takes for tvEmptyBtn.
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);

        } else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("未找到你要搜索的内容");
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
}
