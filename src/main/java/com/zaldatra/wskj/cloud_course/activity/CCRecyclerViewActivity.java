/*
 * Base screen for a paged list. It inflates a layout with a title bar, a pull-to-refresh
 * RecyclerView, an empty/error panel and optional top and bottom slots, and leaves fetching to the
 * abstract getData. Three entry points set a shared mode in mDateType before calling getData:
 * reloadData uses 0, refreshData (pull) uses 1 and loadMoreData uses 2. Subclasses call
 * showLoading and dismissLoading around their request, and these read the mode to choose between a
 * blocking dialog and the refresh layout's own indicators. Subclasses then call setEmptyDefault to
 * switch between the list and the empty panel. Clicks on the title bar, the empty button and the
 * back key are routed to overridable hooks.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

public abstract class CCRecyclerViewActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    /**
     * Current page. The reload paths reset it to 1, but nothing in this class increments it, so
     * getData or a subclass advances it through setPage.
     */
    private int mPage = 1;
    /**
     * Request mode read by showLoading and dismissLoading: 0 is a full reload with dialog, 1 is
     * pull refresh and 2 is load more. It stays 0 until a load path sets it.
     */
    private int mDateType;
    @BindView(R.id.llTitle)
    LinearLayout mLlTitle;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.tvRightSubject)
    TextView mTvRightSubject;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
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
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.imgRightTwo)
    ImageView mImgRightTwo;
    @BindView(R.id.rlBg)
    RelativeLayout mRlBg;
    @BindView(R.id.rlButtom)
    RelativeLayout mRlButtom;
    @BindView(R.id.rlTop)
    RelativeLayout mRlTop;
    /**
     * Created by the first mode-0 showLoading and reused afterwards.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId can be overridden, but the layout it returns must contain every id bound in
        // this class, and binding only works after the content view is set.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull and load-more gestures arrive in onRefresh and onLoadMore.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // getBGColor returns a color resource id, which setBgColor resolves. Override isSetBg to
        // return false to skip this.
        if (isSetBg()) {
            setBgColor(getBGColor());
        }
    }


    /**
     * 设置顶部状态栏间隙布局高度
     */
    public void setViewTopStatueVisible(int visible) {
        View view = findViewById(R.id.viewTopStatue);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The height is the status bar height in pixels, so when visible the spacer pushes content
        // below the status bar.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        view.setVisibility(visible);
    }

    /**
     * 设置背景颜色
     *
     * @param color
     */
    public void setBgColor(int color) {
        // color is a resource id, not an ARGB value.
        mRlBg.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * 设置内容背景
     *
     * @param res
     * @param margin
     */
    public void setContentBg(int res, int margin) {
        mRecyclerView.setBackgroundResource(res);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // margin is applied unchanged, in pixels, to all four sides.
        params.setMargins(margin, margin, margin, margin);
    }

    /**
     * 设置内容背景
     *
     * @param res
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setContentBg(int res, int left, int top, int right, int bottom) {
        mRecyclerView.setBackgroundResource(res);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        params.setMargins(left, top, right, bottom);
    }

    /**
     * 设置内容边距
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setContentMargins(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        params.setMargins(left, top, right, bottom);
    }

    /**
     * 设置刷新的颜色
     *
     * @param color
     */
    public void setFreshHeaderColor(int color) {
        // Each call builds a new header and replaces the current one. color is a resource id.
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        classicsHeader.setLayoutParams(lp);
        classicsHeader.setBackgroundColor(getResources().getColor(color));
        mRefreshLayout.setRefreshHeader(classicsHeader);
    }

    /**
     * 设置顶部title是否隐藏
     *
     * @param visible
     */
    public void setTitleLayoutVisible(int visible) {
        mLlTitle.setVisibility(visible);
    }


    /**
     * 设置title的颜色
     *
     * @param color
     */
    public void setTitleLayoutColor(int color) {
        mLlTitle.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * 设置 “返回按钮” 的图片资源
     *
     * @param res
     */
    public void setImgBackResourse(int res) {
        ((ImageView) (findViewById(R.id.imgBack))).setImageResource(res);
    }

    public void setBg(View view) {
        // Index 0 makes the view the first of mRlBg's children, so it is drawn beneath the others
        // and acts as a backdrop.
        mRlBg.addView(view, 0);
    }


    public RelativeLayout getContentView() {
        return mRlBg;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleTextColor(int res) {
        mTvTitle.setTextColor(getResources().getColor(res));
    }

    public TextView getRightTextView() {
        return mTvRight;
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
        // Setting the text also reveals the button, so no separate setRightVisible call is needed.
        mTvRight.setVisibility(View.VISIBLE);
    }

    public void setRightVisible(int visible) {
        mTvRight.setVisibility(visible);
    }

    public void setRightSubjectVisible(int visible) {
        mTvRightSubject.setVisibility(visible);
    }

    public void setRightSubjectText(String text) {
        mTvRightSubject.setText(text);
    }

    public TextView getRightSubjectTextView() {
        return mTvRightSubject;
    }

    public void setTitleLineVisible(int visible) {
        mViewTitleLine.setVisibility(visible);
    }

    public void setTitleLineVisible(int visible, int h) {
        // h is in dp and is converted to pixels. The line color is fixed whatever the caller
        // passes.
        mViewTitleLine.getLayoutParams().height = DensityUtil.dp2px(this, h);
        mViewTitleLine.setBackgroundColor(Color.parseColor("#FAFAFA"));
        mViewTitleLine.setVisibility(visible);
    }

    public void setPage(int page) {
        mPage = page;
    }

    public int getPage() {
        return mPage;
    }

    public void setDataType(int dataType) {
        mDateType = dataType;
    }

    public int getDataType() {
        return mDateType;
    }

    public void setRefresh(boolean refresh) {
        mRefreshLayout.setEnableRefresh(refresh);
    }

    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public void setLoadMore(boolean loadMore) {
        mRefreshLayout.setEnableLoadMore(loadMore);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setImgRightVisible(int visible, int res) {
        mImgRight.setVisibility(visible);
        mImgRight.setImageResource(res);
    }

    public void setImgRightVisible(int visible) {
        mImgRight.setVisibility(visible);
    }

    public void setImgRightTwoVisible(int  visible, int res) {
        mImgRightTwo.setVisibility(visible);
        mImgRightTwo.setImageResource(res);
    }

    /**
     * 设置底部view
     * 注（加入 view，会覆盖 mRlBottom 中的内容）
     */
    public void addButtomView(View view) {
        // Clears earlier content so the slot holds only the given view.
        mRlButtom.removeAllViews();
        mRlButtom.addView(view);
    }

    /**
     * 设置底部是否可见
     */
    public void setBottomView(int visible) {
        mRlButtom.setVisibility(visible);
    }

    /**
     * 设置底部背景颜色
     */
    public void setBottomViewBackgroundColor(int color) {
        // Unlike setBgColor, this takes a raw color int, not a resource id.
        mRlButtom.setBackgroundColor(color);
    }

    /**
     * 设置顶部View
     *
     * @param view
     */
    public void addTopView(View view) {
        // Replaces any earlier top view, in the same way as addButtomView.
        mRlTop.removeAllViews();
        mRlTop.addView(view);
    }

    /**
     * 设置顶部布局可见
     *
     * @param visible
     */
    public void setTopViewVisible(int visible) {
        mRlTop.setVisibility(visible);
    }

    /**
     * 右侧图标点击事件方法
     */
    public void clickImgRight() {

    }

    /**
     * Empty hook for the second right icon. Subclasses override it, as they do clickImgRight,
     * clickRight and chooseSubject.
     */
    public void clickImgRightTwo() {

    }

    /**
     * 右侧点击方法
     */
    public void clickRight() {

    }

    /**
     * 选择科目
     */
    public void chooseSubject() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh goes through refreshData so that the page resets and mode 1 is set
        // before getData runs.
        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadMoreData();
    }

    /**
     * 重新加载数据（显示loading）
     */
    public void reloadData() {
        // Mode 0 makes showLoading show the blocking dialog. It is used for a full reload and for
        // a retry from the empty panel.
        mPage = 1;
        mDateType = 0;
        getData();
    }

    /**
     * 刷新数据
     *
     */
    public void refreshData() {
        mPage = 1;
        mDateType = 1;
        getData();
    }

    public void refresh() {
        if (mRefreshLayout != null) {
            // autoRefresh plays the pull animation and fires onRefresh through the listener, so it
            // ends in refreshData. The null check covers calls made before binding.
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * 加载更多
     *
     */
    public void loadMoreData() {
        // The page is left unchanged here, so getData must request the next page itself, for
        // example by reading getPage and calling setPage.
        mDateType = 2;
        getData();
    }

    /**
     * 获取数据
     */
    public abstract void getData();

    /**
     * Dispatches taps on the bound title bar and empty panel views to the overridable hooks.
     */
    @OnClick({R.id.imgBack, R.id.tvRight, R.id.tvEmptyBtn, R.id.imgRight, R.id.imgRightTwo, R.id.tvRightSubject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // When setBackLast returns true, the back icon defers to backLast and the screen
                // stays open, matching onKeyDown.
                if (setBackLast()) {
                    backLast();
                } else {
                    finish();
                }
                break;
            case R.id.tvRight:
                clickRight();
                break;
            case R.id.tvEmptyBtn:
                // The label decides the action. The literal "返回" closes the screen.
                // getEmptyButtonText together with isSetEmpltyClick true goes to emptyClick. Any
                // other label, such as the retry texts that setEmptyDefault sets for states 2 and
                // above, triggers reloadData.
                String s = mTvEmptyBtn.getText().toString();
                if ("返回".equals(s)) {
                    finish();
                } else {
                    if (s.equals(getEmptyButtonText()) && isSetEmpltyClick()) {
                        emptyClick();
                    } else {
                        reloadData();
                    }
                }
                break;
            case R.id.imgRight:
                clickImgRight();
                break;
            case R.id.imgRightTwo:
                clickImgRightTwo();
                break;
            case R.id.tvRightSubject:
                chooseSubject();
                break;
        }
    }

    /**
     * 是否拦截返回操作，交由backLast处理
     */
    public boolean setBackLast() {
        return false;
    }

    public void backLast() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key-down is intercepted, and only when setBackLast is true. Returning true
        // consumes the key so the activity is not finished.
        if (setBackLast() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String msg) {
        // Pull refresh and load more already show their own indicator, so the dialog appears only
        // in mode 0.
        if (mDateType == 0) {
            if (mCustomDialogUtil == null) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(this, msg);
        }
    }

    /**
     * 加载完毕隐藏圈圈
     *
     * @param msg
     */
    public void dismissLoading(String msg) {
        // Closes the indicator that matches the mode set before the request. Mode 0 expects
        // showLoading to have created the dialog already. Any other mode value closes nothing but
        // still shows the toast.
        if (mDateType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else if (mDateType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDateType == 2) {
            mRefreshLayout.finishLoadMore(true);
        }
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * 初始化empty中的按钮文本
     *
     * @return
     */
    public String getEmptyButtonText() {
        return getResources().getString(R.string.empty_no_news_button);
    }

    /**
     * 是否是设置empty点击事件
     *
     * @return
     */
    public boolean isSetEmpltyClick() {
        // With the default false, the empty button's default text still leads to reloadData in
        // onClick.
        return false;
    }

    public void emptyClick() {

    }

    /**
     * 获取背景色，可重写
     *
     * @return
     */
    protected int getBGColor() {
        // setBgColor resolves this through getResources, so return a color resource id.
        return R.color.white;
    }

    /**
     * 是否封装背景
     *
     * @return
     */
    protected boolean isSetBg() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the forced login request reloads, and only when HomeLoginUtils.isLoginNoSkip() is true.
        if (requestCode == ConfigUtil.REQUEST_CODE_FORCE_LOGIN) {
            if (HomeLoginUtils.isLoginNoSkip()) {
                reloadData();
            }
        }
    }

    /**
     * 设置默认empty
     *
     * @param state 0：正常 1：数据为空 2：网络请求错误  else：code返回错误
     */
    public void setEmptyDefault(int state) {
        // Example: state 2 hides the list, shows the error image and makes the button visible with
        // the refresh label, so a tap reloads. State 1 hides the button. Any state other than 0, 1
        // or 2 gets the service-error look.
        if (state == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (state == 1) {//数据为空
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(getEmptyImageId());
            mTvEmpty.setText(getEmptyText());
            mTvEmptyBtn.setText(getEmptyButtonText());
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (state == 2) {//网络请求错误
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {//服务错误
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }

        // With the default isShowBottomViewEmpty of true, the bottom slot is left as it is. When
        // overridden to false, the slot is shown only for state 0 and hidden for every other
        // state.
        if (!isShowBottomViewEmpty()) {
            if (state == 0) {
                mRlButtom.setVisibility(View.VISIBLE);
            } else {
                mRlButtom.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 获取布局id
     *
     * @return
     */
    public int getLayoutId() {
        return R.layout.activity_ccrecycler_view;
    }

    /**
     * Image used for state 1, together with getEmptyText. Override both to customize the empty
     * look.
     */
    public int getEmptyImageId() {
        return R.mipmap.icon_bq_default_no_content;
    }

    public String getEmptyText() {
        return "暂无内容";
    }

    /**
     * empty时，底部是否显示，默认显示
     *
     * @return
     */
    public boolean isShowBottomViewEmpty() {
        return true;
    }
}
