/*
 * Shows the user's message list in a pull-to-refresh RecyclerView, fetched one page at a time
 * through MessageRequest. It also lets the user mark all messages read, swipe-delete a message, or
 * open a message's url. Three fields are shared by every callback. mPage decides whether results
 * replace or extend the list. mType decides whether a dialog or a refresh/load-more indicator is
 * shown and later closed. setEmptyDefault switches between the list and an empty/error panel, but
 * only when page 1 is involved. Tapping an item records its position so onActivityResult can mark
 * that message as read.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.DeleteBaseAdapter;
import com.zaldatra.wskj.adapter.MyMessageListAdapter;
import com.zaldatra.wskj.bean.MessageBean;
import com.zaldatra.wskj.bean.MessageListBean;
import com.zaldatra.wskj.request.MessageRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.List;

/**
 *  我的消息
 */
public class MyMessageListActivity extends BaseActivity implements DeleteBaseAdapter.IonSlidingViewClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.rlEmpty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;

    private MyMessageListAdapter mAdapter;
    /**
     * Holds the next page to request: it starts at 1 and is incremented only after a non-empty
     * page arrives.
     */
    private int mPage = 1;  // 当前页
    /**
     * Once a pull sets this to 1 or 2, nothing sets it back to 0. Later read-all or delete calls
     * then finish the refresh or load-more indicator instead of showing a dialog.
     */
    private int mType;  // 数据加载类型: 0请求网络显示请求框; 1下拉刷新; 2上拉加载更多
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Read back in onActivityResult to find which item to mark as read.
     */
    private int mReadPos;  // 点击的消息位置
    private static final int REQUEST_CODE_READ = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_list);
        ButterKnife.bind(this);

        mCustomDialogUtil = new CustomDialogUtil();
        setRefreshListener();

        mTvTitle.setText("我的消息");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("全部已读");
        mTvRight.setTextColor(getResources().getColor(R.color.color_icon_text));
        mTvRight.setTextSize(14);
        Drawable drawable= getResources().getDrawable(R.mipmap.icon_all_read);
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        mTvRight.setCompoundDrawablePadding(10);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        int space = DensityUtil.dp2px(this,9);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space));
        // The adapter starts with no data; rows arrive through getListData.
        mAdapter = new MyMessageListAdapter(this,null);
        mRecyclerView.setAdapter(mAdapter);

        // mType is still 0 here, so the first load shows the dialog.
        getListData();
    }

    //    下拉刷新，上拉加载
    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to page 1 so the response replaces the list instead of appending to it.
                mPage = 1;
                mType = 1;
                getListData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPage is not touched because it already points at the page after the last one
                // loaded.
                mType = 2;
                getListData();
            }
        });
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn, R.id.tvRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The button's current text tells which empty state is showing: "no messages"
                // closes the screen, while the network and error states reload page 1 like a pull
                // refresh.
                if (getResources().getString(R.string.empty_no_news_button).equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    mPage = 1;
                    mType = 1;
                    getListData();
                }
                break;
            case R.id.tvRight:
                // Read-all is only requested when the list has rows.
                if(mAdapter.getItemCount() > 0) {
                    readAll();
                }
                break;
        }
    }

    private void readAll() {
        showLoading();
        MessageRequest.setMessageAllRead(new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                mAdapter.setReadAll();
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    /**
     * Requests page mPage. For example, the first load gets page 1, calls replaceAll and moves
     * mPage to 2; load-more then gets page 2 and calls addDataAll.
     */
    private void getListData() {
        showLoading();

        MessageRequest.getMessageListData(mPage, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                MessageListBean responseBean = (MessageListBean) result;
                // A null response or a null list is treated the same as an empty page.
                List<MessageBean> datas = null != responseBean ? responseBean.list : null;
                if (null != datas && datas.size() > 0) {
                    setEmptyDefault(0);
                    if (mPage == 1){
                        mAdapter.replaceAll(datas);
                    } else {
                        mAdapter.addDataAll(datas);
                    }
                    mPage++;
                } else {
                    // An empty later page leaves the list and mPage unchanged, so the next
                    // load-more requests the same page again.
                    if (mPage == 1){
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // Failures on later pages only toast, so rows already loaded stay visible.
                if (mPage == 1) {
                    setEmptyDefault(3);
                }
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                if (mPage == 1) {
                    setEmptyDefault(2);
                }
            }
        });
    }

    /**
     * 显示网络加载对话框
     */
    private void showLoading() {
        // Only the initial-style load (mType 0) shows a blocking dialog; pulls rely on the refresh
        // layout's own indicator.
        if (mType == 0) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    /**
     * 关闭网络加载对话框
     */
    private void dismissLoading(String msg) {
        // Closes whichever indicator matches mType.
        if (mType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else if (mType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mType == 2) {
            mRefreshLayout.finishLoadMore(true);
        }
        // Success paths pass null, so only error, no-network and delete messages are toasted.
        if (!TextUtils.isEmpty(msg)){
            toast(msg);
        }
    }

    /**
     * 异常设置
     */
    private void setEmptyDefault(int status) {
        // Status 0 shows the list. Status 1 shows "no messages", 2 shows "no network", and any
        // other value shows the request-error panel. The read-all button is hidden in every
        // non-list state.
        if(status == 0) {
            mTvRight.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.GONE);
        }else if(status == 1) {
            mTvRight.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_news);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_news_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (status == 2) {
            mTvRight.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mTvRight.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }




    @Override
    public void onItemClick(View v, int position) {
        // An item with an empty url ignores the tap and is not marked as read.
        String actionUrl = ((MessageBean)mAdapter.getItem(position)).url;
        if(!TextUtils.isEmpty(actionUrl)) {
            mReadPos = position;
            skipForResult("url",actionUrl,ActionUrlActivity.class,REQUEST_CODE_READ);
        }
    }


    @Override
    public void onDeleteBtnCilck(View v, final int position) {
        showLoading();
        // position is captured when the swipe happens and is reused when the response arrives to
        // remove the row.
        MessageRequest.messageDelete(((MessageBean)mAdapter.getItem(position)).msg_id, new OnHttpServiceListener() {

            @Override
            public void result(Object result) {
                dismissLoading("删除成功");
                mAdapter.removeData(position);
                // Deleting the last row switches to the "no messages" panel.
                if(mAdapter.getItemCount()<= 0) {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The message is marked as read for any result code, using the position stored by
        // onItemClick.
        if(requestCode==REQUEST_CODE_READ){  // 从详情返回，标记为已读
            ((MessageBean)mAdapter.getItem(mReadPos)).isread = 1;
            mAdapter.notifyItemChanged(mReadPos);
        }
    }
}
