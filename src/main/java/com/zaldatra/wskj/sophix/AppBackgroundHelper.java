package com.zaldatra.wskj.sophix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zaldatra.wskj.brushquestions.activity.BQAnswerSheetActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTestPointExamActivity;
import com.zaldatra.wskj.util.ActivityCollector;

/**
 * Watches whether the app is in the foreground. When it goes to the background, the open exam
 * (its answer sheet, else its question screen) counts a leave, and with a hot-fix patch waiting
 * the process is ended so the patch applies on the next start; neither happens when an exam has
 * sent the user to another app on purpose (camera, file or photo picker, settings), marked by
 * mIsSpecialExamState, which is cleared once the app is back.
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
        if (mStartedCount++ <= 0) {
            mIsSpecialExamState = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedCount--;
        if (!isBackground() || mIsSpecialExamState) {
            return;
        }
        Activity sheet = ActivityCollector.getActivity(BQAnswerSheetActivity.class);
        Activity exam = ActivityCollector.getActivity(BQTestPointExamActivity.class);
        if (sheet != null) {
            ((BQAnswerSheetActivity) sheet).appBackground();
        } else if (exam != null) {
            ((BQTestPointExamActivity) exam).appBackground();
        }
        if (SophixRestart.hasPatchToApply()) {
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
