/*
 * Shows a paged list of questions in one of four modes held in mType. Modes 0 and 1 use
 * MyAnsweringListAdapter with a two-tab switch; modes 2 and 3 use AskListAdapter and hide the
 * switch. Every load goes through getData, which picks the request by mode and reports to
 * mOnHttpServiceListenener. That listener replaces or appends rows by mPage, advances mPage after
 * a non-empty page, and switches between the list and an empty or error panel. mDataType records
 * whether a load was initial, pull-to-refresh or load-more, so the matching progress indicator is
 * shown and later finished. Tapping a row opens AnsweringDetailActivity for a result, which either
 * reloads the list or removes that row.
 */
package com.zaldatra.wskj.activity;

import android.app.Activity;
import android.content.Intent;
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
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.AskListAdapter;
import com.zaldatra.wskj.adapter.MyAnsweringListAdapter;
import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.request.AnsweringRequest;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

public class AnsweringListFragment extends BaseFragment
        implements OnRefreshLoadMoreListener, OnItemClickListener {
    @BindView(R.id.rlType)
    RelativeLayout mRlType;
    @BindView(R.id.tvNoAnswer)
    TextView mTvNoAnswer;
    @BindView(R.id.tvAnswer)
    TextView mTvAnswer;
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
    //0未回答提问，1已回答提问，2热门问题，3我的收藏
    private int mType;//0未回答提问，1已回答提问
    /**
     * Sent with every list request and passed to the detail screen under "catId".
     */
    private int mCatId;//分类ID
    private AskListAdapter mAskListAdapter;
    /**
     * Next page to request, starting at 1. Fresh loads reset it to 1, and it grows only after a
     * non-empty page. After pages 1 and 2 it is 3; a load-more that returns nothing leaves it at
     * 3.
     */
    private int mPage = 1;
    private MyAnsweringListAdapter mMyAdapter;
    private Unbinder mUnbinder;
    /**
     * Set on each lazy load in modes 0 and 1, then consumed by resetTypeState after the first load
     * that leaves rows in the list.
     */
    private boolean mResetStatue;//true时需要重置切换状态
    /**
     * Adapter position of the row last tapped, used to remove that row when the detail screen
     * reports a deletion.
     */
    private int mPosition;
    private static final int REQUEST_CODE_REFRESH = 0;
    /**
     * Time of the last accepted lazy load. It starts at 0, so the first call always passes the 200
     * ms check.
     */
    private long mLastTime;
    //0初始加载，1下拉刷新，2加载更多
    private int mDataType;

    /**
     * Returns this for chaining. It must run before initViewsAndEvents, because the adapter and
     * tab setup are chosen there from mType.
     */
    public AnsweringListFragment setType(int type, int catId) {
        mType = type;
        mCatId = catId;
        return this;
    }

    /**
     * Modes 0 and 1 can change here when the user taps the tabs.
     */
    public int getAnswerType() {
        return mType;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void lazyLoadGetDataMore(boolean forceReload) {
        super.lazyLoadGetDataMore(forceReload);
        if(mType == 0 || mType == 1){
            mResetStatue = true;
        }
        long now = System.currentTimeMillis();
        // Example: calls at 1000 ms and 1150 ms; the second is skipped because 150 is not above
        // 200.
        if(now - mLastTime > 200){//200毫秒内不重复加载
            mLastTime = now;
            // Starts an initial load, so the dialog is shown and page 1 replaces whatever the
            // adapter holds.
            mPage = 1;
            mDataType = 0;
            getData();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_answering_list;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        mUnbinder = ButterKnife.bind(this, rootView);
        mCustomDialogUtil = new CustomDialogUtil();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Modes 2 and 3 share AskListAdapter; every other mode takes the else branch.
        if (mType == 2 || mType == 3) {//2热门问题，3我的收藏
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 10f)));
            mRlType.setVisibility(View.GONE);
            mAskListAdapter = new AskListAdapter(mContext, null);
            mRecyclerView.setAdapter(mAskListAdapter);
            mAskListAdapter.setOnItemClickListener(this);
        } else {
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 10f), 0, false));
            mMyAdapter = new MyAnsweringListAdapter(mContext, null, mType);
            mRecyclerView.setAdapter(mMyAdapter);
            mMyAdapter.setOnItemClickListener(this);
            // Only mode 0 is highlighted here. In mode 1 the tabs keep their layout styling until
            // resetTypeState runs.
            if(mType == 0){
                setAnswerSelectState(mTvNoAnswer, mTvAnswer);
            }
        }
    }

    @OnClick({R.id.tvNoAnswer, R.id.tvAnswer, R.id.tvEmptyBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNoAnswer:
                // Tapping the tab already selected neither restyles nor reloads.
                if (mType == 0) {
                    return;
                }
                mType = 0;
                mPage = 1;
                mDataType = 0;
                setAnswerSelectState(mTvNoAnswer, mTvAnswer);
                //未回答
                mMyAdapter.setType(mType);
                getData();
                break;
            case R.id.tvAnswer:
                if (mType == 1) {
                    return;
                }
                mType = 1;mPage = 1;
                mDataType = 0;
                setAnswerSelectState(mTvAnswer, mTvNoAnswer);
                //已回答
                mMyAdapter.setType(mType);
                getData();
                break;
            case R.id.tvEmptyBtn:
                // The empty-panel button retries from page 1 with the loading dialog.
                mPage = 1;
                mDataType = 0;
                getData();
                break;
        }
    }

    /**
     * Gives tv1 the selected colours and background and tv2 the unselected ones.
     */
    private void setAnswerSelectState(TextView tv1, TextView tv2) {
        tv1.setTextColor(mContext.getResources().getColor(R.color.white));
        tv1.setBackgroundResource(R.drawable.shape_answered_bg);
        tv2.setTextColor(mContext.getResources().getColor(R.color.color_eg_tab_default));
        tv2.setBackgroundResource(R.drawable.shape_no_answer_bg);
    }

    private void getData() {
        showLoading();
        // Modes 0 and 1 call the same request with a first argument of 1 or 2. Mode 2 fetches the
        // hot list, and any other value fetches the collected list.
        if (mType == 0) {
            AnsweringRequest.getUserAskList(1, mCatId, mPage, mOnHttpServiceListenener);
        } else if(mType == 1){
            AnsweringRequest.getUserAskList(2, mCatId, mPage, mOnHttpServiceListenener);
        }else if(mType == 2){
            AnsweringRequest.getHotAskList(mCatId, mPage, mOnHttpServiceListenener);
        }else{
            AnsweringRequest.getCollectAskList(mCatId, mPage, mOnHttpServiceListenener);
        }
    }

    private OnHttpServiceListener mOnHttpServiceListenener = new OnHttpServiceListener() {
        @Override
        public void result(Object object) {
            // Passing null means no toast on success.
            dismissLoading(null);
            AskListBean dataBean = (AskListBean) object;
            // A null bean, a null list and an empty list are all handled as an empty page.
            if (dataBean != null && dataBean.list != null && dataBean.list.size() > 0) {
                // Page 1 replaces the rows; later pages append.
                if (mPage == 1) {//第一页返回重新设置数据
                    if (mType == 0 || mType == 1) {
                        mMyAdapter.replaceAllData(dataBean.list);
                    } else {
                        mAskListAdapter.replaceAllData(dataBean.list);
                    }
                } else {
                    if (mType == 0 || mType == 1) {
                        mMyAdapter.addAll(dataBean.list);
                    } else {
                        mAskListAdapter.addAll(dataBean.list);
                    }
                }
                // Advanced only after a non-empty page, so an empty load-more requests the same
                // page again next time.
                mPage++;
            } else {
                // An empty later page leaves the loaded rows in place; an empty page 1 clears
                // them.
                if (mPage == 1) {
                    //第一页没有数据
                    if (mType == 0 || mType == 1) {
                        mMyAdapter.replaceAllData(null);
                    } else {
                        mAskListAdapter.replaceAllData(null);
                    }
                }
            }
            // The choice between list and panel uses the adapter's total count, not this page's
            // size. A load-more that returns nothing therefore keeps the list visible.
            int count = (mType == 0 || mType == 1) ? mMyAdapter.getItemCount() : mAskListAdapter.getItemCount();
            if (count > 0) {
                resetTypeState();
                setEmptyDefault(0);
            } else {
                setEmptyDefault(1);
            }
        }

        @Override
        public void error(String msg) {
            dismissLoading(msg);
            // Shows the error panel with a retry button, which hides the list even if rows are
            // loaded; notNet below does the same with the no-network panel.
            setEmptyDefault(3);
        }

        @Override
        public void notNet(String msg) {
            dismissLoading(msg);
            setEmptyDefault(2);
        }
    };

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage is left alone, so the next page after the last non-empty one is requested.
        mDataType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads from page 1 under the refresh header instead of the dialog.
        mPage = 1;
        mDataType = 1;
        getData();
    }

    private void showLoading(){
        // Only initial loads show the dialog; refresh and load-more rely on the refresh layout's
        // own indicators.
        if (mDataType == 0) {//初始加载
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String msg){
        // Finishes the indicator that matches mDataType; any value other than 0 or 1 is treated as
        // load-more. A message is toasted only if it is non-empty.
        if (mDataType == 0) {//初始加载
            mCustomDialogUtil.dismissDialog();
        } else if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else {
            mRefreshLayout.finishLoadMore(true);
        }
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }
    private void resetTypeState(){
        // Restyles the tabs to match mType at most once per lazy load.
        if(mResetStatue){//true时需要重置切换状态
            mResetStatue = false;
            if(mType == 0){
                //未回答
                setAnswerSelectState(mTvNoAnswer, mTvAnswer);
            }else{
                //已回答
                setAnswerSelectState(mTvAnswer, mTvNoAnswer);
            }
        }
    }
    /**
     * Panel codes: 0 shows the list, 1 means no data with the button hidden, 2 means no network
     * with a refresh button, and any other value is an error with a retry button.
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无提问");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        }else if (type == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else{
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View itemView, int viewType, int position) {
        // Stored before launching so onActivityResult can remove this row after a delete.
        mPosition = position;
        AskListBean.AskBean bean = (mType == 0 || mType == 1) ? mMyAdapter.getItem(position) : mAskListAdapter.getItem(position);
        // Passes the row's ask_id and content_id and the current mCatId, and uses
        // REQUEST_CODE_REFRESH so the result is routed back below.
        skipForResult(new String[]{"askId", "contentId", "catId"}, new Serializable[]{bean.ask_id, bean.content_id, mCatId},
                AnsweringDetailActivity.class, false, REQUEST_CODE_REFRESH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REFRESH) {
            // Success reloads from page 1 as a refresh, without the dialog.
            if (resultCode == Activity.RESULT_OK) {
                mPage = 1;
                mDataType = 1;
                getData();
            } else if (resultCode == ConfigUtil.ASK_DELETE_SUCCESS) {
                if (mType == 0 || mType == 1) {
                    mMyAdapter.remove(mPosition);
                } else {
                    mAskListAdapter.remove(mPosition);
                }
                // Uses the same count check as a load result, so removing the last row shows the
                // no-data panel.
                int count = (mType == 0 || mType == 1) ? mMyAdapter.getItemCount() : mAskListAdapter.getItemCount();
                if (count > 0) {
                    resetTypeState();
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
            }
        }
    }

}
