/*
 * Shows the detail screen for one book or book suit, chosen by the "type" extra and fetched by id
 * from one of two endpoints. The screen has a tabbed pager of detail, optional trial-reading and
 * recommendation fragments, plus a bottom bar to add to the cart or buy. A successful detail
 * request rebuilds the pager and then fillData pushes header fields and fragment data, while
 * failures switch the empty panel to a matching look. The cart badge count is refetched on every
 * resume, after adding to the cart, when the recommendation fragment reports a cart change, and
 * after returning from a screen started for result. Actions that need an account check the stored
 * login flag first and open the login screen otherwise.
 */
package com.zaldatra.wskj.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.BookDetailBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.fragment.BookCatalogueFragment;
import com.zaldatra.wskj.fragment.BookDetailFragment;
import com.zaldatra.wskj.fragment.BookRecommandFragment;
import com.zaldatra.wskj.fragment.ShoppingMallFragment;
import com.zaldatra.wskj.request.OrderRequest;
import com.zaldatra.wskj.request.ShoppingCartRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.CustomSlidingTabLayout;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HotBookDetailActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.customSlidingTabLayout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvShopping)
    TextView mTvShopping;
    @BindView(R.id.tvBuy)
    TextView mTvBuy;
    @BindView(R.id.tvRightNum)
    TextView mTvRightNum;
    @BindView(R.id.imgLogo)
    ImageView mImgLogo;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvBuyNum)
    TextView mTvBuyNum;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;
    @BindView(R.id.tvOrginalPrice)
    TextView mTvOrginal;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llContent)
    LinearLayout mLlContent;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;

    private String mId;
    private int mType;  //0 book 1 suit
    /**
     * Starts as the intent's "cat_id" and is replaced by the server's category in fillData, so
     * addCart sends the category of the loaded product.
     */
    private int mCatId;
    private boolean mIsCourse;
    /**
     * Time of the last accepted buy tap, used for the one-second throttle in onClick.
     */
    private long mLastClickTime;
    private CustomDialogUtil mCustomDialogUtil;
    private BookDetailBean mDetailBean;
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    private FragmentStatePagerAdapter mPagerAdapter;
    /**
     * Also matches the literal 0 passed when starting the order payment screen, so returning from
     * either screen reloads detail and badge.
     */
    private static final int REQUEST_CODE_REFRESH = 0;
    /**
     * Handed to the recommendation fragment; both callbacks only refetch the badge count, and the
     * product id is not used.
     */
    private ShoppingMallFragment.CartNumListener mListener = new ShoppingMallFragment.CartNumListener() {
        @Override
        public void addCart(int productId) {
            getCartNum();
        }

        @Override
        public void refreshCartCounts() {
            getCartNum();
        }
    };
    /**
     * Last known cart count; set to 0 when logged out or when a response is empty, so the badge
     * hides.
     */
    private int mCounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_book_detail);
        ButterKnife.bind(this);

        mCustomDialogUtil = new CustomDialogUtil();
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getIntExtra("type", 0);
        mCatId = getIntent().getIntExtra("cat_id", 0);
        mIsCourse = getIntent().getBooleanExtra("is_course", false);
        mTvTitle.setText("商品详情");
        mImgRight.setVisibility(View.VISIBLE);
        // The cart count is not requested here because onResume runs after onCreate and fetches
        // it.
        getBookDetailData();
    }

    @OnClick({R.id.tvEmptyBtn, R.id.imgBack, R.id.imgRight, R.id.tvCall, R.id.imgOnline, R.id.tvShopping, R.id.tvBuy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvEmptyBtn:
                String btnName = getResources().getString(R.string.empty_no_data_button);
                // The button text tells which empty state is showing: the no-data label means
                // there is nothing to retry, so the screen closes; the no-network and error labels
                // retry both requests.
                if (btnName.equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getBookDetailData();
                    getCartNum();
                }
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgOnline:
                skip("url", "https://cschat-ccs.aliyun.com/index.htm?tntInstId=YOUR_TNT_INST_ID&scene=YOUR_SCENE_ID", OnlineActivityHtmlActivity.class, false);
                break;
            case R.id.imgRight:
                if (!isLogin()) {
                    return;
                }
                // The result comes back to onActivityResult with REQUEST_CODE_REFRESH, which
                // reloads the page.
                skipForResult("type", 0, FragmentBaseActivity.class, REQUEST_CODE_REFRESH);
                break;
            case R.id.tvCall:
                callPhone();
                break;
            case R.id.tvBuy:
                //1秒内只限一次点击事件
                {
                    // Drops a tap within 1000 ms of the last accepted one, e.g. taps at 5000 and
                    // 5600 ms: the second is ignored. The time is stored before the login check,
                    // so a tap that opens login also counts.
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = currentTime;
                }
                if (!isLogin()) {
                    return;
                }
                // Passes the product code and category; request code 0 equals
                // REQUEST_CODE_REFRESH, so coming back reloads detail and badge.
                if (mDetailBean != null) {
                    skipForResult(new String[]{"codes", "catId"},
                            new Serializable[]{mDetailBean.detail.code, mDetailBean.detail.cat_id},
                            OrderPayActivity.class, 0);
                }
                break;
            case R.id.tvShopping:
                addCart();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCartNum();
    }

    /**
     * Runs on every successful load, including retries and returns from other screens. Fragments,
     * titles and adapter are recreated each time, but the page and tab listeners are added only on
     * the first build so they do not stack.
     */
    private void initTabViewPager() {
        mTabLayout.setIndicatorDrawable(R.mipmap.icon_tablayout_line, 30, 3);
        mTabLayout.setTextSize(14);
        mTabLayout.setSelectMax(true);
        mTabLayout.setDefaultColor(getResources().getColor(R.color.color_tab_unselect));
        mTabLayout.setTextSelectColor(true);
        mTabLayout.setTextSelectColor(getResources().getColor(R.color.color_tab_select));
        mTabLayout.setLeftMargin(40);

        // Read before the lists are replaced, since afterwards mFragmentList is never null.
        boolean firstBuild = mFragmentList == null;
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("详情");
        mFragmentList.add(new BookDetailFragment());

        // The trial-reading tab appears only with a non-empty file list, so there are two or three
        // tabs; the detail fragment stays first and the recommendation fragment last, which
        // fillData relies on when casting by index.
        if (mDetailBean != null && mDetailBean.book_file_list != null && mDetailBean.book_file_list.size() > 0) {
            mTitleList.add("试读");
            mFragmentList.add(new BookCatalogueFragment().setBookFiles(mDetailBean.book_file_list));
        }

        mTitleList.add("推荐");
        mFragmentList.add(new BookRecommandFragment().setCartNumListener(mListener));

        mPagerAdapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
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
        mViewPager.setAdapter(mPagerAdapter);
        if (firstBuild) {
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mTabLayout.selectPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // A limit of 3 covers every tab, so no fragment is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setTitleList(mTitleList);
        mTabLayout.setDefaultSelectPosition(0);
        if (firstBuild) {
            mTabLayout.addOnScaleTabSelectedListener(new CustomSlidingTabLayout.OnScaleTabSelectedListener() {
                @Override
                public void onScaleTabSelected(int position, int prePosition) {
                    mViewPager.setCurrentItem(position);
                }
            });
        }
    }

    /**
     * Does nothing until the pager has been built, because the fragments it feeds come from
     * initTabViewPager.
     */
    private void fillData() {
        if (mDetailBean != null && mFragmentList != null) {
            if (mDetailBean.detail != null) {
                mCatId = mDetailBean.detail.cat_id;
                mTvBuyNum.setText(DataConversionUtil.formatNum(mDetailBean.detail.salescounts, false) + "人付款");
                // is_purchase 1 shows both buttons in their greyed look, makes them unclickable
                // and labels the buy button "已购买".
                if (mDetailBean.detail.is_purchase == 1) {
                    mTvShopping.setBackgroundResource(R.mipmap.icon_shopping_cart_un_bg);
                    mTvShopping.setClickable(false);
                    mTvBuy.setBackgroundResource(R.mipmap.icon_buy_un_bg);
                    mTvBuy.setClickable(false);
                    mTvBuy.setText("已购买");
                } else {
                    mTvShopping.setBackgroundResource(R.mipmap.icon_shopping_cart_bg);
                    mTvShopping.setClickable(true);
                    mTvBuy.setBackgroundResource(R.mipmap.icon_buy_bg);
                    mTvBuy.setClickable(true);
                    mTvBuy.setText("立即购买");
                }
                GlideApp.with(this)
                        .load(mDetailBean.detail.img)
                        .centerCrop()
                        .into(mImgLogo);
                mTvName.setText(mDetailBean.detail.title);
                mTvPrice.setText("¥" + DataConversionUtil.getDoubleString(mDetailBean.detail.price));
                // The original price is shown struck through only when positive; zero or less
                // hides it.
                if (mDetailBean.detail.orginal_price > 0) {
                    mTvOrginal.setVisibility(View.VISIBLE);
                    mTvOrginal.setText("¥" + DataConversionUtil.getDoubleString(mDetailBean.detail.orginal_price));
                    TextViewUtil.setMiddleLine(mTvOrginal);
                } else {
                    mTvOrginal.setVisibility(View.GONE);
                }
                ((BookDetailFragment) mFragmentList.get(0)).setData(mDetailBean.detail.imgs, mDetailBean.detail.imgs_two, mDetailBean.detail.is_all_imgs);
            }

            ((BookRecommandFragment) mFragmentList.get(mFragmentList.size() - 1)).setData(mDetailBean.list);
        }
    }

    /**
     * user_id is sent only when logged in. mType 0 sends book_id to /getBookDetail, anything else
     * sends suit_id to /getSuitDetail. A null bean or detail shows status 1, an error status 3 and
     * no network status 2.
     */
    private void getBookDetailData() {
        mCustomDialogUtil.showDialog(this);
        Map<String, String> params = new HashMap<>();
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            params.put("user_id", UserBean.getInstance().user_id);
        }
        String url;
        if (mType == 0) {
            params.put("book_id", mId);
            url = "/getBookDetail";
        } else {
            params.put("suit_id", mId);
            url = "/getSuitDetail";
        }
        HttpServiceUtil.getDataReturnObject(params, url, BookDetailBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                mCustomDialogUtil.dismissDialog();
                mDetailBean = (BookDetailBean) data;
                // The pager is rebuilt only when detail exists, so fillData afterwards sees the
                // new fragments.
                if (mDetailBean == null || mDetailBean.detail == null) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    initTabViewPager();
                }
                fillData();
            }

            @Override
            public void error(String msg) {
                mCustomDialogUtil.dismissDialog();
                toast(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                mCustomDialogUtil.dismissDialog();
                toast(msg);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Needs a login and a loaded detail; on success the badge count is refetched so it includes
     * the new item.
     */
    private void addCart() {
        if (!isLogin()) {
            return;
        }
        if (mDetailBean != null && mDetailBean.detail != null) {
            mCustomDialogUtil.showDialog(this);
            ShoppingCartRequest.shoppingCartAdd(mDetailBean.detail.code, mCatId, new OnHttpServiceListener() {
                @Override
                public void result(Object data) {
                    mCustomDialogUtil.dismissDialog();
                    toast("添加成功");
                    getCartNum();
                }

                @Override
                public void error(String msg) {
                    mCustomDialogUtil.dismissDialog();
                    toast(msg);
                }

                @Override
                public void notNet(String msg) {
                    mCustomDialogUtil.dismissDialog();
                    toast(msg);
                }
            });
        }
    }

    /**
     * Returns false and opens the login screen as a side effect, so callers just return.
     */
    private boolean isLogin() {
        if (!SPUtil.getShareBooleanData("IS_LOGIN")) {
            skip(LoginActivity.class, false);
            return false;
        }
        return true;
    }

    // ————————————————通话—————————————————————
    private final static String mPhoneNum = "010-55500000";
    /**
     * Compared in onRequestPermissionsResult to recognise this screen's permission request.
     */
    private static int REQUEST_CODE_CONTACT = 101;

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //验证是否许可权限
        if (requestCode == REQUEST_CODE_CONTACT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            callNumber();
        }
    }

    private void callNumber() {
    }

    /**
     * 拨号提示框
     */
    private void callPhone() {
        // Bottom dialog showing mPhoneNum; only the positive button calls callNumber.
        new BasePosNavDialog(this, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("确认拨打电话 " + mPhoneNum)
                .setPositive("确定", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        callNumber();
                    }
                })
                .setNegative("取消", null)
                .show(true);
    }

    /**
     * 查询购物车数量
     */
    private void getCartNum() {
        // When logged out no request is sent and the count becomes 0, hiding the badge. Errors and
        // no network only dismiss the loading dialog and toast, leaving the previous count and
        // badge as they were.
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            showLoading();
            OrderRequest.getUserCartCount(new OnHttpServiceListener() {
                @Override
                public void result(Object data) {
                    dismissLoading(null);
                    String result = (String) data;
                    // Reset before parsing so an empty or malformed response hides the badge. For
                    // {"counts":3} the badge shows "3"; a missing field gives optInt's 0.
                    mCounts = 0;
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            mCounts = jsonObject.optInt("counts");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    setCartNum();
                }

                @Override
                public void error(String msg) {
                    dismissLoading(msg);
                }

                @Override
                public void notNet(String msg) {
                    dismissLoading(msg);
                }
            });
        } else {
            mCounts = 0;
            setCartNum();
        }

    }

    /**
     * The badge shows only for a positive count and otherwise is GONE.
     */
    private void setCartNum() {
        if (mCounts > 0) {
            mTvRightNum.setVisibility(View.VISIBLE);
            mTvRightNum.setText("" + mCounts);
        } else {
            mTvRightNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also hit on return from the order payment screen, since it was started with the same
        // code 0.
        if (requestCode == REQUEST_CODE_REFRESH) {
            getBookDetailData();
            getCartNum();
        }
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Passing null or an empty message only closes the dialog; successful calls pass null.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * 0 shows the content; 1 no data, 2 no network and any other value a server error, each with
     * its own image, text and button label. onClick reads that label to choose between closing and
     * retrying.
     */
    private void setEmptyDefault(int status) {
        if (status == 0) {
            mLlContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (status == 1) {
            mLlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无商品详情");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (status == 2) {
            mLlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mLlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}
