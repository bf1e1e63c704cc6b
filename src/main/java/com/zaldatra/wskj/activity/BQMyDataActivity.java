/*
 * Shows the user's purchased study files for the currently selected subject as a paged, searchable
 * list, and lets each row be downloaded or opened. onCreate wires the views, registers the
 * activity as a global download listener and builds the adapter, then search edits,
 * pull-to-refresh, load-more, subject changes and the empty-page button all funnel into getData.
 * getData reads the shared fields mPage, mKeyword and mDataType, stamps each request with a
 * sequence number, and drops any response that is not the latest. mDataType decides whether a
 * blocking dialog or the refresh layout's own indicator is shown and later dismissed. Going to the
 * shop is done by returning RESULT_OK with an extra and finishing, and the download listener is
 * removed again in onDestroy.
 */
package com.zaldatra.wskj.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.okdownload.DownloadTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.activity.ChooseSubjectActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQMyDataAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQMyDataTotalBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;

import java.util.Map;

/**
 * Implements the refresh layout's pull and load-more callbacks, and the download callbacks that
 * ProfileInstanceBean sends to its registered listeners.
 */
public class BQMyDataActivity extends BaseActivity implements OnRefreshLoadMoreListener, ProfileInstanceBean.FileDownloadListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.imgDelete)
    ImageView mImgDelete;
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

    private CustomDialogUtil mCustomDialogUtil;
    private BQMyDataAdapter mAdapter;

    /**
     * mDataType is 0 for a fresh load from search, subject change or retry (dialog spinner), 1 for
     * pull-to-refresh and 2 for load-more; mPage is the next page to request and is advanced only
     * after a non-empty response.
     */
    private int mDataType = 0, mPage = 1;
    private String mKeyword;//搜索的关键字
    private InputMethodManager mManager;
    /**
     * Incremented before every request; a callback compares its captured copy against this so only
     * the newest request updates the list.
     */
    private int mRequestSeq;//最近一次请求的序号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqmy_data);
        ButterKnife.bind(this);

        // Registration is global, so it is paired with removeFileDownloadListener in onDestroy to
        // stop callbacks reaching a finished activity.
        ProfileInstanceBean.addFileDownloadListener(this);

        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("我的资料");

        mTvRight.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_triangle_down);
        // Puts the down-arrow at the end of the subject label to hint that tapping it opens the
        // subject chooser.
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 12)
                , DensityUtil.dp2px(this, 12), true));
        // Row clicks arrive with a state: 0 hands the file to the adapter to start downloading, 1
        // asks the adapter to open it, and any other value only shows an in-progress toast.
        mAdapter = new BQMyDataAdapter(this, null, new ProfileListAdapter.ProfileStateClickListener() {
            @Override
            public void profileClick(int state, ProfileListBean.ProfileBean data, int position) {
                if (state == 0) {
                    mAdapter.addDownload(data, position);
                } else if (state == 1) {
                    mAdapter.oppenProfile(BQMyDataActivity.this, data);
                } else {
                    toast("正在下载中");
                }
            }
        }, new BQMyDataAdapter.BQSkipToShopListener() {
            // Paid files route here; confirming returns RESULT_OK with a TO_SHOP_LABEL extra so
            // the calling screen can switch to the shop, then this screen closes.
            @Override
            public void skipShop() {
                new DialogFactory.TipDialogBuilder(BQMyDataActivity.this)
                        .message("该资料为收费资料，请购买后再下载！")
                        .message1TxtColorRes(R.color.color_dialog_message)
                        .negativeButtonTxtColor(R.color.title_tip)
                        .negativeButton("取消", null)
                        .positiveButtonTxtColor(R.color.color_dominant_hue)
                        .positiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent data = new Intent();
                                data.putExtra("TO_SHOP_LABEL", "171");
                                setResult(RESULT_OK, data);
                                finish();
                            }
                        })
                        .build().create(true).show();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        initSearch();
        getData();
    }

    /**
     * Two triggers reload page 1 with the dialog spinner: pressing Enter, which uses the trimmed
     * text, and every text change, which uses the raw text.
     */
    private void initSearch() {
        mManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {//监听回车
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mKeyword = mEtSearch.getText().toString().trim();
                    mPage = 1;
                    mDataType = 0;
                    // The keyboard is hidden only when a non-empty keyword was submitted, so an
                    // empty Enter leaves it open.
                    if (!TextUtils.isEmpty(mKeyword) && mManager.isActive()) {
                        mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
                    }
                    getData();
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String etContent = mEtSearch.getText().toString();
                if (!TextUtils.isEmpty(etContent)) {
                    mImgDelete.setVisibility(View.VISIBLE);
                } else {
                    mImgDelete.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(etContent) && mManager.isActive()) {
                    mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
                }

                mKeyword = etContent;
                mPage = 1;
                mDataType = 0;
                getData();
            }
        });
    }

    /**
     * The four ids bound here are the only views this handler reacts to.
     */
    @OnClick({R.id.imgBack, R.id.tvRight, R.id.imgDelete, R.id.tvEmptyBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRight:
                // Request code REQUEST_CODE_CHOOSE_SUBJECT must match the check in onActivityResult.
                skipForResult("subject", true, ChooseSubjectActivity.class, BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT);
                break;
            // Clearing the text fires afterTextChanged, which hides the button and reloads page 1
            // with no keyword.
            case R.id.imgDelete:
                mEtSearch.setText("");
                break;
            case R.id.tvEmptyBtn:
                // The button's action is chosen by its current label, set in setEmptyDefault:
                // "去商城" returns to the caller toward the shop, "返回" just closes, and any other
                // label retries page 1.
                if ("去商城".equals(mTvEmptyBtn.getText().toString())) {
                    Intent data = new Intent();
                    data.putExtra("TO_SHOP_LABEL", "171");
                    setResult(RESULT_OK, data);
                    finish();
                } else if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    mPage = 1;
                    mDataType = 0;
                    getData();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful subject choice updates the label from BrushQuestionsConfig and reloads
        // from page 1 with the dialog.
        if (requestCode == BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT && resultCode == RESULT_OK) {
            mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());
            mDataType = 0;
            mPage = 1;
            getData();
        }
    }

    /**
     * mPage is not reset, so the next page after the last loaded one is requested and appended.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mDataType = 2;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting mPage to 1 makes the response replace the whole list instead of appending.
        mDataType = 1;
        mPage = 1;
        getData();
    }

    /**
     * The subject map from BrushQuestionsConfig is extended with the page number and keyword; the
     * anonymous listener captures requestSeq so each reply can be matched against the latest
     * request.
     */
    private void getData() {
        showLoading();
        final int requestSeq = ++mRequestSeq;
        Map<String, String> httpMap = BrushQuestionsConfig.getSubjectMap();
        httpMap.put("page", mPage + "");
        httpMap.put("search_file", mKeyword);
        HttpServiceUtil.getDataReturnObject(httpMap, "https://service.example"
                , "/getTopicAppUserFiles"
                , BQMyDataTotalBean.class, new OnHttpServiceListener() {
                    @Override
                    public void result(Object result) {
                        // The spinner is dismissed before the staleness check, so indicators close
                        // even when a superseded reply is ignored.
                        dismissLoading(null);
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        BQMyDataTotalBean resultBean = (BQMyDataTotalBean) result;

                        // Example: with 20 rows loaded and mPage 2, an empty page-2 reply keeps
                        // the list visible and leaves mPage at 2, while an empty page-1 reply
                        // shows the no-content page.
                        if (resultBean == null || resultBean.list == null || resultBean.list.size() <= 0) {
                            //第一页无数据显示空页面，否则保留已有列表
                            if (mPage == 1) {
                                setEmptyDefault(1);
                            } else {
                                setEmptyDefault(0);
                            }
                            return;
                        }

                        for (ProfileListBean.ProfileBean bean : resultBean.list) {
                            // Every row is stamped with self_model 6 before it reaches the
                            // adapter.
                            bean.self_model = 6;
                        }
                        setEmptyDefault(0);
                        if (mPage == 1) {
                            //加载第一页数据
                            mAdapter.replaceAll(resultBean.list);
                        } else {
                            mAdapter.addAll(resultBean.list);
                        }

                        // Example: after page 1 succeeds mPage becomes 2, so the next load-more
                        // asks for page 2 and, on success, moves to 3.
                        mPage++;
                    }

                    @Override
                    public void error(String error) {
                        dismissLoading(error);
                        // Errors and no-network replies are handled with no sequence check and
                        // always swap the list for the matching error page.
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String error) {
                        dismissLoading(error);
                        setEmptyDefault(2);
                    }
                });

    }

    /**
     * Only fresh loads show the dialog; refresh and load-more rely on the refresh layout's own
     * header and footer indicators.
     */
    private void showLoading() {
        if (mDataType == 0) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    /**
     * Closes whichever indicator showLoading or the refresh layout started, chosen by the current
     * mDataType; the error text passed in is not read here.
     */
    private void dismissLoading(String strError) {
        if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDataType == 2) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }
    }

    private void setEmptyDefault(int type) {//0表示隐藏提醒  1表示无内容  2表示没有网络  3表示请求错误
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            // With no keyword the empty list means nothing purchased, so the button offers the
            // shop; with a keyword it means no match.
            if (TextUtils.isEmpty(mKeyword)) {
                mTvEmpty.setText("未购买资料,请前往商城购买!");
                mTvEmptyBtn.setText("去商城");
            } else {
                mTvEmpty.setText("未找到你要搜索的资料");
                mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            }
        } else if (type == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            // Every type other than 0, 1 and 2 falls into this request-error page.
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean profileBean) {

    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean profileBean, int percent, String str) {

    }

    /**
     * Redraws every row so that a finished download shows its new state; the other download
     * callbacks leave the list unchanged.
     */
    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean profileBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        ProfileInstanceBean.removeFileDownloadListener(this);
    }
}
