/*
 * Base screen for a keyword search list with no title bar. It binds a search box, a
 * pull-to-refresh list and an empty-state panel, and leaves the fetch itself to the subclass's
 * getData. Typing, the keyboard search key, the search icon, refresh and load-more all set the
 * shared mKeyWord, mPage and mDateType fields and then call getData, which reads them through
 * getKeyWord, getPage and getDataType. The subclass reports progress with showLoading and
 * dismissLoading and the outcome with setEmptyDefault, which also posts search statistics. Hook
 * methods with default bodies let subclasses change the layout, the list setup, the background,
 * back handling and the search callbacks, and onCreate consults them in a fixed order.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.content.Context;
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

import androidx.annotation.NonNull;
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
import com.zaldatra.wskj.function.statistics.bean.SearchResultBean;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.function.statistics.utils.StatisticsUtils;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

public abstract class CCSearchNoTitleActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.llBg)
    LinearLayout mLlBg;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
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

    //软键盘管理器
    private InputMethodManager mManager;
    /**
     * Last committed keyword, trimmed from the box except when setEditText stores it. It is null
     * until the first search, which the TextUtils.isEmpty checks in setEmptyDefault treat as no
     * keyword.
     */
    private String mKeyWord;

    /**
     * Created lazily by showLoading, so dismissLoading skips the dismiss while it is still null.
     */
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * One-based page number. Every new search and every refresh resets it to 1, but load-more
     * leaves it unchanged.
     */
    private int mPage = 1;
    /**
     * Load type: 0 is a first load with a dialog, 1 is pull-to-refresh, 2 is load more.
     * showLoading branches on it.
     */
    private int mDateType;
    /**
     * 是否实时查询
     */
    private boolean mActualTimeSearch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A return of -1 from getLayoutId selects the shared default layout. Any other value is
        // used as a layout resource id.
        if (getLayoutId() == -1) {
            setContentView(R.layout.layout_activity_search_no_title);
        } else {
            setContentView(getLayoutId());
        }
        // Binding must follow setContentView, because the views are looked up in the window that
        // setContentView filled.
        ButterKnife.bind(this);

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // A true return means the subclass configured the list itself. Otherwise a vertical
        // LinearLayoutManager is installed, since a RecyclerView shows nothing without a layout
        // manager.
        if (!setRecyclerViewInit(mRecyclerView)) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        if (isSetBg()) {
            // getBGColor supplies a color resource id, which is resolved here to an actual color.
            mLlBg.setBackgroundColor(getResources().getColor(getBGColor()));
        }

        // addSearchListener is also the only place that sets mManager. When a subclass handles
        // search itself, mManager stays null and neither editor listener hides the keyboard.
        if (!hasSelfSearchListener(mEtSearch)) {
            addSearchListener();
        }
        // An EditText holds a single editor action listener, so outside real-time mode
        // setEditorActionListener replaces the one addSearchListener set. Only a value set before
        // this check runs changes this setup.
        if (!mActualTimeSearch) {
            mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            setEditorActionListener();
        }
    }

    /**
     * keyWordChange reads this flag on every edit, so a change takes effect there at once. The
     * keyboard setup in onCreate sees it only if it is set first.
     */
    public void setActualTimeSearch(boolean actualTimeSearch) {
        mActualTimeSearch = actualTimeSearch;
    }

    public void editTextGetFocus() {
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.setCursorVisible(true);
        mEtSearch.requestFocus();
    }
    /**
     * The box stays unfocusable until editTextGetFocus turns focusability back on.
     */
    public void editClearFoces() {
        mEtSearch.setCursorVisible(false);
        mEtSearch.setFocusable(false);
        mEtSearch.setFocusableInTouchMode(false);
    }
    public void refreshData() {
        if (mRefreshLayout != null) {
            // autoRefresh goes through the refresh listener, which ends in onRefresh: page 1, type
            // 1. The null check covers calls made before binding.
            mRefreshLayout.autoRefresh();
        }
    }
    public void updateDataAll() {
        // Type 0 makes showLoading show the blocking dialog.
        mPage = 1;
        mDateType = 0;
        getData();
    }
    public void setEditHint (String str) {
        mEtSearch.setHint(str);
    }
    public void setEditText (String str) {
        setEditText(str, true);
    }
    public void setEditText (String str, boolean canSearch) {
        // setText also fires the TextWatcher when addSearchListener installed it, so in real-time
        // mode keyWordChange runs too. The caret is moved to the end only for non-empty text,
        // since a null str has no length.
        mEtSearch.setText(str);
        if (!TextUtils.isEmpty(str)) {
            mEtSearch.setSelection(str.length());
        }
        // With canSearch false only the box changes, and mKeyWord keeps its previous value.
        if (canSearch) {
            mKeyWord = str;
            updateDataAll();
        }
    }

    public void setEditorActionListener () {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is handled only when a key event comes with it. Search actions are
                // handled with or without a key event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && event != null)) {
                    // 处理事件
                    mKeyWord = mEtSearch.getText().toString().trim();

                    if (mManager != null && mManager.isActive()) {
                        mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
                    }
                    // mKeyWord is assigned before isSearchDo, so the hook already sees the new
                    // keyword.
                    isSearchDo();
                    updateDataAll();
                    return true;
                }
                return false;
            }
        });
    }

    public void setSearchTip(String str) {
        mEtSearch.setHint(str);
    }

    /**
     * onLoadMore never advances the page, so a later page is requested only after the subclass
     * stores it here.
     */
    public void setPage(int page) {
        mPage = page;
    }

    public int getPage() {
        return mPage;
    }

    /**
     * 设置数据加载类型
     * @param dataType 0首次加载 1刷新 2加载更多
     */
    public void setDateType(int dataType) {
        mDateType = dataType;
    }
    public int getDataType() {return mDateType;}

    public String getKeyWord() {return mKeyWord;}

    public String getEditSearchText() {
        return mEtSearch.getText().toString();
    }

    public void setRefresh(boolean refresh) {
        mRefreshLayout.setEnableRefresh(refresh);
    }

    /**
     * Despite its name, the parameter switches load-more, not refresh.
     */
    public void setLoadMore(boolean refresh) {
        mRefreshLayout.setEnableLoadMore(refresh);
    }

    public void setRecyclerViewInit(RecyclerView.LayoutManager manager, RecyclerView.ItemDecoration decoration) {

        if (manager != null) {
            // Null arguments are skipped, so either part can be set alone.
            mRecyclerView.setLayoutManager(manager);
        }
        if (decoration != null) {
            // addItemDecoration appends rather than replaces, so repeated calls stack decorations.
            mRecyclerView.addItemDecoration(decoration);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 添加搜索监听
     */
    private void addSearchListener() {
        //软键盘管理类
        mManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        //编辑框设置监听
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The box is read again and trimmed, so input that is only spaces counts as an
                // empty keyword.
                String search = mEtSearch.getText().toString().trim();
                keyWordChange(search);
            }
        });
        //软键盘回车监听
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyWord = mEtSearch.getText().toString().trim();
                    isSearchDo();
                    //收起键盘
                    if (mManager != null && mManager.isActive()) {
                        mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
                    }
                    // This is the same reset as updateDataAll, done inline.
                    mDateType = 0;
                    mPage = 1;
                    getData();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 关键字改变
     * @param keyWord
     */
    public void keyWordChange (String keyWord) {
        // Outside real-time mode, edits do nothing here. In real-time mode, typing "a" requests
        // page 1 as a first load; deleting back to "" calls isSearchDo and then kekwordClear, and
        // fetches nothing.
        if (mActualTimeSearch) {
            mKeyWord = keyWord;
            isSearchDo();
            if (TextUtils.isEmpty(mKeyWord)) {
                kekwordClear();
                return;
            }
            mPage = 1;
            mDateType = 0;
            getData();
        }
    }

    /**
     * 搜索操作
     */
    public void isSearchDo() {
    }

    /**
     * 关键字不存在时
     */
    public void kekwordClear() {
    }

    @OnClick({R.id.imgBack, R.id.imgSearch, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                mKeyWord = mEtSearch.getText().toString().trim();
                isSearchDo();
                updateDataAll();
                break;
            case R.id.imgBack:
                if (!backLast()) {
                    finish();
                }
                break;
            case R.id.tvEmptyBtn:
                // The label decides the action. When it reads 返回 the button backs out like
                // imgBack; otherwise it retries as a first load.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    if (!backLast()) {
                        finish();
                    }
                } else {
                    mDateType = 0;
                    mPage = 1;
                    getData();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when backLast reports it handled the press; otherwise
        // default handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (backLast()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回上一级
     */
    public boolean backLast () {
        // Returning true tells onClick and onKeyDown that the subclass handled back itself, so the
        // screen stays open.
        return false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Type 2 skips the dialog in showLoading, and the page number is left as it is.
        mDateType = 2;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mDateType = 1;
        mPage = 1;
        getData();
    }

    public void showLoading() {
        // Only a first load shows the blocking dialog. Refresh and load-more rely on the layout's
        // own header and footer.
        if (mDateType == 0) {
            if (mCustomDialogUtil == null) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(this);
        }
    }

    /**
     * Every indicator is cleared, since the load type may have changed while the request was
     * pending. The dialog is dismissed only if showLoading created it.
     */
    public void dismissLoading(String toastMsg) {
        // Both indicators are closed, so a request started by either gesture stops its animation.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }

        if (!TextUtils.isEmpty(toastMsg)) {
            toast(toastMsg);
        }
    }

    public void statisticsSearch(StatisticsRequest.ResultEnum resultEnum) {
        // Sends the current keyword, the result kind and the parsed content id. Only a non-null
        // success stores the returned search id, and errors are ignored.
        StatisticsUtils.addSearch(getKeyWord(), resultEnum, DataConversionUtil.parseInteger(mSearchContentId), new OnHttpServiceListener<SearchResultBean>() {
            @Override
            public void result(SearchResultBean data) {
                if (data != null) {
                    mSSearchId = data.search_id;
                }
            }

            @Override
            public void error(String error) {

            }

            @Override
            public void notNet(String error) {

            }
        });
    }

    public void statisticsUpdateSearch() {
        // Nothing is sent until statisticsSearch has stored a search id.
        if (!TextUtils.isEmpty(mSSearchId)) {
            StatisticsUtils.updateSearch(mSSearchId);
        }
    }
    private String mSSearchId;
    public String mSearchContentId;

    public void setEmptyDefault(int dateType) {
        setEmptyDefault(dateType, null);
    }

    /**
     * Here dateType is a display state, not the load type: 0 means data, 1 empty, 2 network
     * failure, 3 request error, 4 no permission.
     */
    public void setEmptyDefault(int dateType, String statustText) {
        if (dateType == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
            // A result is counted as found only for the first page, so loading more pages does not
            // report the same search again.
            if (getPage() <= 1) {
                statisticsSearch(StatisticsRequest.ResultEnum.has);
            }
        } else if (dateType == 1) {//无数据
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            // With keyword "abc" and no status text, the panel shows 未找到你要搜索的内容 with the no-search
            // image and reports the result as none. With no keyword it shows a generic no-content
            // state and reports nothing.
            if (TextUtils.isEmpty(mKeyWord)) {
                mTvEmpty.setText("暂无内容");
                mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            } else {
                if (!TextUtils.isEmpty(statustText)) {
                    mTvEmpty.setText(statustText);;
                } else {
                    mTvEmpty.setText("未找到你要搜索的内容");
                }
                mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_search);
                statisticsSearch(StatisticsRequest.ResultEnum.none);
            }
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            // The button is hidden in the empty state, so its label matters only if a subclass
            // shows it.
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (dateType == 2) {//网络
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else if (dateType == 3) {//异常
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else if (dateType == 4) {//无权
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText(VocationalEducationConfig.VE_NO_ASK_POWER);
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        }
    }

    protected boolean isSetBg() {return true;}
    protected int getBGColor() {return R.color.white;}

    public int getLayoutId() {
        return -1;
    }

    /**
     * 设置列表样式与加载更多的监听
     */
    public boolean setRecyclerViewInit(RecyclerView mRecyclerView) {
        // Return true after setting a layout manager on the given list. The parameter shadows the
        // field but refers to the same view.
        return false;
    }

    /**
     * 是否有自己单独的搜索监听
     * @param mEtSearch
     * @return
     */
    public boolean hasSelfSearchListener(EditText mEtSearch) {
        // Return true to keep the default text and keyboard listeners off the box.
        return false;
    }

    /**
     * Reads getKeyWord, getPage and getDataType, calls showLoading and dismissLoading around the
     * request, and ends with setEmptyDefault.
     */
    public abstract void getData();
}
