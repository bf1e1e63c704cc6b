/*
 * Abstract base for list screens that wraps a RecyclerView in a SmartRefreshLayout and adds an
 * empty-state panel, a background container and a top slot. The subclass does the fetching in
 * getData. Every load path (pull-to-refresh, load-more, the empty panel's button and
 * updateDataAll) first sets mDataType and mPage and then calls getData, so the loading helpers
 * read that shared state rather than parameters. showLoading shows a dialog only for type 0 loads.
 * dismissLoading closes every kind of indicator, and setEmptyDefault switches between the list and
 * the empty panel. Subclasses change the look through overridable hooks such as setBg, setBgId,
 * getEmptyImgId and getEmptyText.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.TextualShoppingCenterActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;

public abstract class CCRecyclerViewFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    /**
     * Public so that subclasses can attach adapters and decorations once initViewsAndEvents has
     * found it.
     */
    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;
    private RelativeLayout mRlContent;
    /**
     * Current page. Refresh, retry and updateDataAll reset it to 1, load-more leaves it alone, and
     * subclasses reach it through getPage and setPage.
     */
    private int mPage = 1;
    /**
     * How the current load began: 0 for a first load or retry, 1 for pull-to-refresh and 2 for
     * load-more. Only showLoading reads it.
     */
    private int mDataType;
    private CustomDialogUtil mCustomDialogUtil;
    private RelativeLayout mRlTop;
    private RelativeLayout mRlBg;

    /**
     * true 表示 需要展示空布局
     */
    public boolean isShowBottomViewEmpty() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_cc_recyclerview;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        mRlContent = view.findViewById(R.id.rlContent);
        mRlBg = view.findViewById(R.id.rlBg);
        // mRlContent is found first because setBgId(int) paints it. With the default setBg
        // returning false, the background stays as the layout defines it.
        if (setBg()) {
            setBgId(setBgId());
        }
        mRlTop = view.findViewById(R.id.rlTop);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mLLEmpty = view.findViewById(R.id.llEmpty);
        mImgEmpty = view.findViewById(R.id.imgEmpty);
        mTvEmpty = view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = view.findViewById(R.id.tvEmptyBtn);
        // The button reloads from page 1 as a type 0 load, so a blocking dialog appears during the
        // retry.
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

    /**
     * Hook that a subclass overrides to return true so that initViewsAndEvents paints mRlContent
     * with the color from setBgId().
     */
    protected boolean setBg() {
        return false;
    }

    /**
     * Hook that supplies a color resource id. It is only read when setBg returns true.
     */
    protected int setBgId() {
        return R.color.white;
    }

    /**
     * Takes a color resource id and needs initViewsAndEvents to have run, because mRlContent is
     * null before then.
     */
    public void setBgId(int id) {
        mRlContent.setBackgroundColor(mContext.getResources().getColor(id));
    }

    public RelativeLayout getRlContent() {
        return mRlContent;
    }

    /**
     * 设置 top 部分
     */
    public void addTopView(View view) {
        // Does nothing before the view exists. Otherwise it replaces any earlier top view, so the
        // slot holds one view added here.
        if (mRlTop == null) {
            return;
        }
        mRlTop.removeAllViews();
        mRlTop.addView(view);
    }

    /**
     * 初始化 滚动监听
     */
    private void initScroll() {
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept between scroll events, so the last first child seen is reused whenever the list
            // has no children at that moment.
            View firstChild;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    firstChild = recyclerView.getChildAt(0);
                }
                // getChildLayoutPosition gives the adapter position of the top visible row, not
                // its index among the children.
                int firstPosition = firstChild == null ? 0 : recyclerView.getChildLayoutPosition(firstChild);
                // Pull-to-refresh is allowed only while item 0 is the top row and its top edge has
                // not scrolled above the list. For example, refresh turns off once row 3 is on
                // top, or when row 0's top is at -20.
                mRefreshLayout.setEnableRefresh(firstPosition == 0 && firstChild.getTop() >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Replaces the refresh header with a new ClassicsHeader whose background is the given color
     * resource. setRefreshLayout does the same thing.
     */
    public void setFreshHeaderColor(int colorId) {
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        classicsHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        classicsHeader.setBackgroundColor(mContext.getResources().getColor(colorId));
        mRefreshLayout.setRefreshHeader(classicsHeader);
    }

    /**
     * Does for the load-more footer what setFreshHeaderColor does for the header.
     */
    public void setFreshFooterColor(int colorId) {
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        classicsFooter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        classicsFooter.setBackgroundColor(mContext.getResources().getColor(colorId));
        mRefreshLayout.setRefreshFooter(classicsFooter);
    }

    public void setPage(int page) {
        mPage = page;
    }

    public int getPage() {
        return mPage;
    }

    public void setDataType(int dataType) {
        mDataType = dataType;
    }

    public void setRefreshLayout(int colorId) {
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        classicsHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        classicsHeader.setBackgroundColor(mContext.getResources().getColor(colorId));
        mRefreshLayout.setRefreshHeader(classicsHeader);
    }

    /**
     * 设置是否可下拉刷新
     */
    public void setRefresh(boolean enable) {
        // Ignored if called before the view is created.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setEnableRefresh(enable);
    }


    /**
     * 设置是否可上拉加载
     */
    public void setLoadMore(boolean enable) {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more keeps mPage as it is, so moving to the next page is left to getData or
        // setPage.
        mDataType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1 and is marked type 1, so showLoading shows no dialog for
        // it.
        mDataType = 1;
        mPage = 1;
        getData();
    }

    /**
     * Starts the refresh layout's own refresh, which goes through the listener set in
     * initViewsAndEvents. Does nothing before the view exists.
     */
    public void refreshData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Every load path calls this after setting mDataType and mPage, so an implementation reads
     * getPage for the page to fetch. dismissLoading is the call that ends the indicators the load
     * began.
     */
    public abstract void getData();

    /**
     * 从第一页重新加载全部数据
     */
    public void updateDataAll() {
        // Same state as the empty panel's button, type 0 and page 1, so a blocking dialog is
        // shown.
        mDataType = 0;
        mPage = 1;
        getData();
    }

    public void showLoading() {
        // Refresh and load-more already show a header or footer, so only type 0 loads get the
        // dialog. The helper is created on first use and then reused.
        if (mDataType == 0) {
            if (mCustomDialogUtil == null) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    /**
     * Like showLoading(), but passes msg to the dialog.
     */
    public void showLoading(String msg) {
        if (mDataType == 0) {
            if (mCustomDialogUtil == null) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(mContext, msg);
        }
    }

    public void dismissLoading(String msg) {
        // Finishes both the refresh and the load-more state whatever mDataType is, so it can close
        // any kind of load.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }

        // Null only if no type 0 load has ever shown the dialog.
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    public void setEmptyText(String emptyText) {
        // Null or empty text falls back to the same default that getEmptyText returns in this
        // class.
        if (TextUtils.isEmpty(emptyText)) {
            emptyText = "暂无内容";
        }
        mTvEmpty.setText(emptyText);
    }

    /**
     * Unlike setEmptyBg, this has no null check, so it needs initViewsAndEvents to have run.
     */
    public void setLLEmptyBg(int id) {
        mLLEmpty.setBackgroundColor(mContext.getResources().getColor(id));
    }

    /**
     * 设置 空布局 的背景
     */
    public void setEmptyBg(int id){
        if (mLLEmpty != null) {
            mLLEmpty.setBackgroundColor(mContext.getResources().getColor(id));
        }
    }

    public void setEmptyMarginTop(int marginTop) {
        if (mLLEmpty == null) {
            return;
        }
        // marginTop is in dp and is converted with dp2px. A value of zero or less leaves the
        // margins alone. The change applies only when the panel's params are RelativeLayout
        // params, and it sets the left, right and bottom margins to 0.
        if (marginTop > 0) {
            if (mLLEmpty.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) mLLEmpty.getLayoutParams()).setMargins(0, DensityUtil.dp2px(mContext, marginTop), 0, 0);
            }
        }
    }

    /**
     * 设置 空布局 数据
     */
    public void setEmptyDefault(int type) {
        // Passing null makes a type 1 panel use getEmptyText().
        setEmptyDefault(type, null);
    }

    public TextView getTvEmptyBtn() {
        return mTvEmptyBtn;
    }

    /**
     * 设置 空布局 数据
     */
    public void setEmptyDefault(int type, String text) {

        // Toggles only the RecyclerView and leaves mRefreshLayout's visibility unchanged. Type 0
        // shows the list, 1 shows no content, 2 shows a network error, and any other value,
        // negatives included, shows a request error.
        if (type == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            // Subclasses can change the image only for the no-content case. Types 2 and above use
            // fixed images.
            mImgEmpty.setImageResource(getEmptyImgId());
            // The text argument only affects type 1. If it is null or empty, the text comes from
            // getEmptyText(), which subclasses can override.
            mTvEmpty.setText(TextUtils.isEmpty(text) ? getEmptyText() : text);
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取空布局 图片
     */
    public int getEmptyImgId() {
        return R.mipmap.icon_bq_default_no_content;
    }

    /**
     * 获取空布局 文案
     */
    public String getEmptyText() {
        return "暂无内容";
    }


    /**
     * Adds the view on top of mRlContent's existing children. Null is ignored.
     */
    public void addView(View view) {
        if (view != null) {
            mRlContent.addView(view);
        }
    }

    /**
     * Adds the view to mRlBg. Null is ignored.
     */
    public void addBgView(View view) {
        if (view != null) {
            mRlBg.addView(view);
        }
    }

    public void setDragHeight(int dragHeight) {
    }


    /**
     * 弹出框提示购买题库
     */
    public void toBuyTip(String class_id, String kind_id, String type, TextualShoppingCenterActivity.ShopLabel label, BaseExamTabActivity.FROM from) {
        // Shows a two-button tip dialog. Cancel has no listener, and the buy button opens the
        // shopping center with the given class_id, kind_id, label and from.
        new DialogFactory.TipDialogBuilder(mContext).message("你尚未购买题库，没有做题权限！").message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.title_tip).negativeButton("取消", null)
                .positiveButtonTxtColor(R.color.color_dominant_hue).positiveButton("去购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getActivity() is cast to BaseActivity, so the host activity must be one, or a
                // ClassCastException is thrown.
                TextualShoppingCenterActivity.skipToCurrent(mContext, null, (BaseActivity) getActivity(), 2, class_id, kind_id, label, from, mPageIdEnum);
            }
        }).build().create(true).show();
    }

}
