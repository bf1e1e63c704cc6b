/*
 * Shows hot books as two lists filled from one "/getHotBookList" response: suits in a single
 * column and single books in a two-column grid. Loads start in four ways: from lazyLoadGetDataMore
 * while a list is empty, from pull-down refresh, from the empty-state button, and after any screen
 * launched with REQUEST_CODE_RESFRESH returns. mDataType is set before each request and read when
 * it finishes, so showLoading and dismissLoading pick the same indicator, either the refresh
 * header or a dialog. Item taps from both adapters arrive through HotBookListListener and open the
 * detail screen or add the item to the cart, reporting count changes to the optional cart
 * listener.
 */
package com.zaldatra.wskj.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.HotBookDetailActivity;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.adapter.BookRecommandListAdapter;
import com.zaldatra.wskj.adapter.HotBookListCoverAdapter;
import com.zaldatra.wskj.bean.HomepageBean;
import com.zaldatra.wskj.bean.HotBookListBean;
import com.zaldatra.wskj.impl.HotBookListListener;
import com.zaldatra.wskj.request.ShoppingCartRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;

public class HotBookFragment extends BaseFragment implements HotBookListListener {

    private RecyclerView mRecyclerViewCover;
    private RecyclerView mRecyclerViewSingle;
    /**
     * Used for both the detail and login launches, so returning from either one goes through the
     * same reload in onActivityResult.
     */
    private static final int REQUEST_CODE_RESFRESH = 0;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 1 while a pull-down refresh request is in flight, 0 otherwise; set before getHotBookData and
     * reset in dismissLoading or onActivityResult.
     */
    private int mDataType;
    private NestedScrollView mNsView;

    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    TextView mTvEmptyBtn;

    /**
     * Optional; every use checks it for null, so the fragment works without one.
     */
    private ShoppingMallFragment.CartNumListener mListner;
    /**
     * Returns this so the call can be chained.
     */
    public HotBookFragment setCartNumListener(ShoppingMallFragment.CartNumListener listener) {
        mListner = listener;
        return this;
    }

    private BookRecommandListAdapter mSingleAdapter;
    private HotBookListCoverAdapter mCoverAdapter;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_hot_book;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // Fetches whenever either list is null or empty, so a response with suits but no single
        // books is requested again on the next call.
        if(mSingleAdapter == null || mCoverAdapter == null || mSingleAdapter.getItemCount() <= 0 || mCoverAdapter.getItemCount() <= 0) {
            getHotBookData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        mNsView = view.findViewById(R.id.nsView);
        mLLEmpty = view.findViewById(R.id.llEmpty);
        mImgEmpty = view.findViewById(R.id.imgEmpty);
        mTvEmpty = view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = view.findViewById(R.id.tvEmptyBtn);

        mRecyclerViewCover = view.findViewById(R.id.recyclerViewCover);
        mRecyclerViewSingle = view.findViewById(R.id.recyclerViewSingle);
        mCustomDialogUtil = new CustomDialogUtil();
        mRecyclerViewCover.setLayoutManager(new LinearLayoutManager(mContext));

        // Both spacing values are 16dp converted to pixels for the current screen density.
        mRecyclerViewCover.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 16), DensityUtil.dp2px(mContext, 16)));
        // Stops this list from dispatching nested scroll events to its parent; the grid below gets
        // the same setting.
        mRecyclerViewCover.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext, 2);
        mRecyclerViewSingle.setLayoutManager(gridLayoutManager);
        // Two columns, matching the span count given to the grid layout manager above.
        mRecyclerViewSingle.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(mContext, 16), true, true));
        mRecyclerViewSingle.setNestedScrollingEnabled(false);

        // Both adapters start with no data and this fragment as item listener; items arrive only
        // through fillData.
        mCoverAdapter = new HotBookListCoverAdapter(mContext, null);
        mCoverAdapter.setListener(this);
        mRecyclerViewCover.setAdapter(mCoverAdapter);
        mSingleAdapter = new BookRecommandListAdapter(mContext, null);
        mRecyclerViewSingle.setAdapter(mSingleAdapter);
        mSingleAdapter.setListener(this);

        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the load and also asks the cart listener to recount.
                getHotBookData();
                if(mListner != null) mListner.refreshCartCounts();
            }
        });
        //下拉刷新
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Only pull-down is enabled; the whole list arrives in one request, so there is no paging.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Set before the request so showLoading skips the dialog while the refresh header
                // is already showing.
                mDataType = 1;
                getHotBookData();
            }
        });
    }


    //获取热门图书
    private void getHotBookData() {
        showLoading();
        HttpServiceUtil.getDataReturnObject(null, "/getHotBookList", HotBookListBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                // Passing null means no toast on success.
                dismissLoading(null);
                fillData((HotBookListBean) data);
                // The page counts as filled if either list has items, e.g. 0 suits and 3 books
                // sums to 3 and shows the content; only 0 + 0 shows the no-data view.
                if ((mSingleAdapter.getItemCount() + mCoverAdapter.getItemCount()) > 0) {
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String data) {
                dismissLoading(data);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String data) {
                dismissLoading(data);
                setEmptyDefault(2);
            }
        });
    }

    private void fillData(HotBookListBean data) {
        // A null response leaves both adapters with their previous items.
        if(data != null) {
            mCoverAdapter.replaceAll(data.booksuits);
            mSingleAdapter.replaceAll(data.booklist);
        }
    }

    @Override
    public void skipBookDetail(HomepageBean.BookBean item) {
        // A non-empty suit_id opens the suit with type 1; an empty or null one falls back to
        // book_id with type 0, e.g. suit_id "" and book_id "42" sends id "42", type 0.
        String id = item.suit_id;
        int type = 1;
        if(TextUtils.isEmpty(id)) {
            type = 0;
            id = item.book_id;
        }
        skipForResult(new String[]{"id", "type", "cat_id"}, new Serializable[]{id, type, item.cat_id}, HotBookDetailActivity.class, false, REQUEST_CODE_RESFRESH);
    }

    @Override
    public void addCart(HomepageBean.BookBean bean) {
        // When not logged in, isLogin has already started the login screen, so no add request is
        // sent.
        if(!isLogin())return;
        mCustomDialogUtil.showDialog(mContext);
        ShoppingCartRequest.shoppingCartAdd(bean.code, bean.cat_id, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                mCustomDialogUtil.dismissDialog();
                toast("添加成功");
                // Reports one added item to the cart listener only after the server accepts the
                // add.
                if(mListner != null) mListner.addCart(1);
            }

            @Override
            public void error(String data) {
                mCustomDialogUtil.dismissDialog();
                toast(data);
            }

            @Override
            public void notNet(String data) {
                mCustomDialogUtil.dismissDialog();
                toast(data);
            }
        });
    }

    private boolean isLogin() {
        // Reads the stored login flag; on false it launches the login screen for a result and
        // returns false.
        boolean isLogin = SPUtil.getShareBooleanData("IS_LOGIN");
        if(!isLogin) {
            skipForResult(LoginActivity.class, REQUEST_CODE_RESFRESH);
        }
        return isLogin;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers this, a cancelled login included, so cart counts and both lists
        // are reloaded.
        if(requestCode == REQUEST_CODE_RESFRESH) {
            if(mListner != null) mListner.refreshCartCounts();
            // Forced to 0 so the reload shows the dialog rather than waiting on the refresh
            // header.
            mDataType = 0;
            getHotBookData();
        }
    }

    private void showLoading() {
        if(mDataType != 1) {
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String data) {
        // A refresh ends by closing the header and resetting mDataType, so the next load without
        // pull-down uses the dialog again.
        if(mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
            mDataType = 0;
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        // Error paths pass the message to show; an empty or null message shows no toast.
        if(!TextUtils.isEmpty(data)) toast(data);
    }

    @Override
    protected void lazyLoadGetData() {
    }

    /**
     * 默认缺省图
     * @param type 0 正常显示  1 无数据   2 无网络  3 请求数据异常
     */

    private void setEmptyDefault(int type) {
        // Type 0 shows the scroll view holding both lists; the other types hide it and show the
        // empty layout.
        if(type == 0) {
            mNsView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mNsView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无热门图书");
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mNsView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
        else {
            mNsView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }
}
