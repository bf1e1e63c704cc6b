/*
 * Shows a paged list of questions filtered by intent extras, with pull-to-refresh and load-more.
 * getData sends mPage and the filters to AskReplyRequest.getAskReplyListData. A non-empty page 1
 * replaces the adapter contents, later pages are appended, and mPage advances only after a
 * non-empty result. mDataType (0 dialog, 1 refresh, 2 load more) tells showLoading which indicator
 * to start and dismissLoading which to stop, so every caller sets it before getData. Tapping an
 * item opens AskRepleSubmitActivity, and a RESULT_OK return reloads from page 1.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zaldatra.wskj.adapter.AllAnsweringListAdapter;
import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.request.AskReplyRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

public class AskReplyListActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;//列表
    private AllAnsweringListAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;//刷新

    private CustomDialogUtil mCustomDialogUtil;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;//空页面
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * 0 dialog, 1 refresh, 2 load more. It is never reset after a load, so each trigger assigns it
     * explicitly.
     */
    private int mDataType;
    /**
     * Next page to request, starting at 1. After page 1 loads it becomes 2. An empty later page
     * leaves it unchanged, so the next load-more asks for the same page again.
     */
    private int mPage = 1;

    /**
     * Filters read once from the intent and sent with every request. Missing ids default to 0,
     * missing status and type id to -1, and name and title may be null.
     */
    private int mCourseId;
    private int mContentId;
    private String mName;
    private String mTitle;
    private int mStatus;
    private int mTypeId;

    /**
     * Request code for the reply screen. Only a RESULT_OK return with it triggers a reload.
     */
    private static final int REQUEST_CODE_REFRESH = 0;//跳转刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_reply_list);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        mCourseId = intent.getIntExtra("course_id", 0);
        mContentId = intent.getIntExtra("content_id", 0);
        mName = intent.getStringExtra("name");
        mTitle = intent.getStringExtra("title");
        mStatus = intent.getIntExtra("is_status", -1);
        mTypeId = intent.getIntExtra("type_id", -1);

        // content_id 3 gets the course title and 4 the book title. Any other value, including the
        // default 0, gets the question title.
        if (mContentId == 3) {
            mTvTitle.setText("课程提问");
        } else if (mContentId == 4) {
            mTvTitle.setText("图书提问");
        } else {
            mTvTitle.setText("试题提问");
        }

        // Created eagerly so dismissLoading can use it on any path.
        mCustomDialogUtil = new CustomDialogUtil();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Item spacing of 10dp, converted to pixels for the decoration.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 10.0F)));

        mAdapter = new AllAnsweringListAdapter(this, null, true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Passes the clicked item's ask_id and content_id, plus the current title text,
                // under the keys askId, contentId and title.
                AskListBean.AskBean item = mAdapter.getItem(position);
                skipForResult(new String[]{"askId", "contentId",
                                "title"},
                        new Serializable[]{item.ask_id, item.content_id, mTvTitle.getText().toString()},
                        AskRepleSubmitActivity.class, REQUEST_CODE_REFRESH);
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Keeps mPage, so the request fetches the next page not yet loaded.
                mDataType = 2;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the result replace the list instead of appending.
                mDataType = 1;
                mPage = 1;
                getData();
            }
        });
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.tvEmptyBtn://空页面
                // Checks the empty message, not the button. "暂无提问" is set only by
                // setEmptyDefault(1), so the no-data view closes the screen while the no-network
                // and error views reload page 1 with the dialog.
                String startStr = mTvEmpty.getText().toString();
                if ("暂无提问".equals(startStr)) {
                    finish();
                } else {
                    mPage = 1;
                    mDataType = 0;
                    getData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        showLoading();
        AskReplyRequest.getAskReplyListData(mPage, mCourseId, mContentId, mName, mTitle, mStatus, mTypeId, new
                OnHttpServiceListener() {
                    @Override
                    public void result(Object object) {
                        dismissLoading(null);
                        AskListBean askListBean = (AskListBean) object;
                        // A list needs at least one element to count as data. An empty or null
                        // list on page 1 shows the no-content view. On later pages it changes
                        // nothing, so the list stays and mPage does not advance.
                        if (askListBean != null && askListBean.list != null && askListBean.list.size() > 0) {
                            setEmptyDefault(0);
                            if (mPage == 1) {
                                mAdapter.replaceAll(askListBean.list);
                            } else {
                                mAdapter.addAll(askListBean.list);
                            }
                            // For example, after page 1 replaces the list, mPage is 2 and the next
                            // load-more requests page 2.
                            mPage++;
                        } else {
                            if (mPage == 1) {
                                setEmptyDefault(1);
                            }
                        }
                    }

                    @Override
                    public void error(String message) {
                        // A failed first page shows the error view. Both failure paths show
                        // their message.
                        dismissLoading(message);
                        if (mPage == 1) {
                            setEmptyDefault(3);
                        }
                    }

                    @Override
                    public void notNet(String message) {
                        dismissLoading(message);
                        // No network on a later page keeps the loaded list visible and only shows
                        // the toast.
                        if (mPage == 1) {
                            setEmptyDefault(2);
                        }
                    }
                });
    }

    /**
     * 加载提示
     */
    private void showLoading() {
        // Any value other than 1 or 2, in practice 0, uses the dialog, since refresh and load-more
        // show their own indicators.
        if (mDataType != 1 && mDataType != 2) {
            mCustomDialogUtil.showDialog(AskReplyListActivity.this);
        }
    }

    /**
     * 关闭加载框消失
     */
    private void dismissLoading(String msg) {
        // Stops the same indicator that showLoading started for this mDataType.
        if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDataType == 2) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * 初始化空页面
     * status 0-正常
     * 1-无内容
     * 2-无网络
     * 其他-系统错误
     */
    private void setEmptyDefault(int status) {
        // Status 0 shows the list. Every other status hides it and fills the empty view with an
        // image, a message and a button label. Status 3 lands in the final else branch.
        if (status == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (status == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无提问");

            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (status == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));

            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));

            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads, from page 1 with the dialog.
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == RESULT_OK) {
            mPage = 1;
            mDataType = 0;
            getData();
        }
    }
}
