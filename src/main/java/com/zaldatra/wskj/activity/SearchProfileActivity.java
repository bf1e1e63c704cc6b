/*
 * Searches profiles by keyword and shows the results as a paged list with pull-to-refresh and
 * load-more. Typing, Enter, the search icon and the retry button set mKeyword, mPage and mType and
 * then call search. search asks ProfileRequest for one page and either fills the adapter or shows
 * an empty, no-network or error panel. mType records which trigger started the request, so
 * showLoading and dismissLoading act on the matching indicator: a dialog, the refresh header or
 * the load-more footer. mRequestSeq lets only the newest reply change the list. mHandler redraws
 * the list every three seconds once results or a download start it, until onDestroy removes its
 * messages.
 */
package com.zaldatra.wskj.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.request.ProfileRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

public class SearchProfileActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    private static final int MSG_TYPE_REFRESH_DWONLOAD = 0;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.imgSearch)
    ImageView mImgSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvCancle)
    TextView mTvCancle;
    @BindView(R.id.imgDelete)
    ImageView mImgDelete;


    private InputMethodManager mManager;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Page to request next; reset to 1 for each new search or refresh and advanced only after a
     * page with at least one item.
     */
    private int mPage = 1;
    /**
     * Number of the latest search request. Replies to older requests are ignored.
     */
    private int mRequestSeq;
    private ProfileListAdapter mAdapter;

    private String mKeyword;
    /**
     * Set before each search call and read by showLoading and dismissLoading, so it must match the
     * trigger or the wrong indicator is stopped.
     */
    private int mType; //0 首次搜索 1 刷新 2 加载更多
    /**
     * Each message redraws the adapter and posts the next one 3000 ms later, forming a loop;
     * callers remove pending messages first so only one loop runs.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TYPE_REFRESH_DWONLOAD) {
                mAdapter.notifyDataSetChanged();
                mHandler.sendEmptyMessageDelayed(MSG_TYPE_REFRESH_DWONLOAD,3000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_profile);
        ButterKnife.bind(this);

        mCustomDialogUtil = new CustomDialogUtil();
        mManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The method returns false below, so the Enter key continues to the EditText's
                // default handling after this search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() ==
                        KeyEvent.ACTION_DOWN) {//修改回车键功能
                    mKeyword = mEtSearch.getText().toString().trim();
                    mPage = 1;
                    mType = 0;
                    // With an empty keyword the keyboard stays up, and search sends nothing
                    // because mType is 0.
                    if (!TextUtils.isEmpty(mKeyword)) {
                        if (mManager.isActive()) {
                            mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
                        }
                    }
                    search();
                }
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
                // This keyword is not trimmed, unlike the other triggers. Each keystroke starts a
                // new page-1 search, and mRequestSeq keeps slower replies to earlier keystrokes
                // from overwriting the list. Clearing the text only hides the delete icon and
                // leaves the last results in place.
                String keyword = mEtSearch.getText().toString();
                if (!TextUtils.isEmpty(keyword)){
                    mImgDelete.setVisibility(View.VISIBLE);
                    mKeyword = keyword;
                    mPage=1;
                    mType=0;
                    search();
                }else {
                    mImgDelete.setVisibility(View.GONE);
                }
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 10), DensityUtil.dp2px(this, 10)));
        mAdapter = new ProfileListAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new ProfileListAdapter.ProfileStateClickListener() {
            @Override
            public void profileClick(int type, ProfileListBean.ProfileBean item, int position) {
                // Type 0 starts a download and restarts the redraw loop with a fresh 3000 ms
                // delay; type 1 opens the item; any other value gets the in-progress toast.
                if (type == 0) {
                    mHandler.removeMessages(MSG_TYPE_REFRESH_DWONLOAD);
                    mAdapter.addDownload(item, position);
                    mHandler.sendEmptyMessageDelayed(MSG_TYPE_REFRESH_DWONLOAD,3000);
                } else if (type == 1) {
                    mAdapter.oppenProfile(item);
                } else {
                    toast("正在下载中");
                }
            }
        });
    }

    @OnClick({R.id.imgSearch, R.id.tvCancle, R.id.tvEmptyBtn,R.id.imgDelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                mPage = 1;
                mType=0;
                mKeyword = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(mKeyword)) {
                    if (mManager.isActive()) {
                        mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
                    }
                }
                search();
                break;
            case R.id.tvCancle:
                finish();
                break;
            case R.id.imgDelete:
                mEtSearch.setText("");
                break;
            case R.id.tvEmptyBtn:
                // The button text shows which panel is visible: the no-results label set by
                // setEmptyDefault(1) closes the screen, while the no-network and error labels
                // retry page 1 with the current keyword.
                if(getResources().getString(R.string.empty_no_news_button).equals(mTvEmpty.getText().toString())){
                    finish();
                }else{
                    mPage=1;
                    mType=0;
                    search();
                }
                break;
        }
    }

    private void search() {
        // With an empty keyword no request is sent, and a running refresh or load-more indicator
        // is finished.
        if (!TextUtils.isEmpty(mKeyword)) {
            showLoading();
            // Each request takes a new number; in result, a reply whose number is no longer the
            // latest is dropped before it touches the loading state or the list.
            final int seq = ++mRequestSeq;
            ProfileRequest.getProfileData(mPage, mKeyword, null, null, new OnHttpServiceListener() {
                @Override
                public void result(Object bean) {
                    if (seq != mRequestSeq) {
                        return;
                    }
                    dismissLoading(null);
                    ProfileListBean profileListBean = (ProfileListBean) bean;
                    // A null reply, a null list and an empty list are all treated as no data.
                    if (profileListBean != null && profileListBean.list != null&&profileListBean.list.size()>0) {
                        mAdapter.setKeyWorld(mKeyword);
                        // Example: page 1 with 20 items replaces the list and sets mPage to 2; a
                        // load-more then requests page 2, appends its items and sets mPage to 3.
                        if(mPage==1){
                            mAdapter.replaceAll(profileListBean.list);
                        }else{
                            mAdapter.addAll(profileListBean.list);
                        }
                        mHandler.removeMessages(MSG_TYPE_REFRESH_DWONLOAD);
                        mHandler.sendEmptyMessageDelayed(MSG_TYPE_REFRESH_DWONLOAD,3000);
                        mPage++;
                        setEmptyDefault(0);
                    } else {
                        // An empty later page leaves the list and mPage unchanged, so another
                        // load-more asks for the same page again.
                        if(mPage==1){
                            setEmptyDefault(1);
                        }
                    }

                }

                @Override
                public void error(String errorMessage) {
                    // error and notNet do not compare seq, so a failure of any request stops the
                    // indicator chosen by the current mType and replaces the list with the panel.
                    dismissLoading(errorMessage);
                    setEmptyDefault(3);
                }

                @Override
                public void notNet(String netErrorMessage) {
                    dismissLoading(netErrorMessage);
                    setEmptyDefault(2);
                }
            });
        } else if (mType != 0) {
            // mType 0 is skipped because showLoading opened no dialog for it.
            dismissLoading(null);
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Keeps mPage as the last successful page left it, so the next page is requested with the
        // current keyword.
        mType = 2;
        search();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mType = 1;
        // Refresh reloads page 1 without the dialog, and result then replaces the list.
        mPage = 1;
        search();
    }

    private void showLoading() {
        // Only a first search shows a blocking dialog; refresh and load-more use the layout's own
        // header and footer.
        if (mType == 0) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    /**
     * 请求数据之后，隐藏提示框
     */
    private void dismissLoading(String errorMessage) {
        if (mType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else if (mType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else {
            mRefreshLayout.finishLoadMore(true);
        }

    }
    /**
     * 设置缺省页的默认值
     *           1无数据 2无网络提示  3请求异常
     */
    private void setEmptyDefault(int type) {
        // Type 0 shows the list and hides the panel; any value other than 0, 1 or 2 falls through
        // to the request-error panel.
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无相关内容");
            // onClick compares against this label to decide between closing the screen and
            // retrying.
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        }else if(type==2){
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        }else {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops the three-second redraw loop, which would otherwise keep
        // posting after the activity is destroyed.
        if(mHandler!=null){
            mHandler.removeMessages(MSG_TYPE_REFRESH_DWONLOAD);
        }
    }
}
