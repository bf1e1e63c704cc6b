/*
 * Shows a shop screen with two tabs, hot courses and hot books, and keeps a cart-count badge on
 * the title bar's right icon up to date. After the view is bound, the fragment reads the stored
 * login flag, fetches the cart count from the server and shows the badge only when the count is
 * above zero. The cart count is fetched again when either tab's listener fires, when the parent
 * calls refreshData, and when a screen opened with REQUEST_CODE_RESFRESH returns. setInActivity
 * must be called before the view is built, because it decides the status-bar spacer, whether the
 * back button shows and which tab opens first.
 */
package com.zaldatra.wskj.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.FragmentBaseActivity;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.request.OrderRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文旌商城
 */
public class ShoppingMallFragment extends BaseFragment {

    /**
     * Both the login screen and the cart screen are opened with this code, so onActivityResult
     * refreshes the count whichever one returns, whatever its result code.
     */
    private static final int REQUEST_CODE_RESFRESH = 0;
    @BindView(R.id.viewState)
    View mViewState;
    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.tvRightNum)
    TextView mTvRightNum;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    // 购物车数量
    private int mCounts;
    private CustomDialogUtil mCustomDialogUtil;
    private List<String> mTitleList;

    private List<Fragment> mFragmentList;
    private boolean mInActivity;
    private int mCurentTab;
    private Unbinder mUnbinder;

    public ShoppingMallFragment() {

    }

    /**
     * curTab is 1-based and is stored 0-based, so curTab 1 opens the course tab and 2 opens the
     * book tab. If this is never called, the first tab opens and the fragment behaves as embedded
     * (inActivity false).
     */
    public void setInActivity(boolean inActivity, int curTab) {
        this.mInActivity = inActivity;
        this.mCurentTab = curTab - 1;
    }

    /**
     * Set in initViewsAndEvents, so refreshData called before the views exist does nothing.
     */
    private boolean mIsInit;



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_shopping_mall;
    }


    public void refreshData() {
        if (!mIsInit){
            return;
        }
        refreshCertNum();
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void initViewsAndEvents(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        mTvTitle.setText("文旌商城");
        mCustomDialogUtil = new CustomDialogUtil();
        mImgRight.setVisibility(View.VISIBLE);
        // When embedded rather than hosted in its own activity, the spacer view is given the
        // status bar's height and the back button is hidden, since there is no screen to finish
        // back to.
        if (!mInActivity) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewState.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
            mViewState.setLayoutParams(layoutParams);
            mImgBack.setVisibility(View.GONE);
        }
        // Set before refreshCertNum and initTabViewPager so that any refresh triggered by the tab
        // fragments goes through.
        mIsInit = true;
        refreshCertNum();
        initTabViewPager();

    }

    @OnClick({R.id.imgBack, R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                getActivity().finish();
                break;
            case R.id.imgRight:
                if (isLogin()) {
                    // Reached only when logged in. Otherwise isLogin has already opened the login
                    // screen with the same request code.
                    skipForResult("type", 0, FragmentBaseActivity.class, false, REQUEST_CODE_RESFRESH);
                }
                break;
        }
    }

    /**
     * Uses the same stored login flag as isLogin. When logged out it skips the request and clears
     * the badge to zero.
     */
    public void refreshCertNum() {
        boolean isLogin = SPUtil.getShareBooleanData("IS_LOGIN");
        if (isLogin) {
            showLoading();
            OrderRequest.getUserCartCount(new OnHttpServiceListener() {
                @Override
                public void result(Object data) {
                    dismissLoading(null);
                    String json = (String) data;
                    // Reset first, so a missing "counts" key, an empty body or unparseable JSON
                    // all leave the badge hidden.
                    mCounts = 0;
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            mCounts = jsonObject.optInt("counts");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    setCartNum();

                }

                @Override
                public void error(String error) {
                    dismissLoading(error);
                }

                @Override
                public void notNet(String error) {
                    dismissLoading(error);
                }
            });
        } else {
            mCounts = 0;
            setCartNum();
        }
    }

    /**
     * mTvRightNum is null before binding and after ButterKnife unbinds in onDestroyView. A late
     * network reply then changes nothing. Example: 3 shows "3", while 0 or a negative count hides
     * the badge.
     */
    private void setCartNum() {
        if (mTvRightNum == null) {
            return;
        }
        if (mCounts > 0) {
            mTvRightNum.setVisibility(View.VISIBLE);
            mTvRightNum.setText(mCounts + "");
        } else {
            mTvRightNum.setVisibility(View.GONE);
        }
    }

    private void initTabViewPager() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("热门课程");
        mTitleList.add("热门图书");

        // Each tab gets mListener, which is built during field initialisation and so is already
        // set here.
        mFragmentList.add(new HotCourseFragment().setCartNumListener(mListener));
        mFragmentList.add(new HotBookFragment().setCartNumListener(mListener));

        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });
        // Each tab is a third of the screen width after DensityUtil.px2dp converts it. For
        // example, 1080 px at density 3 gives 360 dp and tabs of 120 dp, so the two tabs fill two
        // thirds of the bar.
        tablayout.setTabWidth(DensityUtil.px2dp(mContext, DensityUtil.getScreenWidth(mContext)) / 3.0F);
        tablayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        mViewPager.setCurrentItem(mCurentTab);
    }

    /**
     * Both callbacks ignore any count passed in and ask the server again, so the badge always
     * shows the server's figure.
     */
    private CartNumListener mListener = new CartNumListener() {
        @Override
        public void addCart(int counts) {
            refreshCertNum();
        }

        @Override
        public void refreshCartCounts() {
            refreshCertNum();
        }
    };

    private boolean isLogin() {
        boolean isLogin = SPUtil.getShareBooleanData("IS_LOGIN");
        if (isLogin) {
            return true;
        } else {
            skipForResult(LoginActivity.class, REQUEST_CODE_RESFRESH);
            return false;

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(mContext);
    }

    /**
     * The success path passes null, so a toast appears only for an error or no-network message
     * that is not empty.
     */
    private void dismissLoading(String error) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(error)) {
            toast(error);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RESFRESH) {
            refreshCertNum();
        }
    }


    public interface CartNumListener {
        void addCart(int counts);

        void refreshCartCounts();
    }
}
