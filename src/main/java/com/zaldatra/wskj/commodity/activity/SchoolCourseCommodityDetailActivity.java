/*
 * Shows a school course detail page. getData fetches the course by the intent's "id", stores it in
 * mDetailBean and sets the header, time, notice and enrol button from course_plan_detail.type;
 * initViewpageData then adds a tab only for each section that has content. Buy, add-to-cart and
 * sign-up first open an activation dialog while a linked book is not activated, and
 * activationSuccess then marks it active and, for free courses, records enrolment locally.
 * addCart, toBuy, kmClick and activationSuccess read mDetailBean directly, so they rely on a
 * successful load. onResume reloads after a payment flag or a login change, and finishSetResult
 * hands the enrolment count back to the caller.
 */
package com.zaldatra.wskj.commodity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.cloud_school.activity.CoursePlayActivity;
import com.zaldatra.wskj.cloud_school.util.BookActiveUtils;
import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;
import com.zaldatra.wskj.commodity.bean.SchoolCourseDetailBean;
import com.zaldatra.wskj.commodity.dialog.CourseActivationDialog;
import com.zaldatra.wskj.commodity.fragment.BooksFragment;
import com.zaldatra.wskj.commodity.fragment.BooksTeacherFragment;
import com.zaldatra.wskj.commodity.fragment.CCCoursePlanFragment;
import com.zaldatra.wskj.commodity.fragment.ProbationListFragment;
import com.zaldatra.wskj.commodity.imp.ProbationClickListener;
import com.zaldatra.wskj.commodity.request.SchoolCourseRequest;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.fragment.BookDetailFragment;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.NumberUtils;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description:网校课程详情界面
 */
public class SchoolCourseCommodityDetailActivity extends BaseCommodityDetailActivity implements ProbationClickListener, CourseActivationDialog.CourseActivationListener {
    /**
     * Result extra key; finishSetResult puts detail.usercounts under it, including the local
     * increment made by signUpSuceess.
     */
    public static final String KEY_COUNT = "count";
    private ProbationListFragment mProbationListFragment;
    /**
     * Course id from the "id" extra; used for the detail request and for public-course activation
     * in signUp.
     */
    private String mCourseId;
    private SchoolCourseDetailBean mDetailBean;
    private VideoDialogUtil mVideoDialogUtil;
    /**
     * Login state captured at the last fetch; onResume compares it with the current state and
     * reloads when they differ.
     */
    private boolean mIsLogin;
    /**
     * Set from the "showNotice" extra and cleared once used, so only the first tab build after a
     * load jumps to the notice tab.
     */
    private boolean mShowNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCourseId = getIntent().getStringExtra("id");
        mShowNotice = getIntent().getBooleanExtra("showNotice", false);
        mIsLogin = HomeLoginUtils.isLoginNoSkip();
        getData();
    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // The intro tab appears when there are detail images or a non-empty course_info, either
        // one being enough.
        if ((mDetailBean.detail.detail_imgs != null && mDetailBean.detail.detail_imgs.size() > 0) || !TextUtils.isEmpty(mDetailBean.detail.course_info)) {
            //有简介则展示简介
            mTitleList.add("简介");
            final BookDetailFragment bookDetailFragment = new BookDetailFragment();
            // setData runs on the posted runnable 200 ms later and reads mDetailBean at that
            // moment, so a reload within that window supplies the newer bean.
            WSKJApplication.postDelay(new Runnable() {
                                          @Override
                                          public void run() {
                                              bookDetailFragment.setData(mDetailBean.detail.detail_imgs, mDetailBean.detail.course_info);
                                          }
                                      }
                    , 200);
            mFragmentList.add(bookDetailFragment);
        }
        if (mDetailBean.chapters != null && mDetailBean.chapters.size() > 0) {
            //有章节则展示目录
            mTitleList.add("目录");
            // Passing this makes the activity the ProbationClickListener, so kmClick and the other
            // chapter callbacks land in this class.
            mProbationListFragment = new ProbationListFragment().setData(mDetailBean.chapters, this);
            mFragmentList.add(mProbationListFragment);
            // The sign-up flag is pushed after the same 200 ms delay; signUpSuceess later updates
            // it again directly through mProbationListFragment.
            WSKJApplication.postDelay(new Runnable() {
                                          @Override
                                          public void run() {
                                              mProbationListFragment.setSignUp(mDetailBean.detail.is_signup);
                                          }
                                      }
                    , 200);
        }
        if (mDetailBean.teachers != null && mDetailBean.teachers.size() > 0) {
            //有讲师则展示讲师
            mTitleList.add("讲师");
            mFragmentList.add(new BooksTeacherFragment().setData(mDetailBean.teachers));
        }
        // Index of the notice tab to select, with -1 meaning none. Example: with intro, catalog
        // and teacher tabs present the notice tab is added fourth, so showNotice becomes 3.
        int showNotice = -1;
        if (mDetailBean.msgs != null && mDetailBean.msgs.size() > 0) {
            //有通知则展示通知
            mTitleList.add("通知");
            mFragmentList.add(new CCCoursePlanFragment().setData(mDetailBean.msgs));
            if (mShowNotice) {
                mShowNotice = false;
                showNotice = mTitleList.size() - 1;
            }
        }
        if (mDetailBean.books != null && mDetailBean.books.size() > 0) {
            //有推荐图书则展示推荐图书
            mTitleList.add("推荐图书");
            mFragmentList.add(new BooksFragment().setData(mDetailBean.books));
        }
        // Tab selection has to follow initViewPager, since the pager is built from the lists
        // filled above.
        initViewPager();
        if (showNotice >= 0) {
            setCurrentItem(showNotice);
        }
    }

    @Override
    public void finishSetResult() {
        super.finishSetResult();
        // Without loaded details no result intent is set by this method.
        if (mDetailBean != null && mDetailBean.detail != null) {
            Intent intent = new Intent();
            intent.putExtra(KEY_COUNT, mDetailBean.detail.usercounts);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void addCart() {
        super.addCart();
        //未激活时需要弹出激活界面
        if (mDetailBean.coursebooks != null && !TextUtils.isEmpty(mDetailBean.coursebooks.book_id)) {
            if (mDetailBean.coursebooks.is_actived == 0) {
                CourseActivationDialog.courseActivationDialog(this, true, mDetailBean.detail.course_id,
                        mDetailBean.course_plan_detail.plan_id, mDetailBean.coursebooks.book_id, mDetailBean.coursebooks.tips, this);
                return;
            }
        }
        // Reached when there is no linked book or it is already activated.
        addCartToService(mDetailBean.detail.course_id, mDetailBean.detail.goods_id, mDetailBean.detail.content_id);
    }

    @Override
    public void toBuy() {
        super.toBuy();
        //未激活时需要弹出激活界面
        if (mDetailBean.coursebooks != null && !TextUtils.isEmpty(mDetailBean.coursebooks.book_id)) {
            // Same activation gate as addCart; the user must press buy again after activating.
            if (mDetailBean.coursebooks.is_actived == 0) {
                CourseActivationDialog.courseActivationDialog(this, true, mDetailBean.detail.course_id,
                        mDetailBean.course_plan_detail.plan_id, mDetailBean.coursebooks.book_id, mDetailBean.coursebooks.tips, this);
                return;
            }
        }
        // The order request passes course_id, content_id and now_price, with null and 0 for the
        // remaining arguments.
        skipOrderPay(mDetailBean.detail.course_id, mDetailBean.detail.content_id, null, 0, mDetailBean.detail.now_price);
    }

    @Override
    public void signUp() {
        super.signUp();
        // Unlike the buy paths, sign-up returns quietly when details or the plan are missing, or
        // when the user is not logged in.
        if (mDetailBean == null) {
            return;
        }
        if (mDetailBean.course_plan_detail == null) {
            return;
        }
        if (!HomeLoginUtils.isLogin(this)) {
            return;
        }
        // Type 1, or type 4 with is_signup 1, goes to book activation; type 0 enrols through the
        // request below; any other type does nothing here.
        if (mDetailBean.course_plan_detail.type == 1 || (mDetailBean.course_plan_detail.type == 4 && mDetailBean.course_plan_detail.is_signup == 1)) {
            //公共课的激活
            BookActiveUtils.bookActive(this, mDetailBean.detail.code, mCourseId
                    , mDetailBean.detail.course, this);
        } else if (mDetailBean.course_plan_detail.type == 0) {
            //未激活时需要弹出激活界面
            if (mDetailBean.coursebooks != null && !TextUtils.isEmpty(mDetailBean.coursebooks.book_id)) {
                // The same activation gate runs before the sign-up request, so a course with an
                // unactivated book never calls schoolCourseSignup from here.
                if (mDetailBean.coursebooks.is_actived == 0) {
                    CourseActivationDialog.courseActivationDialog(this, true, mDetailBean.detail.course_id,
                            mDetailBean.course_plan_detail.plan_id, mDetailBean.coursebooks.book_id, mDetailBean.coursebooks.tips, this);
                    return;
                }
            }
            //课程报名
            SchoolCourseRequest.schoolCourseSignup(mDetailBean.detail.course_id, mDetailBean.course_plan_detail.plan_id, new OnHttpServiceListener() {
                @Override
                public void result(Object bean) {
                    dismissLoading("报名成功");
                    signUpSuceess();
                }

                @Override
                public void error(String message) {
                    dismissLoading(message);
                }

                @Override
                public void notNet(String message) {
                    dismissLoading(message);
                }

                @Override
                public void code(int code) {
                    super.code(code);
                    // Code -8 reloads the details after one second so the button state matches the
                    // server's current course status.
                    if (code == -8) {
                        //课程状态发生改变，需要刷新界面
                        WSKJApplication.postDelay(new Runnable() {
                            @Override
                            public void run() {
                                //重新获取数据，刷新
                                getData();
                            }
                        }, 1000);
                    }
                }
            });
        }
    }

    /**
     * 报名成功，改变相应的数据
     */
    private void signUpSuceess() {
        // Updates the local bean instead of re-fetching; setting type to 1 makes later signUp and
        // kmClick calls treat the user as enrolled.
        mDetailBean.detail.is_signup = 1;
        mDetailBean.course_plan_detail.type = 1;
        setSchoolEnter(2);
        if (mProbationListFragment != null) {
            mProbationListFragment.setSignUp(mDetailBean.detail.is_signup);
        }
        // usercounts is incremented through NumberUtils so finishSetResult reports the new count
        // to the caller.
        mDetailBean.detail.usercounts = NumberUtils.numberAdd(mDetailBean.detail.usercounts);
    }


    @Override
    public void getData() {
        showLoading();
        // Refreshes the login snapshot at every fetch, so onResume reloads only after a later
        // login change.
        mIsLogin = HomeLoginUtils.isLoginNoSkip();
        SchoolCourseRequest.getSchoolCourseDetail(mCourseId, new OnHttpServiceListener<SchoolCourseDetailBean>() {

            @Override
            public void result(SchoolCourseDetailBean bean) {
                //数据解析，填充界面
                if (bean != null && bean.detail != null) {
                    setEmptyDefault(0);
                    // mDetailBean is replaced only by a bean with non-null detail; on failure the
                    // previous bean stays in place.
                    mDetailBean = bean;
                    setTopPic(mDetailBean.detail.bigimg);
                    setTitle(mDetailBean.detail.course);
                    setShare(mDetailBean.share);
                    //根据时间-状态的来显示报名按钮
                    if (bean.course_plan_detail == null) {
                        //错误数据,超出正常范围，未知状态
                        setSchoolEnter(3);
                        setTimeGone();
                        setNoticeGone();
                    } else {
                        //正常数据
                        if (!TextUtils.isEmpty(mDetailBean.course_plan_detail.startdate)) {
                            // Only startdate is checked; enddate is concatenated as it is.
                            setTime("开课时间: " + mDetailBean.course_plan_detail.startdate + " 至 " + mDetailBean.course_plan_detail.enddate);
                        } else {
                            setTimeGone();
                        }
                        //设置通知
                        if (!TextUtils.isEmpty(mDetailBean.course_plan_detail.info)) {
                            setNotice(mDetailBean.course_plan_detail.info);
                        } else {
                            setNoticeGone();
                        }
                        // Button mapping: type 4 gives 2 if signed up, else 4; type 1 gives 2;
                        // type 0 gives 0 when free, or a priced buy-only layout; 2 gives 1; 3
                        // gives 3; 5 gives 5; other types leave the button unchanged.
                        if (mDetailBean.course_plan_detail.type == 4) {
                            //公共课
                            if (mDetailBean.course_plan_detail.is_signup == 1) {
                                setSchoolEnter(2);
                            } else {
                                setSchoolEnter(4);
                            }
                        } else if (mDetailBean.course_plan_detail.type == 1) {
                            //已报名
                            setSchoolEnter(2);
                        } else if (mDetailBean.course_plan_detail.type == 0) {
                            //可报名,根据收费否进行显示
                            if (DataConversionUtil.parseFloat(mDetailBean.detail.now_price) == 0) {
                                setSchoolEnter(0);
                            } else {
                                //收费课程，需要隐藏加入购物车
                                setCantBuy(true, null);
                                setAddCartVisivle(View.INVISIBLE);
                                setPrice(mDetailBean.detail.now_price, false);
                            }
                        } else if (mDetailBean.course_plan_detail.type == 2) {
                            //未到报名时间
                            setSchoolEnter(1);
                        } else if (mDetailBean.course_plan_detail.type == 3) {
                            //报名结束
                            setSchoolEnter(3);
                        } else if (mDetailBean.course_plan_detail.type == 5) {
                            //未到上课时间
                            setSchoolEnter(5);
                        }
                    }
                    // Tabs are rebuilt on every successful fetch, including the reloads triggered
                    // by onResume and code -8.
                    initViewpageData();
                } else {
                    setEmptyDefault(1);
                }
                dismissLoading(null);
            }

            @Override
            public void error(String message) {
                // A message starting with the taken-down prefix shows empty state 1 with its own
                // text and passes no message to dismissLoading; every other error shows state 3.
                if (message != null && message.startsWith("课程已下架!")) {
                    dismissLoading(null);
                    setEmptyDefault(1);
                    setEmptyText("课程已下架");
                } else {
                    dismissLoading(message);
                    setEmptyDefault(3);
                }
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void chapterClick(CourseChapterProbationBean bean) {

    }

    @Override
    public void chaptersubClick(CourseChapterProbationBean.ChapterSubBean bean) {

    }

    @Override
    public void downloadVideo(CourseChapterProbationBean.PointBean bean) {
    }

    @Override
    public void kmClick(final CourseChapterProbationBean.PointBean pointBean) {
        if (!HomeLoginUtils.isLogin(this)) {
            return;
        }
        // Requires loaded details. Signed-up users go through activation before playback,
        // whatever the point's isfree value; without a plan only free points play.
        if (mDetailBean.course_plan_detail != null && (mDetailBean.course_plan_detail.type == 1 || (mDetailBean.course_plan_detail.type == 4 && mDetailBean.course_plan_detail.is_signup == 1))) {
            //已报名(公共课),判断激活码问题
            skipToStudy(pointBean);
            return;
        }
        //isfree判断是否收费 1否，0是
        if (pointBean.isfree == 1) {
            //是否是视频
            if (pointBean.isVideo()) {
                //免费，可以试看
                //播放视频
                if (!NetUtil.isNetworkConnected()) {
                    ToastUtil.showLong(this, "网络连接失败，请检查网络");
                    return;
                } else if (TextUtils.isEmpty(pointBean.avID)) {
                    toast("视频参数缺失");
                    return;
                }
                // Kept in a field so onResume and onStop can forward lifecycle events to a dialog
                // that is showing.
                mVideoDialogUtil = new VideoDialogUtil(this, this, pointBean.avID, null, pointBean.title);
                mVideoDialogUtil.show();
            }
        } else if (mDetailBean.course_plan_detail != null && mDetailBean.course_plan_detail.type == 0) {
            String buyHint = "报名";
            // The hint uses the sign-up word for a free course and the buy word when now_price
            // parses to anything but zero.
            if (DataConversionUtil.parseFloat(mDetailBean.detail.now_price) != 0) {
                buyHint = "购买";
            }
            toast("您尚未" + buyHint + "，" + buyHint + "后即可观看!");
        }
    }

    private void skipToStudy(final CourseChapterProbationBean.PointBean pointBean) {
        // This listener forwards loading calls to the activity and, on success, opens
        // CoursePlayActivity at the point's file_id.
        BookActiveUtils.bookActive(SchoolCourseCommodityDetailActivity.this, mDetailBean.detail.code, mDetailBean.detail.course_id, null, false, new CourseActivationDialog.CourseActivationListener() {
            @Override
            public void activationSuccess() {
                CoursePlayActivity.skipToCurrent(SchoolCourseCommodityDetailActivity.this, mDetailBean.detail.code, mDetailBean.detail.course_id, pointBean.file_id, BaseCoursePlayTabActivity.From.school_course);
            }

            @Override
            public void dismissLoading(String message) {
                SchoolCourseCommodityDetailActivity.this.dismissLoading(message);
            }

            @Override
            public void showLoading() {
                SchoolCourseCommodityDetailActivity.this.showLoading();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
        boolean isLogin = HomeLoginUtils.isLoginNoSkip();
        // mHasPay is an application-wide flag, cleared before the reload so that one payment
        // triggers a single refresh.
        if (WSKJApplication.mHasPay || isLogin != mIsLogin) {
            WSKJApplication.mHasPay = false;
            getData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    @Override
    public void activationSuccess() {
        // Called back from dialogs opened in addCart, toBuy and signUp; is_actived 1 lets the next
        // tap skip the dialog.
        if (mDetailBean.coursebooks != null) {
            mDetailBean.coursebooks.is_actived = 1;
        }
        // Priced courses are not marked enrolled here; only a free course counts activation as
        // sign-up.
        if (DataConversionUtil.parseFloat(mDetailBean.detail.now_price) == 0) {
            //免费课程激活后即视为报名成功
            signUpSuceess();
        }
    }

    /**
     * 跳转到具体的学校课程详情页面
     *
     * @param id 课程的id
     */
    public static void skipToCurrent(Context context, BaseFragment baseFragment, BaseActivity baseActivity, int requestCode, String id) {
        String key[] = new String[]{"id"};
        Serializable[] values = new Serializable[]{id};
        // The result variant is used only when requestCode > -1 and a fragment or activity is
        // given, and the fragment wins when both are. Otherwise the page starts plainly from
        // context, and nothing happens when context is null too.
        if (requestCode > -1 && (baseFragment != null || baseActivity != null)) {
            if (baseFragment != null) {
                baseFragment.skipForResult(key
                        , values
                        , SchoolCourseCommodityDetailActivity.class, false, requestCode);
            } else {
                baseActivity.skipForResult(key
                        , values
                        , SchoolCourseCommodityDetailActivity.class, requestCode);
            }
        } else {
            if (context != null) {
                BQActivitySkipUtil.skip(context
                        , key
                        , values
                        , SchoolCourseCommodityDetailActivity.class);
            }
        }
    }

}
