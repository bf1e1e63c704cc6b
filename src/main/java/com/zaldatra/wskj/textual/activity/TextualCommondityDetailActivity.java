/*
 * Shows a course goods detail page identified by the code passed in the launch intent. onCreate
 * registers a page listener and starts getData, whose response is stored in mGoodsBean. On
 * success, getData fills the header, price, purchase state and collect flag, and then
 * initViewpageData builds one tab for each non-empty section of the goods data. addCart, toBuy,
 * collectGoods and the page listener all read mGoodsBean.detail or its lists, so they rely on the
 * detail having loaded. The static skipToCurrent overloads open this screen with a title, a code
 * and an optional previous page id.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.bean.BQShopDetailTotalBean;
import com.zaldatra.wskj.commodity.activity.BaseCommodityDetailActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.fragment.BookDetailFragment;
import com.zaldatra.wskj.function.questionbank.fragment.CommodityQuestionBankFragment;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.bean.GoodsBean;
import com.zaldatra.wskj.textual.fragment.CourseAuditionListFragment;
import com.zaldatra.wskj.textual.fragment.TextalListFragment;
import com.zaldatra.wskj.textual.request.GoodsRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//课程商品详情
public class TextualCommondityDetailActivity extends BaseCommodityDetailActivity {

    /**
     * Goods code from the intent; it is the only key getData sends to fetch the detail.
     */
    private String mCode;
    /**
     * Response of the last getData call, null before it arrives. collectGoods changes its
     * is_collect flag in place.
     */
    private GoodsBean mGoodsBean;
    /**
     * kind_id of the loaded goods, stored when the detail arrives.
     */
    private String mKindId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCode = getIntent().getStringExtra("code");
        setTitle(getIntent().getStringExtra("title"));
        // Registered before any pages exist, so it also serves the pages that initViewpageData
        // builds later.
        addViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the order in which initViewpageData added the fragments, so the
                // index picks the tab the user sees. The question bank tab receives
                // relation_zycourses again each time it is selected.
                Fragment fragment = mFragmentList.get(position);
                if (fragment instanceof CommodityQuestionBankFragment) {
                    ((CommodityQuestionBankFragment) fragment).setData(mGoodsBean.relation_zycourses);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getData();
        mPageIdEnum = PageIdEnum.textual_meal_detail;
        mViewUrl = "https://app.example/getGoodsDetailTab1V1";
    }

    @Override
    public void addCart() {
        super.addCart();
        // Uses goods_id, code and content_id from the loaded detail, so getData must have
        // succeeded first.
        addCartToService(mGoodsBean.detail.goods_id, mGoodsBean.detail.code, mGoodsBean.detail.content_id);
    }

    @Override
    public void toBuy() {
        super.toBuy();
        // The selected year string is parsed to an integer, and the current price is sent as text
        // by appending an empty string.
        skipOrderPay(mGoodsBean.detail.goods_id, mGoodsBean.detail.content_id, subjectIds, DataConversionUtil.parseInteger(mSelectYear), mGoodsBean.detail.now_price + "");
    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // A section becomes a tab only when its list is non-null and non-empty. Titles and
        // fragments are added in pairs, so index i of both lists describes the same tab. For
        // example, with only info images and teacher images present, those two are the tabs at
        // positions 0 and 1.
        if (mGoodsBean.detail.info_img != null && mGoodsBean.detail.info_img.size() > 0) {
            mTitleList.add("简介");
            BookDetailFragment fragment = new BookDetailFragment();
            // The image URLs are handed to the fragment 200 ms later, after this method has
            // returned and initViewPager has run. They are read from mGoodsBean at that time.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    List<String> listUrl = new ArrayList<>();
                    for (BQShopDetailTotalBean.InfoImgBean detailBeanInfoImg : mGoodsBean.detail.info_img) {
                        listUrl.add(detailBeanInfoImg.img);
                    }
                    fragment.setData(listUrl);
                }
            }, 200);
            mFragmentList.add(fragment);
        }
        if (mGoodsBean.curs_data != null && mGoodsBean.curs_data.size() > 0) {
            mTitleList.add("目录");
            mFragmentList.add(new CourseAuditionListFragment(mGoodsBean.curs_data));
        }
        if (mGoodsBean.books_suits != null && mGoodsBean.books_suits.size() > 0) {
            mTitleList.add("相关图书");
            TextalListFragment textalListFragment = new TextalListFragment();
            textalListFragment.setData(mGoodsBean.books_suits);
            mFragmentList.add(textalListFragment);
        }
        if (mGoodsBean.course_suits != null && mGoodsBean.course_suits.size() > 0) {
            mTitleList.add("相关课程");
            TextalListFragment textalListFragment = new TextalListFragment();
            textalListFragment.setData(mGoodsBean.course_suits, true);
            mFragmentList.add(textalListFragment);
        }
        // This tab only gets relation_zycourse_id as its kindId argument here; its course list
        // arrives through the page listener when the tab is selected.
        if (mGoodsBean.relation_zycourses != null) {
            if (mGoodsBean.relation_zycourses.size() > 0) {
                mTitleList.add("专业题库");
                CommodityQuestionBankFragment fragment = new CommodityQuestionBankFragment();
                FragmentUtil.putSerializable(fragment, "kindId", mGoodsBean.relation_zycourse_id);
                mFragmentList.add(fragment);
            }
        }
        // Built the same way as the image tab above but from teacher_img, and always added last.
        if (mGoodsBean.detail.teacher_img != null && mGoodsBean.detail.teacher_img.size() > 0) {
            mTitleList.add("讲师");
            BookDetailFragment fragment = new BookDetailFragment();
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    List<String> listUrl = new ArrayList<>();
                    for (BQShopDetailTotalBean.InfoImgBean detailBeanInfoImg : mGoodsBean.detail.teacher_img) {
                        listUrl.add(detailBeanInfoImg.img);
                    }
                    fragment.setData(listUrl);
                }
            }, 200);
            mFragmentList.add(fragment);
        }
        // Runs once both lists are complete, so the pager sees every tab in its final order.
        initViewPager();
    }

    @Override
    public void getData() {
        showLoading();
        GoodsRequest.getGoodsDetail(mCode, new OnHttpServiceListener<GoodsBean>() {
            @Override
            public void result(GoodsBean data) {
                dismissLoading(null);
                mGoodsBean = data;
                // A missing body or missing detail shows empty state 1. mGoodsBean still takes the
                // received value, which may be null.
                if (mGoodsBean == null || mGoodsBean.detail == null) {
                    setEmptyDefault(1);
                } else {
                    // class_id goes into mSourseId for the base class. The following calls fill
                    // the header image, sales count, share data and title before the purchase
                    // state is chosen.
                    mSourseId = mGoodsBean.detail.class_id;
                    setEmptyDefault(0);
                    mKindId = mGoodsBean.detail.kind_id;
                    setTopPic(mGoodsBean.detail.big_img, mGoodsBean.detail.title);
                    setNum(mGoodsBean.detail.sale_count);
                    setShare(mGoodsBean.share);
                    setTitle(mGoodsBean.detail.title);
                    // There are three outcomes. isshow 0 with is_stock 0 blocks buying with one
                    // message. isshow 0 with stock enables buying and shows the current and
                    // original prices. Any other isshow blocks buying with another message.
                    if (mGoodsBean.detail.isshow == 0) {
                        if (mGoodsBean.is_stock == 0) {
                            setCantBuy(false, "暂时缺货");
                        } else {
                            setCantBuy(true, null);
                            setPrice(DataConversionUtil.toNPoint(mGoodsBean.detail.now_price), DataConversionUtil.toNPoint(mGoodsBean.detail.price));
                        }
                    } else {
                        setCantBuy(false, "已下架");
                    }
                    setCollect(mGoodsBean.is_collect);
                    setMiddleCollectVisible(View.VISIBLE);
                    // Tabs are built after the header and before setBottomSelect passes the years,
                    // selection and price lists to the bottom bar.
                    initViewpageData();
                    setBottomSelect(mGoodsBean.detail.img, mGoodsBean.detail.now_price, mGoodsBean.detail.price, mGoodsBean.years_arr, mGoodsBean.select, mGoodsBean.price_arr);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String tips) {
                dismissLoading(tips);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void collectGoods() {
        super.collectGoods();
        showLoading();
        // Sends the opposite of the current flag: 0 when is_collect is 1, and 1 for any other
        // value.
        GoodsRequest.collectClass(mGoodsBean.detail.goods_id, mGoodsBean.is_collect == 1 ? 0 : 1, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                String tips;
                // On success, the local flag is flipped to match what was sent, and the matching
                // message is shown as loading is dismissed. The error and no-network paths leave
                // the flag unchanged.
                if (mGoodsBean.is_collect == 1) {
                    tips = "取消收藏成功";
                    mGoodsBean.is_collect = 0;
                } else {
                    tips = "收藏成功";
                    mGoodsBean.is_collect = 1;
                }
                dismissLoading(tips);
                setCollect(mGoodsBean.is_collect);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String tips) {
                dismissLoading(tips);
            }
        });
    }

    public static void skipToCurrent(Context context, String title, String code) {
        skipToCurrent(context, title, code, null);
    }

    public static void skipToCurrent(Context context, String title, String code, PageIdEnum preId) {
        // KEY_PRE_PAGE_ID_ENUM carries the page this screen was opened from; it is null when the
        // shorter overload is used.
        String keys[] = new String[]{"title", "code", "KEY_PRE_PAGE_ID_ENUM"};
        Serializable values[] = new Serializable[]{title, code, preId};
        BQActivitySkipUtil.skip(context, keys, values, TextualCommondityDetailActivity.class);
    }

    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity activity, int requestCode, String title, String code) {
        skipToCurrent(context, fragment, activity, requestCode, title, code, null);
    }

    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity activity, int requestCode, String title, String code, PageIdEnum preId) {
        String keys[] = new String[]{"title", "code", "KEY_PRE_PAGE_ID_ENUM"};
        Serializable values[] = new Serializable[]{title, code, preId};
        // A request code of 0 or below with a context starts the screen plainly, even if a
        // fragment is given. Otherwise the fragment is tried first, then the activity. With no
        // context, fragment or activity, nothing is started.
        if (requestCode <= 0 && context != null) {
            BQActivitySkipUtil.skip(context, keys, values, TextualCommondityDetailActivity.class);
        } else if (fragment != null) {
            fragment.skipForResult(keys, values, TextualCommondityDetailActivity.class, false, requestCode);
        } else if (activity != null) {
            activity.skipForResult(keys, values, TextualCommondityDetailActivity.class, requestCode);
        }
    }


}
