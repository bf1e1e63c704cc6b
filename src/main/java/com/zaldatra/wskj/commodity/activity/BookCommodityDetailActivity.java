/*
 * Shows one book's detail page. It reads the book id from the intent and loads the detail with
 * BookDetailRequest.getBookDetail. On success it fills the header, price, share and purchase
 * state, then builds the tab titles and fragments in initViewpageData before initViewPager shows
 * them. The loaded response is kept in mBookDetailBean, and the later action handlers (cart, buy,
 * collect, feedback, top picture) read from it, so they depend on a finished successful load.
 * onResume repeats the load after a payment flag is set or when the login state differs from the
 * last load. The static skipToCurrent overloads all funnel into the six-argument one, which picks
 * how the screen is started.
 */
package com.zaldatra.wskj.commodity.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.commodity.bean.BookDetailBean;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.commodity.bean.WKSBean;
import com.zaldatra.wskj.commodity.fragment.BooksExerciseTabFragment;
import com.zaldatra.wskj.commodity.fragment.CourseFragment;
import com.zaldatra.wskj.commodity.fragment.DataCommonFragment;
import com.zaldatra.wskj.commodity.fragment.ProbationListFragment;
import com.zaldatra.wskj.commodity.fragment.WebviewFragment;
import com.zaldatra.wskj.commodity.request.BookDetailRequest;
import com.zaldatra.wskj.fragment.BaseFragment;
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

/**
 * Desc : 教材详情
 */

public class BookCommodityDetailActivity extends BaseCommodityDetailActivity {
    /**
     * Intent extra key: skipToCurrent stores the book id under it and onCreate reads it back.
     */
    public static final String KEY_BOOK_ID = "BOOK_ID";

    //教材id
    private String mBookId;
    //详情数据
    private BookDetailBean mBookDetailBean;
    //登录状态
    private boolean mIsLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the intent has no such extra, getStringExtra returns null and that null is what later
        // requests send as the book id.
        mBookId = getIntent().getStringExtra(KEY_BOOK_ID);
        // Remembered so onResume can tell whether the user logged in or out while away from this
        // screen.
        mIsLogin = HomeLoginUtils.isLoginNoSkip();

        // Page positions match indexes in mFragmentList because initViewpageData always adds a
        // title and a fragment together.
        addViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Fragment fragment = mFragmentList.get(i);
                // The question bank fragment gets its course list only when its page is selected,
                // not when it is created.
                if (fragment instanceof CommodityQuestionBankFragment) {
                    ((CommodityQuestionBankFragment) fragment).setData(mBookDetailBean.relation_zycourses);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        getData();

        // These are fields inherited from BaseCommodityDetailActivity, set here with this page's
        // id enum and the book id as source id.
        mPageIdEnum = PageIdEnum.book_detail_sepcial;
        mSourseId = mBookId;
        mViewUrl = "https://app.example/getBookDetailTab1V1";
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isLogin = HomeLoginUtils.isLoginNoSkip();
        // Reloads when a payment happened elsewhere or the login state changed. Clearing mHasPay
        // first means one payment causes one reload.
        if (WSKJApplication.mHasPay || isLogin != mIsLogin) {
            WSKJApplication.mHasPay = false;
            getData();
        }
    }

    @Override
    public void getData() {
        showLoading();
        // Refreshed on every load so the next onResume compares against the state this data was
        // loaded with.
        mIsLogin = HomeLoginUtils.isLoginNoSkip();

        BookDetailRequest.getBookDetail(mBookId, new OnHttpServiceListener<BookDetailBean>() {
            @Override
            public void result(BookDetailBean bookDetailBean) {
                // The empty-state codes used in this class are 0 for content shown, 1 for no
                // detail or delisted, 2 for no network and 3 for other errors.
                if (bookDetailBean == null || bookDetailBean.detail == null) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    //顶部图片
                    setTopPic(bookDetailBean.detail.bigimg, bookDetailBean.detail.title);
                    //设置标题
                    setTitle(bookDetailBean.detail.title);
                    //设置价格
                    setPrice(bookDetailBean.detail.getRealPrice(), false);
                    //分享
                    setShare(bookDetailBean.share);
                    //保存数据，用于其他操作
                    mBookDetailBean = bookDetailBean;
                    //初始化fragment
                    initViewpageData();
                    // Must follow initViewpageData, which rebuilds the title and fragment lists
                    // this call displays.
                    initViewPager();
                    //设置商品状态
                    if ("0".equals(mBookDetailBean.detail.issale)) {
                        // The checks run in order and the first match decides. For example, issale
                        // "1", isshow 0 and is_coming 0 shows "即将上架" even when is_stock is also 0.
                        // Only when all four checks pass can the user buy.
                        setCantBuy(false, null);
                    } else if (mBookDetailBean.detail.isshow == 1) {
                        setCantBuy(false, "已下架");
                    } else if (mBookDetailBean.is_coming == 0) {
                        setCantBuy(false, "即将上架");
                    } else if (mBookDetailBean.is_stock == 0) {
                        setCantBuy(false, "暂时缺货");
                    } else {
                        setCantBuy(true, null);
                    }
                    //设置收藏
                    setCollect(mBookDetailBean.is_collect);
                    setMiddleCollectVisible(View.VISIBLE);
                    //设置库存
                    setStock(mBookDetailBean.detail.stock);
                    setFeedbackVisible(View.VISIBLE);
                    //设置申请选书
                    if (HomeLoginUtils.isLoginNoSkip() && UserBean.getInstance().isTeacherCoorIden()) {
                        // The apply-book entry shows only for a logged-in user whose UserBean
                        // reports isTeacherCoorIden.
                        setApplyBookVisible(View.VISIBLE);
                    } else {
                        setApplyBookVisible(View.GONE);
                    }
                    //当商品不是0元商品的时候，展示底部view
                    int bottomVisible = DataConversionUtil.parseFloat(bookDetailBean.detail.now_price) == 0 ? View.GONE : View.VISIBLE;
                    // A price that parses to zero hides the bottom bar: "0.00" gives 0 and GONE,
                    // while "12.5" gives VISIBLE.
                    setBottomViewVisible(bottomVisible);

                }
                // Runs for both the empty and the filled result, so the loading dialog is always
                // closed.
                dismissLoading(null);
            }

            @Override
            public void error(String msg) {
                // This exact server message is treated as delisted. It shows the empty state with
                // its own text, and the message is not passed to dismissLoading.
                if ("图书已下架!".equals(msg)) {
                    dismissLoading(null);
                    setEmptyDefault(1);
                    setEmptyText("图书已下架");
                } else {
                    // Any other error message is handed to dismissLoading, and the page shows
                    // error state 3.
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
    public void contentFeedback() {
        // Reads mBookDetailBean.detail without a null check, unlike applyBook, so it relies on a
        // completed load. The book is passed as Gson JSON of a single selected BookBean with
        // request code 272.
        super.contentFeedback();
        //内容纠错
        if (HomeLoginUtils.isLogin(this)) {
            BooksListBean.BookBean bookBean = new BooksListBean.BookBean();
            bookBean.book_id = mBookDetailBean.detail.book_id;
            bookBean.title = mBookDetailBean.detail.title;
            bookBean.select_num = 1;
            bookBean.select_state = 1;
            bookBean.img = mBookDetailBean.detail.img;
            ApplyBookActivity.skipToCurrent(this, null,
                    null, -1, 272, null, new Gson().toJson(bookBean));
        }
    }

    @Override
    public void applyBook() {
        super.applyBook();

        // Builds the same single-book JSON as contentFeedback but opens ApplyBookActivity with
        // request code 270. It does nothing when the user is not logged in or no detail is loaded.
        if (HomeLoginUtils.isLogin(this)) {
            if (null != mBookDetailBean && null != mBookDetailBean.detail) {
                BooksListBean.BookBean bookBean = new BooksListBean.BookBean();
                bookBean.book_id = mBookDetailBean.detail.book_id;
                bookBean.title = mBookDetailBean.detail.title;
                bookBean.select_num = 1;
                bookBean.select_state = 1;
                bookBean.img = mBookDetailBean.detail.img;
                ApplyBookActivity.skipToCurrent(this, null,
                        null, -1, 270, null, new Gson().toJson(bookBean));
            }
        }
    }

    @Override
    public void addCart() {
        super.addCart();
        //添加到购物车
        addCartToService(mBookDetailBean.detail.goods_id, mBookDetailBean.detail.code, mBookDetailBean.detail.content_id);
    }

    @Override
    public void toBuy() {
        super.toBuy();
        //立即购买
        skipOrderPay(mBookDetailBean.detail.goods_id, mBookDetailBean.detail.content_id, null,
                0, mBookDetailBean.detail.now_price);
    }

    @Override
    public void initViewpageData() {
        // Both lists are recreated on every load, so a reload after payment or a login change can
        // yield different tabs.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        //简介
        if (!TextUtils.isEmpty(mBookDetailBean.detail.h5_desc)) {
            // Each tab appears only when its data is non-empty. The order is 简介, 目录, 封面和样张, 配套资料,
            // 微课, 习题, 相关课程, 专业题库.
            mTitleList.add("简介");
            WebviewFragment aboutFragment = new WebviewFragment();
            FragmentUtil.putString(aboutFragment, "url", mBookDetailBean.detail.h5_desc);
            mFragmentList.add(aboutFragment);
        }

        //目录（外链）
        if (!TextUtils.isEmpty(mBookDetailBean.detail.h5_list)) {
            mTitleList.add("目录");
            WebviewFragment listFragment = new WebviewFragment();
            FragmentUtil.putString(listFragment, "url", mBookDetailBean.detail.h5_list);
            // The external table-of-contents link takes precedence. chapters_list is used only
            // when h5_list is empty, so at most one 目录 tab is added.
            mFragmentList.add(listFragment);
        } else if (null != mBookDetailBean.chapters_list && mBookDetailBean.chapters_list.size() > 0) {
            //目录（非外链）
            mTitleList.add("目录");
            //组装数据
            ProbationListFragment listFragment = new ProbationListFragment().setData(mBookDetailBean.chapters_list, 1, null);
            mFragmentList.add(listFragment);
        }

        //封面和样张
        if (!TextUtils.isEmpty(mBookDetailBean.detail.samplefile)) {
            mTitleList.add("封面和样张");
            // The sample file is wrapped as the only FileBean in a one-item list for
            // DataCommonFragment.
            FileListBean.FileBean bean = new FileListBean.FileBean();
            bean.book_id = mBookDetailBean.book_id;
            bean.b_title = mBookDetailBean.detail.title;

            // df_id is the parsed top-level book_id, while the fragment below is given
            // detail.book_id.
            bean.df_id = DataConversionUtil.parseInteger(mBookDetailBean.book_id);
            bean.title = mBookDetailBean.detail.title + "封面和样张";
            bean.fnm = mBookDetailBean.detail.samplefile;
            bean.file_size = mBookDetailBean.detail.file_size;
            bean.isbn = mBookDetailBean.detail.isbn;
            bean.editor = mBookDetailBean.detail.editor;
            // Plain concatenation with no separators: title "A", isbn "123" and editor "B" give
            // "A123B".
            bean.searchkey = mBookDetailBean.detail.title + mBookDetailBean.detail.isbn + mBookDetailBean.detail.editor;
            List<FileListBean.FileBean> coursewareList = new ArrayList<>();
            coursewareList.add(bean);
            // DataCommonFragment is called with mode 3 here and mode 5 for 微课, with different
            // argument lists.
            DataCommonFragment dataCommonFragment = new DataCommonFragment().setData(3,
                    coursewareList, mBookDetailBean.detail.book_id, mBookDetailBean.detail.title,
                    mBookDetailBean.detail.isbn, mBookDetailBean.detail.editor);
            mFragmentList.add(dataCommonFragment);
        }

        //配套资料
        if (null != mBookDetailBean.files && mBookDetailBean.files.size() > 0) {
            mTitleList.add("配套资料");
            BookGoodsDataListFragment dataListFragment = new BookGoodsDataListFragment().setData(4, mBookDetailBean.files,
                    mBookDetailBean.detail.book_id,
                    mBookDetailBean.detail.title,
                    mBookDetailBean.detail.isbn,
                    mBookDetailBean.detail.editor,
                    mBookDetailBean.detail.stars,
                    mBookDetailBean.detail.stars_img);
            mFragmentList.add(dataListFragment);
        }

        //微课
        if (null != mBookDetailBean.wks && mBookDetailBean.wks.size() > 0) {
            mTitleList.add("微课");
            String title = mBookDetailBean.detail.title;
            // Micro-lesson file titles use wk_detail.title when it is present and non-empty, and
            // otherwise fall back to the book title.
            if (null != mBookDetailBean.wk_detail && !TextUtils.isEmpty(mBookDetailBean.wk_detail.title)) {
                title = mBookDetailBean.wk_detail.title;
            }

            List<FileListBean.FileBean> fileBeans = new ArrayList<>();
            for (WKSBean wksBean : mBookDetailBean.wks) {
                // Each WKSBean becomes one FileBean carrying the chosen title.
                fileBeans.add(wksBean.getFileBean(title));
            }

            DataCommonFragment dataCommonFragment = new DataCommonFragment().setData(5,
                    fileBeans, mBookDetailBean.wk_detail, mBookDetailBean.is_buy_wk,
                    mBookDetailBean.detail.code, mBookDetailBean.detail.book_id, mBookDetailBean.detail.title,
                    mBookDetailBean.detail.isbn, mBookDetailBean.detail.editor);
            mFragmentList.add(dataCommonFragment);
        }

        //习题
        List<String> tabTitleList = new ArrayList<>();
        // tabTitleList only decides whether the 习题 tab exists. The fragment receives the three raw
        // lists and the book id.
        if (null != mBookDetailBean.after_chapter_arr && mBookDetailBean.after_chapter_arr.size() > 0) {
            tabTitleList.add("教材习题");
        }
        if (null != mBookDetailBean.supplement_chapter_arr && mBookDetailBean.supplement_chapter_arr.size() > 0) {
            tabTitleList.add("配套习题");
        }
        if (null != mBookDetailBean.chaptes_words && mBookDetailBean.chaptes_words.size() > 0) {
            tabTitleList.add("单词预复习");
        }
        if (tabTitleList.size() > 0) {
            mTitleList.add("习题");
            mFragmentList.add(new BooksExerciseTabFragment().setData(mBookDetailBean.after_chapter_arr,
                    mBookDetailBean.supplement_chapter_arr,
                    mBookDetailBean.chaptes_words,
                    mBookId));
        }
        //相关课程
        if (null != mBookDetailBean.relation_mooc && mBookDetailBean.relation_mooc.size() > 0) {
            mTitleList.add("相关课程");
            mFragmentList.add(new CourseFragment().setData(mBookDetailBean.relation_mooc, true));
        }
        //专业题库
        if (null != mBookDetailBean.relation_zycourses && mBookDetailBean.relation_zycourses.size() > 0) {
            mTitleList.add("专业题库");
            CommodityQuestionBankFragment commodityQuestionBankFragment = new CommodityQuestionBankFragment();
            // Only the kind id goes into the arguments. The course list reaches this fragment
            // through the page-change listener in onCreate.
            FragmentUtil.putSerializable(commodityQuestionBankFragment, "kindId", mBookDetailBean.relation_zycourse_id);
            mFragmentList.add(commodityQuestionBankFragment);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //存储权限获取后刷新下载状态
        if (requestCode == UsesPermissionUtil.REQUEST_STORAGE && UsesPermissionUtil.hasPermissoonStorage()) {
            // mFragmentList is null until the first successful load builds it.
            if (null != mFragmentList) {
                for (Fragment f : mFragmentList) {
                    if (f instanceof DataCommonFragment) {
                        ((DataCommonFragment) f).updateDownloadState();
                    }
                }
            }
        }
    }

    @Override
    public void skipToTopPic() {
        super.skipToTopPic();
        // Uses the loaded detail's big image and title, so it needs a completed load.
        saveTopBitmap(mBookDetailBean.detail.bigimg, mBookDetailBean.detail.title);
    }

    @Override
    public void collectGoods() {
        super.collectGoods();
        showLoading();
        // Sends the opposite of the current is_collect: 0 when it is 1, and 1 otherwise. The local
        // flag changes only after the request succeeds.
        BookDetailRequest.collectBook(mBookId, mBookDetailBean.is_collect == 1 ? 0 : 1,
                new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        String message;
                        // Flips is_collect from its value at response time and picks the matching
                        // toast text, then refreshes the collect icon.
                        if (mBookDetailBean.is_collect == 1) {
                            mBookDetailBean.is_collect = 0;
                            message = "取消收藏成功";
                        } else {
                            mBookDetailBean.is_collect = 1;
                            message = "收藏成功";
                        }
                        dismissLoading(message);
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
     * 普通跳转
     *
     * @param context
     * @param bookId  教材id
     */
    public static void skipToCurrent(Context context, String bookId) {
        // Starts the screen from a plain context with no previous page id.
        skipToCurrent(context, bookId, null);
    }

    /**
     * 普通跳转
     *
     * @param context
     * @param bookId    教材id
     * @param pageIdEnum 上一页pageId
     */
    public static void skipToCurrent(Context context, String bookId, PageIdEnum pageIdEnum) {
        // Passes requestCode -1 and no fragment or activity, so the context path is always taken.
        skipToCurrent(context, null, null, -1, bookId, pageIdEnum);
    }

    /**
     * 通过fragment或activity跳转
     *
     * @param context
     * @param fragment    fragment跳转可为空，activity跳转不能为空
     * @param activity    activity跳转可为空，fragment跳转不能为空
     * @param requestCode 跳转的requestCode，>-1才能生效
     * @param bookId  教材id
     */
    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity activity,
                                     int requestCode, String bookId) {
        // Same as the six-argument form with no previous page id.
        skipToCurrent(context, fragment, activity, requestCode, bookId, null);
    }

    /**
     * 通过fragment或activity跳转
     *
     * @param context
     * @param fragment    fragment跳转可为空，activity跳转不能为空
     * @param activity    activity跳转可为空，fragment跳转不能为空
     * @param requestCode 跳转的requestCode，>-1才能生效
     * @param bookId    教材id
     * @param pageIdEnum 上一页pageId
     */
    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity activity,
                                     int requestCode, String bookId, PageIdEnum pageIdEnum) {
        // The keys and values are parallel arrays: the book id goes under KEY_BOOK_ID and the
        // previous page enum under its own key.
        String[] keys = {KEY_BOOK_ID, "KEY_PRE_PAGE_ID_ENUM"};
        Serializable[] values = {bookId, pageIdEnum};

        // A result-returning start needs requestCode of 0 or more and a host. With requestCode -1
        // the context path is used even when a fragment is given. When both hosts are given, the
        // fragment wins.
        if (requestCode > -1 && (fragment != null || activity != null)) {
            //使用fragment或activity的跳转方式
            if (fragment != null) {
                fragment.skipForResult(keys, values, BookCommodityDetailActivity.class, false,
                        requestCode);
            } else {
                activity.skipForResult(keys, values, BookCommodityDetailActivity.class, requestCode);
            }
        } else {
            //使用context的跳转方式
            if (context != null) {
                BQActivitySkipUtil.skip(context, keys, values, BookCommodityDetailActivity.class);
            }
        }
    }
}
