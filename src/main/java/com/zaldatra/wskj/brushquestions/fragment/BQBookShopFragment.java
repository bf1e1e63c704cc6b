/*
 * Shows a paged shop list in a pull-to-refresh RecyclerView, with a banner group at the head of
 * the first page and an empty/error panel that replaces the list when nothing can be shown. Every
 * load goes through getData, which first starts the indicator that matches mDataType (0 first load
 * with a dialog, 1 pull refresh, 2 load more), then calls one of two shop requests chosen by
 * mShopType and feeds the result into the adapter and the panel. mPage is shared state: fresh
 * loads reset it to 1, and after each result it takes the server's page and moves one further only
 * if items arrived, so the next load-more asks for the following page. The fragment also passes
 * shop jumps to an outer listener and plays videos in a dialog that it keeps in step with onResume
 * and onStop.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.adapter.BQBookShopAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQHomeBean;
import com.zaldatra.wskj.brushquestions.bean.BQHomeSkipUtils;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.brushquestions.impl.BrushQuestionMainListener;
import com.zaldatra.wskj.brushquestions.request.BQShopRequest;
import com.zaldatra.wskj.cloud_course.CloudCourseConfig;
import com.zaldatra.wskj.cloud_course.request.CCShopRequest;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * It is passed to BQBookShopAdapter as the callback for video playback and shop jumps, and set as
 * the refresh layout's listener for pull and load-more gestures.
 */
public class BQBookShopFragment extends BaseFragment implements BQHomeSkipUtils.BQHomeSkipListener, BQSkipUtils.BQSkipSelectListener, OnRefreshLoadMoreListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BQBookShopAdapter mAdapter;
    /**
     * Page to request next; onLoadMore leaves it as is, because each result with items already
     * leaves it one past the page just shown.
     */
    private int mPage = 1;
    /**
     * Set at the end of initViewsAndEvents; refreData fetches only once this is true, since
     * getData needs the views and the dialog helper made there.
     */
    private boolean mHasInit;
    //0顶部，1刷新，2加载更多
    private int mDataType;
    /**
     * Read from the fragment arguments under "para2_id"; sent with both shop requests and compared
     * against in skipShop.
     */
    private int mPara2_id;
    /**
     * Read from the "VE_SHOP_TYPE_MODEL" argument; the value 3 routes getData to CCShopRequest,
     * any other value to BQShopRequest.
     */
    private int mShopType;
    private  VideoDialogUtil mVideoDialogUtil;//视频弹窗
    private CustomDialogUtil mCustomDialogUtil;

    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty, mTvEmptyBtn;

    /**
     * May stay null, in which case skipShop does nothing.
     */
    private BrushQuestionMainListener mMainListener;

    public void setMainListener(BrushQuestionMainListener mainListener) {
        mMainListener = mainListener;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_bq_book_shop;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // Loads the first page only while the list is still empty and the shop class id is not
        // "-1"; for "-1" initViewsAndEvents starts the load itself. If the adapter does not exist
        // yet, the load runs after 200 ms through the application, with no class id check.
        if(mAdapter != null && mAdapter.getItemCount() < 1 && !"-1".equals(VocationalEducationConfig.getVeShopClassId())){
            mPage = 1;
            mDataType = 0;
            getData();
        } else if(mAdapter == null){
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    mPage = 1;
                    mDataType = 0;
                    getData();
                }
            },200);
        }
    }

    /**
     * Lets outside callers reload from page 1 with the blocking dialog; a call made before the
     * views exist only resets the paging fields.
     */
    public void refreData(){
        mPage = 1;
        mDataType = 0;
        if(mHasInit) {
            getData();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        mCustomDialogUtil = new CustomDialogUtil();
        mPara2_id = FragmentUtil.getInt(this, "para2_id");
        mShopType = FragmentUtil.getInt(this, "VE_SHOP_TYPE_MODEL");
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no items and gets this fragment as its listener, so playVideo
        // and skipShop below are driven from item views.
        mAdapter = new BQBookShopAdapter(mContext,null, mShopType, mPara2_id, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Treats the clicked item as a shop bean and opens its detail screen with its
                // title and code.
                BQShopTotalBean.BQShopBean bean = (BQShopTotalBean.BQShopBean)mAdapter.getItem(position);
                TextualCommondityDetailActivity.skipToCurrent(mContext, bean.title, bean.code);
            }
        });
        mLLEmpty = rootView.findViewById(R.id.llEmpty);
        mImgEmpty = rootView.findViewById(R.id.imgEmpty);
        mTvEmpty = rootView.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = rootView.findViewById(R.id.tvEmptyBtn);
        // Restarts from page 1 in dialog mode; setEmptyDefault shows this button only in the
        // no-network and error states.
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataType = 0;
                mPage = 1;
                getData();
            }
        });

        // Must come before the refreData call below, or that call would only reset fields without
        // fetching.
        mHasInit = true;

        // With class id "-1" the lazy-load path skips loading, so the first page is fetched here.
        if("-1".equals(VocationalEducationConfig.getVeShopClassId())){
            refreData();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mDataType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Keeps the shown items until the page-1 result replaces them.
        mDataType = 1;
        mPage = 1;
        getData();
    }
    /**
     * dismissLoading ends the indicator that matches mDataType at the time of the reply, so a
     * gesture that changes mDataType while a request is pending decides which indicator is closed.
     */
    private void getData() {
        showLoading();
        OnHttpServiceListener listener = new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                boolean isLoadMore = false;
                List<Object> dataList = new ArrayList<>();
                BQShopTotalBean bean = (BQShopTotalBean)o;
                if(bean != null){
                    // The server page replaces the local counter. Example: a result for page 2
                    // with 10 shop items sets mPage to 2, appends the items, then advances mPage
                    // to 3.
                    mPage = bean.page;
                    // The whole banner list goes in as a single item at the head, only on page 1
                    // and only when it is non-empty.
                    if(bean.page == 1 && bean.advs != null && bean.advs.size() > 0){
                        dataList.add(bean.advs);
                    }
                    if(bean.page > 1){
                        isLoadMore = true;
                    }
                    // shop_list wins; list is used only when shop_list is null or empty, never
                    // both. If neither has items mPage stays at the returned page, so the next
                    // load-more asks for that same page again.
                    if(bean.shop_list != null && bean.shop_list.size() > 0){
                        dataList.addAll(bean.shop_list);
                        mPage += 1;
                    } else if(bean.list != null && bean.list.size() > 0){
                        dataList.addAll(bean.list);
                        mPage += 1;
                    }
                }

                // A null bean leaves isLoadMore false, so the adapter is cleared and the empty
                // state is shown.
                if(isLoadMore){
                    mAdapter.addAll(dataList);
                } else {
                    mAdapter.replaceAll(dataList);
                }

                // The empty state is only for a first page with nothing in it; a first page
                // holding only banners counts as content, and an empty later page keeps the list
                // visible.
                if(!isLoadMore && dataList.size() <= 0){
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String httpCode) {
                // The HTTP code is passed as the message, so it is shown as a toast.
                dismissLoading(httpCode);
                setEmptyDefault(2);
            }
        };
        // Type 3 uses the cloud-course request with its class and kind ids from CloudCourseConfig;
        // every other type sends mPara2_id as text to BQShopRequest.
        if(mShopType == 3){
            CCShopRequest.getShopTab1V1(mPage, mPara2_id, CloudCourseConfig.getCCShopClassId(), CloudCourseConfig.getCCShopKindId(), listener);
        } else {
            BQShopRequest.getShopList(mPage, ""+mPara2_id, mShopType, listener);
        }
    }

    private void showLoading(){
        if(mDataType == 0) {
            mCustomDialogUtil.showDialog(mContext);
        }
    }
    /**
     * Ends the indicator that matches mDataType (refresh, load-more or the dialog), then shows msg
     * as a toast when it is non-empty.
     */
    private void dismissLoading(String msg){
        if(mDataType == 1){
            mRefreshLayout.finishRefresh(true);
        } else if(mDataType == 2){
            mRefreshLayout.finishLoadMore(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        if(!TextUtils.isEmpty(msg)){
            toast(msg);
        }
    }
    /**
     * 设置默认界面
     * @param state  0有数据 1暂无内容 2加载失败 3加载异常
     */
    private void setEmptyDefault(int state){
        // Only state 0 keeps the refresh layout visible; the other states hide it, so
        // pull-to-refresh is gone and retry works only through the panel button. error feeds state
        // 3 and notNet feeds state 2.
        if(state == 0){
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if(state == 1){
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if(state == 2){
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void receiveFreeData(BQHomeBean.BQHomeChildBean bean) {

    }

    @Override
    public void playVideo(BQHomeBean.BQHomeChildBean bean) {
        // Stops with a toast when offline; otherwise builds a new dialog on each call and keeps
        // the latest one in mVideoDialogUtil for onResume and onStop.
        if(!NetUtil.isNetworkConnected()){
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }
        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, bean.url, null, bean.title);
        mVideoDialogUtil.show();
    }

    @Override
    public void skipShop(String shopId) {
        // Ignores an empty id and the id of the shop already shown (mPara2_id as text), so only
        // jumps to a different shop reach the outer listener.
        if(!TextUtils.isEmpty(shopId) && !shopId.equals(""+mPara2_id)){
            if(mMainListener != null){
                mMainListener.skipShop(shopId);
            }
        }
    }

    @Override
    public void skipShopList() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the lifecycle call on only while the dialog is showing; the same check guards
        // onStop.
        if(mVideoDialogUtil != null && mVideoDialogUtil.isShowing()){
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mVideoDialogUtil != null && mVideoDialogUtil.isShowing()){
            mVideoDialogUtil.onStop();
        }
    }

    @Override
    public void playVideo(String url, String title) {
        // Same network check and dialog handling as the bean version, with the url and title
        // passed in directly.
        if(!NetUtil.isNetworkConnected()){
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }
        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, url, null, title);
        mVideoDialogUtil.show();
    }
}
