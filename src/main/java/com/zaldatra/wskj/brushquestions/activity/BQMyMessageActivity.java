/*
 * Shows the user's messages as a paged list with pull-to-refresh, load-more, swipe-to-delete,
 * mark-all-read and opening a message's link. getListData requests page mPage and then either
 * replaces or appends the adapter's items. mType records which action started the current request,
 * so showLoading and dismissLoading pick the matching indicator (dialog, refresh header or
 * load-more footer). setEmptyDefault switches between the list and a placeholder for no data, no
 * network or a request error. mReadPos carries the opened message's position from onItemClick to
 * onActivityResult.
 */
package com.zaldatra.wskj.brushquestions.activity;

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
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.adapter.DeleteBaseAdapter;
import com.zaldatra.wskj.bean.MessageBean;
import com.zaldatra.wskj.bean.MessageListBean;
import com.zaldatra.wskj.brushquestions.adapter.BQMyMessageAdapter;
import com.zaldatra.wskj.request.MessageRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

public class BQMyMessageActivity extends BaseActivity implements OnRefreshLoadMoreListener, DeleteBaseAdapter.IonSlidingViewClickListener {
        /**
         * Request code that lets onActivityResult recognise the return from ActionUrlActivity.
         */
        private static final int REQUEST_CODE_READ=0;
        @BindView(R.id.tvRight)
        TextView mTvRight;
        @BindView(R.id.tvTitle)
        TextView mTvTitle;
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

        /**
         * Next page to request: it starts at 1, goes back to 1 on refresh or retry, and rises only
         * after a non-empty page arrives.
         */
        private int mPage = 1;
        private BQMyMessageAdapter mAdapter;
        /**
         * Only refresh, load-more and the placeholder retry set this value. Delete and read-all
         * reuse whatever value is current, so their indicator follows the last list request.
         */
        private int mType;//0:加载动画，1:刷新，2:加载更多
        private CustomDialogUtil mCustomDialogUtil;
        /**
         * Position of the message opened in ActionUrlActivity, read again when that screen
         * returns.
         */
        private int mReadPos;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_bqmy_message);

            ButterKnife.bind(this);
            mCustomDialogUtil = new CustomDialogUtil();

            mTvTitle.setText("我的消息");
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText("全部已读");
            mTvRight.setTextColor(getResources().getColor(R.color.color_icon_text));
            mTvRight.setTextSize(14);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_all_read);
            mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            mTvRight.setCompoundDrawablePadding(10);

            mRefreshLayout.setOnRefreshLoadMoreListener(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(BQMyMessageActivity.this, 8), 0, true));
            // The adapter starts with no data and is filled by the first getListData result.
            mAdapter = new BQMyMessageAdapter(this, null);
            mRecyclerView.setAdapter(mAdapter);


            // The first load runs with mType still 0, so it shows the loading dialog.
            getListData();
        }

        @OnClick({R.id.imgBack, R.id.tvRight,R.id.tvEmptyBtn})
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.imgBack:
                    finish();
                    break;
                case R.id.tvRight:
                    // Read-all is only sent while the list holds at least one message.
                    if (mAdapter.getItemCount() > 0) {
                        readAll();
                    }
                    break;
                case R.id.tvEmptyBtn:
                    // The placeholder button has two roles. With the "no messages" label set by
                    // status 1 it closes the screen. With the retry labels of statuses 2 and 3 it
                    // reloads page 1 as a refresh.
                    if (getResources().getString(R.string.empty_no_news_button).equals(mTvEmptyBtn.getText().toString())) {
                        finish();
                    } else {
                        mPage = 1;
                        mType = 1;
                        getListData();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // mPage is not reset here, so the request asks for the page after the last one that
            // loaded.
            mType = 2;
            getListData();
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Going back to page 1 makes the result replace every item instead of appending.
            mPage = 1;
            mType = 1;
            getListData();
        }

        @Override
        public void onItemClick(View view, int position) {
            // Messages with an empty url do nothing when tapped.
            String url=((MessageBean)mAdapter.getItem(position)).url;
            if (!TextUtils.isEmpty(url)) {
                mReadPos=position;
                skipForResult("url", url, ActionUrlActivity.class,REQUEST_CODE_READ);
            }
        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not the result code, so the message is marked read
        // locally whenever ActionUrlActivity returns.
        if (requestCode==REQUEST_CODE_READ) {
            MessageBean bean=(MessageBean)mAdapter.getItem(mReadPos);
            bean.isread=1;
            mAdapter.notifyItemChanged(mReadPos);
        }
    }

    @Override
    public void onDeleteBtnCilck(View view, final int position) {
            showLoading();
            // The captured position is the one removed on success; the item is looked up when the
            // delete request is sent.
            MessageRequest.messageDelete(((MessageBean)mAdapter.getItem(position)).msg_id, new OnHttpServiceListener() {
                @Override
                public void result(Object data) {
                    dismissLoading("删除成功");
                    mAdapter.removeData(position);
                    // Deleting the last remaining item switches to the "no messages" placeholder.
                    if (mAdapter.getItemCount()<=0) {
                        setEmptyDefault(1);
                    }
                }

                @Override
                public void error(String e) {
                    dismissLoading(e);
                }

                @Override
                public void notNet(String e) {
                    dismissLoading(e);
                }
            });
        }

        private void readAll() {
            showLoading();
            MessageRequest.setMessageAllRead(new OnHttpServiceListener() {
                @Override
                public void result(Object data) {
                    dismissLoading(null);
                    // Local items are marked read only after the server call succeeds.
                    mAdapter.setReadAll();
                }

                @Override
                public void error(String e) {
                    dismissLoading(e);
                }

                @Override
                public void notNet(String e) {
                    dismissLoading(e);
                }
            });
        }

        private void getListData() {
            showLoading();
            MessageRequest.getMessageListData(mPage, new OnHttpServiceListener() {
                @Override
                public void result(Object data) {
                    dismissLoading(null);
                    MessageListBean bean = (MessageListBean) data;
                    // With a non-empty page, the list is shown. Page 1 replaces the items and
                    // later pages append, then mPage advances. For example, the first load
                    // replaces with page 1 and sets mPage to 2, and a load-more appends page 2 and
                    // sets it to 3.
                    if (bean != null && bean.list != null && bean.list.size() > 0) {
                        setEmptyDefault(0);
                        if (mPage == 1) {
                            mAdapter.replaceAll(bean.list);
                        } else {
                            mAdapter.addDataAll(bean.list);
                        }
                        mPage++;
                    } else {
                        // An empty first page shows the placeholder. An empty later page leaves
                        // the list and mPage unchanged, so the next load-more asks for the same
                        // page again.
                        if (mPage==1) {
                            setEmptyDefault(1);
                        }
                    }
                }

                @Override
                public void error(String e) {
                    dismissLoading(e);
                    // A request error shows the status 3 placeholder, which hides the list even if
                    // earlier pages had loaded.
                    setEmptyDefault(3);
                }

                @Override
                public void notNet(String e) {
                    dismissLoading(e);
                    // Without a network the status 2 placeholder offers a refresh button.
                    setEmptyDefault(2);
                }
            });
        }

        private void showLoading() {
            // Only the initial load (mType 0) uses the blocking dialog. Refresh and load-more rely
            // on SmartRefreshLayout's own header and footer.
            if (mType == 0) {
                mCustomDialogUtil.showDialog(BQMyMessageActivity.this);
            }
        }

        /**
         * Closes the indicator that matches mType, then toasts msg only when it is non-empty.
         * Success paths pass null so that no toast appears.
         */
        private void dismissLoading(String msg) {
            if (mType == 0) {
                mCustomDialogUtil.dismissDialog();
            } else if (mType == 1) {
                mRefreshLayout.finishRefresh(true);
            } else if (mType == 2) {
                mRefreshLayout.finishLoadMore(true);
            }

            if (!TextUtils.isEmpty(msg)) {
                toast(msg);
            }
        }

        /**
         * Status 0 shows the list and the read-all button. Status 1 means no messages, status 2
         * means no network, and any other value means a request error. Each non-zero status hides
         * the list and read-all button and sets the image and texts; the status 1 button text is
         * the one onClick compares against.
         */
        private void setEmptyDefault(int defaultStatus) {
            if (defaultStatus == 0) {
                mTvRight.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mLLEmpty.setVisibility(View.GONE);
                mRlEmpty.setVisibility(View.GONE);
            } else if (defaultStatus == 1) {
                mTvRight.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                mLLEmpty.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.VISIBLE);
                mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_message);
                mTvEmpty.setText(getResources().getString(R.string.empty_no_news_tip));
                mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            } else if (defaultStatus == 2) {
                mTvRight.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                mLLEmpty.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.VISIBLE);
                mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
                mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
                mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            } else {
                mTvRight.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                mLLEmpty.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.VISIBLE);
                mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
                mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
                mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            }
        }

}
