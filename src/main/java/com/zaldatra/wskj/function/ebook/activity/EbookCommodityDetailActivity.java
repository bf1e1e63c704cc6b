/*
 * Shows one ebook's commodity page on top of BaseCommodityDetailActivity. onCreate reads the e_id
 * and title extras and calls getData, which fetches the detail, then fills the header, price and
 * share and builds the tab lists before the pager is set up. The fetched bean stays in mDetailBean
 * and is read again by the cart, buy, read and cover handlers. onResume fetches again when the
 * application-wide mHasPay flag is set or the login state differs from the one recorded at the
 * last fetch.
 */
package com.zaldatra.wskj.function.ebook.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.commodity.activity.BaseCommodityDetailActivity;
import com.zaldatra.wskj.commodity.fragment.ProbationListFragment;
import com.zaldatra.wskj.commodity.fragment.WebviewFragment;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.fragment.BookDetailFragment;
import com.zaldatra.wskj.function.ebook.bean.EbookDetailTotalBean;
import com.zaldatra.wskj.function.ebook.enums.EbookReadEnum;
import com.zaldatra.wskj.function.ebook.request.EbookDetailRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 电子书商品详情：简介、目录，未激活时可加入购物车或购买，已激活时进入阅读
 */
public class EbookCommodityDetailActivity extends BaseCommodityDetailActivity {
    /**
     * Ebook id from the e_id extra, sent unchanged with every detail request.
     */
    private String mEbookId;
    private EbookDetailTotalBean mDetailBean;
    /**
     * Login state captured at the start of each getData; onResume compares the current state with
     * it to notice a login or logout made on another screen.
     */
    private boolean mIsLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEbookId = getIntent().getStringExtra("e_id");
        setTitle(getIntent().getStringExtra("title"));
        getData();
    }

    /**
     * 支付后或登录状态变化后重新获取（激活状态随之变化）
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean isLogin = HomeLoginUtils.isLoginNoSkip();
        if (WSKJApplication.mHasPay || isLogin != mIsLogin) {
            // The flag is cleared before fetching again, so one payment causes one reload. It
            // lives on the application object and is shared with whoever set it.
            WSKJApplication.mHasPay = false;
            getData();
        }
    }

    @Override
    public void getData() {
        showLoading();
        mIsLogin = HomeLoginUtils.isLoginNoSkip();
        EbookDetailRequest.getEbookDetail(mEbookId, new OnHttpServiceListener<EbookDetailTotalBean>() {
            @Override
            public void result(EbookDetailTotalBean ebookDetailTotalBean) {
                // A null body and a missing detail both count as empty. In that case mDetailBean
                // keeps its previous value.
                if (ebookDetailTotalBean == null || ebookDetailTotalBean.detail == null) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    mDetailBean = ebookDetailTotalBean;
                    EbookDetailTotalBean.DetailBean detail = ebookDetailTotalBean.detail;
                    setTopPic(detail.bigimg, detail.ebtitle);
                    setTitle(detail.ebtitle);
                    setPrice(detail.getRealPrice(), detail.price);
                    setShare(ebookDetailTotalBean.share);
                    // initViewpageData must run first because it rebuilds mTitleList and
                    // mFragmentList from mDetailBean, which was assigned just above, and
                    // initViewPager then uses those lists.
                    initViewpageData();
                    initViewPager();
                    // 已激活的电子书直接阅读，未激活的需购买
                    if (detail.isActive()) {
                        setSchoolEnter(2);
                    } else {
                        setCantBuy(true, null);
                    }
                }
                // Loading is dismissed on both result paths, whether the data was empty or not.
                dismissLoading(null);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void initViewpageData() {
        // Both lists are recreated on each call, so a second fetch replaces the tabs instead of
        // adding to them. Titles and fragments are added in pairs so their indexes stay aligned.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        final EbookDetailTotalBean.DetailBean detail = mDetailBean.detail;

        //简介
        if (!TextUtils.isEmpty(detail.h5_desc)) {
            mTitleList.add("简介");
            WebviewFragment aboutFragment = new WebviewFragment();
            FragmentUtil.putString(aboutFragment, "url", detail.h5_desc);
            mFragmentList.add(aboutFragment);
        } else if ((detail.descimgs != null && detail.descimgs.size() > 0) || !TextUtils.isEmpty(detail.info)) {
            mTitleList.add("简介");
            final BookDetailFragment bookDetailFragment = new BookDetailFragment();
            // setData runs 200 ms later through postDelay rather than at once, after the fragment
            // has been added to the list and the pager built.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    bookDetailFragment.setData(detail.descimgs, detail.info);
                }
            }, 200);
            mFragmentList.add(bookDetailFragment);
        }

        //目录
        if (!TextUtils.isEmpty(detail.h5_list)) {
            mTitleList.add("目录");
            WebviewFragment listFragment = new WebviewFragment();
            FragmentUtil.putString(listFragment, "url", detail.h5_list);
            mFragmentList.add(listFragment);
        } else if (mDetailBean.chapters != null && mDetailBean.chapters.size() > 0) {
            mTitleList.add("目录");
            mFragmentList.add(new ProbationListFragment().setData(mDetailBean.chapters, 1, null));
        }
    }

    /**
     * 进入阅读（仅已激活）
     */
    @Override
    public void signUp() {
        super.signUp();
        // Returns early if data has not loaded or the ebook is inactive, so only an active ebook
        // opens the reader.
        if (mDetailBean == null || mDetailBean.detail == null || !mDetailBean.detail.isActive()) {
            return;
        }
        if (HomeLoginUtils.isLogin(this)) {
            ActionUrlActivity.skipToCurrent(this, mDetailBean.detail.ebtitle, mDetailBean.detail.getEbookUrl(),
                    false, FunctionTypeEnum.learningCenter, EbookReadEnum.formal);
        }
    }

    @Override
    public void addCart() {
        super.addCart();
        // content_id arrives as a string and is converted with parseInteger; goods_id and code are
        // passed as received.
        addCartToService(mDetailBean.detail.goods_id, mDetailBean.detail.code,
                DataConversionUtil.parseInteger(mDetailBean.detail.content_id));
    }

    @Override
    public void toBuy() {
        super.toBuy();
        // setPrice shows both getRealPrice and price, but the order is placed at getRealPrice.
        skipOrderPay(mDetailBean.detail.goods_id, DataConversionUtil.parseInteger(mDetailBean.detail.content_id),
                null, 0, mDetailBean.detail.getRealPrice());
    }

    @Override
    public void skipToTopPic() {
        super.skipToTopPic();
        // Saves the cover only when detail data exists. Before the first successful fetch, a tap
        // does only the base behaviour.
        if (mDetailBean != null && mDetailBean.detail != null) {
            saveTopBitmap(mDetailBean.detail.bigimg, mDetailBean.detail.ebtitle);
        }
    }

    /**
     * The extra keys must match those onCreate reads: e_id and title.
     */
    public static void skipToCurrent(Context context, String eId, String title) {
        BQActivitySkipUtil.skip(context, new String[]{"e_id", "title"}, new Serializable[]{eId, title},
                EbookCommodityDetailActivity.class);
    }
}
