/*
 * Shows a paged list of the user's course questions, switchable between answered (mType 1) and
 * pending (mType 0), fetched from one of two endpoints chosen by mCatId. initViewsAndEvents reads
 * the arguments, binds views and wires every trigger: lazy load, tab switch, pull to refresh, load
 * more, retry button and return from the detail screen. Each trigger sets mDataType, resets mPage
 * to 1 (except load more) and calls getData. getData records the tab and data type, and its
 * callbacks drop stale responses through finishIfStale, close the matching loading indicator and
 * pick a list or empty state through setEmptyDefault. mPage is shared across calls: a non-empty
 * response sets it to the server's page plus one, so the next load more asks for the following
 * page.
 */
package com.zaldatra.wskj.vocational_education.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.activity.BQAskDetailActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQMyAskAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.textual.request.AskReuqest;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 职业教育课程提问公用列表
 */
public class VEAskFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    /**
     * Request code for opening the detail screen; onActivityResult reloads only when this code
     * comes back.
     */
    private static final int REQUEST_CODE_UPADTE = 1;

    private RelativeLayout mRlAnswer;
    private TextView mTvAnswered;
    private TextView mTvAnswer;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private BQMyAskAdapter mAdapter;

    /**
     * Next page to request. It is reset to 1 by first load, refresh, tab switch and retry, and
     * advanced by getData after each non-empty page.
     */
    private int mPage = 1;
    /**
     * Also decides which indicator showLoading and dismissLoading use: only 0 uses the blocking
     * dialog.
     */
    private int mDataType = 0;//0：首次加载 1：下拉刷新 2：加载更多
    /**
     * Sent to the server as mType + 1, so 1 becomes "2" and 0 becomes "1". Values above 1 hide the
     * answered/pending switch.
     */
    private int mType;//1：已回答 0：待回答
    private int mCatId;//为 3 时请求 /getUserCurAskTab1V1

    //空布局
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;

    /**
     * 加载框
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_ve_ask;
    }

    /**
     * Runs whatever isVisibleToUser is, but fetches only while the adapter holds no rows, so
     * returning to a filled list keeps it instead of reloading page 1. A null mAdapter, before
     * initViewsAndEvents has run, also skips the fetch.
     */
    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            mPage = 1;
            mDataType = 0;
            getData();
        }
    }

    @Override
    protected void lazyLoadGetData() {
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Both arguments are read before the views are built because mType decides below whether
        // the switch is shown.
        mCatId = FragmentUtil.getInt(this, "VE_ASK_CAT_ID");
        mType = FragmentUtil.getInt(this, "type");

        mLLEmpty = view.findViewById(R.id.llEmpty);
        mImgEmpty = view.findViewById(R.id.imgEmpty);
        mTvEmpty = view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = view.findViewById(R.id.tvEmptyBtn);
        // Retry from the empty panel starts over from page 1 with the dialog loader.
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataType = 0;
                mPage = 1;
                getData();
            }
        });

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds 12 dp of spacing between question cards.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 12), 0, false));
        // Starts with no data; rows arrive through replaceAll or addAll in getData.
        mAdapter = new BQMyAskAdapter(mContext, null, 1);
        mRecyclerView.setAdapter(mAdapter);

        mRlAnswer = (RelativeLayout) view.findViewById(R.id.rlAnswer);
        mTvAnswered = view.findViewById(R.id.tvAnswered);
        mTvAnswer = view.findViewById(R.id.tvAnswer);
        // changeAnswerState must run after both tab TextViews are found, because it styles them.
        if (mType <= 1) {
            mRlAnswer.setVisibility(View.VISIBLE);
            changeAnswerState();
        } else {
            mRlAnswer.setVisibility(View.GONE);
        }
        // Tapping the tab that is already selected does nothing; otherwise the tabs are restyled
        // and page 1 of the new tab is loaded, and finishIfStale ignores any response still in
        // flight for the old tab.
        mTvAnswered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == 1) {
                    return;
                }
                mType = 1;
                changeAnswerState();
                mDataType = 0;
                mPage = 1;
                getData();
            }
        });
        mTvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == 0) {
                    return;
                }
                mType = 0;
                changeAnswerState();
                mDataType = 0;
                mPage = 1;
                getData();
            }
        });

        // Opens the detail screen for the tapped row with a SelfBean of display flags and a true
        // value under VE_SHOP_FREOM_VE; the request code lets onActivityResult reload the list on
        // return.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                String[] keys = {"bean", "self", "VE_SHOP_FREOM_VE"};
                BQQuestionTotalBean.SelfBean selfBean = new BQQuestionTotalBean.SelfBean();
                selfBean.selfWordMap = TextualConfig.getTextualSubjectMap();
                selfBean.selfHasAnswer = true;
                selfBean.showAnly = true;
                selfBean.selfHasFeedBack = true;
                selfBean.sourse = "提问详情";

                // The item travels in the Intent extras under the "bean" key.
                Serializable[] values = {mAdapter.getItem(position), selfBean, true};
                skipForResult(keys, values, BQAskDetailActivity.class, false, REQUEST_CODE_UPADTE);
            }
        });
    }

    /**
     * The selected tab gets the dark hue and the answered shape, and the other tab gets the plain
     * hue and shape. Any mType other than 1 highlights the pending tab.
     */
    private void changeAnswerState() {
        int colorYes = getResources().getColor(R.color.color_dark_dominant_hue);
        int colorNo = getResources().getColor(R.color.color_dominant_hue);

        Drawable yesDrawable = getResources().getDrawable(R.drawable.shape_bq_answered);
        Drawable noDrawable = getResources().getDrawable(R.drawable.shape_bq_answer);

        /**
         * 1：已回答
         * 0：待回答
         */
        if (mType == 1) {
            mTvAnswered.setTextColor(colorYes);
            mTvAnswered.setBackground(yesDrawable);
            mTvAnswer.setTextColor(colorNo);
            mTvAnswer.setBackground(noDrawable);
        } else {
            mTvAnswer.setTextColor(colorYes);
            mTvAnswer.setBackground(yesDrawable);
            mTvAnswered.setTextColor(colorNo);
            mTvAnswered.setBackground(noDrawable);
        }
    }

    /**
     * Keeps mPage, which already points one past the last page received.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mDataType = 2;
        getData();
    }

    /**
     * Pull to refresh restarts from page 1, and the page-1 response replaces the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mDataType = 1;
        mPage = 1;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 when the detail screen returns RESULT_OK, or returns result code 10
        // while mType is 3.
        if (requestCode == REQUEST_CODE_UPADTE && (resultCode == Activity.RESULT_OK || (resultCode == 10 && mType == 3))) {
            mPage = 1;
            mDataType = 0;
            getData();
        }
    }

    public void getData() {
        showLoading();
        // The tab and data type are copied into finals so the callbacks can compare them with the
        // fields when the response arrives.
        final int reqType = mType;
        final int reqDataType = mDataType;
        String url = "";
        if (mCatId == 3) {
            url = "/getUserCurAskTab1V1";
        } else {
            url = "/getUserTopicAskTab1V1";
        }
        // Example: the pending tab loading page 2 sends page 2 and type "1".
        AskReuqest.getUserCourseTopicAskTab(mPage, TextualConfig.getKindId(), TextualConfig.getCourseId(), (mType + 1) + ""
                , null, url, new OnHttpServiceListener<BQAskTotalBean>() {
                    @Override
                    public void result(BQAskTotalBean bean) {
                        if (finishIfStale(reqType, reqDataType)) {
                            return;
                        }
                        dismissLoading(null);
                        // is_server 0 shows the no-permission state (type 4) and leaves the
                        // adapter's rows untouched.
                        if (bean != null && bean.is_server == 0) {
                            setEmptyDefault(4);
                        } else if (bean != null && bean.list != null && bean.list.size() > 0) {
                            setEmptyDefault(0);
                            // Follows the server's page number: page 1 replaces all rows and any
                            // other page appends. mPage then becomes that page plus one, e.g. 3
                            // after page 2.
                            mPage = bean.page;
                            if (bean.page == 1) {
                                mAdapter.replaceAll(bean.list);
                            } else {
                                mAdapter.addAll(bean.list);
                            }
                            mPage++;
                        } else {
                            // A null bean or an empty list lands here. On page 1 it shows the
                            // no-content panel. On later pages it keeps the existing rows visible,
                            // which is how running past the last page ends.
                            if (mPage == 1) {
                                setEmptyDefault(1);
                            } else {
                                setEmptyDefault(0);
                            }
                        }
                    }

                    // A server failure closes the indicator, toasts msg if it is non-empty and
                    // shows the error panel with its retry button.
                    @Override
                    public void error(String msg) {
                        if (finishIfStale(reqType, reqDataType)) {
                            return;
                        }
                        dismissLoading(msg);
                        setEmptyDefault(3);
                    }

                    // No network shows the no-network panel with a refresh button.
                    @Override
                    public void notNet(String msg) {
                        if (finishIfStale(reqType, reqDataType)) {
                            return;
                        }
                        dismissLoading(msg);
                        setEmptyDefault(2);
                    }
                });
    }

    /**
     * Ends the refresh layout indicator of a response whose tab is no longer selected.
     */
    private boolean finishIfStale(int reqType, int reqDataType) {
        // Returns true when the tab changed after the request was sent, telling the caller to drop
        // the response. For a first-load request (reqDataType 0) no indicator is closed here.
        if (reqType == mType) {
            return false;
        }
        if (reqDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (reqDataType == 2) {
            mRefreshLayout.finishLoadMore(true);
        }
        return true;
    }

    /**
     * 加载
     */
    private void showLoading() {
        // Only first loads show the blocking dialog; refresh and load more use the refresh
        // layout's own indicator. The dialog is created once and reused.
        if (mDataType == 0) {
            if (mCustomDialogUtil == null) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    /**
     * 关闭加载框
     */
    private void dismissLoading(String msg) {
        // Chooses the indicator by the current mDataType, not the captured one: dialog for 0,
        // refresh header for 1, load-more footer for any other value. For 0 it relies on
        // showLoading having created the dialog.
        if (mDataType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else {
            mRefreshLayout.finishLoadMore(true);
        }

        // result passes null, so successful loads never toast.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * @param type 0:正常      1:无内容       2:无网络    3：服务器错误  4：无提问权限
     */
    private void setEmptyDefault(int type) {
        // Types 1 and 4 hide the retry button. Types 2 and 3 show it.
        if (type == 0) {
            // Type 0 shows the list and hides the panel. Every other type hides the list and fills
            // the panel's image, text and button.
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
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            // Type 4 reuses the type 1 image but takes its text from VocationalEducationConfig.
            mTvEmpty.setText(VocationalEducationConfig.VE_NO_ASK_POWER);
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        }
    }
}
