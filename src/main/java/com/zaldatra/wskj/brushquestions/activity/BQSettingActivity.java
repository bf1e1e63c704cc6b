/*
 * Settings screen for version display and update checks, cache clearing, logout, and the about
 * page. onResume recomputes the cache size and version label each time the screen becomes visible,
 * so they reflect changes made elsewhere. Logout and cache clearing both go through a confirmation
 * dialog first.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.sophix.SophixRestart;
import com.zaldatra.wskj.util.AppUtils;
import com.zaldatra.wskj.util.DataCleanManager;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.photo.DeviceUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.util.updateapp.DownloadApkTask;
import com.zaldatra.wskj.util.updateapp.UpdateHelper;
import com.zaldatra.wskj.util.updateapp.UpdateInfoBean;

/**
 * 说明: 刷题设置页面
 */
public class BQSettingActivity extends BaseActivity {
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvVersion)
    TextView mTvVersion;
    @BindView(R.id.tvLoginOut)
    TextView mTvLoginOut;
    @BindView(R.id.tvCache)
    TextView mTvCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqsetting);
        ButterKnife.bind(this);
        mTvTitle.setText("设置");
        mViewTitleLine.setVisibility(View.VISIBLE);
        // The logout button is hidden when no user is logged in.
        if (!HomeLoginUtils.isLoginNoSkip())
            mTvLoginOut.setVisibility(View.GONE);
    }

    @OnClick({R.id.imgBack, R.id.llVersion, R.id.llClear, R.id.tvLoginOut, R.id.llAboutUs})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.llVersion://检查更新
                // A toast showing the current version appears only when there is no newer version;
                // cancelling an update does nothing here.
                UpdateHelper.getHelper().tryUpdateApk(this, new UpdateHelper.OnRequestVersionResultListener() {
                    @Override
                    public void onRequestResult(UpdateInfoBean updateInfo, boolean hasNewVersion) {
                        if (!hasNewVersion)
                            toast("已是最新版V" + AppUtils.getVersionName(BQSettingActivity.this));
                    }

                    @Override
                    public void cancelUpdate() {

                    }
                }, true);
                break;
            case R.id.llClear://清理缓存
                cacheClearTip();
                break;
            case R.id.tvLoginOut://退出登录
                logoutTip();
                break;
            case R.id.llAboutUs:
                // Opens the about page in the web activity, passing the current version name as
                // the v query parameter.
                skip("url", "https://app.exam-service.example/about?type=2&v=" + AppUtils.getVersionName(this), ActionUrlActivity.class, false);
                break;
        }
    }

    private void logoutTip() {
        new DialogFactory.TipDialogBuilder(this).message("确定要退出登录嘛？")
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.color_dominant_hue)
                .negativeButton("取消", null)
                .positiveButtonTxtColor(R.color.title_tip)
                .positiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logs out, then closes the settings screen.
                        UserBean.logout();
                        finish();
                    }
                }).build().create(true).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the size lookup throws or returns nothing, the label falls back to "0MB".
        String totalCacheSize = null;
        try {
            totalCacheSize = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(totalCacheSize))
            totalCacheSize = "0MB";
        mTvCache.setText(totalCacheSize);

        // A positive patch version is appended to the version name, so version 2.3.0 with patch 5
        // shows "V2.3.0-5".
        int patchVersion = SophixRestart.getPatchVersion(this);
        if (patchVersion > 0)
            mTvVersion.setText("V" + DeviceUtil.getLocalVersionName(this) + "-" + patchVersion);
        else
            mTvVersion.setText("V" + DeviceUtil.getLocalVersionName(this));
    }

    /**
     * 清理缓存提示框
     */
    private void cacheClearTip() {
        new DialogFactory.TipDialogBuilder(this).message("确定清除缓存信息？")
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.color_dominant_hue)
                .negativeButton("取消", null)
                .positiveButtonTxtColor(R.color.title_tip)
                .positiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Glide requires clearDiskCache on a background thread and clearMemory on
                        // the main thread, hence the split below.
                        DataCleanManager.clearAllCache(BQSettingActivity.this);
                        DataCleanManager.cleanCache(BQSettingActivity.this);
                        //清理glide缓存
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(BQSettingActivity.this).clearDiskCache();
                            }
                        }).start();
                        Glide.get(BQSettingActivity.this).clearMemory();
                        // The label is set directly rather than recomputed, because the disk clear
                        // may still be running.
                        mTvCache.setText("0.00MB");
                    }
                }).build().create(true).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 999 starts the APK install whatever the result code is.
        if (requestCode == 999) {
            DownloadApkTask.autoInstall(this);
        }
    }
}
