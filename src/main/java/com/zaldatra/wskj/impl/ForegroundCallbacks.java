/*
 * Tracks app visibility from activity lifecycle callbacks. A resume marks the app foreground at
 * once and cancels any pending check. A pause posts a delayed check on the main looper that
 * reports background only if no activity resumed in between. The flags and the pending check live
 * in the single instance.
 */
package com.zaldatra.wskj.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the whole app comes to the foreground or goes to the background (no
 * activity resumed for 500 ms, so a switch between two screens is not counted).
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static final long CHECK_DELAY = 500;
    private static ForegroundCallbacks mInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so a listener can add or remove listeners while being notified without
     * breaking the loop.
     */
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private boolean mForeground;
    private boolean mPaused = true;
    private Runnable mCheck;

    /** The single instance, registered with the application on first use. */
    public static ForegroundCallbacks getInstance(Context context) {
        // Creates and registers the instance on the first call only; later calls return it
        // whatever the context.
        if (mInstance == null) {
            mInstance = new ForegroundCallbacks();
            // Asked for by a running screen: the app is in the foreground already.
            mInstance.mForeground = context instanceof Activity;
            mInstance.mPaused = !mInstance.mForeground;
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(mInstance);
        }
        return mInstance;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mPaused = false;
        // onBecameForeground fires only on the change from background to foreground, not on every
        // resume.
        boolean wasBackground = !mForeground;
        mForeground = true;
        if (mCheck != null) {
            // Cancelling the pending check is what hides screen changes: if A pauses and B resumes
            // 200ms later, the check never runs.
            mHandler.removeCallbacks(mCheck);
        }
        if (wasBackground) {
            for (Listener listener : mListeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mPaused = true;
        if (mCheck != null) {
            mHandler.removeCallbacks(mCheck);
        }
        // Replaces any earlier check, so at most one is pending.
        mHandler.postDelayed(mCheck = new Runnable() {
            @Override
            public void run() {
                // Reports background only if the app is still foreground and nothing resumed since
                // the pause, so it fires once per trip to the background.
                if (mForeground && mPaused) {
                    mForeground = false;
                    for (Listener listener : mListeners) {
                        listener.onBecameBackground();
                    }
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
