/*
 * Shows a launch screen that picks a splash image by screen aspect ratio and asks for
 * privacy-policy consent through a chain of up to three dialogs. Once consent is given, a
 * three-second countdown runs while an optional boot advertisement is fetched. countinueToEnter is
 * the single step after consent: it records consent, starts third-party setup and the hot fix,
 * begins the countdown and requests the ad. The countdown end, the skip label, a splash tap after
 * the ad request settles, and some ad taps all call skipNext. skipNext is guarded by mHasSkip, so
 * navigation happens once, and it compares the stored install version to choose the guide screen
 * or the main screen, forwarding notification extras.
 */
package com.zaldatra.wskj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.FileUtils;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.SettingBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.dialog.BoxBean;
import com.zaldatra.wskj.dialog.BoxDialog;
import com.zaldatra.wskj.sophix.SophixRestart;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FileUtil;
import com.zaldatra.wskj.util.ProfileDownloadUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.copyfile.CopyPasteUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.login.SettingUtils;
import com.zaldatra.wskj.util.photo.DeviceUtil;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.updateapp.UpdateHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

  /**
   * Request code zero, matched in onActivityResult.
   */
  private static final int RREQUEST_CODE_BACK = 0;
  @BindView(R.id.imgSplash) ImageView mImgSplash;
  @BindView(R.id.imgNews) ImageView mImgNews;
  @BindView(R.id.tvSkip) TextView mTvSkip;
  /**
   * Seconds left on the countdown. Ticks arrive at about 1 s, 2 s and 3 s after countinueToEnter,
   * showing "2 跳过", then "1 跳过", and then calling skipNext when the value reaches 0.
   */
  private int mSecond = 3;
  /**
   * Set in onPause so that onResume knows it must restart the countdown that onPause cancelled.
   */
  private boolean mIsPause;
  /**
   * Each message with what 0 is one tick: it either ends the countdown or updates the label and
   * schedules the next tick one second later.
   */
  private Handler mHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      mSecond--;
      if (mSecond <= 0) {
        skipNext();
      } else {
        mTvSkip.setText(mSecond + " 跳过");
        mHandler.sendEmptyMessageDelayed(0, 1000);
      }
    }
  };
  /**
   * Becomes true once the ad request settles without an ad image (null result, empty img, error or
   * no network); only after that does tapping the splash image advance.
   */
  private boolean mCanClick;
  private BQHomeTotalBean.BQHomeAdvBean mAdvBean;
  /**
   * Set inside skipNext just before navigating, so later ticks, skip taps and ad callbacks cannot
   * navigate again.
   */
  private boolean mHasSkip;
  private CustomDialogUtil mCustomDialogUtil;

  /**
   * Screen width divided by height; stays 0 when the height reads 0.
   */
  private double mWHRate;

  /**
   * Link attached to the highlighted policy entry in all three consent dialogs.
   */
  private String POLICE_URL = "https://app.example/policy?#policy";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 如果此Activity不是任务根，首先关闭启动器
    if (!isTaskRoot()) {
      // Returning before setContentView means a launch into an existing task ends here, without
      // binding views or starting the countdown.
      finish();
      return;
    }
    setContentView(R.layout.activity_splash);
    ButterKnife.bind(this);
    StatusBarUtil.transparencyBar(this);


    // The image is chosen before consent, so the splash is visible behind the dialogs.
    fillSplashImage();
    SettingBean.getInstance();
    SettingBean.setAliyunKeySecret();

    // Consent stored from an earlier run skips the dialogs; otherwise the first dialog is posted
    // after 200 ms.
    if (ConfigUtil.getAgreePrivacyPolicy()) {
      countinueToEnter();
    } else {
      WSKJApplication.postDelay(new Runnable() {
        @Override public void run() {
          permissionDialog();
        }
      }, 200);
    }

  }

  /**
   * Reached from every "同意" button and directly when consent was already stored. The consent flag
   * is written first, so a later onResume can restart the countdown. The first tick is posted one
   * second out while the ad request runs alongside it.
   */
  public void countinueToEnter() {

    ConfigUtil.setAgreePrivacyPolicy(true);

    SPUtil.setShareBooleanData("SP_APP_START_MAIN_ADV", true);
    WSKJApplication.initializeThird();
    // 初始化Sophix热修复
    SophixRestart.initializeSophix();

    mTvSkip.setVisibility(View.VISIBLE);
    mHandler.sendEmptyMessageDelayed(0, 1000);
    getBootAdv();
    // 获取开关配置信息
    SettingUtils.refreshSettingInfo(null);
  }

  /**
   * Declining the first dialog opens the second, and declining the second opens the third.
   * Declining the third finishes the activity. Agreeing at any step calls countinueToEnter.
   */
  private void permissionDialog() {
    BoxDialog.boxDialogShow(this, "温馨提示", getFirstList(), "不同意", "同意",
        new BoxDialog.BoxDialogClickListener() {
          @Override public void posClick() {
            countinueToEnter();
          }

          @Override public void navClick() {
            permissionSecondDialog();
          }
        });
  }

  private void permissionSecondDialog() {
    BoxDialog.boxDialogShow(this, "您需要同意本隐私政策，才能继续使用星辰学苑", getSecondList(), "仍不同意",
        "同意", new BoxDialog.BoxDialogClickListener() {
          @Override public void posClick() {
            countinueToEnter();
          }

          @Override public void navClick() {
            permissionThridDialog();
          }
        });
  }

  private void permissionThridDialog() {
    BoxDialog.boxDialogShow(this, "我们将充分尊重并保护您的隐私，请您放心", getThridList(), "退出应用",
        "同意", new BoxDialog.BoxDialogClickListener() {
          @Override public void posClick() {
            countinueToEnter();
          }

          @Override public void navClick() {
            finish();
          }
        });
  }

  /**
   * Each entry pairs a text with a color resource and an optional link; only the middle
   * policy-title entry carries POLICE_URL.
   */
  private List<BoxBean> getFirstList() {
    List<BoxBean> arrayList = new ArrayList<>();
    arrayList.add(new BoxBean(
        "亲爱的用户，感谢您使用星辰学苑APP，在您使用本软件过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您在点击同意之前仔细阅读",
        R.color.title_one, null));
    arrayList.add(new BoxBean("《隐私政策》", R.color.color_point_red, POLICE_URL));
    arrayList.add(new BoxBean(
        "全文，并充分理解相关条款，我们会尽全力保护您的个人信息安全。", R.color.title_one, null));
    return arrayList;
  }

  private List<BoxBean> getSecondList() {
    List<BoxBean> arrayList = new ArrayList<>();
    arrayList.add(new BoxBean("您可以再次查看", R.color.title_one, null));
    arrayList.add(new BoxBean("《隐私政策》", R.color.color_point_red, POLICE_URL));
    arrayList.add(new BoxBean("全文", R.color.title_one, null));
    return arrayList;
  }

  private List<BoxBean> getThridList() {
    List<BoxBean> arrayList = new ArrayList<>();
    arrayList.add(new BoxBean("您可以再次查看", R.color.title_one, null));
    arrayList.add(new BoxBean("《隐私政策》", R.color.color_point_red, POLICE_URL));
    arrayList.add(
        new BoxBean("全文，如果您同意我们的政策内容，您可以继续使用星辰学苑。", R.color.title_one,
            null));
    return arrayList;
  }

  /**
   * Chooses one of three splash images by comparing width/height with the reference ratios 1.5,
   * 9/16 (0.5625) and 0.4615. For 1080x1920 the ratio is 0.5625, the 9/16 difference is 0 and
   * smallest, so the 1080_1920 image is used. For 1080x2340 the ratio is about 0.4615, which
   * selects 1080_2340. A ratio of 0 (height read as 0) also lands on 1080_2340, since 0.4615 is
   * the smallest of the three differences.
   */
  private void fillSplashImage() {

    int screenWidth = DensityUtil.getScreenWidth(this);
    int screenHeight = DensityUtil.getScreenHeight(this);

    if (screenHeight != 0) {
      mWHRate = (screenWidth * 1.0) / (screenHeight * 1.0);
    }
    Log.e("--------", "---宽高---" + screenWidth + "-----" + screenHeight + "---" +
        StatusBarUtil.getStatusBarHeight(this));

    int imageReaId;
    // 填充图片
    double differnce4To3 = Math.abs(((1.5 * 1.0) - mWHRate));
    double differnce16To9 = Math.abs((9.0 / 16.0) - mWHRate);
    double differnce19Dot5To9= Math.abs(0.4615 - mWHRate);

    // && binds tighter than ||, so this is "ratio ≥ 0.65, or the 1.5 difference is smaller than
    // both others"; a 1200x1600 screen (0.75) takes this branch.
    if (mWHRate >= 0.65
        || differnce4To3 < differnce16To9
        && differnce4To3 < differnce19Dot5To9) {
      // 480*320
      imageReaId = R.mipmap.icon_ve_splash_480_320;
      // FIT_CENTER keeps the whole image visible on wide screens, while the other branches use
      // CENTER_CROP to fill the screen and crop the edges.
      mImgSplash.setScaleType(ImageView.ScaleType.FIT_CENTER);
    } else if (differnce19Dot5To9 < differnce4To3 &&
        differnce19Dot5To9 < differnce16To9) {
      //1080*2340
      imageReaId = R.mipmap.icon_ve_splash_1080_2340;
      mImgSplash.setScaleType(ImageView.ScaleType.CENTER_CROP);
    } else {
      //1080*1920
      imageReaId = R.mipmap.icon_ve_splash_1080_1920;
      mImgSplash.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    mImgSplash.setImageResource(imageReaId);
  }

  @OnClick({
      R.id.imgNews, R.id.tvSkip, R.id.imgSplash
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.imgNews:
        if (mHasSkip) {
          return;
        }

        // With no ad loaded, tapping the ad view simply advances. With an ad, BQSkipUtils handles
        // the tap, and only its video and do-nothing callbacks call skipNext here.
        if (mAdvBean == null) {
          skipNext();
        } else {
          BQSkipUtils.typeSkipNew(this, this, mAdvBean, new BQSkipUtils.BQSkipSelectListener() {
            @Override public void playVideo(String urlString, String title) {

              skipNext();
            }
          }, new BQSkipUtils.BQSkipNothingListener() {
            @Override public void skipNothing() {
              skipNext();
            }
          }, 0);
        }

        break;
      case R.id.tvSkip:
        skipNext();
        break;
      case R.id.imgSplash:

        // Taps on the splash are ignored until the ad request has settled without showing an ad.
        if (mCanClick) {
          skipNext();
        }

        break;
    }
  }

  @Override protected void onResume() {
    super.onResume();

    // Sends a tick at once only if consent exists, since otherwise the countdown never started. A
    // pause at 2 seconds therefore resumes showing 1.
    if (mIsPause) {
      mIsPause = false;
      if (ConfigUtil.getAgreePrivacyPolicy()) {
        mHandler.sendEmptyMessage(0);
      }
    }

    // Screen sizes in dp are cached in application statics only while they are still unset (≤ 0).
    if (WSKJApplication.mScreenHeightDP <= 0) {
      WSKJApplication.mScreenHeightDP = ScreenUtils.getScreenHeightDp(this);
    }
    if (WSKJApplication.mScreenWidthDP <= 0) {
      WSKJApplication.mScreenWidthDP = ScreenUtils.getScreenWidthDp(this);
    }
  }

  @Override protected void onPause() {
    super.onPause();
    mIsPause = true;
    // Drops the pending tick so the countdown does not advance while the activity is in the
    // background.
    mHandler.removeMessages(0);
  }

  private void skipNext() {
    if (mHasSkip) {
      return;
    }

    Activity topActivity = ActivityCollector.GetTopActivity();
    // When the login screen is on top, navigation is abandoned without setting mHasSkip, so a
    // later skip tap can try again.
    if (topActivity.getClass() == LoginActivity.class) {

      return;
    }

    ConfigUtil.setUserRole(ConfigUtil.getUserRole());

    mHasSkip = true;
    Intent intent = getIntent();
    boolean fromNotice = intent.getBooleanExtra("FORM_NOTICE_OPEN", false);

    // The main screen opens only when FIRST_INSTALL_APP is set and compareVersion returns ≤ 0 or
    // no version was stored (treated as 0). Every other case stores the current version and opens
    // the guide.
    String beforeVersion = SPUtil.getShareStringData("LAST_INSTALL_APP_VERSION");
    String nowVersion = DeviceUtil.getLocalVersionName(this);
    int version;
    if (!TextUtils.isEmpty(beforeVersion)) {
      version = UpdateHelper.compareVersion(beforeVersion, nowVersion);
    } else {
      version = 0;
    }

    if (SPUtil.getShareBooleanData("FIRST_INSTALL_APP") && version <= 0) {
      String[] arrayName = null;
      Serializable[] arrayValue = null;

      SPUtil.setShareStringData("LAST_INSTALL_APP_VERSION", nowVersion);


      // Notification extras are forwarded so the main screen can open the requested target;
      // mPageIdEnum comes from the base class.
      if (fromNotice) {
        arrayName = new String[] {
            "CALL_TO_ACTIVITY", "CALL_TO_ACTIVITY_PARAMS"
        };
        arrayValue = new Serializable[] {
            intent.getSerializableExtra("CALL_TO_ACTIVITY"),
            intent.getStringExtra("CALL_TO_ACTIVITY_PARAMS")
        };

        ConfigUtil.skipMainActivity(this, mPageIdEnum, arrayName, arrayValue);
        finish();
      } else {
        ConfigUtil.skipMainActivity(this);
        finish();
      }
      // FROM_GUIDE records which path was taken: false for the main screen here, true for the
      // guide below.
      SPUtil.setShareBooleanData("FROM_GUIDE", false);
    } else {
      String[] arrayName = null;
      Serializable[] arrayValue = null;

      //第一次安装应用,打开引导页
      SPUtil.setShareBooleanData("FIRST_INSTALL_APP", true);
      SPUtil.setShareStringData("LAST_INSTALL_APP_VERSION", nowVersion);

      // The guide variant also forwards FORM_NOTICE_OPEN as true, alongside the same two extras.
      if (fromNotice) {
        arrayName = new String[] {
            "FORM_NOTICE_OPEN", "CALL_TO_ACTIVITY", "CALL_TO_ACTIVITY_PARAMS"
        };
        arrayValue = new Serializable[] {
            true, intent.getSerializableExtra("CALL_TO_ACTIVITY"),
            intent.getStringExtra("CALL_TO_ACTIVITY_PARAMS")
        };

        skip(arrayName, arrayValue, GuideActivity.class, true);
      } else {
        skip(GuideActivity.class, true);
      }

      SPUtil.setShareBooleanData("FROM_GUIDE", true);
    }
  }

  /**
   * A non-empty ad image hides the splash with a fade and loads the ad into mImgNews, leaving
   * mCanClick false so the ad view takes the taps. Every other outcome sets mCanClick instead.
   */
  private void getBootAdv() {
    HttpServiceUtil.getDataReturnObject(null, "https://app.example", "/getBootAdvTab1V1",
        BQHomeTotalBean.BQHomeAdvBean.class, new OnHttpServiceListener() {
          @Override public void result(Object object) {
            if (object == null) {
              mCanClick = true;
              return;
            }
            mAdvBean = (BQHomeTotalBean.BQHomeAdvBean) object;
            if (mAdvBean != null) {
              if (!TextUtils.isEmpty(mAdvBean.img)) {
                //  开屏默认显示
                mImgSplash.setVisibility(View.GONE);
                dismissAnimation(mImgSplash);
                // 广告显示
                ImageGlideUtil.setDefaultImage(SplashActivity.this, mImgNews, mAdvBean.img);
              } else {
                mCanClick = true;
              }
            } else {
              mCanClick = true;
            }
          }

          @Override public void error(String msg) {
            mCanClick = true;
          }

          @Override public void notNet(String msg) {
            mCanClick = true;
          }
        });
  }

  /**
   * Fades from transparent to opaque over 500 ms; the view is made visible right after the
   * animation starts.
   */
  private void showAnimation(View view) {
    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
    alphaAnimation.setDuration(500);
    // 执行动画
    view.startAnimation(alphaAnimation);
    view.setVisibility(View.VISIBLE);
  }

  private void dismissAnimation(View view) {
    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
    alphaAnimation.setDuration(500);
    // 执行动画
    view.startAnimation(alphaAnimation);
    view.setVisibility(View.GONE);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (mHandler != null) {
      // Clears any pending tick so the handler cannot call skipNext after the activity is gone.
      mHandler.removeCallbacksAndMessages(null);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Repeats skipNext's version check without the mHasSkip guard and without notification extras,
    // then opens the main screen or the guide.
    if (requestCode == RREQUEST_CODE_BACK) {

      String beforeVersion = SPUtil.getShareStringData("LAST_INSTALL_APP_VERSION");
      String nowVersion = DeviceUtil.getLocalVersionName(this);
      int version;
      if (!TextUtils.isEmpty(beforeVersion)) {
        version = UpdateHelper.compareVersion(beforeVersion, nowVersion);
      } else {
        version = 0;
      }

      if (SPUtil.getShareBooleanData("FIRST_INSTALL_APP") && version <= 0) {
        SPUtil.setShareStringData("LAST_INSTALL_APP_VERSION", nowVersion);

        //打开主页面
        ConfigUtil.skipMainActivity(this);
        SPUtil.setShareBooleanData("FROM_GUIDE", false);
        finish();
      } else {
        //第一次安装应用,打开引导页
        SPUtil.setShareBooleanData("FIRST_INSTALL_APP", true);
        SPUtil.setShareStringData("LAST_INSTALL_APP_VERSION", nowVersion);

        skip(GuideActivity.class, true);
        SPUtil.setShareBooleanData("FROM_GUIDE", true);
      }
    }
  }

  @Override
  protected boolean getDoBar() {
    return true;
  }

  /**
   * 文件迁移
   */
  private void fileMove(){
    // Migration runs only when neither destination exists and at least one source folder does. The
    // first source goes to ProfileDownloadUtil.PARENT_PATH and the second to the app directory
    // plus "wjkj", and each source folder is deleted after a successful copy. Every path,
    // including missing permission, ends in countinueToEnter, directly or once the copy listeners
    // report.
    if (UsesPermissionUtil.hasPermissoonStorage()){

      String filePath= Environment.getExternalStorageDirectory().getAbsolutePath() + "/wjkj_profile";

      String defaultPath= Environment.getExternalStorageDirectory().getAbsolutePath() + "/wskj";

      String newParentPath= ProfileDownloadUtil.PARENT_PATH;

      String newFilePath = FileUtils.getDir(this) + "wjkj";


      File srcFile=new File(filePath);
      File defaultSrcFile=new File(defaultPath);
      File newFile=new File(newParentPath);
      File wjNewFile=new File(newFilePath);

      if (!newFile.exists()&&!wjNewFile.exists()&& (srcFile.exists() || defaultSrcFile.exists())){

        if (srcFile.exists()){

          CopyPasteUtil copyPasteUtil=new CopyPasteUtil();
          copyPasteUtil.setCopyPasteListener(new CopyPasteUtil.CopyPasteListener() {
            @Override
            public void finish(boolean isSucceed, String errMsg) {
              Log.e("----------", "-------复制文件结果1-----"+isSucceed+"---------"+errMsg);
              if (isSucceed){
                FileUtil.deleteFolder(filePath);
              }else {
                toast("文件迁移失败:"+errMsg);
              }
              // The second copy starts whether or not the first succeeded.
              copyFileDir(defaultPath,newFilePath);
            }
          });
          copyPasteUtil.initValueAndGetDirSize(srcFile);
          copyPasteUtil.copyDirectiory(filePath,newParentPath,this);
        }else {

          copyFileDir(defaultPath,newFilePath);
        }

      }else {

        countinueToEnter();
      }
    }else {

      countinueToEnter();
    }
  }

  /**
   * Measures the source folder before copying. On completion it deletes the source only on
   * success, shows a toast on failure, and continues to countinueToEnter in both cases.
   */
  private void copyFileDir(String srcFilePath,String desFilePath){
    CopyPasteUtil copyPasteUtil=new CopyPasteUtil();
    copyPasteUtil.setCopyPasteListener(new CopyPasteUtil.CopyPasteListener() {
      @Override
      public void finish(boolean isSucceed, String errMsg) {
        Log.e("----------", "-------复制文件结果2-----"+isSucceed+"---------"+errMsg);
        if (isSucceed){
          FileUtil.deleteFolder(srcFilePath);
        }else {
          toast("文件迁移失败:"+errMsg);
        }
        countinueToEnter();
      }
    });
    File srcFile=new File(srcFilePath);
    copyPasteUtil.initValueAndGetDirSize(srcFile);
    copyPasteUtil.copyDirectiory(srcFilePath,desFilePath,this);
  }
}
