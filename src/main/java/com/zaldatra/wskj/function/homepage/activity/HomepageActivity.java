/*
 * Runs the app's bottom-tab home screen, where five tab buttons switch the content area among
 * fragments held by one FragmentManager. Tabs 0 to 2 show a different fragment depending on the
 * current user role. The fragments call back through the listener interfaces to change tabs or
 * open other screens. Data for the next tab travels in fields (mCourseMap, mStudentType,
 * mIsShowChooseBookType) that the matching showTab method reads once and then resets. Startup also
 * forwards notification and web-link launches, asks for storage permission, checks for an app
 * update and starts background services.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bridato.flexiblerichtextview.GlideApp;
import com.king.wechat.qrcode.WeChatQRCodeDetector;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.VideoDownloadService;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.MainActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.bean.UserRoleEnum;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_school.util.videosignin.VideoSigninService;
import com.zaldatra.wskj.commodity.fragment.ChooseBooksFragment;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.homepage.fragment.HomeBusinessFragment;
import com.zaldatra.wskj.function.homepage.fragment.HomeCourseListFragment;
import com.zaldatra.wskj.function.homepage.fragment.HomeTeacherCourseFragment;
import com.zaldatra.wskj.function.homepage.fragment.StudentHomeFragment;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageListener;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageScrollListener;
import com.zaldatra.wskj.function.identity.activity.ChooseIdentityActivity;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.function.videocustom.utils.MusicDownloadUtils;
import com.zaldatra.wskj.platform.fragment.PlatformHomeFragment;
import com.zaldatra.wskj.platform.fragment.PlatformMineFragment;
import com.zaldatra.wskj.platform.fragment.StudyHomeFragment;
import com.zaldatra.wskj.platform.imp.PlatformSkipListener;
import com.zaldatra.wskj.request.AppInitRequest;
import com.zaldatra.wskj.request.LoginRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.AppUtils;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.permission.NotificationPermissionUtils;
import com.zaldatra.wskj.util.photo.DeviceUtil;
import com.zaldatra.wskj.util.updateapp.DownloadApkTask;
import com.zaldatra.wskj.util.updateapp.UpdateHelper;
import com.zaldatra.wskj.util.updateapp.UpdateInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.opencv.OpenCV;

/**
 * Implements the scroll, video and skip callbacks that the home, course and business fragments use
 * to reach back into the tab host.
 */
public class HomepageActivity extends BaseActivity implements OnHomepageScrollListener, OnHomepageListener, PlatformSkipListener {


    /**
     * Request code shared by the runtime permission request and the system settings screen, so
     * both come back through the same permission check.
     */
    private static final int REQUEST_PERMISSION_ALL_NEEDED = 1036;
    @BindView(R.id.imgHomepage)
    ImageView mImgHomepage;
    @BindView(R.id.tvHomepage)
    TextView mTvHomepage;
    @BindView(R.id.imgCourse)
    ImageView mImgCourse;
    @BindView(R.id.tvCourse)
    TextView mTvCourse;
    @BindView(R.id.imgBook)
    ImageView mImgBook;
    @BindView(R.id.tvBook)
    TextView mTvBook;
    @BindView(R.id.imgStudy)
    ImageView mImgStudy;
    @BindView(R.id.tvStudy)
    TextView mTvStudy;
    @BindView(R.id.imgMine)
    ImageView mImgMine;
    @BindView(R.id.tvMine)
    TextView mTvMine;
    @BindView(R.id.llRole)
    LinearLayout mLlRole;
    @BindView(R.id.rlFull)
    RelativeLayout mRlFull;

    /**
     * Starts at -1, meaning no tab is selected, so the first setTabSelection(0) in onCreate is not
     * skipped by the same-index early return.
     */
    private int mCurrentIndex = -1;
    public PlatformHomeFragment mHomeFragment;
    private StudentHomeFragment mStudentHomeFragment;
    private HomeCourseListFragment mHomeCourseListFragment;
    private HomeTeacherCourseFragment mHomeTeacherCourseFragment;
    private ChooseBooksFragment mChooseBooksFragment;
    private HomeBusinessFragment mHomeBusinessFragment;
    private PlatformMineFragment mPlatformMineFragment;
    private StudyHomeFragment mStudyHomeFragment;


    private FragmentManager mFragmentManager;
    private PageIdEnum mCurrentPageIdEnum;
    /**
     * Tracks whether the home tab icon currently shows the scrolled image, so onScrollState swaps
     * the image only on a change and not on every scroll callback.
     */
    private boolean mIsScroll;
    /**
     * Role that decides which fragment tabs 0, 1 and 2 show and which icon tab 2 uses; onCreate
     * starts it as student.
     */
    private UserRoleEnum mLastUserRoleEnum;
    /**
     * Course arguments waiting for the next showTab1 call, which hands them to the course list
     * fragment and then sets this back to null.
     */
    private Map<String, Object> mCourseMap;
    /**
     * When true, the next showTab2 for a student may open the book type dialog; showTab2 resets it
     * to false every time it runs.
     */
    private boolean mIsShowChooseBookType;
    /**
     * Study type waiting for tab 3; -1 means none, and showTab3 resets it to -1 after it passes
     * the value on.
     */
    private int mStudentType = -1;
    /**
     * Holds a non-forced update offer until onResume compares versions, then is cleared.
     */
    private UpdateInfoBean mUpdateInfoBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        ButterKnife.bind(this);
        mFragmentManager = getSupportFragmentManager();

        // Role starts as student, so the first selection below builds the student home fragment
        // and tab 2 shows the book label.
        mLastUserRoleEnum = UserRoleEnum.student;
        changeTab2Info(mLastUserRoleEnum);

        setTabSelection(0);
        // Runs after the first selection, so all five labels, including the selected home label,
        // get the title_two colour; the home label is hidden by setShowTab0Statue anyway.
        setAllUnselectTextColor();

        pushSkip();

        AppInitRequest.appInit();

        // Screen size is stored in static application fields for use by other code.
        WSKJApplication.mScreenWidth = ScreenUtils.getWidth(this);
        WSKJApplication.mScreenHeight = ScreenUtils.getHeight(this);

        OpenCV.initAsync(this);
        // Detector setup is wrapped so that a failure only prints a stack trace and does not stop
        // the home screen from opening.
        try {
            WeChatQRCodeDetector.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化合成库
        MusicDownloadUtils.initHDMusic(this);
    }

    /**
     * 推送 选项
     */
    private void pushSkip() {
        // Applies only when the launching intent has FORM_NOTICE_OPEN set to true; it then starts
        // the activity class stored as a Serializable under CALL_TO_ACTIVITY and passes
        // CALL_TO_ACTIVITY_PARAMS on as "url". A missing CALL_TO_ACTIVITY extra would make the
        // cast yield null and the Intent would have no target class.
        Intent intent = getIntent();
        if (intent.getBooleanExtra("FORM_NOTICE_OPEN", false)) {
            Intent targetIntent = new Intent(this, (Class) intent.getExtras().getSerializable("CALL_TO_ACTIVITY"));
            targetIntent.putExtra("url", intent.getStringExtra("CALL_TO_ACTIVITY_PARAMS"));
            startActivity(targetIntent);
        }
    }

    /**
     * Maps each bottom-tab layout to its tab index 0 to 4. The login and identity buttons open
     * other flows and leave the tab as it is.
     */
    @OnClick({R.id.llHomepage, R.id.llCourse, R.id.llBook, R.id.llStudy, R.id.llMine
            , R.id.imgLogin, R.id.imgChangeIden})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llHomepage: // 首页
                // When isMainActivity returns false, the home button closes this screen and does
                // not switch tabs.
                if (isMainActivity()) {
                    setTabSelection(0);
                } else {
                    finish();
                }
                break;
            case R.id.llCourse: // 课程
                setTabSelection(1);
                break;
            case R.id.llBook: // 购课/图书/组织
                // 切换tab
                setTabSelection(2);
                break;
            case R.id.llStudy: // 学习
                setTabSelection(3);
                break;
            case R.id.llMine: // 我
                // 切换tab
                setTabSelection(4);
                break;
            case R.id.imgLogin://登录
                HomeLoginUtils.isLogin(this);
                break;
            case R.id.imgChangeIden:
                HomepageChooseIdenActivity.skipToCurrent(this, mPageIdEnum);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when ActivityCollector.editActivity reports false for this class, or when the
     * top activity is a HomepageActivity. onClick and onKeyDown use it to choose between switching
     * to tab 0 and calling finish().
     */
    private boolean isMainActivity() {
        return !ActivityCollector.editActivity(HomepageActivity.class) || ActivityCollector.GetTopActivity().getClass() == HomepageActivity.class;
    }

    /**
     * 切换tab
     *
     * @param index index
     */
    public void setTabSelection(int index) {
        // Non-forced switch: picking the tab that is already current does nothing.
        setTabSelection(index, false);
    }

    /**
     * 切换tab
     *
     * @param index index
     */
    public void setTabSelection(int index, boolean iszhuance) {
        // Core tab switch. It returns early when the tab is already current, unless the force flag
        // (iszhuance) is set, which rebuilds the same tab with new data or a new role. It first
        // lets the outgoing tab's fragment stop its video and record its state, and clears the old
        // highlight while mCurrentIndex still holds the old index. Then it hides every fragment
        // and shows the new one in one transaction. Example: going from tab 0 to tab 1 as a
        // student stops the student home video, un-highlights tab 0, and adds or shows the course
        // list fragment.
        if (mCurrentIndex == index && !iszhuance) {
            return;
        }
        if (mCurrentIndex == 0 && mStudentHomeFragment != null) {
            mStudentHomeFragment.dealFragmentVideo(false);
            mStudentHomeFragment.recordUserPtop(mStudentHomeFragment.setCurrentRecordStudentHome(null, null));
        }
        if (mCurrentIndex == 1 && mHomeTeacherCourseFragment != null) {
            mHomeTeacherCourseFragment.dealFragmentVideo(false);
            mHomeTeacherCourseFragment.recordUserPtop(mHomeTeacherCourseFragment.setCurrentRecordStudentHome(null, null));
        }
        if (mCurrentIndex == 2 && mHomeBusinessFragment != null) {
            mHomeBusinessFragment.toRecordPtop(null, null);
        }

        // On a forced reselect of the same tab the highlight is kept, and showTab re-applies it.
        if (mCurrentIndex != index) {
            clearSelection();
        }
        mCurrentIndex = index;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragments(transaction);
        showTab(transaction, index);
        // commitAllowingStateLoss lets the switch run from callbacks that may fire after the
        // activity state has been saved.
        transaction.commitAllowingStateLoss();
    }


    /**
     * 是否显示选择身份
     */
    private void isShowRoleChoose() {
        if (mCurrentIndex == 0 && !HomeLoginUtils.isLoginNoSkip()) {
            mLlRole.setVisibility(View.VISIBLE);
        } else {
            mLlRole.setVisibility(View.GONE);
        }
    }

    /**
     * 设置整体文字颜色是未选中状态
     */
    private void setAllUnselectTextColor() {
        int unselectColor = getResources().getColor(R.color.title_two);
        mTvHomepage.setTextColor(unselectColor);
        mTvCourse.setTextColor(unselectColor);
        mTvBook.setTextColor(unselectColor);
        mTvStudy.setTextColor(unselectColor);
        mTvMine.setTextColor(unselectColor);
    }

    /**
     * 清除掉所有的选中状态。
     */

    private void clearSelection() {
        // Must run before mCurrentIndex changes, because it un-highlights whichever tab that field
        // still names. Tab 0 also gets its label back and its icon returned to 22dp, undoing the
        // 35dp selected size set in setShowTab0Statue.
        int unselectColor = getResources().getColor(R.color.new_homepage_tab_unselect);
        switch (mCurrentIndex) {
            case 0:
                mTvHomepage.setTextColor(unselectColor);
                mTvHomepage.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) mImgHomepage.getLayoutParams();
                params0.height = params0.width = DensityUtil.dp2px(this, 22);
                mImgHomepage.setImageResource(R.mipmap.icon_homepage_tab_homepage);
                break;
            case 1:
                mTvCourse.setTextColor(unselectColor);
                mImgCourse.setImageResource(R.mipmap.icon_homepage_tab_course);
                break;
            case 2:
                mTvBook.setTextColor(unselectColor);
                // The tab 2 icon follows the role in the same way as changeTab2Info: books for
                // students, business for every other role or a null role.
                if (mLastUserRoleEnum != null && mLastUserRoleEnum == UserRoleEnum.student) {
                    mImgBook.setImageResource(R.mipmap.icon_homepage_tab_book);
                } else {
                    mImgBook.setImageResource(R.mipmap.icon_homepage_tab_business);
                }
                break;
            case 3:
                mTvStudy.setTextColor(unselectColor);
                mImgStudy.setImageResource(R.mipmap.icon_homepage_tab_study);
                break;
            case 4:
                mTvMine.setTextColor(unselectColor);
                mImgMine.setImageResource(R.mipmap.icon_homepage_tab_mine);
                break;
            default:
                break;
        }
    }


    /**
     * 选中的tab设置为高亮。
     *
     * @param text            高亮的文字
     * @param image           高亮的图片
     * @param gifResourceFile gif
     */
    private void setSelectTabState(TextView text, ImageView image, int gifResourceFile) {
        // Colours the label and plays the tab's GIF icon through Glide. The listener sets the loop
        // count to 1, so the animation plays once and stops on its last frame. Returning false
        // from both callbacks lets Glide still put the result into the view. skipMemoryCache makes
        // each selection load a new drawable, not reuse a cached one.
        int selectColor = getResources().getColor(R.color.new_homepage_tab_select);
        text.setTextColor(selectColor);
        GlideApp.with(this)
                .asGif()
                .skipMemoryCache(true)
                .load(gifResourceFile).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                resource.setLoopCount(1);
                return false;
            }
        })
                .into(image);
    }


    /**
     * 用于更新Fragment.
     *
     * @param transaction transaction
     */

    protected void hideFragments(FragmentTransaction transaction) {
        // Hides every fragment that has been created so far. Null fields are skipped inside
        // hideFragment, so fragments not yet built cost nothing.
        hideFragment(transaction, mHomeFragment);
        hideFragment(transaction, mStudentHomeFragment);
        hideFragment(transaction, mHomeCourseListFragment);
        hideFragment(transaction, mHomeTeacherCourseFragment);
        hideFragment(transaction, mChooseBooksFragment);
        hideFragment(transaction, mHomeBusinessFragment);
        hideFragment(transaction, mPlatformMineFragment);
        hideFragment(transaction, mStudyHomeFragment);
    }

    /**
     * hideFragment
     *
     * @param transaction transaction
     * @param fragment    fragment
     */
    private void hideFragment(FragmentTransaction transaction, BaseFragment fragment) {
        // Caps a hidden fragment's lifecycle at STARTED, so it gets onPause while hidden.
        // hideOrShowFragment raises it back to RESUMED when the fragment is shown again.
        if (fragment != null) {
            transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            transaction.hide(fragment);
        }
    }

    /**
     * Puts fragments the FragmentManager re-attaches, for example after the activity is recreated,
     * back into the matching fields so they are reused and not added a second time. Each field is
     * filled only while it is null. The HomeTeacherCourseFragment check keeps that fragment out of
     * the student home field even if it also matches the StudentHomeFragment type.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        if (mHomeFragment == null && fragment instanceof PlatformHomeFragment) {
            mHomeFragment = (PlatformHomeFragment) fragment;
        } else if (mStudentHomeFragment == null && fragment instanceof StudentHomeFragment
                && !(fragment instanceof HomeTeacherCourseFragment)) {
            mStudentHomeFragment = (StudentHomeFragment) fragment;
        } else if (mHomeCourseListFragment == null && fragment instanceof HomeCourseListFragment) {
            mHomeCourseListFragment = (HomeCourseListFragment) fragment;
        } else if (mHomeTeacherCourseFragment == null && fragment instanceof HomeTeacherCourseFragment) {
            mHomeTeacherCourseFragment = (HomeTeacherCourseFragment) fragment;
        } else if (mChooseBooksFragment == null && fragment instanceof ChooseBooksFragment) {
            mChooseBooksFragment = (ChooseBooksFragment) fragment;
        } else if (mHomeBusinessFragment == null && fragment instanceof HomeBusinessFragment) {
            mHomeBusinessFragment = (HomeBusinessFragment) fragment;
        } else if (mPlatformMineFragment == null && fragment instanceof PlatformMineFragment) {
            mPlatformMineFragment = (PlatformMineFragment) fragment;
        } else if (mStudyHomeFragment == null && fragment instanceof StudyHomeFragment) {
            mStudyHomeFragment = (StudyHomeFragment) fragment;
        }


    }

    /**
     * Shows one tab's fragment inside the caller's transaction. It first hands the fragment the
     * page id of the tab being left, so the fragment knows the previous page.
     */
    protected void hideOrShowFragment(FragmentTransaction transaction, @NonNull Fragment fragment, int index) {
        PageIdEnum prePageIdEnum = mCurrentPageIdEnum;
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).mPrePageIdEnum = prePageIdEnum;
        }

        // Runs pending transactions first, so isAdded() reflects earlier commits; without this, a
        // fragment whose add has not executed yet would be added again.
        mFragmentManager.executePendingTransactions();
        if (!fragment.isAdded()) {
            // The tag is "page" plus the index. Role-specific fragments are passed negative
            // indexes, so their tags differ from the student fragment of the same tab; for tab 0,
            // a student gets "page0" and any other role gets "page-1".
            transaction.add(R.id.flContent, fragment, "page" + index);
        } else {
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            transaction.show(fragment);
        }

        // The current page id is updated 500 ms later, after the commit has had time to run; a tab
        // switch inside that window still passes the older id on as the previous page.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                if (fragment instanceof BaseFragment) {
                    mCurrentPageIdEnum = ((BaseFragment) fragment).mPageIdEnum;
                }
            }
        }, 500);
    }

    @Override
    public void getDataStopVideo() {//停止小窗口播放

    }


    /**
     * 显示Fragment。
     *
     * @param transaction
     * @param index
     */

    private void showTab(FragmentTransaction transaction, int index) {
        // Sends the index to its tab builder; any index outside 0 to 4 shows nothing, so every
        // fragment stays hidden.
        switch (index) {
            case 0:
                showTab0(transaction, index);
                break;
            case 1:
                showTab1(transaction, index);
                break;
            case 2:
                showTab2(transaction, index);
                break;
            case 3:
                showTab3(transaction, index);
                break;
            case 4:
                showTab4(transaction, index);
                break;
            default:
                break;
        }
    }

    /**
     * The mine tab uses one fragment for every role and is only created on first use.
     */
    private void showTab4(@NonNull FragmentTransaction transaction, int index) {
        if (mPlatformMineFragment == null) {
            mPlatformMineFragment = new PlatformMineFragment();
        }
        hideOrShowFragment(transaction, mPlatformMineFragment, index);
        setSelectTabState(mTvMine, mImgMine, R.mipmap.icon_homepage_tab_mine);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    /**
     * Study tab. A pending mStudentType goes to a new fragment as its "id" argument, or to an
     * existing one through setChooseTypeId before it refreshes. Example: skipMyWork sets 5, so
     * this tab opens with type 5 and the field goes back to -1 for later plain visits.
     */
    private void showTab3(@NonNull FragmentTransaction transaction, int index) {
        if (mStudyHomeFragment == null) {
            mStudyHomeFragment = new StudyHomeFragment();
            if (mStudentType >= 0) {
                FragmentUtil.putSerializable(mStudyHomeFragment, "id", mStudentType);
            }
        } else {
            if (mStudentType >= 0) {
                mStudyHomeFragment.setChooseTypeId(mStudentType);
            }
            mStudyHomeFragment.updateData();
        }
        mStudentType = -1;
        hideOrShowFragment(transaction, mStudyHomeFragment, index);
        setSelectTabState(mTvStudy, mImgStudy, R.mipmap.icon_homepage_tab_study);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    /**
     * Students get the book fragment; every other role, or a null role, gets the business fragment
     * under index -2. Both refresh when they already exist.
     */
    private void showTab2(@NonNull FragmentTransaction transaction, int index) {//商家or 购课or图书

        if (mLastUserRoleEnum != null && mLastUserRoleEnum == UserRoleEnum.student) {
            if (mChooseBooksFragment == null) {
                mChooseBooksFragment = new ChooseBooksFragment();
                // The book type dialog opens only on request and only while
                // ConfigUtil.getFirstChooseBook() is false. For a new fragment it waits 300 ms,
                // because that fragment is only added by the transaction that setTabSelection
                // commits after this method returns.
                if (mIsShowChooseBookType && !ConfigUtil.getFirstChooseBook()) {
                    WSKJApplication.postDelay(new Runnable() {
                        @Override
                        public void run() {
                            mChooseBooksFragment.showChooseTypeDialog();
                        }
                    }, 300);
                }
            } else {
                mChooseBooksFragment.updateDataAndCatId();
                if (mIsShowChooseBookType && !ConfigUtil.getFirstChooseBook()) {
                    mChooseBooksFragment.showChooseTypeDialog();
                }
            }
            hideOrShowFragment(transaction, mChooseBooksFragment, index);
            StatusBarUtil.setStatusBarLightMode(this);
        } else {
            if (mHomeBusinessFragment == null) {
                mHomeBusinessFragment = new HomeBusinessFragment().setOnHomepageScrollListener(this);
            } else {
                mHomeBusinessFragment.getData();
                mHomeBusinessFragment.setInitTime();
            }
            // setInitTime is called once more after showing, so a reused business fragment gets it
            // twice, before and after the show.
            hideOrShowFragment(transaction, mHomeBusinessFragment, -2);
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setStatusBarLightMode(this);
            mHomeBusinessFragment.setInitTime();
        }
        mIsShowChooseBookType = false;
        int resource;
        if (mLastUserRoleEnum != null && mLastUserRoleEnum == UserRoleEnum.student) {
            resource = R.mipmap.icon_homepage_tab_book;
        } else {
            resource = R.mipmap.icon_homepage_tab_business;
        }
        setSelectTabState(mTvBook, mImgBook, resource);
    }

    /**
     * Teacher and partner roles get the teacher course fragment under index -3, and an existing
     * one resumes its video. Every other role gets the course list fragment.
     */
    private void showTab1(@NonNull FragmentTransaction transaction, int index) {
        if (mLastUserRoleEnum != null && (mLastUserRoleEnum == UserRoleEnum.teacher || mLastUserRoleEnum == UserRoleEnum.partner)) {
            if (mHomeTeacherCourseFragment == null) {
                mHomeTeacherCourseFragment = new HomeTeacherCourseFragment();
                mHomeTeacherCourseFragment.setOnHomepageScrollListener(this, this, this);
            } else {
                mHomeTeacherCourseFragment.dealFragmentVideo(true);
            }
            hideOrShowFragment(transaction, mHomeTeacherCourseFragment, -3);
            mHomeTeacherCourseFragment.setInitTime();
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setStatusBarLightMode(this);
        } else {  // 课程
            if (mHomeCourseListFragment == null) {
                mHomeCourseListFragment = new HomeCourseListFragment();
                // A new course list fragment gets the pending course map as arguments, keys and
                // values passed as parallel arrays. An existing one gets it through setData. The
                // map is then cleared so a later plain visit to the tab does not resend it.
                if (mCourseMap != null && mCourseMap.size() > 0) {
                    FragmentUtil.putSerializable(mHomeCourseListFragment,
                            mCourseMap.keySet().toArray(new String[0])
                            , mCourseMap.values().toArray(new Serializable[0]));
                }
            } else {
                if (mCourseMap != null) {
                    mHomeCourseListFragment.setData(mCourseMap);
                }
            }
            mCourseMap = null;
            hideOrShowFragment(transaction, mHomeCourseListFragment, index);
            StatusBarUtil.setStatusBarLightMode(this);
        }
        setSelectTabState(mTvCourse, mImgCourse, R.mipmap.icon_homepage_tab_course);

    }

    /**
     * Students get the student home fragment, and an existing one resumes its video. Other roles
     * get the platform home fragment, built with the argument 1 and added under index -1, which
     * only calls updateOnly when it already exists.
     */
    protected void showTab0(@NonNull FragmentTransaction transaction, int index) {
        if (mLastUserRoleEnum != null && mLastUserRoleEnum == UserRoleEnum.student) {
            if (mStudentHomeFragment == null) {
                mStudentHomeFragment = new StudentHomeFragment().setOnHomepageScrollListener(this, this, this);
            } else {
                mStudentHomeFragment.dealFragmentVideo(true);
            }
            hideOrShowFragment(transaction, mStudentHomeFragment, index);
            mStudentHomeFragment.setInitTime();
        } else {
            if (mHomeFragment == null) {
                mHomeFragment = new PlatformHomeFragment(1)
                        .setPlatformSkipListener(this);
                mHomeFragment.setOnHomepageScrollListener(this);
            } else {
                mHomeFragment.updateOnly();
            }
            hideOrShowFragment(transaction, mHomeFragment, -1);
        }
        setShowTab0Statue();
    }

    /**
     * The selected home tab hides its label and enlarges its icon to 35dp; clearSelection reverses
     * both when another tab is picked.
     */
    protected void setShowTab0Statue() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarLightMode(this);
        mTvHomepage.setVisibility(View.GONE);
        LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) mImgHomepage.getLayoutParams();
        params0.height = params0.width = DensityUtil.dp2px(this, 35);
        setSelectTabState(mTvHomepage, mImgHomepage, R.mipmap.icon_homepage_tab_homepage);
    }


    /**
     * Opens this screen through BQActivitySkipUtil with no extras.
     */
    public static void skipToCurrent(Context context) {
        BQActivitySkipUtil.skip(context, HomepageActivity.class);
    }

    /**
     * Passes the page number under the "onlyShowTabPos" extra key.
     */
    public static void skipToCurrent(Context context, int onlyShowPage) {
        BQActivitySkipUtil.skip(context, "onlyShowTabPos", onlyShowPage, HomepageActivity.class);
    }

    /**
     * 商城点。
     *
     * @param context
     * @param keys
     * @param objects
     */
    public static void skipToCurrent(Context context, String[] keys, Serializable[] objects) {
        // Passes parallel key and value arrays as intent extras.
        BQActivitySkipUtil.skip(context, keys, objects, HomepageActivity.class);
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    /**
     * Only applies while the home tab is selected. When scrolling starts, the icon switches to the
     * static scroll image. When scrolling stops, the un-scroll GIF plays once. mIsScroll makes
     * each change happen once per transition.
     */
    @Override
    public void onScrollState(boolean scroll) {
        if (mCurrentIndex == 0) {
            if (scroll) {
                if (!mIsScroll) {
                    GlideApp.with(this)
                            .load(R.mipmap.icon_homepage_tab_scroll)
                            .into(mImgHomepage);
                    mIsScroll = true;
                }
            } else if (mIsScroll) {
                mIsScroll = false;
                setSelectTabState(mTvHomepage, mImgHomepage, R.mipmap.icon_homepage_tab_unscroll);
            }
        }
    }

    /**
     * Moves the player view into the full-screen container above the tabs, replacing whatever that
     * container held.
     */
    @Override
    public void videoFull(AliyunVodPlayerView aliyunVodPlayerView) {
        mRlFull.removeAllViews();
        mRlFull.addView(aliyunVodPlayerView);
        mRlFull.setVisibility(View.VISIBLE);
    }

    /**
     * Only empties and hides the full-screen container; placing the player back into its original
     * layout is left to the caller.
     */
    @Override
    public void videoSmall(AliyunVodPlayerView aliyunVodPlayerView) {
        mRlFull.removeAllViews();
        mRlFull.setVisibility(View.GONE);
    }

    /**
     * Non-student roles open a separate course activity with the map. Students stay here: the map
     * is kept for showTab1 and tab 1 is selected.
     */
    @Override
    public void skipChooseCourse(Map<String, Object> objectMap, PageIdEnum pageIdEnum) {

        if (ConfigUtil.getUserRole() != UserRoleEnum.student) {
            HomeCourseACtivity.skipToCurrent(this, objectMap);
        } else {
            mCourseMap = objectMap;
            setTabSelection(1);
        }
    }

    @Override
    public void skipChooseBook(String title, String subTitle, PageIdEnum pageIdEnum) {
        skipToChooseBook();
    }

    @Override
    public void skipNewList(String newsType, int currentItem, String tabId, PageIdEnum pageIdEnum) {
        HomeNewsActivity.skipToCurrent(this, newsType, currentItem, DataConversionUtil.parseInteger(tabId), pageIdEnum);
    }

    /**
     * Opens the study tab with study type 5 ready for showTab3.
     */
    @Override
    public void skipMyWork(String title, PageIdEnum pageIdEnum) {
        mStudentType = 5;
        setTabSelection(3);
    }

    @Override
    public void skipPlatform(int currentItemId, PageIdEnum pageIdEnum) {
        HomepageOldActivity.skipToCurrent(this, currentItemId);
    }

    /**
     * Permissions are asked for, or the notification check shown, only on the launch where
     * FROM_GUIDE is true; the flag is then cleared so later launches skip both. The download
     * service starts whenever no permission is left to request.
     */
    @Override
    protected void initData() {
        super.initData();

        boolean isFromGuid = SPUtil.getShareBooleanData("FROM_GUIDE");
        // 如果权限未授权 申请权限
        if (notPassedPermissions != null && notPassedPermissions.size() > 0) {
            if (isFromGuid)
                ActivityCompat.requestPermissions(this, notPassedPermissions.toArray(new String[0]), REQUEST_PERMISSION_ALL_NEEDED);
        } else {
            if (isFromGuid)
                NotificationPermissionUtils.checkAndShow(this);
            downloadStartContinue();

        }

        SPUtil.setShareBooleanData("FROM_GUIDE", false);

        //更新App
        UpdateHelper.getHelper().tryUpdateApk(this, new UpdateHelper.OnRequestVersionResultListener() {
            @Override
            public void onRequestResult(UpdateInfoBean body, boolean hasNewVersion) {
                if (!hasNewVersion) {
                    refreshUserInfo();
                } else {
                    if (!body.isForceUpdate()) {
                        mUpdateInfoBean = body;
                    }
                }
            }

            @Override
            public void cancelUpdate() {
                refreshUserInfo();
            }
        });

        //开启签到服务
        startVideoSignService();
    }

    /**
     * Runs on every return to the screen: clears the settings-trip flag, resets SP_MODEL_TYPE to 0
     * and forwards any pending web link.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsToGetPermission = false;
        SPUtil.setShareIntData("SP_MODEL_TYPE", 0);
        webToAppSkip();
        // A kept update offer is checked once. When compareVersion of the local and offered
        // version names returns a positive value and the local name is not empty, the user info is
        // refreshed. The offer is cleared either way.
        if (mUpdateInfoBean != null) {
            String appVersionName = DeviceUtil.getLocalVersionName(this);
            int i = UpdateHelper.compareVersion(appVersionName, mUpdateInfoBean.newappver);
            if (i > 0) {
                if (!TextUtils.isEmpty(appVersionName)) {
                    refreshUserInfo();
                }
            }
            mUpdateInfoBean = null;
        }
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // The callbacks take no action, so this call only has the effects of
        // LoginRequest.refreshUserInfo itself.
        LoginRequest.refreshUserInfo(new OnHttpServiceListener<UserBean>() {
            @Override
            public void result(UserBean result) {
            }

            @Override
            public void error(String errorMessage) {
            }

            @Override
            public void notNet(String errorMessage) {
            }
        });
    }

    private void dealWidthRole() {
        Log.e("------", "--角色处理--");
        UserRoleEnum userRoleEnum = ConfigUtil.getUserRole();
        if (userRoleEnum == null || userRoleEnum == UserRoleEnum.none) {
            mLastUserRoleEnum = UserRoleEnum.none;
            if (HomeLoginUtils.isLoginNoSkip()) {
                ChooseIdentityActivity.skipToCurrent(this);
            } else {
                HomepageChooseIdenActivity.skipToCurrent(this, mPageIdEnum);
            }
        } else if (userRoleEnum != mLastUserRoleEnum) {
            mLastUserRoleEnum = userRoleEnum;
            if (mCurrentIndex == 0) {
                setTabSelection(0, true);
            } else if (mCurrentIndex == 2) {
                setTabSelection(2, true);
            } else if (mCurrentIndex == 1) {
                setTabSelection(1, true);
            }
            changeTab2Info(userRoleEnum);
        }
    }

    /**
     * Tab 2's label and icon follow the role: students see the book text and icon, and any other
     * or null role sees the business ones.
     */
    private void changeTab2Info(UserRoleEnum userRoleEnum) {
        int resource;
        String text;
        if (userRoleEnum != null && userRoleEnum == UserRoleEnum.student) {
            resource = R.mipmap.icon_homepage_tab_book;
            text = "图书";
        } else {
            resource = R.mipmap.icon_homepage_tab_business;
            text = "招商";
        }
        mTvBook.setText(text);
        mImgBook.setImageResource(resource);
    }

    /**
     * h5跳转app界面
     */
    private void webToAppSkip() {
        // A launch URI with a non-empty "type" query parameter is passed on to MainActivity. The
        // intent's data is then cleared so later onResume calls do not forward it again.
        Intent sourceIntent = getIntent();
        Uri data = sourceIntent.getData();
        if (data != null && !TextUtils.isEmpty(data.getQueryParameter("type"))) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setData(data);
            startActivity(intent);
            sourceIntent.setData(null);
        }
    }

    AlertDialog permissionDialog;
    private boolean mIsToGetPermission;

    //提示用户开启储存权限,跳转到系统权限页面
    private void showDialogTipUserGoToAppSettting() {
        // The dialog cannot be cancelled, so the user must pick one button. Going to settings sets
        // mIsToGetPermission; declining closes the dialog and moves on to the notification
        // permission check.
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName(this) + "使用存储权限,否则将影响数据缓存")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//跳转到系统的设置页面
                        mIsToGetPermission = true;
                        goToAppSetting();
                    }
                }).setNegativeButton("仍不开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionDialog.dismiss();
                        NotificationPermissionUtils.checkAndShow(HomepageActivity.this);
                    }
                }).setCancelable(false).show();

    }

    private List<String> planToRequestPermissions;
    /**
     * Permissions initData requests on the guide launch when this list is not empty.
     */
    private List<String> notPassedPermissions = new ArrayList<>();

    //跳转到app信息页面
    private void goToAppSetting() {
        // Opens this app's system details page for result, so returning from it re-runs the
        // permission check through onActivityResult.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_PERMISSION_ALL_NEEDED);
    }

    /**
     * Reads the live storage permission state and ignores grantResults, which is why
     * onActivityResult can call it with empty arrays. The missing-permission dialog can only show
     * from API 23 up to below Q. On Q and above, or once storage is granted, it closes any open
     * dialog, checks notifications and starts the download service.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_ALL_NEEDED:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                        //用户选择不再询问时，提示需要手动开权限
                        showDialogTipUserGoToAppSettting();

                    } else {
                        if (permissionDialog != null && permissionDialog.isShowing()) {
                            permissionDialog.dismiss();
                        }
                        NotificationPermissionUtils.checkAndShow(HomepageActivity.this);
                        downloadStartContinue();
                    }

                }
                break;
            default:
        }
    }

    /**
     * Service 下载课件
     */
    private void downloadStartContinue() {
        // The start is wrapped so a failure only prints a stack trace.
        try {
            startService(new Intent(this, VideoDownloadService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 签到服务
     */
    private void startVideoSignService() {
        // Started on every initData, whatever the permission state; a failure only prints a stack
        // trace.
        try {
            startService(new Intent(this, VideoSigninService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Also passes every result on to ScanUtils, so scan results arrive here too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999) {//安装更新App权限设置
            DownloadApkTask.autoInstall(this);
        }
        if (requestCode == REQUEST_PERMISSION_ALL_NEEDED) {//从系统设置返回，重新检查权限
            // Coming back from the settings page re-runs the storage check with empty arrays,
            // showing the dialog again if permission is still missing.
            onRequestPermissionsResult(requestCode, new String[0], new int[0]);
        }

        ScanUtils.activityForResult(this, requestCode, resultCode, data);
    }

    /**
     * Back on any tab but home returns to tab 0. On the home tab, a screen that is not the main
     * one just finishes. The main one needs two presses within 2000 ms to exit: a press at 10000
     * ms shows the toast, a second at 11500 ms (1500 ms later) finishes every activity and ends
     * the process. exitTime starts at 0, so the first press always shows the toast.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (mCurrentIndex != 0) {
                setTabSelection(0);
            } else {
                if (!isMainActivity()) {
                    finish();
                } else if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    ActivityCollector.finishAll();
                    System.exit(0);
                }
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last "press again" toast, in milliseconds.
     */
    private long exitTime = 0;

    /**
     * Platform home jump: position 2 opens books with the type dialog, position 1 goes through
     * skipChooseCourse with no map, and any other position sets the book dialog flag and selects
     * that tab directly. showTab2 is the only place that clears the flag again.
     */
    @Override
    public void skip(int currentIndexPosition, PageIdEnum pageIdEnum) {
        if (currentIndexPosition == 2) {
            skipToChooseBook(true);
        } else if (currentIndexPosition == 1) {
            skipChooseCourse(null, pageIdEnum);
        } else {
            mIsShowChooseBookType = true;
            setTabSelection(currentIndexPosition);
        }
    }

    /**
     * Tag ids of 5 and up are ignored, since tabs only run from 0 to 4.
     */
    public void skipLabel(int tagId) {
        if (tagId < 5) {
            setTabSelection(tagId);
        }
    }

    public void skipToChooseBook() {
        skipToChooseBook(false);
    }

    /**
     * Forces the switch, so the new study type is passed on even when tab 3 is already showing.
     */
    public void skipStudy(int type) {
        mStudentType = type;
        setTabSelection(3, true);
    }

    /**
     * Students switch to tab 2, with the flag deciding whether the type dialog may open. Other
     * roles open the separate book activity with a null argument.
     */
    private void skipToChooseBook(boolean showChooseBookType) {
        if (ConfigUtil.getUserRole() == UserRoleEnum.student) {
            mIsShowChooseBookType = showChooseBookType;
            setTabSelection(2);
        } else {
            HomeBookActivity.skipToCurrent(this, null);
        }
    }
}
