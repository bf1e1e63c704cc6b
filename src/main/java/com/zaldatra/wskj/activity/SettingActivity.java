/*
 * Settings screen that shows the cache size, the app version and a logout entry, with actions to
 * clear caches, check for an update, open the about page and log out. onResume recomputes all
 * three displayed values each time the screen becomes visible, so a change made elsewhere, such as
 * logging in, shows up on return. Clearing the cache and logging out both ask for confirmation in
 * a DialogFactory tip dialog before acting. onActivityResult picks up request code 999 to run the
 * APK auto-install.
 */
package com.zaldatra.wskj.activity;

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
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.util.DataCleanManager;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.photo.DeviceUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.util.updateapp.DownloadApkTask;
import com.zaldatra.wskj.util.updateapp.UpdateHelper;
import com.zaldatra.wskj.util.updateapp.UpdateInfoBean;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;

    @BindView(R.id.tvCache)
    TextView mTvCache;

    @BindView(R.id.tvVersion)
    TextView mTvVersion;

    @BindView(R.id.tvLogout)
    TextView mTvLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        mTvTitle.setText("设置");
        mViewTitleLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置缓存
        String cache = null;
        try {
            // Any exception while measuring the cache leaves cache null, and the fallback below
            // turns that into "0KB" so the label is never blank.
            cache = DataCleanManager.getTotalCacheSize(SettingActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(cache)) {
            cache = "0KB";
        }
        mTvCache.setText(cache);

        //设置版本号
        mTvVersion.setText("v" + DeviceUtil.getLocalVersionName(SettingActivity.this));

        // Logout is offered only when the stored IS_LOGIN flag is true; checking it here rather
        // than in onCreate keeps the entry current after the user logs in or out on another
        // screen.
        if(SPUtil.getShareBooleanData("IS_LOGIN")){
            mTvLogout.setVisibility(View.VISIBLE);
        }else{
            mTvLogout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 999 marks the return from the install step, and DownloadApkTask.autoInstall
        // runs whatever the result code is.
        if (requestCode == 999) {//将apk自动安装请求码调用
            DownloadApkTask.autoInstall(SettingActivity.this);
        }
    }

    @OnClick({
            R.id.imgBack,
            R.id.llCache,
            R.id.llVersion,
            R.id.llAboutUs,
            R.id.tvLogout
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.llCache:
                cacheClearTip();
                break;
            case R.id.llVersion:
                UpdateHelper.getHelper().tryUpdateApk(SettingActivity.this, new UpdateHelper.OnRequestVersionResultListener() {
                    @Override
                    public void onRequestResult(UpdateInfoBean updateInfoBean, boolean isHasUpdate) {
                        // Only the no-update case is reported here; this listener shows nothing
                        // itself when an update exists.
                        if (!isHasUpdate) {
                            toast("当前已是最新版本");
                        }
                    }
                    @Override
                    public void cancelUpdate() {

                    }
                });
                break;
            case R.id.llAboutUs:
                skip(HomeAboutUsActivity.class, false);
                break;
            case R.id.tvLogout:
                logoutTip();
                break;
        }
    }

    private void logoutTip() {
        new DialogFactory.TipDialogBuilder(this)
                .message("确定要退出登录嘛？")
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.color_dialog_nav).negativeButton("否", null)
                .positiveButtonTxtColor(R.color.title_tip)
                .positiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirmation the cloud-school user id is cleared before the general
                        // UserBean logout; the logout entry is then hidden and the screen closed.
                        CloudSchoolConfig.setCloudUserId("");
                        UserBean.logout();
                        mTvLogout.setVisibility(View.GONE);

                        finish();
                    }
                })
                .build().create(true).show();
    }

    private void cacheClearTip() {
        new DialogFactory.TipDialogBuilder(this)
                .message("清理缓存，重新来过～")
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.color_dialog_nav).negativeButton("否", null)
                .positiveButtonTxtColor(R.color.title_tip)
                .positiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears app caches through DataCleanManager, then Glide's caches. The
                        // disk cache is cleared on a new thread because Glide requires that call
                        // off the main thread, and the memory cache is cleared here because that
                        // call must run on the main thread.
                        DataCleanManager.clearAllCache(SettingActivity.this);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(SettingActivity.this).clearDiskCache();
                            }
                        }).start();
                        Glide.get(SettingActivity.this).clearMemory();

                        // The label is set to zero directly rather than measured again; onResume
                        // measures the real size the next time the screen is shown.
                        mTvCache.setText("0K");
                    }
                })
                .build().create(true).show();
    }
}
