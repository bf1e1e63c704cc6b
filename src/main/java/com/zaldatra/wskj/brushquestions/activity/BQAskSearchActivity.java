/*
 * Searches the user's asks and shows matches in a paged list with pull to refresh and load more. A
 * new query starts from any of four places: each non-empty text change, the keyboard search
 * action, the search button, or the empty-state button. Each of these, and the refresh callbacks,
 * first sets mPage and mDateType and then calls getData. mDateType decides which loading indicator
 * showLoading opens and dismissLoading closes, and mPage decides whether results replace the list
 * or are appended. Results go to setEmptyDefault, which switches between the list and an empty
 * panel. Tapping an item opens the detail screen for a result, and some results from it trigger a
 * reload of page 1.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQMyAskAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.textual.request.AskReuqest;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

public class BQAskSearchActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    private boolean mHasClassInfo;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    /**
     * Forwarded to the detail screen with each opened item.
     */
    private boolean mIsFromVE;
    /**
     * Only read in onActivityResult, where it makes result code 10 count as a reason to reload.
     */
    private int mType;
    /**
     * A value of 3 selects the "/getUserCurAskTab1V1" path in getData; any other value selects the
     * topic path.
     */
    private int mContentId;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.tvSearch)
    TextView mTvSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private BQMyAskAdapter mAskAdapter;
    /**
     * Page numbers start at 1. Each new search and each refresh resets the page to 1, and load
     * more increments it before the request.
     */
    private int mPage = 1;
    /**
     * Must be set before getData, because showLoading reads it when the request starts and
     * dismissLoading reads it again when the request ends.
     */
    private int mDateType;//0初始加载 1刷新 2加载更多
    private CustomDialogUtil mCustomDialogUtil;
    private static final int REQUEST_CODE_UPADTE = 1;//跳转其他页面的请求码

    private String mKeyWord;//搜索关键字
    private InputMethodManager mManager;//控制键盘

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqask_search);
        ButterKnife.bind(this);
        // Missing extras fall back to these defaults, so with no extras the type and content id
        // are 0 and the shop flag is false.
        mIsFromVE = getIntent().getBooleanExtra("VE_SHOP_FREOM_VE", false);
        mType = getIntent().getIntExtra("type", 0);
        mContentId = getIntent().getIntExtra("content_id", 0);
        mHasClassInfo = getIntent().getBooleanExtra("hasClassInfo", true);
        mCustomDialogUtil = new CustomDialogUtil();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Items are spaced 12dp apart, converted to pixels for the current screen.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 12.0F), 0, true));
        mAskAdapter = new BQMyAskAdapter(this, null, 1);
        mRecyclerView.setAdapter(mAskAdapter);

        mAskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int itemType, int position) {
                // The clicked item and the shop flag are sent as Serializable extras. The request
                // code lets onActivityResult tell this return apart from other results.
                skipForResult(new String[]{"bean", "VE_SHOP_FREOM_VE"},
                        new Serializable[]{mAskAdapter.getItem(position), mIsFromVE}, BQAskDetailActivity.class, REQUEST_CODE_UPADTE);
            }
        });

        addSearchListener();
    }

    //给搜索框添加监听
    private void addSearchListener() {
        // Cached here so that the three search paths can hide the keyboard before they query.
        mManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // mKeyWord follows the box on every edit, even when the box is empty, so later
                // refreshes and load more calls use the current text.
                String contentText = mEtSearch.getText().toString().trim();
                mKeyWord = contentText;
                //输入框不为空的情况
                if (!TextUtils.isEmpty(contentText)) {
                    // The button label also holds state: onClick closes the screen when it reads
                    // "取消" and searches otherwise. Both strings must match there.
                    mTvSearch.setText("搜索");
                    mPage = 1;
                    mDateType = 0;
                    getData();
                } else {
                    //输入框为空的情况
                    mTvSearch.setText("取消");
                    // An emptied box sends no request; it clears the list and shows the empty list
                    // instead of an empty panel.
                    mAskAdapter.clear();
                    //设置页面状态
                    setEmptyDefault(0);
                }
            }
        });


        //点击软键盘按钮发起搜索
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other editor actions return false, so the
                // system handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    //搜索功能的具体实现
                    mDateType = 0;
                    mPage = 1;
                    mKeyWord = mEtSearch.getText().toString().trim();
                    if (mManager.isActive()){
                        mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(),0);
                    }
                    getData();
                    return true;
                }
                return false;
            }
        });
    }


    @OnClick({R.id.tvEmptyBtn, R.id.tvSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvEmptyBtn:
                // The empty-state button closes the screen only when its label is exactly "返回";
                // any other label retries page 1 with the current keyword.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    mDateType = 0;
                    mPage = 1;
                    getData();
                }
                break;
            case R.id.tvSearch:
                if ("取消".equals(mTvSearch.getText().toString())) {
                    finish();
                } else {
                    mDateType = 0;
                    mPage = 1;
                    mKeyWord = mEtSearch.getText().toString().trim();
                    if (mManager.isActive()){
                        mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(),0);
                    }
                    getData();
                }
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so the result handler sees mPage greater than 1
        // and appends instead of replacing.
        mDateType = 2;
        mPage++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Mode 1 makes dismissLoading finish the pull-to-refresh indicator instead of closing the
        // dialog.
        mDateType = 1;
        mPage = 1;
        getData();
    }


    //获取数据
    private void getData() {
        showLoading();
        OnHttpServiceListener onHttpServiceListener = new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                // A null message closes the indicator without showing a toast.
                dismissLoading(null);
                BQAskTotalBean bean = (BQAskTotalBean) obj;
                // is_server equal to 0 is checked before the list, so it shows panel 4 even when
                // the response carries items.
                if (bean != null && bean.is_server == 0) {
                    setEmptyDefault(4);
                } else if (bean == null || bean.list == null || bean.list.size() <= 0) {
                    if (mPage == 1) {
                        setEmptyDefault(1);
                    } else {
                        setEmptyDefault(0);
                    }
                } else {
                    if (mPage == 1) {
                        // Page 1 replaces the whole adapter content and passes the keyword along
                        // with it; later pages only append.
                        mAskAdapter.updateAll(1, bean.list, mKeyWord);
                    } else {
                        mAskAdapter.addAll(bean.list);
                    }
                    setEmptyDefault(0);
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
                // Request errors show panel 3 with the server message as a toast. notNet below
                // shows panel 2 instead.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        };
        String url = mContentId == 3 ? "/getUserCurAskTab1V1" : "/getUserTopicAskTab1V1";
        // The kind and course ids come from the shared TextualConfig rather than from this
        // screen's intent.
        AskReuqest.getUserCourseTopicAskTab(mPage, TextualConfig.getKindId(), TextualConfig.getCourseId(), null, mKeyWord, url, onHttpServiceListener);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPADTE) {
            // Reloads page 1 for RESULT_OK from any source, but for result code 10 only when mType
            // is 3.
            if (resultCode == RESULT_OK || (resultCode == 10 && mType == 3)) {
                //从详情页返回后刷新页面
                mPage = 1;
                mDateType = 0;
                getData();
            }
        }
    }

    //显示加载
    private void showLoading() {
        // Refresh and load more show their own indicators in the refresh layout, so the blocking
        // dialog appears only for mode 0.
        if (mDateType == 0) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    //取消加载
    private void dismissLoading(String message) {
        // Each mode closes the indicator it opened. Mode 0, and any other value, dismisses the
        // dialog.
        if (mDateType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDateType == 2) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(message)) {
            toast(message);
        }
    }

    //设置empty 状态
    private void setEmptyDefault(int type) {
        // Panel codes: 0 shows the list, 1 means no match, 2 no network, 3 request error, 4 no ask
        // permission. Any other code changes nothing on screen.
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("未找到你要搜索的内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (type == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else if (type == 3) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        } else if (type == 4) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText(VocationalEducationConfig.VE_NO_ASK_POWER);
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        }
    }
}
