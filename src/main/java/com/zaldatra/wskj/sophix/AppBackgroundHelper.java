package com.zaldatra.wskj.sophix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches whether the app is in the foreground. When it goes to the background with a hot-fix
 * patch waiting, the process is ended so the patch applies on the next start, unless an exam has
 * sent the user to another app on purpose (camera, file or photo picker, settings), marked by
 * mIsSpecialExamState.
 */
public class AppBackgroundHelper implements Application.ActivityLifecycleCallbacks {

    /** Set while an exam screen has sent the user out of the app on purpose. */
    public static boolean mIsSpecialExamState;

    private static AppBackgroundHelper mInstance;
    private int mStartedCount;

    public static AppBackgroundHelper getInstance() {
        if (mInstance == null) {
            mInstance = new AppBackgroundHelper();
        }
        return mInstance;
    }

    public boolean isBackground() {
        return mStartedCount <= 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedCount--;
        if (isBackground() && !mIsSpecialExamState && SophixRestart.hasPatchToApply()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
