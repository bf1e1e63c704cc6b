/*
 * Shows hot courses as one vertical list filled from the "/getHotSuitList" response, with
 * pull-down refresh and an empty-state view for no data, no network and request errors. Loads
 * start in four ways: from lazyLoadGetDataMore while the list is empty, from pull-down refresh,
 * from the empty-state button, and after any screen launched with REQUEST_CODE_RESFRESH returns.
 * mDataType is set before each request and read when it finishes, so showLoading and
 * dismissLoading use the same indicator. Item callbacks from the adapter open the course detail
 * screen or add the course to the cart, reporting the change to the optional cart listener.
 */
package com.zaldatra.wskj.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.HotBookDetailActivity;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.adapter.HotCourseListAdapter;
import com.zaldatra.wskj.bean.HomepageBean;
import com.zaldatra.wskj.bean.HotCourseListBean;
import com.zaldatra.wskj.request.ShoppingCartRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;

public class HotCourseFragment extends BaseFragment implements HotCourseListAdapter.HotCourseListListener {

    private HotCourseListAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;

    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    TextView mTvEmptyBtn;


    private RecyclerView mRecyclerView;
    /**
     * 1 while a pull-down refresh request is in flight, 0 otherwise; chooses between the refresh
     * header and the dialog.
     */
    private int mDataType;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Shared by the detail and login launches, so returning from either one reloads through
     * onActivityResult.
     */
    private static final int REQUEST_CODE_RESFRESH = 0;

    /**
     * Optional; each use is null-checked.
     */
    private ShoppingMallFragment.CartNumListener mListner;
    public HotCourseFragment setCartNumListener(ShoppingMallFragment.CartNumListener listener) {
        mListner = listener;
        return this;
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_hot_course;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // Only requests while the adapter is missing or has no items, so a filled list is not
        // fetched again.
        if(mAdapter == null || mAdapter.getItemCount() <= 0) {

            getHotCourseListData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        mLLEmpty = view.findViewById(R.id.llEmpty);
        mImgEmpty = view.findViewById(R.id.imgEmpty);
        mTvEmpty = view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = view.findViewById(R.id.tvEmptyBtn);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Both spacing values are 16dp, converted to pixels for the screen density.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 16), DensityUtil.dp2px(mContext, 16)));

        mCustomDialogUtil = new CustomDialogUtil();
        // Starts with no items; the list is filled only by replaceAll in the request callback.
        mAdapter = new HotCourseListAdapter(mContext, null);
        mAdapter.setListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the load and also asks the cart listener to recount.
                getHotCourseListData();
                if(mListner != null) mListner.refreshCartCounts();
            }
        });
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Only pull-down is enabled; the whole list comes from one request.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Set before the request so showLoading skips the dialog while the refresh header
                // is showing.
                mDataType = 1;
                getHotCourseListData();
            }
        });
    }

    private void getHotCourseListData() {
        showLoading();
        HttpServiceUtil.getDataReturnObject(null, "/getHotSuitList", HotCourseListBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                HotCourseListBean bean = (HotCourseListBean) data;
                // A null response keeps the previous items, and the check below then decides from
                // those, e.g. 5 old items still show the list.
                if(bean != null) {
                    mAdapter.replaceAll(bean.list);
                }
                if (mAdapter.getItemCount() > 0) {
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

    @Override
    protected void lazyLoadGetData() {
        
    }

    @Override
    public void skipHotCourseDetail(HomepageBean.SuitBean bean) {
        // Always sends suit_id with type 1 and is_course true; there is no fallback to a
        // single-book id here.
        String id = bean.suit_id;
        int type = 1;
        skipForResult(new String[]{"id", "type", "cat_id", "is_course"}, new Serializable[]{id, type, bean.cat_id, true}, HotBookDetailActivity.class, false, REQUEST_CODE_RESFRESH);
    }

    @Override
    public void skipHotCourseAddCart(HomepageBean.SuitBean bean) {
        // When not logged in, isLogin has already launched the login screen, so no add request is
        // sent.
        if(!isLogin())return;
        mCustomDialogUtil.showDialog(mContext);
        ShoppingCartRequest.shoppingCartAdd(bean.code, bean.cat_id, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                mCustomDialogUtil.dismissDialog();
                toast("添加成功");
                // Passes 1 to the cart listener only after the server accepts the add.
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
        // Reads the stored login flag and, on false, launches the login screen for a result before
        // returning false.
        boolean isLogin = SPUtil.getShareBooleanData("IS_LOGIN");
        if(!isLogin) {
            skipForResult(LoginActivity.class, REQUEST_CODE_RESFRESH);
        }
        return isLogin;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code, a cancelled login included, refreshing cart counts and
        // reloading the list.
        if(requestCode == REQUEST_CODE_RESFRESH) {
            if(mListner != null) mListner.refreshCartCounts();
            // Reset to 0 so the reload uses the dialog, not the refresh header.
            mDataType = 0;
            getHotCourseListData();

        }
    }

    private void showLoading() {
        if(mDataType != 1) {
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String err) {
        // Finishing a refresh also resets mDataType, so later loads without pull-down use the
        // dialog.
        if(mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
            mDataType = 0;
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        // Success passes null, so only error and no-network messages are toasted, and only when
        // non-empty.
        if(!TextUtils.isEmpty(err)) toast(err);
    }

    /**
     * 默认缺省图
     * @param type  0 正常显示  1 无数据   2 无网络  3 请求数据异常
     */
    private void setEmptyDefault(int type) {

        // Type 0 shows the list and hides the empty layout; every other type does the reverse.
        if(type == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无热门课程");
            // The button text is set but the button stays hidden for no-data; types 2 and 3 set
            // their own text before showing it.
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }
}
