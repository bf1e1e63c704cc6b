/*
 * Runs a four-tab screen (indices 0 to 3) in which each tab shows one fragment in the flContent
 * container. Taps, back presses and outside calls all lead to setTabSelection, which hides every
 * known fragment, adds or shows the chosen one in a single transaction, and restyles the tab icons
 * and labels. The fragment fields are filled either lazily by the showTabN methods or by
 * onAttachFragment when the fragment manager reattaches existing instances. mCurrentIndex records
 * the selected tab and drives both clearSelection and the back-key handling. onCreate and initData
 * also start app-wide work: a notification redirect, init and update requests, screen size
 * caching, image and QR library setup, and background services.
 */
package com.zaldatra.wskj.function.revisiontwo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_school.util.videosignin.VideoSigninService;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageScrollListener;
import com.zaldatra.wskj.function.revisiontwo.fragment.ActionFragment;
import com.zaldatra.wskj.function.revisiontwo.fragment.HomepageFragment;
import com.zaldatra.wskj.function.revisiontwo.fragment.LearningCenterFragment;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.function.videocustom.utils.MusicDownloadUtils;
import com.zaldatra.wskj.platform.fragment.PlatformMineFragment;
import com.zaldatra.wskj.request.AppInitRequest;
import com.zaldatra.wskj.request.LoginRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.updateapp.DownloadApkTask;
import com.zaldatra.wskj.util.updateapp.UpdateHelper;
import com.zaldatra.wskj.util.updateapp.UpdateInfoBean;

import org.opencv.OpenCV;

import java.io.Serializable;

public class HomepageRevisionTwoActivity extends BaseActivity implements OnHomepageScrollListener {

    /**
     * Obtained in onCreate before the first setTabSelection; every tab transaction is built from
     * it.
     */
    private FragmentManager mFragmentManager;

    @BindView(R.id.imgHomepage) ImageView mImgHomepage;
    @BindView(R.id.tvHomepage) TextView mTvHomepage;
    @BindView(R.id.imgAction) ImageView mImgAction;
    @BindView(R.id.tvAction) TextView mTvAction;
    @BindView(R.id.imgStudy) ImageView mImgStudy;
    @BindView(R.id.tvStudy) TextView mTvStudy;
    @BindView(R.id.imgMine) ImageView mImgMine;
    @BindView(R.id.tvMine) TextView mTvMine;
    /**
     * Page id of the fragment on screen, updated 500 ms after each switch and handed to the next
     * fragment as its previous page.
     */
    private PageIdEnum mCurrentPageIdEnum;

    /**
     * Starts at -1 so the first setTabSelection(0) never returns early, and clearSelection matches
     * no case on that first call.
     */
    private int mCurrentIndex = -1;

    /**
     * Each fragment field stays null until its tab is first shown or the fragment manager
     * reattaches an existing instance.
     */
    private HomepageFragment mHomeFragment;
    private ActionFragment mActionFragment;
    private LearningCenterFragment mLearningCenterFragment;
    private PlatformMineFragment mPlatformMineFragment;

    /**
     * Study type passed in by skipStudy; showTab2 resets it to -1 after use, so a later plain
     * switch to the study tab does not apply it again.
     */
    private int mStudentType = -1;
    /**
     * Set only when an update exists and is not forced.
     */
    private UpdateInfoBean mUpdateInfoBean;
    /**
     * Child position for the home tab; a negative value means none. It starts at 0, not -1, so the
     * first home tab shown from onCreate also schedules setCurrentPos(0).
     */
    private int mIndexChildPos;


    @Override
    protected boolean getDoBar() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage2);
        ButterKnife.bind(this);

        mFragmentManager = getSupportFragmentManager();

        // Tab 0 is shown before the labels are recoloured.
        setTabSelection(0);

        // This runs after the first selection, so it also overwrites the home label's selected
        // colour; that label is hidden while tab 0 is active.
        setAllUnselectTextColor();

        pushSkip();

        AppInitRequest.appInit();

        // Screen size is cached in application-wide static fields for other code to read.
        WSKJApplication.mScreenWidth = ScreenUtils.getWidth(this);
        WSKJApplication.mScreenHeight = ScreenUtils.getHeight(this);

        OpenCV.initAsync(this);
        // A failure to initialise the QR detector is logged and swallowed so that onCreate
        // continues.
        try {
            WeChatQRCodeDetector.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MusicDownloadUtils.initHDMusic(this);
}


    /**
     * When the launch intent carries FORM_NOTICE_OPEN=true, this starts the activity whose Class
     * is stored in CALL_TO_ACTIVITY, on top of this one, and passes CALL_TO_ACTIVITY_PARAMS as
     * "url". The serializable extra must be a Class, otherwise the cast throws.
     */
    private void pushSkip() {
        Intent intent = getIntent();
        boolean isSkip = intent.getBooleanExtra("FORM_NOTICE_OPEN", false);
        if (isSkip) {
            Bundle bundle = intent.getExtras();
            Serializable activity = bundle.getSerializable("CALL_TO_ACTIVITY");
            String params = intent.getStringExtra("CALL_TO_ACTIVITY_PARAMS");
            Intent start = new Intent(this, (Class<?>) activity);
            start.putExtra("url", params);
            startActivity(start);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        SPUtil.getShareBooleanData("FROM_GUIDE");

        // 启动服务继续下载缓存的视频
        downloadStartContinue();

        // Clears the flag, so it is false for any later launch.
        SPUtil.setShareBooleanData("FROM_GUIDE", false);

        // If no update is needed, user info is refreshed. If an optional update exists, the bean
        // is kept. If the update is forced, this listener does nothing. If the user cancels, user
        // info is refreshed.
        UpdateHelper.getHelper().tryUpdateApk(this, new UpdateHelper.OnRequestVersionResultListener() {
            @Override
            public void onRequestResult(UpdateInfoBean updateInfoBean, boolean needUpdate) {
                if (!needUpdate) {
                    refreshUserInfo();
                } else if (!updateInfoBean.isForceUpdate()) {
                    mUpdateInfoBean = updateInfoBean;
                }
            }

            @Override
            public void cancelUpdate() {
                refreshUserInfo();
            }
        });

        startVideoSignService();

    }

    private void refreshUserInfo() {
        // Requests fresh user info; none of the three callbacks changes this screen.
        LoginRequest.refreshUserInfo(
                new OnHttpServiceListener<UserBean>() {

                    @Override
                    public void result(UserBean bean) {

                    }

                    @Override
                    public void error(String error) {
                    }

                    @Override
                    public void notNet(String error) {

                    }
                });
    }

    private void downloadStartContinue() {
        // A failure to start the service is logged so that initData goes on to the update check.
        try {
            Intent intent = new Intent(this,VideoDownloadService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动视频听课签到服务
     */
    private void startVideoSignService() {
        try {
            Intent intent = new Intent(this, VideoSigninService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 999) {
            // 下载完毕，开启自动安装
            DownloadApkTask.autoInstall(this);
        }

        // Every result is also passed to ScanUtils, whatever the request code, including 999.
        ScanUtils.activityForResult(this, requestCode, resultCode, data);
    }

    /**
     * Time of the last back press that showed the exit toast.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The order matters. On a non-home tab, back returns to tab 0. On a non-main instance,
        // back finishes the activity. Otherwise two presses within 2000 ms exit: presses at t and
        // t+1500 quit, while presses at t and t+2500 show the toast a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (mCurrentIndex != 0) {
                setTabSelection(0);
                return true;
            }

            if (!isMainActivity()) {
                finish();
                return true;
            }

            if ((System.currentTimeMillis()-exitTime) > 2000)  //System.currentTimeMillis()无论何时调用，肯定大于2000
            {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActivityCollector.finishAll();
                // 彻底退出程序
                System.exit(0);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.llHomepage, R.id.llAction, R.id.llStudy, R.id.llMine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llHomepage:
                // On a non-main instance, the home button finishes this activity instead of
                // switching tabs.
                if (!isMainActivity()) {
                    finish();
                    return;
                }
                // 首页
                setTabSelection(0);
                break;
            case R.id.llAction:
                // 营销页面
                setTabSelection(1);
                break;
            case R.id.llStudy:
                // 学习页面
                setTabSelection(2);
                break;
            case R.id.llMine:
                // 个人中心页面
                setTabSelection(3);
                break;
            default:
                break;
        }
    }

    private boolean isMainActivity() {
        // True when editActivity reports false for this class, or when ActivityCollector's top
        // activity is exactly this class.
        return !ActivityCollector.editActivity(HomepageRevisionTwoActivity.class) || ActivityCollector.GetTopActivity().getClass() == HomepageRevisionTwoActivity.class;
    }

    public void setTabSelection(int index) {
        // An ordinary selection does nothing when the tab is already current.
        setTabSelection(index, false);
    }

    public void setTabSelection(int index, int childPos) {
        // The child position is visible to showTab0 only during this call; it is reset right
        // afterwards, and the switch is forced so that it applies even when the home tab is
        // already selected.
        mIndexChildPos = childPos;
        setTabSelection(index, true);
        mIndexChildPos = -1;
    }

    /**
     * 设置tab点击状态
     */
    public void setTabSelection(int index, boolean isForce) {

        // A forced call on the current tab rebuilds the transaction and restyles the tab, which
        // lets skipStudy and child positions take effect.
        if (mCurrentIndex == index && !isForce) {
            return;
        }

        // clearSelection resets the old tab from mCurrentIndex, so it must run before the index is
        // overwritten, and only when the tab actually changes.
        if (mCurrentIndex != index) {
            clearSelection();
        }

        mCurrentIndex = index;

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragments(transaction);

        showTab(transaction, index);

        // Committing while allowing state loss lets a switch run after the activity state has been
        // saved, such as from a result callback; that transaction is not kept across a restore.
        transaction.commitAllowingStateLoss();
    }

    private void setAllUnselectTextColor() {
        // Uses title_two, not the new_homepage_tab_unselect colour that clearSelection uses.
        int colorUnSelect = getResources().getColor(R.color.title_two);
        mTvHomepage.setTextColor(colorUnSelect);
        mTvAction.setTextColor(colorUnSelect);
        mTvStudy.setTextColor(colorUnSelect);
        mTvMine.setTextColor(colorUnSelect);
    }

    /**
     * 清除点击状态
     */
    private void clearSelection() {
        int colorUnSelect = getResources().getColor(R.color.new_homepage_tab_unselect);
        // Restores only the previously selected tab. For home this means showing its label again
        // and shrinking its icon from 35 dp back to 22 dp.
        switch (mCurrentIndex) {
            case 0:
                mTvHomepage.setTextColor(colorUnSelect);
                mTvHomepage.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mImgHomepage.getLayoutParams();
                llp.width = llp.height = DensityUtil.dp2px(this, 22);
                mImgHomepage.setImageResource(R.mipmap.icon_homepage_tab_homepage);
                break;
            case 1:
                mTvAction.setTextColor(colorUnSelect);
                mImgAction.setImageResource(R.mipmap.icon_homepage_tab_action);
                break;

            case 2:
                mTvStudy.setTextColor(colorUnSelect);
                mImgStudy.setImageResource(R.mipmap.icon_homepage_tab_study);
                break;
            case 3:
                mTvMine.setTextColor(colorUnSelect);
                mImgMine.setImageResource(R.mipmap.icon_homepage_tab_mine);
                break;
            default:
                break;
        }

    }

    private void setSelectTabState(TextView textview, ImageView img, int draw) {
        textview.setTextColor(getResources().getColor(R.color.new_homepage_tab_select));
        // Loads the resource as a GIF and skips the memory cache, so each selection reloads the
        // animation and plays it again.
        GlideApp.with(this).asGif().skipMemoryCache(true)
                .load(draw)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide itself place the drawable, or the error, into
                        // the target view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(1);  //这里设置GifDrawable重复的次数，这里的1代表播放1次，如果是0的话就代表无限循环
                        return false;
                    }
                }).into(img);
    }

    /**
     * 隐藏所有fragment
     */
    protected void hideFragments(FragmentTransaction transaction) {
        // The fragment about to be shown is hidden here too; showTab then shows it again in the
        // same transaction.
        hideFragment(transaction, mHomeFragment);
        hideFragment(transaction, mActionFragment);
        hideFragment(transaction, mPlatformMineFragment);
        hideFragment(transaction, mLearningCenterFragment);
    }

    private void hideFragment(FragmentTransaction transaction, BaseFragment baseFragment) {
        if (baseFragment != null) {
            // Capping hidden fragments at STARTED means only the visible tab stays RESUMED.
            transaction.setMaxLifecycle(baseFragment, Lifecycle.State.STARTED);
            transaction.hide(baseFragment);
        }
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);

        // Recovers references when the fragment manager reattaches fragments, so that the lazy
        // creation in showTabN does not add duplicates. The first instance of each type wins.
        if (mHomeFragment == null && fragment instanceof HomepageFragment) {
            mHomeFragment = (HomepageFragment) fragment;
        } else if (mActionFragment == null && fragment instanceof ActionFragment) {
            mActionFragment = (ActionFragment) fragment;
        } else if (mPlatformMineFragment == null && fragment instanceof PlatformMineFragment) {
            mPlatformMineFragment = (PlatformMineFragment) fragment;
        } else if (mLearningCenterFragment == null && fragment instanceof LearningCenterFragment) {
            mLearningCenterFragment = (LearningCenterFragment) fragment;
        }
    }

    protected void hideOrShowFragment(FragmentTransaction transactionInner, final Fragment fragmentInner, final int index) {
        // The page id captured before the switch is given to the incoming fragment as its previous
        // page.
        PageIdEnum pageIdEnumPre = mCurrentPageIdEnum;
        if (fragmentInner instanceof BaseFragment) {
            ((BaseFragment) fragmentInner).mPrePageIdEnum = pageIdEnumPre;
        }

        // 执行一次worker中的所有操作，如果此时并没有操作那么将什么都不会执行。
        mFragmentManager.executePendingTransactions();

        if (!fragmentInner.isAdded()) { // 先判断是否被add过
            // The first show adds the fragment with the tag "page" plus the index, for example
            // "page2" for the study tab.
            transactionInner.add(R.id.flContent, fragmentInner, "page" + index); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            // Lifts the STARTED cap that hideFragment set earlier in this same transaction.
            transactionInner.setMaxLifecycle(fragmentInner, Lifecycle.State.RESUMED);
            transactionInner.show(fragmentInner); // 隐藏当前的fragment，显示下一个
        }

        // The current page id is taken from the fragment 500 ms later, not at once.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                if (fragmentInner instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragmentInner;
                    mCurrentPageIdEnum = baseFragment.mPageIdEnum;
                }
            }
        },500);


    }

    private void showTab(FragmentTransaction transaction, int index) {
        // An index outside 0 to 3 leaves every fragment hidden, while mCurrentIndex still records
        // it.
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
            default:
                break;
        }
    }

    private void showTab3(FragmentTransaction transaction, int index) {
        if (mPlatformMineFragment == null) {
            mPlatformMineFragment = new PlatformMineFragment();
        }

        hideOrShowFragment(transaction, mPlatformMineFragment, index);

        setSelectTabState(mTvMine, mImgMine, R.mipmap.icon_homepage_tab_mine);

        StatusBarUtil.setStatusBarLightMode(this);
    }

    private void showTab2(FragmentTransaction transaction, int index) {
        // A new fragment receives the type as its "id" argument. An existing one gets
        // setChooseTypeId only for a type of 0 or more, and updateData always, even with -1.
        if (mLearningCenterFragment == null) {
            mLearningCenterFragment = new LearningCenterFragment();

            if (mStudentType >= 0) {
                FragmentUtil.putSerializable(mLearningCenterFragment, "id", mStudentType);
            }

        } else {
            // 是否从首页课程来
            if (mStudentType >= 0) {
                mLearningCenterFragment.setChooseTypeId(mStudentType);
            }

            mLearningCenterFragment.updateData(mStudentType);
        }
        mStudentType = -1;
        hideOrShowFragment(transaction, mLearningCenterFragment, index);

        setSelectTabState(mTvStudy, mImgStudy, R.mipmap.icon_homepage_tab_study);

        StatusBarUtil.setStatusBarLightMode(this);
    }

    private void showTab1(FragmentTransaction transaction, int index) {
        if (mActionFragment == null) {
            mActionFragment = new ActionFragment();
        }
        hideOrShowFragment(transaction, mActionFragment, index);

        StatusBarUtil.setStatusBarLightMode(this);

        setSelectTabState(mTvAction, mImgAction, R.mipmap.icon_homepage_tab_course);


    }

    /**
     * Shows the home fragment and applies any pending child position.
     */
    protected void showTab0(FragmentTransaction transaction, int index) {
        if (mHomeFragment == null) {
            mHomeFragment = new HomepageFragment();
            mHomeFragment.setHomepageScrollListener(this);

            // A new fragment is added only when the transaction commits, so setting the position
            // waits 200 ms. The runnable reads mIndexChildPos when it runs, not at this point.
            if (mIndexChildPos >=0) {
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        mHomeFragment.setCurrentPos(mIndexChildPos);
                        mIndexChildPos = -1;
                    }
                },200);
            }
        } else if (mIndexChildPos >=0){
            // An existing fragment takes the position at once, and the position is then cleared.
            mHomeFragment.setCurrentPos(mIndexChildPos);
            mIndexChildPos = -1;
        }
        hideOrShowFragment(transaction,mHomeFragment,index);
        setShowTab0Statue();
    }

    protected void setShowTab0Statue() {
        // 首页导航，状态栏沉浸
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarLightMode(this);

        mTvHomepage.setVisibility(View.GONE);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mImgHomepage.getLayoutParams();
        llp.width = llp.height = DensityUtil.dp2px(this, 35);

        setSelectTabState(mTvHomepage, mImgHomepage, R.mipmap.icon_homepage_tab_homepage);
    }

    /**
     * Tracks whether the home icon currently shows the scrolling image, so that icons change only
     * on a transition.
     */
    private boolean mIsScroll;
    @Override
    public void onScrollState(boolean isScrolling) {
        // Ignored on any tab other than home. The first scrolling event loads the static scroll
        // icon; the first idle event after it replays the unscroll GIF once.
        if (mCurrentIndex == 0) {
            if (isScrolling) {
                if (!mIsScroll) {
                    GlideApp.with(this).load(R.mipmap.icon_homepage_tab_scroll).into(mImgHomepage);
                    mIsScroll = true;
                }
            } else if (mIsScroll){
                mIsScroll = false;
                setSelectTabState(mTvHomepage, mImgHomepage, R.mipmap.icon_homepage_tab_unscroll);
            }
        }
    }

    public static void skipToCurrent(Context context) {
        // Opens this activity through BQActivitySkipUtil.
        BQActivitySkipUtil.skip(context, HomepageRevisionTwoActivity.class);
    }

    public void skipLabel(int index) {
        // Indices of 4 or more are ignored; lower values go through a normal, non-forced
        // selection.
        if (index < 4) {
            setTabSelection(index);
        }
    }

    public void skipStudy(int type) {
        // Forced so that the learning tab takes the new type even when it is already selected.
        mStudentType = type;
        setTabSelection(2,true);
    }
}
