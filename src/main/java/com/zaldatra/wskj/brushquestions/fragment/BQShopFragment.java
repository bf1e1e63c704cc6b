/*
 * Shows a shop screen in one of two layouts: a row of category tabs, each backed by its own
 * BQBookShopFragment in a ViewPager, or a single embedded BQBookShopFragment in a frame when the
 * stored shop class id is "-1". On every resume it refreshes the cart badge. It then reads the
 * current kind id from a config store picked by shop type, and calls getData only when that id
 * differs from mLastKindId. getData requests the category list, writes the returned class and kind
 * back into VocationalEducationConfig, and calls setEmptyDefault to choose which of tabs, pager,
 * frame or empty panel is visible. A label passed in the arguments, or sent later by a child
 * through skipShop, selects the matching tab.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.activity.BQShoppingCartActivity;
import com.zaldatra.wskj.brushquestions.activity.ChooseSubjectActivity;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.brushquestions.impl.BrushQuestionMainListener;
import com.zaldatra.wskj.brushquestions.request.BQShopRequest;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.request.OrderRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VEChooseSubjectActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BrushQuestionMainListener so each child shop fragment it creates can ask it to switch
 * tabs through skipShop.
 */
public class BQShopFragment extends BaseFragment implements BrushQuestionMainListener {
    @BindView(R.id.viewState)
    View mViewState;
    @BindView(R.id.tvSubject)
    TextView mTvSubject;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.tvRightNum)
    TextView mTvRightNum;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.rlTab)
    RelativeLayout mRlTab;
    @BindView(R.id.flContent)
    FrameLayout mFlContent;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * Categories from the last successful list response, in tab order. getData clears it at the
     * start of every request, so scrollLabel finds no match until the new response arrives.
     */
    private List<BQShopTotalBean.BQSelectBean> mSelectList;
    /**  当前页表示的 label */
    private String mLabel;
    /** 当前分类 */
    private String mLastKindId;
    /** tabLayout tittle */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    private FragmentManager mFM;
    /**
     * The standalone shop page added to flContent at init with para2_id 0. It is shown and
     * refreshed only on the "-1" class path.
     */
    private BQBookShopFragment mBQBookShopFragment;
    /**
     * One loading dialog instance, used by both the list request and the cart count request.
     */
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder mUnbinder;
    /** 购书车数量 */
    private int mCounts;
    /**  商城页面类型 */
    private int mShopType;
    /**  当前页面 */
    private int mCurentTab;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_bq_shop;
    }

    /**
     * Left empty; loading is driven from onResume, which compares kind ids.
     */
    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Must run first, because every later step in this method touches bound views.
        mUnbinder = ButterKnife.bind(this,view);

        mFM = getChildFragmentManager();

        // Tab to preselect once tabs are built. initTabViewPager clears it after using it once.
        mLabel = FragmentUtil.getString(this, "TO_SHOP_LABEL");

        mCustomDialogUtil = new CustomDialogUtil();
        this.mShopType = FragmentUtil.getInt(this, "VE_SHOP_TYPE_MODEL");

        // Types 1 and 3 keep the spacer at its layout height. Every other type stretches it to the
        // status bar height.
        if(mShopType == 1 || mShopType == 3) {
            // 不需要状态栏
        }
        else {
            // The cast requires the spacer's parent to be a LinearLayout; any other parent throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mViewState.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
            mViewState.setLayoutParams(layoutParams);
        }

        mTvSubject.setText("商城");
        mImgRight.setImageResource(R.mipmap.icon_buy_cart);
        mImgRight.setVisibility(View.VISIBLE);

        // The embedded page is added here, before any data exists, so the "-1" branch of getData
        // can always call refreData on it.
        addFragement();
    }

    /**
     * Builds the standalone page with the shop type and para2_id 0, then adds it to flContent in
     * the child manager and commits. It stays invisible until setEmptyDefault(-1) shows flContent.
     */
    private void addFragement() {
        FragmentTransaction fragmentTransaction = mFM.beginTransaction();

        mBQBookShopFragment = new BQBookShopFragment();
        mBQBookShopFragment.setMainListener(this);
        FragmentUtil.putSerializable(mBQBookShopFragment,"VE_SHOP_TYPE_MODEL",mShopType,
                "para2_id",0);
        hideOrShowFragment(fragmentTransaction, mBQBookShopFragment, 0);
        fragmentTransaction.commit();
    }

    /**
     * Adds the fragment under tag "page"+position if it is not yet attached, otherwise shows it.
     * The only caller passes a new fragment, so that call adds.
     */
    private void hideOrShowFragment(FragmentTransaction transaction, Fragment fragment,int position) {
        // 接着判断Fragment是否已经被添加
        if (!fragment.isAdded()) {
            // 若没被添加，添加上即可
            transaction.add(R.id.flContent, fragment, "page"+position);
        } else {
            // 若已经被添加，直接show()
            transaction.show(fragment);
        }
    }

    /**
     * 滚动到指定位置
     * @param label
     */
    public void scrollLabel(String label) {
        // "171" is matched as "87" before the tab search.
        if("171".equals(label)) {
            label = "87";
        }

        // Does nothing for an empty label or before tabs load. Otherwise it selects the first tab
        // whose para2_id, as text, equals the label. Example: label "87" with ids [12, 87] selects
        // tab 1.
        if(!TextUtils.isEmpty(label) && mSelectList != null && mSelectList.size() > 0 ) {
            for (int i = 0; i < mSelectList.size(); i++) {
                if(label.equals("" + mSelectList.get(i).para2_id)) {
                    mViewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /**
     * The subject opens a chooser for a result. On return, onResume reloads only if the stored
     * kind id now differs from mLastKindId.
     */
    @OnClick({R.id.tvSubject, R.id.imgRight, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubject:
                if (mShopType == 1) {
                    skipForResult(ChooseSubjectActivity.class, BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT);
                } else if (mShopType == 2) {
                    // mShopType is 2 in this branch, so VE_FROM_SHOP is always passed as false.
                    skipForResult("VE_FROM_SHOP", mShopType == 0, VEChooseSubjectActivity.class,
                            false, VocationalEducationConfig.REQUEST_CODE_CHANGE_KIND);
                } else {
                    skipForResult(new String[]{"VE_FROM_SHOP", "home"},
                            new Serializable[]{mShopType == 0, true}, VEChooseSubjectActivity.class,
                            false, VocationalEducationConfig.REQUEST_CODE_CHANGE_KIND);
                }

                break;
            // Retry button on the empty panel; it reruns the list request.
            case R.id.tvEmptyBtn:
                getData();
                break;
            case R.id.imgRight:
                // The cart opens only for a logged-in user. VE_SHOP_FREOM_VE is true only for type
                // 2.
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip("VE_SHOP_FREOM_VE", mShopType == 2, BQShoppingCartActivity.class,
                            false);
                }
                break;
        }
    }

    /**
     * Builds one title and one child fragment per entry, in list order, so pager index i matches
     * mSelectList index i, which scrollLabel relies on.
     */
    private void initTabViewPager(List<BQShopTotalBean.BQSelectBean> list) {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        for(BQShopTotalBean.BQSelectBean item : list) {
            mTitleList.add(item.para2_name);

            BQBookShopFragment shopFragment = new BQBookShopFragment();
            shopFragment.setMainListener(this);
            FragmentUtil.putSerializable(shopFragment, "VE_SHOP_TYPE_MODEL",
                    mShopType,"para2_id", item.para2_id);
            mFragmentList.add(shopFragment);
        }

        // The adapter returns the prebuilt fragments by position, and its count comes from the
        // title list.
        MyFragmentStatePagerAdapter mViewPagerAdapter = new MyFragmentStatePagerAdapter(getChildFragmentManager()) {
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
        };

        mViewPager.setAdapter(mViewPagerAdapter);
        // Tab width is screen width divided by the visible tab count: 4.5 for five or more tabs,
        // otherwise n + 0.5. For example, 3 tabs on a 360dp screen gives 360 / 3.5 ≈ 102.9dp each.
        float tabNums = 4.5f;
        if(mTitleList != null && mTitleList.size() < 5) {
            tabNums = mTitleList.size() + 0.5f;
        }
        mTabLayout.setTabWidth(DensityUtil.px2dp(mContext,DensityUtil.getScreenWidth(mContext)) / tabNums);
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));

        // Applies the pending label once. Clearing it afterwards means later reloads do not jump
        // tabs again.
        scrollLabel(this.mLabel);

        this.mLabel = null;
    }


    /**
     * 获取数据
     */
    private void getData() {
        // A class id of "-1" means a single content page: it shows flContent, titles it with the
        // class name, refreshes the embedded page and sends no request.
        String classId = VocationalEducationConfig.getVeShopClassId();

        if("-1".equals(classId)) {
            setEmptyDefault(-1);
            String className = VocationalEducationConfig.getVeShopClassName();
            mTvSubject.setText(className);
            mBQBookShopFragment.refreData();
            return;
        }

        showLoading();
        mSelectList = null;
        BQShopRequest.getShopList(1,null, mShopType, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading(null);

                BQShopTotalBean shopTotalBean = (BQShopTotalBean)obj;

                // Config is written only when kind_id is non-empty. mLastKindId then takes the
                // server's kind, which the next onResume compares against.
                if(shopTotalBean != null && !TextUtils.isEmpty(shopTotalBean.kind_id)) {
                    VocationalEducationConfig.setShopClassIdName(shopTotalBean.class_id,shopTotalBean.class_name);
                    VocationalEducationConfig.setShopKindIdName(shopTotalBean.kind_id,shopTotalBean.kind);

                    if(!TextUtils.isEmpty(shopTotalBean.kind)) {
                        mTvSubject.setText(shopTotalBean.kind);
                    }

                    mLastKindId = shopTotalBean.kind_id;
                }

                // A null bean or an empty select list shows the no-content state; otherwise the
                // tabs are rebuilt from the new list.
                if(shopTotalBean == null || shopTotalBean.select == null || shopTotalBean.select.size() <= 0) {
                    setEmptyDefault(1);
                }
                else {
                    setEmptyDefault(0);
                    mSelectList = shopTotalBean.select;
                    initTabViewPager(shopTotalBean.select);
                }
            }

            @Override
            public void error(String error) {
                // Request failures show state 3 (exception with "try again"). A missing network
                // shows state 2 with a refresh button.
                dismissLoading(error);

                setEmptyDefault(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Bindings are released after the super call. The null check covers a view that was never
        // bound.
        super.onDestroyView();

        if(mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(mContext);
    }

    /**
     * Always closes the dialog, and toasts the message only when it is non-empty; success paths
     * pass null.
     */
    private void dismissLoading(String error) {
        mCustomDialogUtil.dismissDialog();
        if(!TextUtils.isEmpty(error)) {
            toast(error);
        }
    }

    /**
     * -1 单独内容页，0 成功，1 无内容，2 无网络，其他 请求异常
     */
    private void setEmptyDefault(int type) {
        // -1 shows only flContent and 0 shows tabs plus pager. 1 shows the empty panel without a
        // button. 2 and every other value show the panel with a button that reruns getData.
        if(type == -1) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mFlContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        }
        else if(type == 0) {
            mRlTab.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mFlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.GONE);
        }
        else if(type == 1) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mFlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        }
        else if(type == 2) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mFlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
        else {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mFlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转到商城
     * @param label
     */
    @Override
    public void skipShop(String label) {
        // Child callback; it forwards to scrollLabel, so it has no effect before tabs exist.
        scrollLabel(label);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cart badge is refreshed on every resume, independent of whether the list reloads.
        getCartNum();

        String kindId;
        String kindName;

        // The kind source depends on shop type. Type 2 reads the vocational kind and type 1 the
        // brush-question kind. Other types read the shop class when its id is "-1", otherwise the
        // shop kind.
        if(mShopType == 2) {
            kindId = VocationalEducationConfig.getKindId();
            kindName = VocationalEducationConfig.getKindName();
        }
        else if(mShopType == 1) {
            kindId = BrushQuestionsConfig.getSelectedKindId();
            kindName = BrushQuestionsConfig.getSelectedKindName();
        }
        else if("-1".equals(VocationalEducationConfig.getVeShopClassId())) {
            kindId = VocationalEducationConfig.getVeShopClassId();
            kindName = VocationalEducationConfig.getVeShopClassName();
        }
        else {
            kindId = VocationalEducationConfig.getVeShopKindId();
            kindName = VocationalEducationConfig.getVeShopKindName();
        }

        Log.e("--------","--------******"+kindId+"-----***"+kindName);
        // Reloads only when nothing is loaded yet or the kind changed. With mLastKindId "5", a
        // stored kind "5" sends no request, while "7" sets the title and calls getData. An empty
        // name shows "请选择".
        if(TextUtils.isEmpty(mLastKindId) || !mLastKindId.equals(kindId)) {
            if(TextUtils.isEmpty(kindName)) {
                mTvSubject.setText("请选择");
            }
            else {
                mTvSubject.setText(kindName);
            }
            mLastKindId = kindId;
            getData();
        }
    }

    /**
     *  获取购物车数量
     */
    private void getCartNum() {
        // Login state comes from shared preferences. Logged out, the badge is cleared without a
        // request.
        boolean login = SPUtil.getShareBooleanData("IS_LOGIN");

        if(login) {
            showLoading();
            OrderRequest.getUserCartCount(new OnHttpServiceListener() {
                @Override
                public void result(Object obj) {
                    dismissLoading(null);
                    String result = (String)obj;

                    // Reset before parsing, so an empty, malformed or count-less body hides the
                    // badge. On error and notNet, mCounts and the badge stay as they were.
                    mCounts = 0;
                    if(!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject object = new JSONObject(result);
                            mCounts =  object.optInt("counts");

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
        }
        else {
            mCounts = 0;
            setCartNum();
        }
    }

    /**
     * Hides the badge for zero or below and caps the text at "99+". Example: 120 shows "99+", 7
     * shows "7".
     */
    private void setCartNum() {
        if(mCounts > 0) {
            mTvRightNum.setVisibility(View.VISIBLE);
            if(mCounts > 99) {
                mTvRightNum.setText("99+");
            }
            else {
                mTvRightNum.setText(""+mCounts);
            }
        }
        else {
            mTvRightNum.setVisibility(View.GONE);
        }
    }
}
