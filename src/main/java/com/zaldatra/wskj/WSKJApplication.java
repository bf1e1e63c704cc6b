package com.zaldatra.wskj;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.liulishuo.okdownload.OkDownload;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldatra.wskj.sophix.AppBackgroundHelper;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.UmInitConfig;

import java.io.File;

/**
 * The app's Application. Holds the process-wide state the screens share (payment flags, screen
 * size, the downloaded apk) and the main-thread handler. The outside SDKs start only in
 * initializeThird, after the user has agreed to the privacy policy.
 */
public class WSKJApplication extends Application {

    private static WSKJApplication mApp;
    private static Handler mHandler;
    private static boolean mThirdInitialized;

    /** Set when a payment went through; a product page that sees it reloads and clears it. */
    public static boolean mHasPay;
    /** The WeChat pay result text ("支付成功" ...), shown and cleared by the paying screen. */
    public static String mIsWeiXinPayMsg;
    /** True until the home page has been shown once in this process. */
    public static boolean mFirstHomeMain = true;
    public static int mScreenWidth;
    public static int mScreenHeight;
    public static int mScreenWidthDP;
    public static int mScreenHeightDP;
    /** The apk downloaded by the update task, waiting to be installed. */
    public static File mDownloadedApk;

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        mHandler = new Handler(Looper.getMainLooper());
        registerActivityLifecycleCallbacks(AppBackgroundHelper.getInstance());
    }

    public static WSKJApplication getApp() {
        return mApp;
    }

    public static Context getContext() {
        return mApp.getApplicationContext();
    }

    private static Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /** Runs the task on the main thread after delayMillis. */
    public static void postDelay(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    /** Runs the task on the main thread: at once when called there, otherwise posted. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    public static boolean hasWritePermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts the outside SDKs once per process: Umeng (statistics, share, push), WeChat and the
     * download engine. Called after the privacy policy was agreed.
     */
    public static void initializeThird() {
        if (mThirdInitialized) {
            return;
        }
        mThirdInitialized = true;
        Context context = getContext();
        new UmInitConfig().UMinit(context);

        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, ConfigUtil.WEIXIN_APP_ID, true);
        wxApi.registerApp(ConfigUtil.WEIXIN_APP_ID);

        try {
            OkDownload.setSingletonInstance(new OkDownload.Builder(context).build());
        } catch (IllegalArgumentException e) {
            // a download already started the engine with its default instance
        }
    }
}
