/*
 * Search screen for questions and answers. The typed keyword is sent to AnsweringRequest together
 * with the type, catId and answerType extras, and it can be sent by Enter, by the search icon or
 * simply by editing the text. The returned AskListBean pages fill one of three list adapters,
 * chosen once from the type extra. mPage and mType are shared state: a new query resets mPage to 1
 * and mType to 0, refresh sets mType to 1, load-more sets it to 2, and fillData advances mPage
 * after each non-empty page. mType decides which loading indicator runs and whether a failure
 * swaps the list for an error view.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.AllAnsweringListAdapter;
import com.zaldatra.wskj.adapter.AskListAdapter;
import com.zaldatra.wskj.adapter.MyAnsweringListAdapter;
import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.request.AnsweringRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 描述：答疑 搜索界面
 */

public class AnsweringSearchActivity extends BaseActivity implements OnRefreshLoadMoreListener, OnItemClickListener {
    @BindView(R.id.imgSearch)
    ImageView mImgSearch;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.imgDelete)
    ImageView mImgDelete;
    @BindView(R.id.tvCancle)
    TextView mTvCancle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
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

    private int mSearchType;//索搜类型 MyAnsweringListAdapter的类型
    /**
     * Category id from the catId extra, 0 when absent; it is sent with every search and passed on
     * to AnsweringDetailActivity.
     */
    private int mCatId;
    /**
     * From the answerType extra, -1 when absent; it is only passed through to the search request.
     */
    private int mAnswerType;
    private int mPage = 1;//默认当前页
    private int mType = 0;//类型：0主动查询，1刷新，2加载
    private int mPosition;//当前列表的下标
    private InputMethodManager mManager;//软键盘的管理者
    private String mKeyword;//索搜关键字
    private CustomDialogUtil mCustomDialogUtil;
    private MyAnsweringListAdapter mAdapter;//我的提问列表adapter
    private AllAnsweringListAdapter mAllAnsweringListAdapter;//问答中心adapter
    private AskListAdapter mAskListAdapter;//课中提问,书中提问列表的adapter
    /**
     * One request code serves both detail screens; any result returned for it reloads the first
     * page.
     */
    private static final int REQUEST_CODE_DELETE = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answering_search);
        ButterKnife.bind(this);
        // When the extra is absent this is -1, which falls to the AskListAdapter branch below, as
        // does any value other than 0, 1 and 10.
        mSearchType = getIntent().getIntExtra("type", -1);
        mCatId = getIntent().getIntExtra("catId", 0);
        mAnswerType = getIntent().getIntExtra("answerType", -1);
        mCustomDialogUtil = new CustomDialogUtil();
        mManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled, so one press runs one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mKeyword = mEtSearch.getText().toString().trim();
                    mPage = 1;
                    mType = 0;
                    // The keyboard is hidden only for a non-empty keyword, but search() runs
                    // either way; with an empty keyword and mType 0 it does nothing.
                    if (!TextUtils.isEmpty(mKeyword)) {
                        if (mManager.isActive()) {
                            //强制隐藏键盘
                            mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
                        }
                    }
                    search();
                }
                // Returning false lets the EditText still process the key itself.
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
                // Each edit that leaves non-empty text starts a fresh page-1 search of the
                // untrimmed text, so typing a word sends one request per character.
                String content = mEtSearch.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    mImgDelete.setVisibility(View.VISIBLE);
                    mKeyword = content;
                    mPage = 1;
                    mType = 0;
                    search();
                } else {
                    // Clearing the field only hides the delete icon; mKeyword keeps the last text,
                    // so a later refresh still searches for it.
                    mImgDelete.setVisibility(View.GONE);
                }
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 10)));
        // The same three-way test on mSearchType is repeated in fillData and onItemClick, and only
        // the adapter field chosen here is set. A new search type has to be added in all three
        // places.
        if (mSearchType == 0 || mSearchType == 1) {
            mAdapter = new MyAnsweringListAdapter(this, null);
            // Only this adapter is told the search type, which is 0 or 1 here.
            mAdapter.setType(mSearchType);
            mAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mAdapter);
        } else if (mSearchType == 10) {
            mAllAnsweringListAdapter = new AllAnsweringListAdapter(this, null);
            mAllAnsweringListAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mAllAnsweringListAdapter);
        } else {
            mAskListAdapter = new AskListAdapter(this, null);
            mAskListAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mAskListAdapter);
        }
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @OnClick({R.id.imgSearch, R.id.tvCancle, R.id.tvEmptyBtn, R.id.imgDelete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancle:
                finish();
                break;
            case R.id.imgSearch:
                mPage = 1;
                mType = 0;
                mKeyword = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(mKeyword)) {
                    if (mManager.isActive()) {
                        //强制隐藏键盘
                        mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
                    }
                }
                search();
                break;
            case R.id.tvEmptyBtn:
                // The button shows empty_no_news_button only in the no-content state set by
                // setEmptyDefault(1), where it closes the screen. In the two error states it
                // re-runs the search from page 1.
                if (getResources().getString(R.string.empty_no_news_button).equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                    return;
                }
                mPage = 1;
                mType = 0;
                search();
                break;
            case R.id.imgDelete:
                // Setting empty text fires afterTextChanged, which hides this icon.
                mEtSearch.setText("");
                break;
            default:
                break;
        }
    }

    //根据搜索条件搜索
    private void search() {
        // With an empty keyword nothing is requested, and a running refresh or load-more indicator is finished.
        if (TextUtils.isEmpty(mKeyword)) {
            if (mType != 0) {
                dismissLoading(null);
            }
        } else {
            // showLoading opens the dialog only for mType 0; for refresh and load-more the
            // layout's own header or footer is already running.
            showLoading();
            // For load-more, mPage is the page that fillData advanced to after the last non-empty
            // result.
            AnsweringRequest.getSearchAllAskList(mSearchType, mCatId, mAnswerType, mKeyword, mPage, new OnHttpServiceListener() {
                @Override
                public void result(Object result) {
                    dismissLoading(null);
                    // The result is cast directly, so the listener must hand back an AskListBean;
                    // fillData still copes with a null bean or a null list.
                    AskListBean bean = (AskListBean) result;
                    fillData(bean);
                }

                @Override
                public void error(String errorTxt) {
                    dismissLoading(errorTxt);
                    // Only a new search swaps the screen for an error view; a failed refresh or
                    // load-more just stops its indicator and keeps the rows on screen.
                    if (mType == 0) {
                        setEmptyDefault(3);
                    }
                }

                @Override
                public void notNet(String notNetTxt) {
                    dismissLoading(notNetTxt);
                    if (mType == 0) {
                        setEmptyDefault(2);
                    }
                }
            });
        }
    }

    //获取数据后 填充数据到列表
    private void fillData(AskListBean bean) {
        if (mSearchType == 0 || mSearchType == 1) {
            if (bean != null && bean.list != null && bean.list.size() > 0) {
                // Page 1 replaces all rows and passes the keyword to the adapter; later pages are
                // appended.
                if (mPage == 1) {
                    mAdapter.replaceAllData(bean.list, mKeyword);
                } else {
                    mAdapter.addAll(bean.list);
                }
                // mPage advances only after a non-empty page, so a load-more that returns nothing
                // asks for the same page next time. For example, a first search returning 10 rows
                // moves mPage from 1 to 2; an empty load-more then leaves it at 2 and the 10 rows
                // stay.
                mPage++;
            } else {
                // An empty first page clears the old rows so that the no-content view appears.
                if (mPage == 1) {
                    mAdapter.clear();
                }
            }
            // Visibility follows the adapter's total row count, not the size of this page.
            if (mAdapter.getItemCount() > 0) {
                setEmptyDefault(0);//显示列表
            } else {
                setEmptyDefault(1);//显示没有数据的情况
            }
        } else if (mSearchType == 10) {
            if (bean != null && bean.list != null && bean.list.size() > 0) {
                if (mPage == 1) {
                    mAllAnsweringListAdapter.replaceAllData(bean.list, mKeyword);
                } else {
                    mAllAnsweringListAdapter.addAll(bean.list);
                }
                mPage++;
            } else {
                if (mPage == 1) {
                    mAllAnsweringListAdapter.clear();
                }
            }
            if (mAllAnsweringListAdapter.getItemCount() > 0) {
                setEmptyDefault(0);//显示列表
            } else {
                setEmptyDefault(1);//显示没有数据的情况
            }
        } else {
            if (bean != null && bean.list != null && bean.list.size() > 0) {
                if (mPage == 1) {
                    mAskListAdapter.replaceAllData(bean.list, mKeyword);
                } else {
                    mAskListAdapter.addAll(bean.list);
                }
                mPage++;
            } else {
                if (mPage == 1) {
                    mAskListAdapter.clear();
                }
            }
            if (mAskListAdapter.getItemCount() > 0) {
                setEmptyDefault(0);//显示列表
            } else {
                setEmptyDefault(1);//显示没有数据的情况
            }
        }
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // mPage is left as fillData set it, so this requests the next page.
        mType = 2;
        search();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        mType = 1;
        // Resetting to page 1 makes fillData replace the list instead of appending to it.
        mPage = 1;
        search();
    }

    /**
     * 显示主加载框or刷新
     */
    private void showLoading() {
        // Refresh and load-more (mType 1 and 2) need no dialog, because the refresh layout shows
        // its own indicator.
        if (mType == 0) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    /**
     * 取消主加载框or刷新
     */
    private void dismissLoading(String text) {
        // This stops the indicator that matches the current mType; any value other than 0 and 1 is
        // treated as load-more.
        if (mType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else if (mType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else {
            mRefreshLayout.finishLoadMore(true);
        }
    }

    //设置空视图下的值
    private void setEmptyDefault(int type) {
        // 0 shows the list, 1 the no-content view whose button closes the screen, 2 the no-network
        // view, and any other value the request-error view. The button in both error views retries
        // through onClick.
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无相关内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (type == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reloads, so coming back from a detail screen re-runs the current keyword
        // from page 1 with the dialog shown.
        if (requestCode == REQUEST_CODE_DELETE) {
            mPage = 1;
            mType = 0;
            search();
        }
    }

    @Override
    public void onItemClick(View v, int viewType, int position) {
        // mPosition only records the row that was tapped.
        mPosition = position;
        AskListBean.AskBean bean;
        // The bean comes from the adapter that onCreate chose for the same mSearchType.
        if (mSearchType == 0 || mSearchType == 1) {
            bean = mAdapter.getItem(position);
        } else if (mSearchType == 10) {
            bean = mAllAnsweringListAdapter.getItem(position);
        } else {
            bean = mAskListAdapter.getItem(position);
        }
        // Type 10 opens AskRepleSubmitActivity with a title chosen from content_id: 3 gives a
        // course question, 10 a test question, and any other value a book question.
        if (mSearchType == 10) {
            String[] key = new String[]{"askId", "contentId", "title"};
            String name = "";
            if (bean.content_id == 3) {
                name = "课程提问";
            } else if (bean.content_id == 10) {
                name = "试题提问";
            } else {
                name = "图书提问";
            }
            Serializable[] values = new Serializable[]{bean.ask_id, bean.content_id, name};
            skipForResult(key, values, AskRepleSubmitActivity.class, REQUEST_CODE_DELETE);
        } else {
            // The other types open AnsweringDetailActivity and pass this screen's catId instead of
            // a title; keys and values pair by index.
            String[] key = new String[]{"askId", "contentId", "catId"};
            Serializable[] values = new Serializable[]{bean.ask_id, bean.content_id, mCatId};
            skipForResult(key, values, AnsweringDetailActivity.class, REQUEST_CODE_DELETE);
        }
    }

    /**
     * Built at the end of onCreate with the AppIndex API.
     */
    private GoogleApiClient client;
}
