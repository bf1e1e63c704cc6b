/*
 * Shows a paged, vertically scrolling list of article and video items for one category. It starts
 * from a list given through setData and is then filled by BQHomeRequest.getBQHomeData using the
 * "id" argument. mDataType records what started a load (first load or retry, refresh, or
 * load-more), so showLoading and dismissLoading open and close the matching indicator, while mPage
 * holds the next page to request. A tap opens either a video dialog or BQNewsDetailActivity for a
 * result. mPosition remembers the tapped row so that returned counts can be written back to it.
 */
package com.zaldatra.wskj.brushquestions.fragment;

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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.activity.BQNewsDetailActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQHomeMainNewsAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQHomeRequest;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.request.HomeClickRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 刷题首页-最新动态
 */
public class BQHomeMainNewsFragment extends BaseFragment implements OnLoadMoreListener {

    private RecyclerView mRecyclerView;
    private BQHomeMainNewsAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    private List<BQHomeTotalBean.BQHomeArticleBean> mData;

    public void setData(List<BQHomeTotalBean.BQHomeArticleBean> data) {
        mData = data;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            mDataType = 0;
            mPage = 1;
            getData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        mCustomDialogUtil = new CustomDialogUtil();
        mCatId = FragmentUtil.getString(this, "id");

        mLLEmpty = view.findViewById(R.id.llEmpty);
        mImgEmpty = view.findViewById(R.id.imgEmpty);
        mTvEmpty = view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = view.findViewById(R.id.tvEmptyBtn);
        // The empty-state button restarts from page 1 as a first load, so the blocking dialog is
        // shown again.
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
        // Pull-to-refresh is turned off, so only load-more gestures reach onLoadMore through this
        // listener.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts from the list stored by setData, so setData has to be called before
        // the view is created.
        mAdapter = new BQHomeMainNewsAdapter(mContext, mData);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                BQHomeTotalBean.BQHomeArticleBean dataInfo = mAdapter.getItem(position);
                //访问接口
                HomeClickRequest.homeClickAdd(dataInfo.pagetag_id);

                // The row index is saved before either branch runs, so onActivityResult and
                // updataLookNum can find this row later.
                mPosition = position;
                // A type 4 item plays in a dialog only when a video with a non-empty avid is
                // attached. Every other type opens the detail screen with its article_id, cat_id
                // and code, and waits for a result under REQUEST_CODE_UPDATA.
                if (dataInfo.type == 4) {
                    //视频
                    if (dataInfo.video != null && !TextUtils.isEmpty(dataInfo.video.avid)) {
                        playVideo(dataInfo.video.avid, dataInfo.title, dataInfo.pagetag_id);
                    } else {
                        toast("暂无视频");
                    }
                } else {
                    skipForResult(new String[]{"article_id", "cat_id", "code"},
                            new Serializable[]{dataInfo.article_id, dataInfo.cat_id, dataInfo.code}, BQNewsDetailActivity.class, false, REQUEST_CODE_UPDATA);
                }

                // The adapter is told which row was clicked even when there was no video to play.
                mAdapter.updateClickPostion(position);
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_bq_course_appraise;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mDataType = 2;
        getData();
    }

    /**
     * Reloads page 1 with mDataType 1, so dismissLoading finishes the refresh indicator instead of
     * closing the dialog.
     */
    public void refreshData() {
        mDataType = 1;
        mPage = 1;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen touches the row. A non-empty postcounts extra
        // replaces the row's postcounts, and the view count is raised in either case.
        if (requestCode == REQUEST_CODE_UPDATA && resultCode == Activity.RESULT_OK) {
            if (data!=null&&!TextUtils.isEmpty(data.getStringExtra("postcounts"))){
                ((BQHomeTotalBean.BQHomeArticleBean) mAdapter.getItem(mPosition)).postcounts =data.getStringExtra("postcounts");
            }
            updataLookNum();
        }

    }

    /**
     * 更新
     */
    private void updataLookNum() {
        // A numeric lookcounts such as "41" becomes "42". A value that is not numeric stays as it
        // is, but the row is still redrawn.
        String lookcounts = mAdapter.getItem(mPosition).lookcounts;
        if (RegularUtil.isNumeric(lookcounts)) {
            mAdapter.getItem(mPosition).lookcounts = DataConversionUtil.parseInteger(lookcounts) + 1 + "";
        }
        mAdapter.notifyItemChanged(mPosition);
    }

    /**
     * When articleList is non-empty, mPage takes the page number the server sent back. Page 1
     * replaces the list, later pages are appended, and then mPage moves one ahead, so a response
     * for page 2 leaves mPage at 3 for the next load-more. An empty or missing list shows the
     * no-content state only when mPage is 1, so reaching the end on a later page keeps the current
     * rows on screen.
     */
    private void getData() {
        showLoading();
        BQHomeRequest.getBQHomeData(mCatId, mPage, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                BQHomeTotalBean totalBean = (BQHomeTotalBean) result;
                if (totalBean != null && totalBean.articleList != null && totalBean.articleList.size() > 0) {
                    mPage = Integer.parseInt(totalBean.page + "");
                    if (totalBean.page == 1) {
                        mAdapter.replaceAll(totalBean.articleList);
                    } else {
                        mAdapter.addAll(totalBean.articleList);
                    }

                    mPage++;
                    setEmptyDefault(0);
                } else {
                    if (mPage == 1) {
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String error) {
                // An error closes the indicator, shows the message as a toast and switches to the
                // data-error state, even when rows were already on screen. Lost connectivity below
                // does the same with the network state.
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String net) {
                dismissLoading(net);
                setEmptyDefault(2);
            }
        });
    }

    private void showLoading() {
        // Only first loads and retries use the blocking dialog. Refresh and load-more rely on the
        // layout's own indicators.
        if (mDataType == 0) {
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String error) {
        if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDataType == 2) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }

        // A null or empty message means success, so no toast is shown.
        if (!TextUtils.isEmpty(error)) {
            toast(error);
        }
    }

    /**
     * 播放视频
     *
     * @param avid
     * @param title
     */
    private void playVideo(String avid, String title, int id) {
        // Without a network connection the video is neither counted nor opened. Otherwise the
        // server count and the local lookcounts of the mPosition row are both raised before a new
        // dialog is created.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }

        BQHomeRequest.addSeeVideoNum(id);
        updataLookNum();

        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, avid, null, title);
        mVideoDialogUtil.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The video dialog is resumed and stopped together with the fragment, but only while it is
        // showing.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }


    /**
     * 数据显示为空的状态值：
     * 0：有数据显示
     * 1：暂无内容
     * 2：网络异常
     * 3：数据异常
     *
     * @param state
     */
    private void setEmptyDefault(int state) {
        // The no-content state hides the retry button, while the network and data error states
        // show it with their own image and text. Any state other than 0, 1 and 2 falls through to
        // the data-error branch.
        if (state == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (state == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (state == 2) {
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

    private int mDataType = 0;//0:默认 1:下拉刷新 2：上拉加载更多
    private CustomDialogUtil mCustomDialogUtil;
    private VideoDialogUtil mVideoDialogUtil;
    /**
     * Next page to request. First loads, retries and refresh reset it to 1.
     */
    private int mPage = 1;
    private String mCatId;
    /**
     * Adapter index of the last tapped row, read later by onActivityResult and updataLookNum.
     */
    private int mPosition;

    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;
    /**
     * Request code for the detail screen, and the only code onActivityResult responds to.
     */
    public static final int REQUEST_CODE_UPDATA = 3;
}
