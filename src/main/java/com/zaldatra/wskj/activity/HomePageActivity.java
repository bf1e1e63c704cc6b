/*
 * Hosts three bottom tabs (home, shop, mine), each backed by a fragment that is added to or shown
 * in one container while the others are hidden. It also does startup work: it refreshes user info,
 * requests permissions before starting the download service, checks for an app update, and
 * forwards launches from notifications or web links to other activities. Fragments survive
 * recreation through the tags "page0" to "page2", which onCreate looks up before the first tab
 * switch. mCurrentIndex drives the tab icons and back-key handling, and mIsToGetPermission makes
 * onResume recheck storage access after a trip to the settings screen.
 */
package com.zaldatra.wskj.activity;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.VideoDownloadService;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.brushquestions.fragment.BQHomeMainFragment;
import com.zaldatra.wskj.cloud_course.fragment.CCShopFragment;
import com.zaldatra.wskj.request.LoginRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.AppUtils;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.PermissionUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.updateapp.DownloadApkTask;
import com.zaldatra.wskj.util.updateapp.UpdateHelper;
import com.zaldatra.wskj.util.updateapp.UpdateInfoBean;
import com.zaldatra.wskj.vocational_education.fragment.VEMineFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomePageActivity extends BaseActivity {
    /**
     * Serves as the request code for both the runtime permission request and the settings-screen
     * launch.
     */
    private static final int REQUEST_PERMISSION_ALL_NEEDED = 0;
    @BindView(R.id.imgHome)
    ImageView mImgHome;
    @BindView(R.id.tvHome)
    TextView mTvHome;
    @BindView(R.id.imgShop)
    ImageView mImgShop;
    @BindView(R.id.tvShop)
    TextView mTvShop;
    @BindView(R.id.imgMine)
    ImageView mImgMine;
    @BindView(R.id.tvMine)
    TextView mTvMine;
    private FragmentManager mFragmentManager;
    private BQHomeMainFragment mMainFragment;
    private CCShopFragment mShopFragment;
    private VEMineFragment mMineFragment;
    /**
     * Starts at -1 so the first setTabSelection(0) is not skipped by its equality check.
     */
    private int mCurrentIndex = -1;
    /**
     * Time of the last back press on the home tab; 0 means the first press always shows the toast.
     */
    private long exitTime = 0;
    /**
     * Set when the user chooses to open settings; onResume reads it to decide whether to show the
     * dialog again.
     */
    private boolean mIsToGetPermission;
    private List<String> planToRequestPermissions;
    private List<String> notPassedPermissions = new ArrayList<>();
    /**
     * Passed to the shop fragment only when showTab1 creates it; skipShop fills it in if the
     * fragment doesn't exist yet.
     */
    private String mShopLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        ButterKnife.bind(this);
        LoginRequest.refreshUserInfo();
        mFragmentManager = getSupportFragmentManager();
        // Picks up fragments the manager restored after recreation, so new copies are not added on
        // top; the tags match those used in hideOrShowFragment.
        mMainFragment = (BQHomeMainFragment) mFragmentManager.findFragmentByTag("page0");
        mShopFragment = (CCShopFragment) mFragmentManager.findFragmentByTag("page1");
        mMineFragment = (VEMineFragment) mFragmentManager.findFragmentByTag("page2");
        setTabSelection(0);
        if (getIntent().getBooleanExtra("kuaiji", false)) {
            skip(MainActivity.class, false);
        }
        pushSkip();
    }

    private void pushSkip() {
        Intent intent = getIntent();
        // The extras carry the activity class to open and its url; getExtras is non-null here
        // because the boolean flag was read from them.
        if (intent.getBooleanExtra("FORM_NOTICE_OPEN", false)) {
            Intent intent1 = new Intent(context,
                    (Class<?>) intent.getExtras().getSerializable("CALL_TO_ACTIVITY"))
                    .putExtra("url", intent.getStringExtra("CALL_TO_ACTIVITY_PARAMS"));
            startActivity(intent1);
        }
    }

    @OnClick({R.id.rlHome, R.id.rlMine, R.id.rlShop})
    public void onClick(View view) {
        switch (view.getId()) {
            // All three tab containers route here, and each maps to a fixed tab index.
            case R.id.rlHome:
                setTabSelection(0);
                break;
            case R.id.rlShop:
                MobclickAgent.onEvent(this, "clickShop");
                setTabSelection(1);
                break;
            case R.id.rlMine:
                setTabSelection(2);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        planToRequestPermissions = Arrays.asList(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE);
        // Only permissions not yet granted are requested. With none left (or a null list), the
        // download service starts at once; otherwise it starts in onRequestPermissionsResult once
        // write storage is granted.
        notPassedPermissions = PermissionUtils.getNotPassedPermissions(context, planToRequestPermissions);
        if (notPassedPermissions == null || notPassedPermissions.size() <= 0) {
            downloadStartContinue();
        } else {
            ActivityCompat.requestPermissions(this,
                    notPassedPermissions.toArray(new String[0]), REQUEST_PERMISSION_ALL_NEEDED);
        }
        // Both listener callbacks are empty, so the result of the update check is not handled
        // here.
        UpdateHelper.getHelper().tryUpdateApk(this, new UpdateHelper.OnRequestVersionResultListener() {
            @Override
            public void onRequestResult(UpdateInfoBean bean, boolean isForcedUpdate) {

            }

            @Override
            public void cancelUpdate() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a return from settings with write storage still denied, the dialog reappears;
        // otherwise the flag is cleared, the stored model type is reset to 0 and any web link is
        // forwarded.
        if (mIsToGetPermission && !WSKJApplication.hasWritePermission()) {
            showDialogTipUserGoToAppSettting();
        } else {
            mIsToGetPermission = false;
            SPUtil.setShareIntData("SP_MODEL_TYPE", 0);
            webToAppSkip();
        }
    }

    /**
     * web跳转app
     */
    private void webToAppSkip() {
        Uri uri = getIntent().getData();
        // Only links with a non-empty "type" parameter are forwarded. The intent's data is then
        // cleared so later onResume calls don't forward the same link again.
        if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("type"))) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setData(uri);
            startActivity(intent);
            getIntent().setData(null);
        }
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    /**
     * 切换选中的标签
     *
     * @param index 0首页 1商城 2我的
     */
    public void setTabSelection(int index) {
        // Tapping the current tab does nothing. clearSelection must run before mCurrentIndex
        // changes, because it resets the icon of the old index.
        if (mCurrentIndex == index) {
            return;
        }
        clearSelection();
        mCurrentIndex = index;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Hiding all fragments and showing one happen in a single transaction.
        // commitAllowingStateLoss lets it run even after state is saved, but the change can then
        // be lost on restore.
        hideFragments(transaction);
        showTab(transaction, index);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mMainFragment != null) {
            transaction.hide(mMainFragment);
        }
        if (mShopFragment != null) {
            transaction.hide(mShopFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
    }


    private void hideOrShowFragment(FragmentTransaction transaction, Fragment fragment, int index) {
        // The first show adds the fragment under the tag "page"+index, which onCreate later uses
        // to find it; after that it is only unhidden.
        if (!fragment.isAdded()) {
            transaction.add(R.id.flContent, fragment, "page" + index);
        } else {
            transaction.show(fragment);
        }
    }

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
            // Any other index leaves every fragment hidden, yet setTabSelection still records it
            // as current.
            default:
                break;
        }
    }

    private void showTab0(FragmentTransaction transaction, int index) {
        if (mMainFragment == null) {
            mMainFragment = new BQHomeMainFragment();
        }
        hideOrShowFragment(transaction, mMainFragment, index);
        mImgHome.setImageResource(R.mipmap.icon_total_home_select);
        // The home tab uses a transparent status bar, while the shop and mine tabs switch to light
        // mode.
        StatusBarUtil.transparencyBar(this);
    }

    private void showTab1(FragmentTransaction transaction, int index) {
        if (mShopFragment == null) {
            mShopFragment = new CCShopFragment();
            // The label and model type 0 are set only when the fragment is created; later label
            // changes reach it through scrollLabel in skipShop.
            FragmentUtil.putSerializable(mShopFragment, "TO_SHOP_LABEL", mShopLabel,
                    "VE_SHOP_TYPE_MODEL", 0);
        }
        hideOrShowFragment(transaction, mShopFragment, index);
        mImgShop.setImageResource(R.mipmap.icon_total_shop_select);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    private void showTab2(FragmentTransaction transaction, int index) {
        if (mMineFragment == null) {
            mMineFragment = new VEMineFragment();
        }
        hideOrShowFragment(transaction, mMineFragment, index);
        mImgMine.setImageResource(R.mipmap.icon_total_mine_select);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        // Only the previous tab's icon is reset; with -1 nothing changes.
        if (mCurrentIndex == 0) {
            mImgHome.setImageResource(R.mipmap.icon_total_home);
        } else if (mCurrentIndex == 1) {
            mImgShop.setImageResource(R.mipmap.icon_total_shop);
        } else if (mCurrentIndex == 2) {
            mImgMine.setImageResource(R.mipmap.icon_total_mine);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back on a non-home tab returns to home. On home, presses more than 2000 ms apart
            // show the toast. For example, a press at 10000 followed by one at 11500 (a gap of
            // 1500) closes every collected activity and exits the process.
            if (mCurrentIndex != 0) {
                setTabSelection(0);
            } else if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActivityCollector.finishAll();
                System.exit(0);
            }
            // The back key is consumed here in every case, so the superclass never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 999 triggers the APK install, and code 1 with RESULT_OK opens the shop at the
        // returned label. Every result, these included, is also passed to ScanUtils.
        if (requestCode == 999) {
            DownloadApkTask.autoInstall(this);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            skipShop(data != null ? data.getStringExtra("TO_SHOP_LABEL") : null);
        }
        ScanUtils.activityForResult(this, requestCode, resultCode, data);
    }

    public void skipShop(final String finalLebal) {
        boolean shopFragment = false;
        // An existing shop fragment can't take new arguments, so its label is applied by scrolling
        // after a 200 ms delay, which gives the tab transaction time to commit. Otherwise the
        // label is stored for showTab1 to pass as an argument.
        if (mShopFragment != null) {
            shopFragment = true;
        } else {
            mShopLabel = finalLebal;
        }
        setTabSelection(1);
        if (shopFragment) {
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    mShopFragment.scrollLabel(finalLebal);
                }
            }, 200);
        }
    }

    /**
     * Kept so the dialog can be dismissed once the permission is later granted.
     */
    AlertDialog permissionDialog;

    private void showDialogTipUserGoToAppSettting() {
        // The dialog can't be cancelled, so the user must either open settings or leave the
        // activity.
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("存储机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName(this) + "使用存储权限,否再将无法使用" + AppUtils.getAppName(this) + "!")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before leaving so onResume knows to recheck write access on return.
                        mIsToGetPermission = true;
                        goToAppSetting();
                    }
                }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionDialog.dismiss();
                        HomePageActivity.this.finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 跳转到权限设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // onActivityResult gives this code no special handling; the recheck happens in onResume.
        startActivityForResult(intent, REQUEST_PERMISSION_ALL_NEEDED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION_ALL_NEEDED) {
            // On versions below M nothing further happens here, so the download service is not
            // started from this path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 检测是否有写存储的权限
                int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Only write-storage access decides the outcome; denial of the other requested
                // permissions is not checked.
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限,显示申请权限失败的窗体
                    showDialogTipUserGoToAppSettting();
                } else {
                    if (permissionDialog != null && permissionDialog.isShowing()) {
                        permissionDialog.dismiss();
                    }
                    downloadStartContinue();
                }
            }
        }
    }

    private void downloadStartContinue() {
        //需要下载
        try {
            // Any failure to start the service is caught and printed, so startup carries on.
            startService(new Intent(this, VideoDownloadService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
