/*
 * Shows one page at a time of ask items for a given type and status, with previous/next arrows, a
 * page indicator and an empty-state panel for no data, no network or errors. Every load goes
 * through getData, which calls AskReplyHomeRequest.getAdminAskList, replaces the adapter contents
 * and reports the counts to the hosting AskReplyListHomeActivity. The mRefresh flag, shared by all
 * callers, picks the loading UI: true only for pull-to-refresh, which uses the refresh header;
 * every other caller clears it first so the modal dialog is used. Tapping an item opens
 * AskRepleSubmitActivity for a result, and a successful result reloads the current page.
 */
package com.zaldatra.wskj.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.AskRepleSubmitActivity;
import com.zaldatra.wskj.activity.AskReplyListHomeActivity;
import com.zaldatra.wskj.adapter.AllAnsweringListAdapter;
import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.request.AskReplyHomeRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

public class AskReplyListFragment extends BaseFragment implements View.OnClickListener {

    private static final int REQUEST_CODE_ASK_REPLY = 0;

    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Type, status and starting page come from setType and are reused by every reload; mPage then
     * tracks the page actually shown.
     */
    private int mType;
    private int mStatus;
    private int mPage = 1;

    private ImageView mImgLast;
    private TextView mTvIndex;
    private TextView mTvTotal;
    private ImageView mImgNext;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private AllAnsweringListAdapter mAllAdapter;
    /**
     * Must be set before each getData call, because showLoading and dismissLoading read it to pair
     * the dialog or the refresh header.
     */
    private boolean mRefresh;

    private LinearLayout mLlEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_ask_replay;
    }

    @Override
    protected void lazyLoadGetData() {
    }

    /**
     * Only stores the values; the first load happens on lazy load. Returns this for chaining.
     */
    public AskReplyListFragment setType(int type, int status, int page) {
        this.mType = type;
        this.mStatus = status;
        this.mPage = page;
        return this;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean init) {
        super.lazyLoadGetDataMore(init);
        // The null check covers a call made before the views exist; a non-empty list means the
        // page was already loaded, so it is not fetched again.
        if (mAllAdapter == null || mAllAdapter.getItemCount() < 1) {
            mRefresh = false;
            getData(mType, mStatus, "", "", "", mPage);
        }

    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        mCustomDialogUtil = new CustomDialogUtil();
        mImgLast = rootView.findViewById(R.id.imgLast);
        mImgLast.setOnClickListener(this);
        mTvIndex = rootView.findViewById(R.id.tvIndex);
        mTvTotal = rootView.findViewById(R.id.tvTotal);
        mImgNext = rootView.findViewById(R.id.imgNext);
        mImgNext.setOnClickListener(this);
        mLlEmpty = rootView.findViewById(R.id.llEmpty);
        mImgEmpty = rootView.findViewById(R.id.imgEmpty);
        mTvEmpty = rootView.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = rootView.findViewById(R.id.tvEmptyBtn);
        mTvEmptyBtn.setOnClickListener(this);

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Load-more is off because paging goes through the arrows, and pull-to-refresh always
        // returns to page 1.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefresh = true;
                getData(mType, mStatus, "", "", "", 1);
            }
        });

        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 10)));
        mAllAdapter = new AllAnsweringListAdapter(mContext, null);
        mRecyclerView.setAdapter(mAllAdapter);
        mAllAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                AskListBean.AskBean askBean = (AskListBean.AskBean) mAllAdapter.getItem(position);
                String[] keys = new String[]{"askId", "contentId", "title"};
                // The title extra depends on whether the type is 3, and the contentId extra
                // carries the list type itself.
                String title = (mType == 3) ? "课程提问" : "试题提问";
                Serializable[] values = new Serializable[]{askBean.ask_id, mType, title};
                skipForResult(keys, values, AskRepleSubmitActivity.class, false, REQUEST_CODE_ASK_REPLY);
            }
        });
    }

    /**
     * title, num and course are passed to the request as given; every caller here sends empty
     * strings.
     */
    public void getData(final int type, final int status, String title, String num, String course,
                        final int page) {
        showLoading();
        AskReplyHomeRequest.getAdminAskList(type, status, title, num, course, page, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                AskListBean askListBean = (AskListBean) object;
                if (askListBean != null && askListBean.list.size() > 0) {
                    setEmptyDefault(0);
                    // mPage only advances when a page actually came back with items, so a failed
                    // or empty load keeps the old page number.
                    mPage = page;
                    mAllAdapter.replaceAllData(askListBean.list);
                    mTvIndex.setText(askListBean.page + "");
                    if (mPage <= 1) {
                        mImgLast.setImageResource(R.mipmap.icon_last_unable);
                        mImgLast.setClickable(false);
                    } else {
                        mImgLast.setImageResource(R.mipmap.icon_last_able);
                        mImgLast.setClickable(true);
                    }
                    // Ceiling division, for example counts 25 with limit 10 gives 2 + 1 = 3 pages,
                    // and counts 20 with limit 10 gives exactly 2.
                    int pageTotal = askListBean.counts / askListBean.limit + (askListBean.counts % askListBean.limit > 0 ? 1 : 0);
                    mTvTotal.setText("/" + pageTotal);
                    if (mPage >= pageTotal) {
                        mImgNext.setImageResource(R.mipmap.icon_next_unable);
                        mImgNext.setClickable(false);
                    } else {
                        mImgNext.setImageResource(R.mipmap.icon_next_able);
                        mImgNext.setClickable(true);
                    }
                } else {
                    // An empty page past the first steps back one page and fetches again, for
                    // example when page 3 no longer has items; page 1 empty shows the no-data
                    // panel.
                    if (page > 1) {
                        mRefresh = false;
                        getData(mType, mStatus, "", "", "", page - 1);
                    } else {
                        setEmptyDefault(1);
                    }
                }
                // The host activity is updated after every successful response, with zero counts
                // when the body is null, and with the status shifted down by one and the current
                // page.
                if (askListBean != null) {
                    AskReplyListHomeActivity homeActivity = (AskReplyListHomeActivity) getActivity();
                    if (homeActivity != null) {
                        homeActivity.updateAll(askListBean.notask_counts, askListBean.ask_counts, askListBean.userask_counts, mStatus - 1, mPage);
                    }
                } else {
                    AskReplyListHomeActivity homeActivity = (AskReplyListHomeActivity) getActivity();
                    if (homeActivity != null) {
                        homeActivity.updateAll(0, 0, 0, mStatus - 1, mPage);
                    }
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setEmptyDefault(2);
            }
        });
    }

    private void showLoading() {
        // The pull-to-refresh header already shows progress, so the dialog is only used for the
        // other loads.
        if (!mRefresh) {
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String error) {
        // The error is shown before hiding the loader, and the refresh header is finished as
        // successful even when the load failed.
        if (!TextUtils.isEmpty(error)) {
            toast(error);
        }
        if (!mRefresh) {
            mCustomDialogUtil.dismissDialog();
        } else {
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLast:
                mRefresh = false;
                // The previous arrow is made unclickable on page 1 and the next arrow on the last
                // page, so these calls do not leave the page range.
                getData(mType, mStatus, "", "", "", mPage - 1);
                break;
            case R.id.imgNext:
                mRefresh = false;
                getData(mType, mStatus, "", "", "", mPage + 1);
                break;
            case R.id.tvEmptyBtn:
                mRefresh = false;
                // Retries the page last loaded successfully, from the empty-state button.
                getData(mType, mStatus, "", "", "", mPage);
                break;
        }
    }

    /**
     * Switches between the list and the empty view.
     *
     * @param type 0 - list content, 1 - no data, 2 - no network, otherwise - load error
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无提问");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
            // The no-data state offers no retry button, unlike the two failure states.
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the current page after the submit screen returns OK; if that page has become
        // empty, getData falls back to the one before.
        if (requestCode == REQUEST_CODE_ASK_REPLY && resultCode == Activity.RESULT_OK) {
            mRefresh = false;
            getData(mType, mStatus, "", "", "", mPage);
        }
    }
}
