/*
 * Shows a paged list of the user's messages for the type set through setType, with
 * pull-to-refresh, load-more and an empty/error view. Every fetch goes through getData, which
 * sends user_id, type and page to the news endpoint. showLoading and dismissLoading choose between
 * a dialog and the refresh layout's own indicator from mDataType, so each caller sets mDataType
 * (and usually mPage) before calling getData. Each response ends in setEmptyDefault, which swaps
 * the list for the empty view and reports whether there is data. Tapping a message opens a detail
 * screen for a result, and onActivityResult then marks that row read.
 */
package com.zaldatra.wskj.vocational_education.fragment;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.activity.StudentWorkListActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.adapter.VEMyMessageAdapter;
import com.zaldatra.wskj.vocational_education.bean.VEMessageTotalBean;

import java.util.HashMap;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

public class VEMyMessageFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    /**
     * Both detail targets opened from a row use this code, so onActivityResult treats them the
     * same way.
     */
    private static final int REQUEST_CODE_UPDATE = 1; //打开消息详情的请求码

    private CustomDialogUtil mCustomDialogUtil;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private VEMyMessageAdapter mAdapter;

    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;
    /**
     * Gets true after a non-empty page or an empty later page, and false after no data on page 1,
     * no network or an error; mHasData keeps the same value for callers of hasData.
     */
    private VEMessageListStataListener mListener;

    private int mDataType; //0：正常请求  1：点击刷新  2：加载更多

    private String mType = ""; //消息类型
    /**
     * Page number sent with the next request; after a page arrives it becomes that response's page
     * plus one, and the refresh paths reset it to 1.
     */
    private int mPage = 1; //当前页数
    private boolean mHasData; //是否还有数据 false：无数据  true  有数据
    /**
     * Adapter index of the last tapped row, read when the detail screen returns; it stays -1 until
     * a row is tapped, so onActivityResult does nothing before that.
     */
    private int mClickPosition = -1; //点击位置

    public interface VEMessageListStataListener{
        void hasData(boolean state);
    }

    public void setListener(VEMessageListStataListener l) {
        this.mListener = l;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_ve_my_message;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 12),
                0, true));
        mAdapter = new VEMyMessageAdapter(mContext, null);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Recorded before leaving, so the same row can be updated when the result comes
                // back.
                mClickPosition = position;
                //请求接口并跳转
                VEMessageTotalBean.MessageBean bean = mAdapter.getItem(position);
                // A row with both book_id and hw_id opens the work list and tells the server the
                // message is read, with no callback; any other row opens its url in the web page
                // screen.
                if (!TextUtils.isEmpty(bean.book_id) && !TextUtils.isEmpty(bean.hw_id)) {
                    StudentWorkListActivity.skipToCurrent(mContext, null, VEMyMessageFragment.this,
                            REQUEST_CODE_UPDATE, bean.book_id, bean.hw_id, 1, null);
                    updateMessageStatue(bean.msg_id + "", null);
                } else {
                    skipForResult("url", bean.url, ActionUrlActivity.class, false, REQUEST_CODE_UPDATE);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mLLEmpty = rootView.findViewById(R.id.llEmpty);
        mImgEmpty = rootView.findViewById(R.id.imgEmpty);
        mTvEmpty = rootView.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = rootView.findViewById(R.id.tvEmptyBtn);
        // The retry button reloads from page 1 with the blocking dialog, since mDataType 0 selects
        // it.
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataType = 0;
                mPage = 1;
                getData();
            }
        });
    }

    @Override
    protected void lazyLoadGetData() {
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // Fetches only while the list is empty, so becoming visible again keeps the pages already
        // loaded instead of refetching.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            refreshData();
        }
    }

    /**
     * Public reload from page 1 with the dialog, used by lazy loading and open to the host.
     */
    public void refreshData() {
        mPage = 1;
        mDataType = 0;
        getData();
    }

    public VEMyMessageFragment setType(String type) {
        mType = type;
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts: the tapped row is flagged read locally and redrawn, whatever the
        // detail screen returned.
        if (requestCode == REQUEST_CODE_UPDATE) {
            if (mClickPosition >= 0) {
                VEMessageTotalBean.MessageBean bean = mAdapter.getItem(mClickPosition);
                bean.isread = 1;
                mAdapter.notifyItemChanged(mClickPosition);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage is left as it is, because it already points past the last loaded page, so this
        // requests the next one.
        mDataType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mDataType = 1;
        mPage = 1;
        getData();
    }

    private void getData() {
        // mDataType must already be set here; dismissLoading reads it again when the response
        // arrives, to close the matching indicator.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("type", mType);
        map.put("page", mPage + "");
        HttpServiceUtil.getDataReturnObject(map, "https://app.learning-portal.example",
                "/getAppUserNews", VEMessageTotalBean.class, new OnHttpServiceListener() {
                    @Override
                    public void result(Object resultData) {
                        dismissLoading(null);
                        VEMessageTotalBean bean = (VEMessageTotalBean) resultData;
                        if (bean != null && bean.list != null && bean.list.size() > 0) {
                            setEmptyDefault(0);
                            //更改页数
                            mPage = bean.page;
                            //刷新列表
                            if (bean.page == 1) {
                                mAdapter.replaceAll(bean.list);
                            } else {
                                mAdapter.addAll(bean.list);
                            }
                            // Example: a first response with page 1 and items replaces the list
                            // and leaves mPage 2; load more then sends page 2, and a response with
                            // page 2 appends and leaves mPage 3.
                            mPage ++;
                        } else {
                            // An empty answer on page 1 means there are no messages, so the empty
                            // view shows; on a later page it only means the end was reached, and
                            // the loaded rows stay visible.
                            if (mPage == 1) {
                                setEmptyDefault(1);
                            } else {
                                setEmptyDefault(0);
                            }
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // The failure message is shown as a toast, then the error view with its
                        // retry button.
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

    /**
     * 修改消息文件状态接口(默认已读)
     * @param msgId
     */
    private void updateMessageStatue(String msgId, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("msg_id", msgId);
        HttpServiceUtil.getDataReturnResult(map, "https://app.learning-portal.example",
                "/upUserNewsStatus", listener);
    }
    
    private void showLoading() {
        if (mDataType == 0) {
            if (mCustomDialogUtil == null) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String msg) {
        if (mDataType == 0) {
            // Closing relies on the dialog that showLoading created for the same mDataType 0
            // request.
            mCustomDialogUtil.dismissDialog();
        } else if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDataType == 2) {
            mRefreshLayout.finishLoadMore(true);
        }
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    public boolean hasData() {
        return mHasData;
    }

    //返回列表中所有消息id，以逗号分隔
    public String getMsgIds() {
        // Appends each id in adapter order followed by a comma, then drops the last character.
        // Example: ids 5 and 7 build "5,7," and return "5,7"; an empty list returns null.
        if (mAdapter.getItemCount() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < mAdapter.getItemCount(); i ++) {
                buffer.append(mAdapter.getItem(i).msg_id + ",");
            }
            if (buffer.length() > 1) {
                return buffer.substring(0, buffer.length() - 1);
            }
        }
        return null;
    }
    
    /**
     * 错误页默认控制
     * @param state 0：数据加载成功  1：无数据  2:无网络  3：数据处理异常
     * 
     */
    private void setEmptyDefault(int state) {

        //回调当前状态
        if (state == 0) {
            // State 0 shows the list; every other state hides the whole refresh layout behind the
            // empty view and reports false.
            if (mListener != null) {
                mListener.hasData(true);
            }
            mHasData = true;
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (state == 1) {
            if (mListener != null) {
                mListener.hasData(false);
            }
            mHasData = false;
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_message);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_news_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            // With no messages there is nothing to retry, so the button stays hidden; states 2 and
            // 3 show it to allow a reload.
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (state == 2) {
            if (mListener != null) {
                mListener.hasData(false);
            }
            mHasData = false;
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            if (mListener != null) {
                mListener.hasData(false);
            }
            mHasData = false;
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }
}
