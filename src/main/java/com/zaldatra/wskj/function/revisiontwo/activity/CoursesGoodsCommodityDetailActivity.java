/*
 * Shows the detail page of one purchasable goods item, identified by a code passed in the launch
 * intent. It loads the item from the server and fills the header, price, bottom bar and a set of
 * content tabs from the response. getData stores the response in mTotalBean, which the tab
 * builder, the variant-choose dialog and the cart, buy and collect handlers read afterwards, so
 * those handlers rely on a load having succeeded first. Choosing a variant in the dialog swaps the
 * code and reloads. onResume reloads when the shared pay flag is set or the login state differs
 * from the one recorded at the last request.
 */
package com.zaldatra.wskj.function.revisiontwo.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.commodity.activity.BaseCommodityDetailActivity;
import com.zaldatra.wskj.commodity.request.BookDetailRequest;
import com.zaldatra.wskj.commodity.request.CourseRequest;
import com.zaldatra.wskj.function.questionbank.fragment.CommodityQuestionBankFragment;
import com.zaldatra.wskj.function.revisiontwo.bean.CoursesGoodsTotalBean;
import com.zaldatra.wskj.function.revisiontwo.dialog.GoodsChooseDialog;
import com.zaldatra.wskj.function.revisiontwo.fragment.CoursesGoodsBookListFragment;
import com.zaldatra.wskj.function.revisiontwo.fragment.CoursesGoodsCourseListFragment;
import com.zaldatra.wskj.function.revisiontwo.fragment.CoursesGoodsInfoFragment;
import com.zaldatra.wskj.function.revisiontwo.fragment.GoodsDataResourceFragment;
import com.zaldatra.wskj.function.revisiontwo.fragment.GoodsEvaluateFragment;
import com.zaldatra.wskj.function.revisiontwo.request.CoursesGoodsRequest;
import com.zaldatra.wskj.textual.request.GoodsRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CoursesGoodsCommodityDetailActivity extends BaseCommodityDetailActivity implements GoodsChooseDialog.OnGoodsChooseListener {

    /**
     * Code of the goods currently shown; set from the intent in onCreate, replaced when another
     * variant is chosen, and sent with every detail request.
     */
    private String mCode;

    /**
     * Last successful detail response; stays null until the first load succeeds and is kept
     * unchanged when a later load returns nothing.
     */
    private CoursesGoodsTotalBean mTotalBean;

    /**
     * Login state captured when the last request started; onResume compares against it to decide
     * whether to reload.
     */
    private boolean mIsLogin;

    /**
     * Created on the first chooseGoods call and reused afterwards.
     */
    private GoodsChooseDialog mGoodsChooseDialog;

    private VideoDialogUtil mVideoDialogUtil;     //试看等 dialog 播放

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before getData, since the request is made with it.
        mCode = getIntent().getStringExtra("code");
        getData();
    }

    @Override
    public void initViewpageData() {
        // Titles and fragments are appended in pairs, so each index in the two lists refers to the
        // same tab. Tabs appear in the fixed order below, and each is added only when its data is
        // non-empty. mTotalBean and its detail must be non-null, which the result handler checks
        // before calling here.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        // 简介
        if ((mTotalBean.detail.descimgs != null && mTotalBean.detail.descimgs.size() > 0) || (mTotalBean.list_info_arr != null && mTotalBean.list_info_arr.size() > 0)) {
            // The intro tab opens when either the description images or the info list is
            // non-empty; whichever of the two is null is passed to the fragment as null rather
            // than as JSON.
            mTitleList.add("简介");
            CoursesGoodsInfoFragment fragment = new CoursesGoodsInfoFragment();
            String[] keys = new String[]{"goods_info", "goods_images", "goods_course_istb"};
            String goodsInfo = mTotalBean.list_info_arr != null ? (new Gson().toJson(mTotalBean.list_info_arr)) : null;
            String goodsImages = mTotalBean.detail.descimgs != null ? (new Gson().toJson(mTotalBean.detail.descimgs)) : null;
            Serializable[] serializables = new Serializable[]{goodsInfo, goodsImages, mTotalBean.detail.istb};

            FragmentUtil.putSerializable(fragment, keys, serializables);
            mFragmentList.add(fragment);
        }

        // 图书目录
        if (mTotalBean.blist_arr != null && mTotalBean.blist_arr.size() > 0) {
            mTitleList.add("图书目录");
            CoursesGoodsBookListFragment fragment = new CoursesGoodsBookListFragment();
            FragmentUtil.putSerializable(fragment, "goods_book_list", new Gson().toJson(mTotalBean.blist_arr));
            mFragmentList.add(fragment);
        }

        // 课程目录
        if (mTotalBean.cur_chapter != null && mTotalBean.cur_chapter.size() > 0) {
            // Flattens the entries of all chapters into one list, skipping null or empty chapters;
            // e.g. chapters holding 3, 0 and 2 entries give 5 items, and if every chapter is empty
            // no tab is added.
            List curChapterList = new ArrayList<>();
            for (CoursesGoodsTotalBean.CurChapterBean curChapterBean : mTotalBean.cur_chapter) {
                if (curChapterBean != null && curChapterBean.list != null && curChapterBean.list.size() > 0) {
                    curChapterList.addAll(curChapterBean.list);
                }
            }
            if (curChapterList.size() > 0) {
                mTitleList.add("课程目录");
                CoursesGoodsCourseListFragment fragment = new CoursesGoodsCourseListFragment();
                FragmentUtil.putSerializable(fragment, new String[]{"goods_course_list"}, new Serializable[]{new Gson().toJson(curChapterList)});
                mFragmentList.add(fragment);
            }
        }

        // 配套资料
        if (mTotalBean.bkfiles != null && mTotalBean.bkfiles.size() > 0) {
            mTitleList.add("配套资料");
            GoodsDataResourceFragment fragment = new GoodsDataResourceFragment();
            FragmentUtil.putSerializable(fragment, "goods_book_files", new Gson().toJson(mTotalBean.bkfiles));
            mFragmentList.add(fragment);
        }

        // 专业题库
        if (mTotalBean.kindCourses != null && mTotalBean.kindCourses.size() > 0) {
            mTitleList.add("专业题库");
            CommodityQuestionBankFragment fragment = new CommodityQuestionBankFragment();
            // Passed as the list object itself, while the other tabs receive JSON strings.
            FragmentUtil.putSerializable(fragment, "courseList", (Serializable) mTotalBean.kindCourses);
            mFragmentList.add(fragment);
        }

        // 讲师
        if (mTotalBean.detail.teacher_img != null && mTotalBean.detail.teacher_img.size() > 0) {
            mTitleList.add("讲师");
            // Reuses the intro fragment with only the image key set, so the teacher images are
            // shown without an info list.
            CoursesGoodsInfoFragment fragment = new CoursesGoodsInfoFragment();
            FragmentUtil.putSerializable(fragment, "goods_images", new Gson().toJson(mTotalBean.detail.teacher_img));
            mFragmentList.add(fragment);
        }

        // 评价
        if (mTotalBean.judge_list != null && mTotalBean.judge_list.size() > 0) {
            mTitleList.add("评价");
            GoodsEvaluateFragment fragment = new GoodsEvaluateFragment();
            // The tag list is sent as JSON only when non-empty, otherwise null; the star value and
            // the review list go alongside under their own keys.
            String judgeTags = mTotalBean.detail.judge_para59 != null && mTotalBean.detail.judge_para59.size() > 0 ? new Gson().toJson(mTotalBean.detail.judge_para59) : null;
            Serializable[] serializables = new Serializable[]{judgeTags, mTotalBean.detail.judge_stars, new Gson().toJson(mTotalBean.judge_list)};
            FragmentUtil.putSerializable(fragment, new String[]{"goods_eval_star_tag", "goods_eval_star", "goods_eval_list"}, serializables);
            mFragmentList.add(fragment);
        }

        // Runs after both lists are filled, so the pager is built from the complete set.
        initViewPager();
    }

    @Override
    public void getData() {
        getData(false);
    }

    /**
     * changeGoods is true only when a variant was picked in the dialog, so the dialog gets the new
     * goods' data; a plain reload leaves the dialog alone.
     */
    public void getData(boolean changeGoods) {
        showLoading();
        mIsLogin = HomeLoginUtils.isLoginNoSkip();      //在登陆后判断用户是否购买，判断当前是否登录，在返回的时候，如果不一致，就请求接口
        CoursesGoodsRequest.getCoursesGoodsDetail(mCode, new OnHttpServiceListener<CoursesGoodsTotalBean>() {
            @Override
            public void result(CoursesGoodsTotalBean totalBean) {
                dismissLoading(null);
                if (totalBean == null || totalBean.detail == null) {
                    // Empty-state codes used here: 0 content, 1 no data, 2 no network, 3 error.
                    // mTotalBean keeps the goods loaded before (null if none was), which the cart,
                    // buy, collect and choose handlers read.
                    setEmptyDefault(1);
                    return;
                }
                // Stored before the view setters and initViewpageData run, because they read it.
                mTotalBean = totalBean;
                setEmptyDefault(0);

                // 赋值GoodsChooseDialog
                if (changeGoods && mGoodsChooseDialog != null) {
                    mGoodsChooseDialog.setData(mTotalBean.detail, mTotalBean.goods_group);
                }

                mSelectYear = totalBean.year;
                subjectIds = totalBean.course_ids;
                setGoodsCode(totalBean.detail.code);
                setTopPic(totalBean.detail.getBigImg(), totalBean.detail.title);    // 头部图片、视频
                setTitle(totalBean.detail.title);
                setShare(totalBean.share);
                setPrice(totalBean.detail.now_price, totalBean.detail.price);
                setChoodsGoodsName(totalBean.detail.title);
                setBottomViewVisible(View.VISIBLE);
                setRevisionTwoPriceItemVisible(View.VISIBLE);
                // The description area is hidden only when the resource-exchange entry is GONE and
                // the info text is empty; if either is present, both are set and the area is
                // shown.
                if (totalBean.detail.getResourceExChangeVisible() == View.GONE && TextUtils.isEmpty(totalBean.detail.info)) {
                    setGoodsDesResourceExChangeVisible(View.GONE);
                } else {
                    setGoodsDes(totalBean.detail.info);
                    setResourceExChangeVisible(totalBean.detail.getResourceExChangeVisible());
                    setGoodsDesResourceExChangeVisible(View.VISIBLE);
                }
                setCourseNumInfo(totalBean.detail.getCounts());
                setRevisionTwoButtom();
                setCollect(totalBean.is_collect);
                setCantBuy(true, null);
                // The variant selector appears only when the response lists a goods group.
                if (totalBean.goods_group != null && totalBean.goods_group.size() > 0) {
                    setChooseGoodsVisible(View.VISIBLE);
                } else {
                    setChooseGoodsVisible(View.GONE);
                }

                setAddCartAndBuyVisible(totalBean.detail.getAddCartAndBuyVisible());

                // Tabs are rebuilt from scratch on every successful load, including after a
                // variant switch.
                initViewpageData();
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
    public void chooseGoods() {
        super.chooseGoods();
        // Created once, with this activity as both context and choose listener. Its data is set
        // again on every open so it reflects the goods currently loaded.
        if (mGoodsChooseDialog == null) {
            mGoodsChooseDialog = new GoodsChooseDialog(CoursesGoodsCommodityDetailActivity.this, CoursesGoodsCommodityDetailActivity.this);
        }
        mGoodsChooseDialog.setData(mTotalBean.detail, mTotalBean.goods_group);
        mGoodsChooseDialog.show();
    }

    /**
     * Puts the code under the "code" key that onCreate reads.
     */
    public static void skipToCurrent(Context context, String code) {
        BQActivitySkipUtil.skip(context, new String[]{"code"}, new Serializable[]{code}, CoursesGoodsCommodityDetailActivity.class);
    }

    @Override
    public void chooseGoods(CoursesGoodsTotalBean.DetailBean detail) {
        // Switches to the chosen variant's code and reloads with changeGoods set, so the open
        // dialog shows the new variant's data.
        mCode = detail.code;
        getData(true);
    }

    @Override
    public void addCart() {
        super.addCart();
        // Uses the quantity held in the loaded detail and goes through the same method the dialog
        // calls; toBuy below does the same for buying.
        chooseGoodsAddCart(mTotalBean.detail, mTotalBean.detail.selfGoodsNum);
    }

    @Override
    public void toBuy() {
        super.toBuy();
        chooseGoodsBuyGoods(mTotalBean.detail, mTotalBean.detail.selfGoodsNum);
    }

    @Override
    public void chooseGoodsAddCart(CoursesGoodsTotalBean.DetailBean detail, int mGoodsNum) {
        // Goods id, code and content type come from mTotalBean; from the arguments, only the
        // quantity is used.
        addCartToService(mTotalBean.goods_id, mTotalBean.code, DataConversionUtil.parseInteger(mTotalBean.content_id), mGoodsNum);
    }

    @Override
    public void chooseGoodsBuyGoods(CoursesGoodsTotalBean.DetailBean detail, int mGoodsNum) {
        // Ids, course ids and year are taken from mTotalBean, while the price comes from the
        // passed detail and the quantity from the argument.
        skipOrderPay(mTotalBean.goods_id, DataConversionUtil.parseInteger(mTotalBean.content_id), mTotalBean.course_ids, DataConversionUtil.parseInteger(mTotalBean.year), detail.now_price, mGoodsNum);
    }

    @Override
    public void collectGoods() {
        super.collectGoods();
        // On success the local collect flag is toggled and the icon updated without reloading the
        // detail; on failure the flag stays as it was.
        OnHttpServiceListener<Object> listener = new OnHttpServiceListener<Object>() {
            @Override
            public void result(Object o) {
                String toast = "";
                if (mTotalBean.is_collect == 1) {       //收藏
                    mTotalBean.is_collect = 0;
                    toast = "取消收藏成功";
                } else {
                    mTotalBean.is_collect = 1;
                    toast = "收藏成功";
                }
                dismissLoading(toast);
                setCollect(mTotalBean.is_collect);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        };
        // content_id serves as the goods type: 4, 7 and 18 each go to a different collect request,
        // and any other value sends nothing and shows no loading. The flag sent is the opposite of
        // the current state, e.g. is_collect 1 sends 0 to uncollect.
        int goodsType = DataConversionUtil.parseInteger(mTotalBean.content_id);
        if (goodsType == 4) {        //图书
            showLoading();
            BookDetailRequest.collectBook(mTotalBean.goods_id, mTotalBean.is_collect == 1 ? 0 : 1, listener);
        } else if (goodsType == 7) {     //主题课程
            showLoading();
            GoodsRequest.collectClass(mTotalBean.goods_id, mTotalBean.is_collect == 1 ? 0 : 1, listener);
        } else if (goodsType == 18) {     //云课程
            showLoading();
            CourseRequest.collectCloudCourse(mTotalBean.goods_id, mTotalBean.is_collect == 1 ? 0 : 1, listener);
        }
    }

    /**
     * 试看等播放视频
     *
     * @param url
     * @param title
     */
    public void dialogPlayVideo(String url, String title) {
        // Each call builds a new dialog and replaces the stored one, so the lifecycle forwarding
        // below reaches only the latest.
        mVideoDialogUtil = new VideoDialogUtil(this, this, url, null, title);
        mVideoDialogUtil.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the video dialog only while it is showing.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }

        boolean isLogin = HomeLoginUtils.isLoginNoSkip();       //在登陆后判断用户是否购买，判断当前是否登录，在返回的时候，如果不一致，就请求接口
        // The pay flag is cleared before reloading, so one payment triggers one refresh. A login
        // or logout on another screen also triggers a refresh, because mIsLogin was recorded at
        // the last request.
        if (WSKJApplication.mHasPay || isLogin != mIsLogin) {
            WSKJApplication.mHasPay = false;
            getData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forwards stop to the dialog only while it is showing.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }
}
