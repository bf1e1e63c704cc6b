/*
 * Shows a book's product detail page and rebuilds it from one server response. onCreate reads the
 * book id from the intent and calls getData. getData fills the header, price, share and buy state,
 * then rebuilds the tab lists from whichever sections the response contains. mBookDetailBean holds
 * the last successful response. The cart, buy, top-picture and collect actions and the page-change
 * listener all read it, so they rely on a successful load having happened first. onResume reloads
 * after a payment or a login change, and a granted storage permission refreshes download state in
 * the file tabs.
 */
package com.zaldatra.wskj.function.revisiontwo.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.commodity.activity.BaseCommodityDetailActivity;
import com.zaldatra.wskj.commodity.bean.BookDetailBean;
import com.zaldatra.wskj.commodity.bean.WKSBean;
import com.zaldatra.wskj.commodity.fragment.BooksExerciseTabFragment;
import com.zaldatra.wskj.commodity.fragment.CourseFragment;
import com.zaldatra.wskj.commodity.fragment.DataCommonFragment;
import com.zaldatra.wskj.commodity.fragment.ProbationListFragment;
import com.zaldatra.wskj.commodity.fragment.WebviewFragment;
import com.zaldatra.wskj.commodity.request.BookDetailRequest;
import com.zaldatra.wskj.function.questionbank.fragment.CommodityQuestionBankFragment;
import com.zaldatra.wskj.function.revisiontwo.fragment.BookGoodsDataListFragment;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookGoodsDetailActivity extends BaseCommodityDetailActivity {
    /**
     * Set from the "book_id" extra that skipToCurrent writes; it is sent with the detail and
     * collect requests and passed to the exercise tab.
     */
    private String mBookId;

    /**
     * Login state at the time of the last request; onResume compares it with the current state to
     * spot a login or logout made on another screen.
     */
    private boolean mIsLogin;
    /**
     * Assigned only on the success path of getData, so it stays null until a response with a
     * non-null detail arrives.
     */
    private BookDetailBean mBookDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBookId = getIntent().getStringExtra("book_id");

        // Captured here as a starting value; getData overwrites it when each request is sent.
        mIsLogin = HomeLoginUtils.isLoginNoSkip();

        // When a tab is selected, the question bank tab gets its course list at that point; at
        // creation it receives only the kind id.
        addViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position indexes mFragmentList, which lines up with mTitleList because
                // initViewpageData appends one title per fragment.
                Fragment fragment = mFragmentList.get(position);
                if (fragment instanceof CommodityQuestionBankFragment) {
                    ((CommodityQuestionBankFragment) fragment).setData(mBookDetailBean.relation_zycourses);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getData();

        mPageIdEnum = PageIdEnum.book_detail_sepcial;
        mSourseId = mBookId;
        mViewUrl = "https://app.bookshop.example/getBookDetailTab1V1";
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isLogin = HomeLoginUtils.isLoginNoSkip();
        // mHasPay is an application-wide flag that is cleared here, so one payment triggers one
        // reload. For example, mIsLogin false with isLogin now true also triggers a reload.
        if (WSKJApplication.mHasPay || isLogin != mIsLogin) {
            WSKJApplication.mHasPay = false;

            getData();
        }
    }

    @Override
    public void getData() {
        showLoading();

        // Refreshed when the request is sent, so onResume compares against the state the displayed
        // data was fetched under.
        mIsLogin = HomeLoginUtils.isLoginNoSkip();
        BookDetailRequest.getBookDetail(mBookId, new OnHttpServiceListener<BookDetailBean>() {
            @Override
            public void result(BookDetailBean bean) {
                // Empty-state codes as used in this class: 0 shows content, 1 no data, 2 no
                // network, 3 other error.
                if (bean == null || bean.detail == null) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);

                    setTopPic(bean.detail.bigimg, bean.detail.title);
                    setTitle(bean.detail.title);

                    setPrice(bean.detail.getRealPrice(), false);

                    setShare(bean.share);

                    //图书
                    setFeedbackVisible(View.VISIBLE);//反馈
                    setApplyBookVisible(View.VISIBLE);//申请样书

                    // Stored before initViewpageData and initViewPager, because both build the
                    // tabs from this field.
                    mBookDetailBean = bean;
                    //初始化tab
                    initViewpageData();
                    initViewPager();

                    // Checks run in order and the first match wins. isshow == 1 means taken off
                    // sale, is_coming == 0 means coming soon, is_stock == 0 means out of stock,
                    // and otherwise buying is enabled.
                    if (mBookDetailBean.detail.isshow == 1) {
                        setCantBuy(false, "已下架");
                    } else if (mBookDetailBean.is_coming == 0) {
                        setCantBuy(false, "即将上架");
                    } else if (mBookDetailBean.is_stock == 0) {
                        setCantBuy(false, "暂时缺货");
                    } else {
                        setCantBuy(true, null);
                    }

                    setCollect(mBookDetailBean.is_collect);
                    setStock(mBookDetailBean.detail.stock);

                    // The bottom bar is hidden only when now_price parses to zero. For example,
                    // "0.00" gives 0.0f and the bar is GONE, while "29.8" keeps it VISIBLE.
                    int v = View.VISIBLE;
                    if (DataConversionUtil.parseFloat(bean.detail.now_price) == 0.0f) {
                        v = View.GONE;
                    }
                    setBottomViewVisible(v);
                }

                dismissLoading(null);
            }

            @Override
            public void error(String msg) {
                // An exact server message marks a book taken off sale. It shows the no-data state
                // with its own text and passes null to dismissLoading, so no message is shown;
                // other errors pass msg.
                if ("图书已下架!".equals(msg)) {
                    dismissLoading(null);
                    setEmptyDefault(1);
                    setEmptyText("图书已下架");
                } else {
                    dismissLoading(msg);
                    setEmptyDefault(3);
                }
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void addCart() {
        super.addCart();
        // Cart entry is identified by the detail's goods_id, code and content_id.
        addCartToService(mBookDetailBean.detail.goods_id, mBookDetailBean.detail.code, mBookDetailBean.detail.content_id);
    }

    @Override
    public void toBuy() {
        super.toBuy();
        // Goes to order payment with goods_id, content_id and now_price from the current detail.
        skipOrderPay(mBookDetailBean.detail.goods_id, mBookDetailBean.detail.content_id, null, 0, mBookDetailBean.detail.now_price);
    }

    @Override
    public void initViewpageData() {
        // New lists on every call, so a reload replaces all tabs. Each section below adds exactly
        // one title and one fragment, keeping the indices aligned.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        if (!TextUtils.isEmpty(mBookDetailBean.detail.h5_desc)) {//简介
            mTitleList.add("简介");
            WebviewFragment fragment = new WebviewFragment();
            FragmentUtil.putString(fragment, "url", mBookDetailBean.detail.h5_desc);
            mFragmentList.add(fragment);
        }

        // The web catalogue page takes priority; the chapter list is used only when h5_list is
        // empty and chapters exist.
        if (!TextUtils.isEmpty(mBookDetailBean.detail.h5_list)) {//目录
            mTitleList.add("目录");
            WebviewFragment fragment = new WebviewFragment();
            FragmentUtil.putString(fragment, "url", mBookDetailBean.detail.h5_list);
            mFragmentList.add(fragment);
        } else if (mBookDetailBean.chapters_list != null && mBookDetailBean.chapters_list.size() > 0) {//目录
            mTitleList.add("目录");
            ProbationListFragment fragment = new ProbationListFragment().setData(mBookDetailBean.chapters_list,1,null);
            mFragmentList.add(fragment);

        }

        // Builds a single file entry for the sample file. df_id is book_id parsed as an integer,
        // and searchkey joins title, isbn and editor.
        if (!TextUtils.isEmpty(mBookDetailBean.detail.samplefile)) {//封面和样张
            mTitleList.add("封面和样张");
            FileListBean.FileBean bean = new FileListBean.FileBean();
            bean.book_id = mBookDetailBean.book_id;
            bean.b_title = mBookDetailBean.detail.title;
            bean.df_id = DataConversionUtil.parseInteger(mBookDetailBean.book_id);
            bean.title = mBookDetailBean.detail.title + "封面和样张";
            bean.fnm = mBookDetailBean.detail.samplefile;
            bean.file_size = mBookDetailBean.detail.file_size;
            bean.isbn = mBookDetailBean.detail.isbn;
            bean.editor = mBookDetailBean.detail.editor;
            bean.searchkey = mBookDetailBean.detail.title + mBookDetailBean.detail.isbn + mBookDetailBean.detail.editor;

            List<FileListBean.FileBean> fileBeans = new ArrayList<>();
            fileBeans.add(bean);
            // Mode 3 selects the sample-file display in DataCommonFragment, with the single-entry
            // list built above.
            mFragmentList.add(new DataCommonFragment().setData(3, fileBeans, mBookDetailBean.detail.book_id
                    , mBookDetailBean.detail.title
                    , mBookDetailBean.detail.isbn
                    , mBookDetailBean.detail.editor));
        }

        if (mBookDetailBean.files != null && mBookDetailBean.files.size() > 0) {//配套资料
            mTitleList.add("配套资料");
            mFragmentList.add(new BookGoodsDataListFragment().setData(4, mBookDetailBean.files, mBookDetailBean.detail.book_id
                    , mBookDetailBean.detail.title
                    , mBookDetailBean.detail.isbn
                    , mBookDetailBean.detail.editor, mBookDetailBean.detail.stars
                    , mBookDetailBean.detail.stars_img));
        }

        // Each micro-lesson is turned into a file entry under one shared title. wk_detail.title is
        // used when present and non-empty, otherwise the book title.
        if (mBookDetailBean.wks != null && mBookDetailBean.wks.size() > 0) {//微课
            mTitleList.add("微课");
            String title = mBookDetailBean.detail.title;
            if (mBookDetailBean.wk_detail != null && !TextUtils.isEmpty(mBookDetailBean.wk_detail.title)) {
                title = mBookDetailBean.wk_detail.title;
            }
            List<FileListBean.FileBean> wksList = new ArrayList<>();
            for (WKSBean bean : mBookDetailBean.wks) {
                wksList.add(bean.getFileBean(title));
            }
            mFragmentList.add(new DataCommonFragment().setData(5, wksList, mBookDetailBean.wk_detail, mBookDetailBean.is_buy_wk, mBookDetailBean.detail.code, mBookDetailBean.detail.book_id, mBookDetailBean.detail.title
                    , mBookDetailBean.detail.isbn
                    , mBookDetailBean.detail.editor));
        }

        // exerciseTitle only counts which exercise sections exist. One tab covers all three lists,
        // added when at least one is non-empty.
        List<String> exerciseTitle = new ArrayList<>();
        if (mBookDetailBean.after_chapter_arr != null && mBookDetailBean.after_chapter_arr.size() > 0) {
            exerciseTitle.add("教材习题");
        }
        if (mBookDetailBean.supplement_chapter_arr != null && mBookDetailBean.supplement_chapter_arr.size() > 0) {
            exerciseTitle.add("配套习题");
        }
        if (mBookDetailBean.chaptes_words != null && mBookDetailBean.chaptes_words.size() > 0) {
            exerciseTitle.add("单词预复习");
        }
        if (exerciseTitle.size() > 0) {//习题
            mTitleList.add("习题");
            mFragmentList.add(new BooksExerciseTabFragment().setData(mBookDetailBean.after_chapter_arr
                    , mBookDetailBean.supplement_chapter_arr
                    , mBookDetailBean.chaptes_words, mBookId));
        }

        if (mBookDetailBean.relation_mooc != null && mBookDetailBean.relation_mooc.size() > 0) {//相关课程
            mTitleList.add("相关课程");
            mFragmentList.add(new CourseFragment().setData(mBookDetailBean.relation_mooc, true));
        }

        // Only relation_zycourse_id is attached here; the courses list itself is delivered by the
        // page-change listener when this tab is selected.
        if (mBookDetailBean.relation_zycourses != null && mBookDetailBean.relation_zycourses.size() > 0) {//专业题库
            mTitleList.add("专业题库");
            Fragment fragment = new CommodityQuestionBankFragment();
            FragmentUtil.putSerializable(fragment, "kindId", mBookDetailBean.relation_zycourse_id);
            mFragmentList.add(fragment);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // storage permission request
        if (requestCode == UsesPermissionUtil.REQUEST_STORAGE) {
            // Runs only when storage is now granted and tabs exist; each file-based tab refreshes
            // its download buttons.
            if (UsesPermissionUtil.hasPermissoonStorage() && mFragmentList != null) {
                Fragment fragment;
                for (int i = 0; i < mFragmentList.size(); i++) {
                    fragment = mFragmentList.get(i);
                    if (fragment instanceof DataCommonFragment) {
                        ((DataCommonFragment) fragment).updateDownloadState();
                    } else if (fragment instanceof BookGoodsDataListFragment) {
                        ((BookGoodsDataListFragment) fragment).updateDownloadState();
                    }
                }
            }


        }

    }

    @Override
    public void skipToTopPic() {
        super.skipToTopPic();
        // Saves the header image using the loaded big image and title.
        saveTopBitmap(mBookDetailBean.detail.bigimg, mBookDetailBean.detail.title);
    }

    @Override
    public void collectGoods() {
        super.collectGoods();
        showLoading();

        // Sends the opposite of the current flag, so is_collect 1 sends 0 and any other value
        // sends 1. The local flag is flipped only in the success callback.
        BookDetailRequest.collectBook(mBookId, mBookDetailBean.is_collect == 1 ? 0 : 1, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                String t;
                if (mBookDetailBean.is_collect == 1) {
                    mBookDetailBean.is_collect = 0;
                    t = "取消收藏成功";
                } else {
                    mBookDetailBean.is_collect = 1;
                    t = "收藏成功";
                }

                dismissLoading(t);

                setCollect(mBookDetailBean.is_collect);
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
    }

    /**
     * Entry point that puts the id under "book_id", the key onCreate reads.
     */
    public static void skipToCurrent(Context context, String book_id) {
        BQActivitySkipUtil.skip(context, new String[]{"book_id"}, new Serializable[]{book_id}, BookGoodsDetailActivity.class);

    }

}
