/*
 * Shows the detail page of one cloud course, chosen by the "id" intent extra. It fetches the
 * course detail from the server, fills the header with picture, title, lecture count, duration,
 * learner count and price or enter state, and builds a tab pager that holds only the sections that
 * have data. Cart, buy and sign-up actions first open the activation dialog when a linked book is
 * not yet activated; otherwise they go to the cart, order payment, a sign-up request or course
 * playback. Almost every handler reads the fetched CloudCourseDetailBean, and onResume fetches
 * again when login state changed or the application's paid flag is set.
 */
package com.zaldatra.wskj.commodity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.cloud_school.activity.CoursePlayActivity;
import com.zaldatra.wskj.commodity.bean.CloudCourseDetailBean;
import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;
import com.zaldatra.wskj.commodity.bean.PartnerCourseBean;
import com.zaldatra.wskj.commodity.dialog.CourseActivationDialog;
import com.zaldatra.wskj.commodity.fragment.BooksFragment;
import com.zaldatra.wskj.commodity.fragment.BooksTeacherFragment;
import com.zaldatra.wskj.commodity.fragment.ProbationListFragment;
import com.zaldatra.wskj.commodity.imp.ProbationClickListener;
import com.zaldatra.wskj.commodity.request.CourseRequest;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.fragment.BookDetailFragment;
import com.zaldatra.wskj.function.questionbank.fragment.CommodityQuestionBankFragment;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.NumberUtils;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 云课详情
 */
public class CloudCourseCommondityDetailActivity extends BaseCommodityDetailActivity implements ProbationClickListener, CourseActivationDialog.CourseActivationListener {
    /**
     * Taken from the "id" extra in onCreate; it is the course id sent by the detail, sign-up and
     * collect requests.
     */
    private String mCourseId;
    /**
     * Null until the first fetch returns a bean with a non-null detail, and replaced on each later
     * fetch; cart, buy, sign-up, collect and click handlers dereference it with no null check.
     */
    private CloudCourseDetailBean mCloudCourseDetailBean;
    /**
     * Extra key under which finishSetResult returns the possibly updated learner count to the
     * caller.
     */
    public static final String KEY_COUNT="count";
    /**
     * Login state captured at the last fetch; onResume compares it with the current state to
     * decide whether to fetch again.
     */
    private boolean mIsLogin;
    /**
     * Free-trial video dialog created in kmClick; startPlayVideo dismisses it before the header
     * video starts, and onResume and onStop pass their lifecycle events on to it while it shows.
     */
    private VideoDialogUtil mVideoDialogUtil;
    /**
     * Kept so signUpSuccess can push the new sign-up state into the catalogue tab without
     * rebuilding the pager.
     */
    private ProbationListFragment mProbationListFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCourseId = getIntent().getStringExtra("id");
        mIsLogin = HomeLoginUtils.isLoginNoSkip();
        // Selecting a page looks up the fragment at that index in mFragmentList, which stays
        // aligned with mTitleList because initViewpageData adds titles and fragments in pairs.
        addViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Fragment fragment = mFragmentList.get(position);
                if (fragment instanceof CommodityQuestionBankFragment) {
                    CommodityQuestionBankFragment fragment1 = (CommodityQuestionBankFragment) fragment;
                    // The question bank fragment gets only kindId when created; its related-course
                    // list is handed over on every selection of its tab.
                    fragment1.setData(mCloudCourseDetailBean.relation_zycourses);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getData();
        // Sets the inherited page id, view URL and source id fields after the request is started;
        // the source id is the course id.
        mPageIdEnum = PageIdEnum.course_detail;
        mViewUrl = "https://app.courseshop.example/getCurDetailTab1V3";
        mSourseId = mCourseId;
    }

    @Override
    public void initViewpageData() {
        // Both lists are rebuilt on every call, so a new fetch replaces the whole tab set; a
        // section with a null or empty list gets no tab.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        //简介
        if (mCloudCourseDetailBean.detail.detail_imgs!=null && mCloudCourseDetailBean.detail.detail_imgs.size()>0) {
            mTitleList.add("简介");
            final BookDetailFragment bookDetailFragment = new BookDetailFragment();
            // The intro data is set 200 ms later, and the runnable reads mCloudCourseDetailBean
            // when it runs, not when it was posted.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    bookDetailFragment.setData(mCloudCourseDetailBean.detail.detail_imgs, null, mCloudCourseDetailBean.tip_title, mCloudCourseDetailBean.tips);
                }
            },200);
            mFragmentList.add(bookDetailFragment);
        }
        //目录
        if (mCloudCourseDetailBean.chapters!=null && mCloudCourseDetailBean.chapters.size()>0) {
            mTitleList.add("目录");
            // Passing this as the listener routes point clicks in the catalogue to kmClick and the
            // other ProbationClickListener methods.
            mProbationListFragment = new ProbationListFragment().setData(mCloudCourseDetailBean.chapters, this);
            mFragmentList.add(mProbationListFragment);
            // The sign-up flag reaches the catalogue tab after the same 200 ms delay, read from
            // the bean at that moment.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    mProbationListFragment.setSignUp(mCloudCourseDetailBean.detail.is_signup);
                }
            },200);
        }
        //讲师
        if (mCloudCourseDetailBean.teachers!=null && mCloudCourseDetailBean.teachers.size()>0) {
            mTitleList.add("讲师");
            mFragmentList.add(new BooksTeacherFragment().setData(mCloudCourseDetailBean.teachers));
        }
        //相关图书
        if (mCloudCourseDetailBean.books!=null && mCloudCourseDetailBean.books.size()>0) {
            mTitleList.add("相关图书");
            mFragmentList.add(new BooksFragment().setData(mCloudCourseDetailBean.books));
        }
        //专业题库
        if (mCloudCourseDetailBean.relation_zycourses!=null && mCloudCourseDetailBean.relation_zycourses.size()>0) {
            mTitleList.add("专业题库");
            final CommodityQuestionBankFragment fragment = new CommodityQuestionBankFragment();
            // Only the related course id goes in as the "kindId" argument; the list itself is
            // supplied by the page-change listener.
            FragmentUtil.putSerializable(fragment, "kindId",mCloudCourseDetailBean.relation_zycourse_id);
            mFragmentList.add(fragment);
        }
        // Hands the newly filled title and fragment lists to the base pager setup.
        initViewPager();
    }

    @Override
    public void finishSetResult() {
        super.finishSetResult();
        // A result is set only once detail data has loaded, so a page that never loaded returns no
        // learner count.
        if (mCloudCourseDetailBean!=null && mCloudCourseDetailBean.detail!=null) {
            Intent intent = new Intent();
            intent.putExtra(KEY_COUNT, mCloudCourseDetailBean.detail.usercounts);
            setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * 点击加入购物车
     */
    @Override
    public void addCart() {
        super.addCart();
        // A linked book with a non-empty id and is_actived 0 must be activated first, so the
        // activation dialog opens instead of adding to the cart; toBuy and signUp make the same
        // check.
        if (mCloudCourseDetailBean.coursebooks!=null && !TextUtils.isEmpty(mCloudCourseDetailBean.coursebooks.book_id) && mCloudCourseDetailBean.coursebooks.is_actived==0) {
            CourseActivationDialog.courseActivationDialog(this, false, mCloudCourseDetailBean.detail.course_id, null, mCloudCourseDetailBean.coursebooks.book_id, mCloudCourseDetailBean.coursebooks.tips, this);
        } else {
            addCartToService(mCloudCourseDetailBean.detail.goods_id, mCloudCourseDetailBean.detail.code, mCloudCourseDetailBean.detail.content_id);
        }
    }

    /**
     * 播放视频
     */
    @Override
    public void startPlayVideo() {
        super.startPlayVideo();
        // Nothing plays when the course has no avid, the same test fillData uses to enable the
        // video control.
        if (!TextUtils.isEmpty(mCloudCourseDetailBean.detail.avid)) {
            // Closes any open trial dialog so its video is not left running under the header
            // video.
            if (mVideoDialogUtil!=null) {
                mVideoDialogUtil.dismiss();
            }
            playTopVideo(mCloudCourseDetailBean.detail.avid, mCloudCourseDetailBean.detail.course);
        }
    }

    /**
     * 点击购买
     */
    @Override
    public void toBuy() {
        super.toBuy();
        if (mCloudCourseDetailBean.coursebooks!=null && !TextUtils.isEmpty(mCloudCourseDetailBean.coursebooks.book_id) && mCloudCourseDetailBean.coursebooks.is_actived==0) {
            CourseActivationDialog.courseActivationDialog(this, false, mCloudCourseDetailBean.detail.course_id, null, mCloudCourseDetailBean.coursebooks.book_id, mCloudCourseDetailBean.coursebooks.tips, this);
        } else {
            skipOrderPay(mCloudCourseDetailBean.detail.goods_id, mCloudCourseDetailBean.detail.content_id, null, 0, mCloudCourseDetailBean.detail.now_price);
        }
    }

    /**
     * 进入课程
     */
    @Override
    public void signUp() {
        super.signUp();
        // If the user is not logged in, nothing further happens here.
        if (HomeLoginUtils.isLogin(this)) {
            // is_signup 1 means the user may study: partner courses open a URL fetched from the
            // server, others open CoursePlayActivity with no file id.
            if (mCloudCourseDetailBean.detail.is_signup==1) {
                //进入学习
                if (mCloudCourseDetailBean.detail.isPartnerCourse()) {
                    //合作院校
                    getParnerData(mCloudCourseDetailBean.detail.supplier_id, mCloudCourseDetailBean.detail.supplier_coursecode);
                } else {
                    CoursePlayActivity.skipToCurrent(this, mCloudCourseDetailBean.detail.code, mCloudCourseDetailBean.detail.course_id, null, BaseCoursePlayTabActivity.From.cloud_course);
                }
            } else {
                // Not yet signed up: activation comes first when a linked book needs it, otherwise
                // a sign-up request is sent.
                if (mCloudCourseDetailBean.coursebooks!=null && !TextUtils.isEmpty(mCloudCourseDetailBean.coursebooks.book_id) && mCloudCourseDetailBean.coursebooks.is_actived==0) {
                    CourseActivationDialog.courseActivationDialog(this, false, mCloudCourseDetailBean.detail.course_id, null, mCloudCourseDetailBean.coursebooks.book_id, mCloudCourseDetailBean.coursebooks.tips, this);
                } else {
                    //进入报名
                    toSignup();
                }
            }
        }
    }

    /**
     * Asks the server for the partner course URL and opens ActionUrlActivity with it as the "url"
     * extra; a null result or empty URL shows a toast and opens nothing.
     */
    private void getParnerData(String supplier_id, final String supplier_coursecode) {
        showLoading();
        CourseRequest.getPartnerCourseUrl(supplier_id, supplier_coursecode, new OnHttpServiceListener<PartnerCourseBean>() {
            @Override
            public void result(PartnerCourseBean data) {
                dismissLoading(null);
                if (data!=null && !TextUtils.isEmpty(data.url)) {
                    //合作院校数据不为空
                    String keys[] = new String[]{"url"};
                    Serializable values[] = new Serializable[]{data.url};
                    skip(keys, values, ActionUrlActivity.class, false);
                } else {
                    toast("视频链接为空");
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    /**
     * Sends the sign-up request for mCourseId; on success it closes the loading view with a
     * success message and updates local state through signUpSuccess, with no new fetch.
     */
    private void toSignup() {
        showLoading();
        CourseRequest.signupCourse(mCourseId, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("报名成功");
                signUpSuccess();
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    /**
     * 报名成功之后回调
     */
    private void signUpSuccess() {
        //刷新课程为已报名状态
        mCloudCourseDetailBean.detail.is_signup = 1;
        // Marks the course signed up in the bean so kmClick and signUp take the study path at
        // once, then shows enter state 2, the same state fillData uses for signed-up courses.
        setSchoolEnter(2);
        if (mProbationListFragment!=null) {
            mProbationListFragment.setSignUp(mCloudCourseDetailBean.detail.is_signup);
        }
        //刷新已学人数为+1
        mCloudCourseDetailBean.detail.usercounts = NumberUtils.numberAdd(mCloudCourseDetailBean.detail.usercounts);
        // The learner count grows by one through NumberUtils and the header shows it;
        // finishSetResult later returns this updated value.
        setCourseNumInfo(mCloudCourseDetailBean.detail.usercounts);
    }

    /**
     * 获取服务器数据
     */
    @Override
    public void getData() {
        showLoading();
        // Refreshing the snapshot here makes onResume's comparison relative to this fetch; the
        // header video is paused while the data reloads.
        mIsLogin = HomeLoginUtils.isLoginNoSkip();
        pauseTopVideo();
        CourseRequest.getCloudCourseDetail(mCourseId, null, new OnHttpServiceListener<CloudCourseDetailBean>() {
            @Override
            public void result(CloudCourseDetailBean data) {
                // A reply with a null bean or null detail counts as empty, state 1; a full reply
                // clears the empty state, replaces the bean and redraws the page.
                if (data!=null && data.detail!=null) {
                    setEmptyDefault(0);
                    mCloudCourseDetailBean = data;
                    fillData();
                } else {
                    setEmptyDefault(1);
                }
                dismissLoading(null);
            }

            @Override
            public void error(String message) {
                // Matches when the server message starts with the delisted text. That case shows
                // the delisted text as the empty state with no toast; any other error shows a
                // toast and empty state 3.
                if (message != null && message.startsWith("课程已下架!")) {
                    //课程已下架
                    dismissLoading(null);
                    setEmptyDefault(1);
                    setEmptyText("课程已下架");
                } else {
                    dismissLoading(message);
                    setEmptyDefault(3);
                }
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                // With no network the page shows empty state 2 after the loading view closes with
                // the message.
                setEmptyDefault(2);
            }
        });
    }

    private void fillData() {
        pauseTopVideo();
        setTopPic(mCloudCourseDetailBean.detail.bigimg);
        setVideoEnable(!TextUtils.isEmpty(mCloudCourseDetailBean.detail.avid));
        setTitle(mCloudCourseDetailBean.detail.course);
        // The summary skips zero values: subcounts "12" and length_str "3 小时" give "共12讲  |  3 小时
        // |  ", while "0" or "0 秒" adds no part.
        String courseInfo = "";
        if (!TextUtils.isEmpty(mCloudCourseDetailBean.detail.subcounts) && !"0".equals(mCloudCourseDetailBean.detail.subcounts)) {
            courseInfo += "共" + mCloudCourseDetailBean.detail.subcounts + "讲  |  ";
        }
        if (!TextUtils.isEmpty(mCloudCourseDetailBean.detail.length_str) && !"0".equals(mCloudCourseDetailBean.detail.length_str) && !"0 秒".equals(mCloudCourseDetailBean.detail.length_str)) {
            courseInfo += mCloudCourseDetailBean.detail.length_str + "  |  ";
        }
        setCourseOtherInfo(courseInfo, mCloudCourseDetailBean.detail.usercounts);
        setShare(mCloudCourseDetailBean.share);
        // Enter state: signed up shows 2; otherwise a price that parses to 0, for example "0.00",
        // shows free state 0, and any other price shows the buy controls with current and list
        // price.
        if (mCloudCourseDetailBean.detail.is_signup==1) {
             //已报名
            setSchoolEnter(2);
        } else {
            if (DataConversionUtil.parseFloat(mCloudCourseDetailBean.detail.now_price)==0) {
                //免费
                setSchoolEnter(0);
            } else {
                //收费
                setCantBuy(true, null);
                setPrice(mCloudCourseDetailBean.detail.now_price, mCloudCourseDetailBean.detail.price);
            }
        }
        // Collect state comes from the bean on every fill, so collectGoods flips the value that is
        // shown here.
        setCollect(mCloudCourseDetailBean.is_collect);
        setMiddleCollectVisible(View.VISIBLE);
        //填充viewpager
        initViewpageData();
    }

    @Override
    public void kmClick(CourseChapterProbationBean.PointBean pointBean) {
        // Point clicks are ignored when the user is not logged in.
        if (!HomeLoginUtils.isLogin(this)) {
            return;
        }
        // Signed-up users go to playback starting at the clicked point's file_id.
        if (mCloudCourseDetailBean.detail.is_signup==1) {
            skipToStudy(pointBean);
        } else {
            // Free points play in a trial dialog only when they are videos; a free non-video point
            // does nothing, and with no network a toast is shown instead.
            if (pointBean.isfree==1) {
                if (pointBean.isVideo()) {
                    if (!NetUtil.isNetworkConnected()) {
                        ToastUtil.showLong(this, "网络连接失败，请检查网络");
                        return;
                    }
                    pauseTopVideo();
                    mVideoDialogUtil = new VideoDialogUtil(this, this, pointBean.avID, null, pointBean.title);
                    mVideoDialogUtil.show();
                }
            } else {
                if (mCloudCourseDetailBean.detail.is_signup!=1) {
                    String txt="";
                    // The hint says sign up for a free course and buy for a paid one, using the
                    // same zero-price test as fillData.
                    if (DataConversionUtil.parseFloat(mCloudCourseDetailBean.detail.now_price)==0) {
                        //免费
                        txt = "报名";
                    } else {
                        //收费
                        txt = "购买";
                    }
                    toast("您尚未"+txt+"，"+txt+"后即可观看!");
                }
            }
        }
    }

    /**
     * Chapter, sub-chapter and download callbacks have no action on this page.
     */
    @Override
    public void chaptersubClick(CourseChapterProbationBean.ChapterSubBean chapterSubBean) {
    }

    @Override
    public void chapterClick(CourseChapterProbationBean courseChapterProbationBean) {

    }

    @Override
    public void downloadVideo(CourseChapterProbationBean.PointBean mData) {
    }

    @Override
    public void collectGoods() {
        super.collectGoods();
        showLoading();
        // Sends the opposite of the current collect state; the local flag and the toast change
        // only when the request succeeds, so a failed request leaves the state as it was.
        CourseRequest.collectCloudCourse(mCourseId, mCloudCourseDetailBean.is_collect==1?0:1, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                String toast;
                if (mCloudCourseDetailBean.is_collect==1) {
                    mCloudCourseDetailBean.is_collect=0;
                    toast = "取消收藏成功";
                } else {
                    mCloudCourseDetailBean.is_collect=1;
                    toast = "收藏成功";
                }
                dismissLoading(toast);
                setCollect(mCloudCourseDetailBean.is_collect);
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    private void skipToStudy(CourseChapterProbationBean.PointBean pointBean) {
        CoursePlayActivity.skipToCurrent(this, mCloudCourseDetailBean.detail.code, mCloudCourseDetailBean.detail.course_id, pointBean.file_id, BaseCoursePlayTabActivity.From.cloud_course);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoDialogUtil!=null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
        boolean currentLogin = HomeLoginUtils.isLoginNoSkip();
        // Fetches again after a payment or a login change; the paid flag is cleared first so it
        // triggers only one fetch.
        if (WSKJApplication.mHasPay || currentLogin!=mIsLogin) {
            WSKJApplication.mHasPay = false;
            getData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil!=null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    @Override
    public void activationSuccess() {
        // Marks the book activated so later cart, buy and sign-up calls skip the dialog; for a
        // free course activation also counts as sign-up, while a paid course keeps its buy state.
        mCloudCourseDetailBean.coursebooks.is_actived = 1;
        if (DataConversionUtil.parseFloat(mCloudCourseDetailBean.detail.now_price)==0) {
            signUpSuccess();
        }
    }

    public static void skipToCurrent(Context context, String id) {
        // Starts the page without a previous page id.
        CloudCourseCommondityDetailActivity.skipToCurrent(context, id, null);
    }

    public static void skipToCurrent(Context context, String id, PageIdEnum pre_id) {
        // Passes no hosts and request code -1, which the full overload turns into a plain start.
        CloudCourseCommondityDetailActivity.skipToCurrent(context, null, null, -1, id, pre_id);
    }

    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity activity, int requestCode, String id) {
        // Result-returning form with no previous page id.
        CloudCourseCommondityDetailActivity.skipToCurrent(context, fragment, activity, requestCode, id, null);
    }

    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity activity, int requestCode, String id, PageIdEnum pre_id) {
        // "id" is read back in onCreate; "KEY_PRE_PAGE_ID_ENUM" carries the previous page id,
        // which may be null.
        String keys[] = new String[]{"id", "KEY_PRE_PAGE_ID_ENUM"};
        Serializable values[] = new Serializable[]{id, pre_id};
        // A plain start happens when requestCode is below -1 or no host is given; otherwise the
        // fragment is preferred over the activity for starting for a result, so requestCode -1
        // with a fragment still goes through skipForResult.
        if (requestCode<-1 || (fragment==null && activity==null)) {
            BQActivitySkipUtil.skip(context, keys, values, CloudCourseCommondityDetailActivity.class);
        } else {
            if (fragment!=null) {
                fragment.skipForResult(keys, values, CloudCourseCommondityDetailActivity.class, false, requestCode);
            } else {
                activity.skipForResult(keys, values, CloudCourseCommondityDetailActivity.class, requestCode);
            }
        }
    }
}
