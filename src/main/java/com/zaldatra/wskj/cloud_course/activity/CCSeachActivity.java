/*
 * Base screen for a search list: a search box drives a pull-to-refresh RecyclerView whose data
 * comes from the abstract getData. Typing, the keyboard search action, pull refresh, load more and
 * the empty button each set mKeyWord, mPage and the mode in mDateType before calling getData.
 * getData reads them through getKeyWord, getPage and getDataType. Subclasses wrap requests in
 * showLoading and dismissLoading, and only mode 0 shows a blocking dialog. They then call
 * setEmptyDefault to swap the list for an empty or error panel, and back handling goes through the
 * overridable backLast.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

public abstract class CCSeachActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Fetched in addSearchListener and used only to hide the soft keyboard on search.
     */
    private InputMethodManager mManager;
    private int mPage = 1;
    /**
     * Mode read by showLoading: 0 is a new search or retry with dialog, 1 is pull refresh and 2 is
     * load more.
     */
    private int mDateType;
    /**
     * Trimmed search text. It is null until the first edit or search action, and setEmptyDefault
     * reads it to choose the empty message.
     */
    private String mKeyWord;
    private CustomDialogUtil mCustomDialogUtil;


    @BindView(R.id.tvTitle)
    TextView mTvTitle;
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
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.rlBg)
    RelativeLayout mRlBg;
    @BindView(R.id.rlSearchBg)
    RelativeLayout mRlSearchBg;
    @BindView(R.id.viewM)
    View mViewM;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the value the default getLayoutId returns, and it selects the shared layout. Any
        // override must still contain every bound id.
        if (getLayoutId() == -1) {
            setContentView(R.layout.activity_ccteacher_list);
        } else {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        // Default title. Subclasses can replace it later with setTitle.
        mTvTitle.setText("文旌课堂");
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (isSetBg()) {
            mRlBg.setBackgroundColor(getResources().getColor(getBGColor()));
        }
        // Needs the bound mEtSearch, so it runs after ButterKnife.bind.
        addSearchListener();
    }

    /**
     * 设置搜索空间 的提示内容
     *
     * @param hint         提示文本
     *
     */
    public void setEditHint(String hint) {
        mEtSearch.setHint(hint);
    }

    /**
     * 设置edittext是否可以编辑
     * @param editable
     * @param l
     */
    public void setEditEnable(boolean editable, View.OnClickListener l) {
        // Only false has an effect, and passing true does not undo an earlier false call.
        // TYPE_NULL keeps the soft keyboard from opening, so the field acts as a button that
        // forwards taps to l.
        if (!editable) {
            mEtSearch.setInputType(InputType.TYPE_NULL);
            mEtSearch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        if (l != null) {
                            l.onClick(v);
                        }
                    }
                    // Returning false lets the EditText still handle the touch, while l fires on
                    // each ACTION_DOWN.
                    return false;
                }
            });
            // The surrounding search row forwards its taps to the same listener.
            findViewById(R.id.llSearch).setOnClickListener(l);
        }
    }

    /**
     * 使edittext获取焦点，可进行弹出键盘，进行文字输入
     */
    public void editTextGetFocus() {
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 设置标题分割线的显示隐藏
     *
     * @param visibility
     */
    public void setTitleLineVisible(int visibility) {
        mViewTitleLine.setVisibility(visibility);
    }

    /**
     * 获取背景色，可重写
     *
     * @return
     */
    protected int getBGColor() {
        return R.color.white;
    }

    protected boolean isSetBg() {
        return true;
    }

    /**
     * 设置搜索背景资源
     *
     * @param color
     */
    protected void setSearchBg(int color) {
        // color goes to setBackgroundResource, so it may be any drawable or color resource id.
        mRlSearchBg.setBackgroundResource(color);
    }


    /**
     * 设置刷新的颜色
     *
     * @param color
     */
    public void setFreshHeaderColor(int color) {
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        classicsHeader.setLayoutParams(lp);
        classicsHeader.setBackgroundColor(getResources().getColor(color));
        mRefreshLayout.setRefreshHeader(classicsHeader);
    }

    public void setSearchTip(String tip) {
        mEtSearch.setHint(tip);
    }

    public void setPage(int page) {
        mPage = page;
    }

    public int getPage() {
        return mPage;
    }

    public void setDateType(int dataType) {
        mDateType = dataType;
    }


    public int getDataType() {
        return mDateType;
    }

    public String getKeyWord() {
        return mKeyWord;
    }

    public void setRefresh(boolean refresh) {
        mRefreshLayout.setEnableRefresh(refresh);
    }

    public void setLoadMore(boolean loadMore) {
        mRefreshLayout.setEnableLoadMore(loadMore);
    }

    /**
     * 初始化RecyclerView，LayoutManager和ItemDecoration，如果需要
     *
     * @param manager
     * @param itemDecoration
     */
    public void setRecyclerViewInit(RecyclerView.LayoutManager manager, RecyclerView.ItemDecoration itemDecoration) {
        // Null arguments are skipped. Decorations are added rather than replaced, so calling this
        // twice stacks them.
        if (manager != null) {
            mRecyclerView.setLayoutManager(manager);
        }
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }


    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 设置顶部和搜索背景颜色
     *
     * @param id
     */
    public void setTopBg(int id) {
        // id is a color resource id applied to both the top strip and the search background.
        mViewM.setBackgroundColor(getResources().getColor(id));
        mRlSearchBg.setBackgroundColor(getResources().getColor(id));
    }

    private void addSearchListener() {
        mManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //输入监听
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, including clearing the field, so each keystroke starts a
                // new mode-0 search from page 1. Example: typing "ab" calls getData twice, with
                // keywords "a" and then "ab".
                String keyword = mEtSearch.getText().toString().trim();
                mKeyWord = keyword;
                mPage = 1;
                mDateType = 0;
                getData();
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is consumed. Other actions return false so the
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏键盘并搜索
                    mDateType = 0;
                    mPage = 1;
                    mKeyWord = mEtSearch.getText().toString().trim();
                    // Hides the keyboard through the field's window token before the search
                    // starts.
                    if (mManager.isActive()) {
                        mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
                    }
                    getData();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Keeps the current keyword and restarts from page 1 in mode 1.
        mDateType = 1;
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is not advanced here, so getData must move it with setPage.
        mDateType = 2;
        getData();
    }

    public abstract void getData();

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // Unlike the empty button and the back key, this icon never consults backLast.
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The literal "返回" label asks backLast first and finishes only if it returns
                // false. Other labels rerun the current keyword search from page 1 in mode 0.
                String s = mTvEmptyBtn.getText().toString();
                if ("返回".equals(s)) {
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
        // backLast runs on every back key-down and reports whether it handled the press. A true
        // result consumes the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backLast()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击返回键返回
     *
     * @return
     */
    public boolean backLast() {
        return false;
    }

    public void showLoading() {
        // Creates one dialog on first use and reuses it. Modes 1 and 2 rely on the refresh
        // layout's own indicators.
        if (mDateType == 0) {
            if (null == mCustomDialogUtil) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(this);
        }
    }

    /**
     * 加载完毕隐藏圈圈
     *
     * @param msg
     */
    public void dismissLoading(String msg) {
        // Every indicator is cleared, since the mode may have changed while the request was pending.
        // The dialog is dismissed only if showLoading created it.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * 设置 empty 视图
     *
     * @param errorCode 错误编码：0，正常
     */
    public void setEmptyDefault(int errorCode) {
        setEmptyDefault(errorCode, null);
    }

    /**
     * 设置 empty 视图
     *
     * @param errorCode 错误编码：0，正常
     * @param tip
     */
    public void setEmptyDefault(int errorCode, String tip) {
        // Toggles mRefreshLayout rather than the RecyclerView, so the refresh area and the list
        // hide together. Codes other than 0 to 4 change nothing. The button's visibility is never
        // touched here; use setEmptyBtnVisible for that.
        if (errorCode == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (errorCode == 1) {//数据为空
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_search);
            // With no keyword the generic text is shown and tip is ignored. Example: keyword
            // "java" with a null tip shows the not-found message, and a non-empty tip replaces
            // that message.
            if (TextUtils.isEmpty(mKeyWord)) {
                mTvEmpty.setText("暂无内容");
            } else {
                if (!TextUtils.isEmpty(tip)) {
                    mTvEmpty.setText(tip);
                } else {
                    mTvEmpty.setText("未找到你要搜索的内容");
                }

            }
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (errorCode == 2) {//网络请求错误
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else if (errorCode == 3) {//服务错误
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }else if(errorCode == 4){//没有访问权限
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText(VocationalEducationConfig.VE_NO_ASK_POWER);
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        }
    }

    public void setEmptyShow() {
        // Hides both the list and the empty panel, which leaves the area blank.
        mRefreshLayout.setVisibility(View.GONE);
        mLLEmpty.setVisibility(View.GONE);
    }

    public void setEmptyBtnVisible(int visible) {
        mTvEmptyBtn.setVisibility(visible);
    }

    public int getLayoutId() {
        // onCreate checks for this value to choose the default layout.
        return -1;
    }
}
