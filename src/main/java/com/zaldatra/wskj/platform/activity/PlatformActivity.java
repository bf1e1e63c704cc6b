/*
 * Hosts the platform's five bottom tabs (home, course choice, book choice, study, mine) and
 * switches between their fragments by hiding every fragment and then adding or showing the chosen
 * one in a single transaction, with mCurrentIndex tracking the selected tab. onCreate re-finds
 * fragments restored under the tags "page0" to "page4" and selects tab 0. initData drives the
 * startup chain: storage permission request, notification prompt, download service, version check
 * and sign-in service. onResume forwards web-launch links and acts on a stored update result, and
 * the back key returns to tab 0 before a double-press exit.
 */
package com.zaldatra.wskj.platform.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.VideoDownloadService;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.MainActivity;
import com.zaldatra.wskj.cloud_school.util.videosignin.VideoSigninService;
import com.zaldatra.wskj.commodity.fragment.ChooseBooksFragment;
import com.zaldatra.wskj.commodity.fragment.ChooseCourseFragment;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.fragment.PlatformHomeFragment;
import com.zaldatra.wskj.platform.fragment.PlatformMineFragment;
import com.zaldatra.wskj.platform.fragment.StudyHomeFragment;
import com.zaldatra.wskj.platform.imp.PlatformSkipListener;
import com.zaldatra.wskj.request.AppInitRequest;
import com.zaldatra.wskj.request.LoginRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.AppUtils;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.NotificationUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.photo.DeviceUtil;
import com.zaldatra.wskj.util.updateapp.DownloadApkTask;
import com.zaldatra.wskj.util.updateapp.UpdateHelper;
import com.zaldatra.wskj.util.updateapp.UpdateInfoBean;
import com.wx.common.view.CustomTabButtomView;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台主页面:5个tab
 */
public class PlatformActivity extends BaseActivity implements PlatformSkipListener {
    /**
     * Tab views are filled in by ButterKnife.bind in onCreate, so they are null before that call
     * and after unbind.
     */
    @BindView(R.id.ctHome)
    CustomTabButtomView mCTHome;//tab 1   首页
    @BindView(R.id.ctCourse)
    CustomTabButtomView mCTCourse;//tab 2  课程中心
    @BindView(R.id.ctBook)
    CustomTabButtomView mCTBook;//tab 3  图书中心
    @BindView(R.id.ctStudy)
    CustomTabButtomView mCTStudy;//tab 4  学习
    @BindView(R.id.ctMine)
    CustomTabButtomView mCTMine;//tab 5  我的

    /**
     * Obtained in onCreate before any tab is selected; every tab switch builds its transaction
     * from it.
     */
    private FragmentManager mFragmentManager;
    //首页
    private PlatformHomeFragment mHomeFragment;
    private PlatformMineFragment mPlatformMineFragment;
    //课程选择
    private ChooseCourseFragment mChooseCourseFragment;
    //图书选择
    private ChooseBooksFragment mChooseBooksFragment;
    //学习
    private StudyHomeFragment mStudyHomeFragment;
    /**
     * -1 means no tab is selected yet, so the first setTabSelection call never returns early and
     * clearSelection matches none of its cases.
     */
    private int mCurrentIndex = -1;

    /**
     * Set when the user leaves for the settings screen and reset on every onResume.
     */
    private boolean mIsToGetPermission;
    AlertDialog permissionDialog;

    // 申请APP多个权限
    private List<String> planToRequestPermissions;
    /**
     * Storage permissions still to be requested; initData only adds to it when the FROM_GUIDE flag
     * is set, and a permission is never added twice.
     */
    private List<String> notPassedPermissions = new ArrayList<>();

    // 多权限请求码
    private static final int REQUEST_PERMISSION_ALL_NEEDED = 1036;

    /**
     * Binding must come before setTabSelection, because selecting a tab changes the icons of the
     * bound tab views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform);
        ButterKnife.bind(this);
        AppInitRequest.appInit();
        mFragmentManager = getSupportFragmentManager();
        // After a recreate, the FragmentManager already holds the fragments that were added under
        // "page0" to "page4". Re-finding them lets hideFragments hide them and lets the showTab
        // methods reuse them instead of adding a second fragment with the same tag.
        if (savedInstanceState != null) {
            mHomeFragment = (PlatformHomeFragment) mFragmentManager.findFragmentByTag("page0");
            if (mHomeFragment != null) {
                // The skip listener reference is not restored with the fragment, so it is attached
                // again here for home-page jumps to keep reaching skip().
                mHomeFragment.setPlatformSkipListener(this);
            }
            mChooseCourseFragment = (ChooseCourseFragment) mFragmentManager.findFragmentByTag("page1");
            mChooseBooksFragment = (ChooseBooksFragment) mFragmentManager.findFragmentByTag("page2");
            mStudyHomeFragment = (StudyHomeFragment) mFragmentManager.findFragmentByTag("page3");
            mPlatformMineFragment = (PlatformMineFragment) mFragmentManager.findFragmentByTag("page4");
        }
        // 第一次启动时选中第0个tab
        setTabSelection(0);
        // Runs after tab 0 is committed, so a notification jump opens its target on top of the
        // already built tab screen.
        pushSkip();
        // Stored in static application fields for other code to read.
        WSKJApplication.mScreenWidth = ScreenUtils.getWidth(this);
        WSKJApplication.mScreenHeight = ScreenUtils.getHeight(this);
    }


    /**
     * Maps each tab view to its index 0–4; these indices must match the cases in clearSelection
     * and showTab and the fragment tags.
     */
    @OnClick({R.id.ctHome, R.id.ctCourse, R.id.ctBook, R.id.ctMine, R.id.ctStudy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctHome:
                setTabSelection(0);
                break;
            case R.id.ctCourse:
                setTabSelection(1);
                break;
            case R.id.ctBook:
                setTabSelection(2);
                break;
            case R.id.ctStudy:
                setTabSelection(3);
                break;
            case R.id.ctMine:
                setTabSelection(4);
                break;
        }
    }


    /**
     * When the intent carries FORM_NOTICE_OPEN=true, it starts the activity whose Class is stored
     * under CALL_TO_ACTIVITY and passes CALL_TO_ACTIVITY_PARAMS on as the "url" extra.
     */
    private void pushSkip() {
        Intent intent = getIntent();

        if (intent.getBooleanExtra("FORM_NOTICE_OPEN", false)) {
            //跳转Activity
            Intent intent1 = new Intent(context, (Class<?>) intent.getExtras().getSerializable("CALL_TO_ACTIVITY"));
            intent1.putExtra("url", intent.getStringExtra("CALL_TO_ACTIVITY_PARAMS"));
            startActivity(intent1);
        }
    }


    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示首页;1表示课程选择;2表示图书选择
     */
    public void setTabSelection(int index) {
        // Re-selecting the current tab does nothing, so the fragment is not refreshed and no empty
        // transaction is committed.
        if ( mCurrentIndex == index ){
            return;
        }
        // 清除上一次tab的选中状态
        clearSelection();
        // Updated only after clearSelection, which needs the old index to know which tab to reset.
        mCurrentIndex = index;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragments(transaction);
        showTab(transaction, index);
        //提交
        transaction.commitAllowingStateLoss();
    }

    /**
     * 清除选中状态
     */
    private void clearSelection() {
        // Resets only the previously selected tab's icon and color; with -1 or any index outside
        // 0–4 nothing changes.
        switch (mCurrentIndex) {
            case 0:
                mCTHome.setTabIcon(R.mipmap.icon_platform_home_unselect);
                mCTHome.setTabNameColor(R.color.color_tab_bottom_unselect);
                break;
            case 1:
                mCTCourse.setTabIcon(R.mipmap.icon_platform_course_unselect);
                mCTCourse.setTabNameColor(R.color.color_tab_bottom_unselect);
                break;
            case 2:
                mCTBook.setTabIcon(R.mipmap.icon_platform_book_unselect);
                mCTBook.setTabNameColor(R.color.color_tab_bottom_unselect);
                break;
            case 3:
                mCTStudy.setTabIcon(R.mipmap.icon_platform_study_unselect);
                mCTStudy.setTabNameColor(R.color.color_tab_bottom_unselect);
                break;
            case 4:
                mCTMine.setTabIcon(R.mipmap.icon_platform_mine_unselect);
                mCTMine.setTabNameColor(R.color.color_tab_bottom_unselect);
                break;
        }

    }

    /**
     * Hides every fragment created so far; those never created stay null and are skipped, so
     * exactly one fragment is visible after showTab.
     */
    private void hideFragments(FragmentTransaction transaction) {

        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }

        if (mChooseCourseFragment != null) {
            transaction.hide(mChooseCourseFragment);
        }

        if (mChooseBooksFragment != null) {
            transaction.hide(mChooseBooksFragment);
        }

        if (mStudyHomeFragment != null) {
            transaction.hide(mStudyHomeFragment);
        }

        if (mPlatformMineFragment != null) {
            transaction.hide(mPlatformMineFragment);
        }
    }


    /**
     * The first display adds the fragment under the tag "page"+index, which is the tag onCreate
     * looks up after a recreate; later displays only show it, so its view state is kept.
     */
    private void hideOrShowFragment(FragmentTransaction transaction, Fragment fragment, int index) {
        if (!fragment.isAdded()) {
            transaction.add(R.id.flContent, fragment, "page" + index);
        } else {
            transaction.show(fragment);
        }
    }


    /**
     * Indices outside 0–4 match no case, so the transaction only hides the fragments.
     */
    private void showTab(FragmentTransaction transaction, int index) {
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
        }
    }

    /**
     * An existing home fragment is refreshed on every return to the tab; a new one gets the skip
     * listener so its jumps come back through skip().
     */
    private void showTab0(FragmentTransaction transaction, int index) {
        // 如果PlatformHomeFragment为空，则创建一个，否则刷新数据
        if (mHomeFragment == null) {
            mHomeFragment = new PlatformHomeFragment().setPlatformSkipListener(this);
        } else {
            mHomeFragment.updateData();
        }
        hideOrShowFragment(transaction, mHomeFragment, index);
        mCTHome.setTabIcon(R.mipmap.icon_platform_home_select);
        mCTHome.setTabNameColor(R.color.color_tab_buttom_select);
        // Only the home tab makes the status bar transparent; the other tabs only set light mode.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    private void showTab1(FragmentTransaction transaction, int index) {
        // 如果ChooseCourseFragment为空，则创建一个
        if (mChooseCourseFragment == null) {
            mChooseCourseFragment = new ChooseCourseFragment();
        } else {
            // 如果ChooseCourseFragment不为空，则刷新数据
            mChooseCourseFragment.updateDataAndCatId();
        }
        hideOrShowFragment(transaction, mChooseCourseFragment, index);
        mCTCourse.setTabIcon(R.mipmap.icon_platform_course_select);
        mCTCourse.setTabNameColor(R.color.color_tab_buttom_select);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    /**
     * Set by skip() and cleared by skipToChooseBook(). It asks showTab2 to open the book-type
     * dialog once, while the first-choose-book config flag is still false.
     */
    private boolean mIsShowChooseBookType;

    private void showTab2(FragmentTransaction transaction, int index) {
        // 如果ChooseBooksFragment为空，则创建一个
        if (mChooseBooksFragment == null) {
            mChooseBooksFragment = new ChooseBooksFragment();
            // The fragment is only queued in a transaction that commits after this method returns,
            // so the dialog call is delayed 300 ms to run after the fragment is added.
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
        // Cleared on every book-tab visit, so a later plain tap on the tab does not open the
        // dialog again.
        mIsShowChooseBookType = false;
        hideOrShowFragment(transaction, mChooseBooksFragment, index);
        mCTBook.setTabIcon(R.mipmap.icon_platform_book_select);
        mCTBook.setTabNameColor(R.color.color_tab_buttom_select);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    private void showTab3(FragmentTransaction transaction, int index) {

        // 如果StudyHomeFragment为空，则创建一个，否则刷新数据
        if (mStudyHomeFragment == null) {
            mStudyHomeFragment = new StudyHomeFragment();
        } else {
            mStudyHomeFragment.updateData();
        }
        hideOrShowFragment(transaction, mStudyHomeFragment, index);
        mCTStudy.setTabIcon(R.mipmap.icon_platform_study_select);
        mCTStudy.setTabNameColor(R.color.color_tab_buttom_select);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    /**
     * Unlike the other tabs, an existing mine fragment is shown without a refresh call.
     */
    private void showTab4(FragmentTransaction transaction, int index) {

        // 如果PlatformMineFragment为空，则创建一个
        if (mPlatformMineFragment == null) {
            mPlatformMineFragment = new PlatformMineFragment();
        }
        hideOrShowFragment(transaction, mPlatformMineFragment, index);
        mCTMine.setTabIcon(R.mipmap.icon_platform_mine_select);
        mCTMine.setTabNameColor(R.color.color_tab_buttom_select);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    /**
     * The storage request is only made when FROM_GUIDE is set. When the list stays empty, the
     * notification check (again only with FROM_GUIDE) and the download service start right away.
     * Otherwise they wait for onRequestPermissionsResult.
     */
    @Override
    protected void initData() {
        super.initData();

        boolean isFirst = SPUtil.getShareBooleanData("FROM_GUIDE");
        if (isFirst && ContextCompat.checkSelfPermission(PlatformActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && !notPassedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            notPassedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // 启动多权限申请
        if (notPassedPermissions != null && notPassedPermissions.size() > 0) {
            if (isFirst) {//是引导页的时候弹窗口
                ActivityCompat.requestPermissions(PlatformActivity.this, notPassedPermissions.toArray(new String[0]), REQUEST_PERMISSION_ALL_NEEDED);
            }
        } else {
            if (isFirst) {
                notificationCheck();
            }
            downloadStartContinue();
        }


        // 版本检测升级
        UpdateHelper.getHelper().tryUpdateApk(PlatformActivity.this, new UpdateHelper.OnRequestVersionResultListener() {
            @Override
            public void onRequestResult(UpdateInfoBean updateInfo, boolean isRequestDone) {
                if (!isRequestDone) {
                    LoginRequest.refreshUserInfo();
                } else {
                    if (!updateInfo.isForceUpdate()) {
                            mUpdateInfoBean = updateInfo;
                    }
                }
            }

            @Override
            public void cancelUpdate() {
                LoginRequest.refreshUserInfo();
            }
        });
        startVideoSignService();
    }

    /**
     * Non-forced update result kept from the version check; onResume reads it once and then clears
     * it.
     */
    private UpdateInfoBean mUpdateInfoBean;

    @Override
    protected void onResume() {
        super.onResume();
        mIsToGetPermission = false;
        // The model-type preference is reset to 0 each time this screen returns to the foreground.
        SPUtil.setShareIntData("SP_MODEL_TYPE", 0);
        webToAppSkip();
        if (mUpdateInfoBean != null) {
            String appVersion = DeviceUtil.getLocalVersionName(this);
            // User info is refreshed only when compareVersion is positive for the installed
            // version against newappver and the installed version name is non-empty. The stored
            // result is cleared either way, so this check runs once per version result.
            if (UpdateHelper.compareVersion(appVersion, mUpdateInfoBean.newappver) > 0) {
                if (!TextUtils.isEmpty(appVersion)) {
                    //app版本更改之后，重新登录一次
                    LoginRequest.refreshUserInfo();
                }
            }
            mUpdateInfoBean = null;
        }
    }

    /**
     * A launch URI with a non-empty "type" query parameter is forwarded to MainActivity. The data
     * is then cleared from the intent so later onResume calls do not forward it again.
     */
    private void webToAppSkip() {
        // web 跳转拉起app
        Intent data = getIntent();
        Uri uri = data.getData();
        if (uri != null) {
            String type = uri.getQueryParameter("type");
            if (!TextUtils.isEmpty(type)) {
                Intent intent = new Intent(PlatformActivity.this, MainActivity.class);
                intent.setData(uri);
                startActivity(intent);
                getIntent().setData(null);
            }
        }
    }


    /**
     * 提示用户到设置中心打开读写权限
     */
    private void showDialogTipUserGoToAppSettting() {
        // The dialog is not cancelable, so the user must pick a button. "Open" goes to settings,
        // and the result comes back through onActivityResult. "Keep off" moves on to the
        // notification check without starting the download service.
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName(this) + "使用存储权限,否则将影响数据缓存")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mIsToGetPermission = true;
                        goToAppSetting();
                    }
                })
                .setNegativeButton("仍不开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionDialog.dismiss();
                        notificationCheck();
                    }
                })

                // false的情况下不响应back键的case
                .setCancelable(false)
                .show();
    }


    // 跳转到系统的应用设置界面
    private void goToAppSetting() {
        // It is started for a result with the same request code as the permission request, so
        // onActivityResult can send the return into the permission re-check.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_PERMISSION_ALL_NEEDED);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The decision rests on the live checkSelfPermission state, not on grantResults, so the
        // empty arrays passed from onActivityResult work the same. Storage still denied below
        // Android Q shows the settings dialog again; otherwise setup continues.
        if (requestCode == REQUEST_PERMISSION_ALL_NEEDED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(PlatformActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                showDialogTipUserGoToAppSettting();
            } else {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                notificationCheck();
                downloadStartContinue();
            }

        }
    }

    /**
     * Failures to start the service are caught and only printed, so the startup flow goes on.
     */
    private void downloadStartContinue() {
        try {
            startService(new Intent(this, VideoDownloadService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startVideoSignService() {
        try {
            startService(new Intent(this, VideoSigninService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 999 triggers the APK auto-install step. Every result is also passed to
        // ScanUtils whatever its code.
        if (requestCode == 999) {
            DownloadApkTask.autoInstall(this);
        }
        if (requestCode == REQUEST_PERMISSION_ALL_NEEDED) {//从系统设置返回，重新检查权限
            // Returning from app settings brings no permission result, so the permission check is
            // rerun with empty arrays.
            onRequestPermissionsResult(requestCode, new String[0], new int[0]);
        }
        ScanUtils.activityForResult(this, requestCode, resultCode, data);
    }

    /**
     * Time of the last back press on the home tab; 0 makes the first press always show the toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back on any other tab first returns to the home tab. On home, a press at t=10000 ms
            // shows the toast. A second press at 11500 ms (1500 ≤ 2000) finishes all activities
            // and exits, while one at 12500 ms shows the toast again.
            if (mCurrentIndex != 0) {
                setTabSelection(0);
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    ActivityCollector.finishAll();
                    System.exit(0);
                }
            }
            // Returning true consumes the back key, so the default back handling never finishes
            // this activity directly.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 首页点击跳转到对应tab
    @Override
    public void skip(int position, PageIdEnum pageId) {
        // Setting the flag before switching tabs lets a jump to tab 2 open the book-type dialog in
        // showTab2.
        mIsShowChooseBookType = true;
        setTabSelection(position);
    }

    public void skipToChooseBook() {
        mIsShowChooseBookType = false;
        setTabSelection(2);
    }

    /**
     * Labels 0–4 select a tab; labels 5 and above are ignored.
     */
    public void skipLabel(int label) {
        if (label < 5) {
            setTabSelection(label);
        }
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    private void notificationCheck() {
        // The dialog appears only when notifications are off, and it cannot be cancelled with
        // back. "Open now" goes to the notification settings, and "not now" dismisses it and
        // ignores any exception from that call.
        if (!NotificationUtil.isPermissionOpen(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("通知不可用")
                    .setMessage("请在-应用设置中，允许" + AppUtils.getAppName(this) + "使用通知,否则将无法接收到文旌课堂的推送消息")
                    .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NotificationUtil.openPermissionSetting(PlatformActivity.this);
                        }
                    })
                    .setNegativeButton("暂不开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    })

                    // false的情况下不响应back键的case
                    .setCancelable(false)
                    .show();
        }
    }

}
