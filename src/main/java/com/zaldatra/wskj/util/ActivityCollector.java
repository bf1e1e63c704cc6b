package com.zaldatra.wskj.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own activity stack: BaseActivity adds itself in onCreate and removes itself in
 * onDestroy. The last entry is the top activity.
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The activity added last and not yet removed, or null. */
    public static Activity GetTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    /** Whether an activity of this class is in the stack. */
    public static boolean editActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    /** The topmost activity of this class, or null. */
    public static Activity getActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Finishes every activity of this class. */
    public static void finish(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every activity of this class with the given result code. */
    public static void finish(Class<?> cls, int resultCode) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.setResult(resultCode);
                activity.finish();
            }
        }
    }

    /** Finishes every activity in the stack. */
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /** Finishes every activity of this class, wherever it stands in the stack. */
    public static void finishAll(Class<?> cls) {
        finish(cls);
    }

    /** Finishes every activity before the app is left or started again. */
    public static void finishAllAndExit() {
        finishAll();
    }

    /**
     * When an activity of this class is in the stack, finishes every activity above the topmost
     * one, which stays. Otherwise nothing changes.
     */
    public static void removeActivityUntil(Class<?> cls) {
        if (!editActivity(cls)) {
            return;
        }
        removeActivityAlwaysUntil(cls);
    }

    /**
     * Finishes activities from the top down, and drops them from the stack at once, until one of
     * this class is reached; that one stays on top. With none of this class, every one is finished.
     */
    public static void removeActivityAlwaysUntil(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass() == cls) {
                return;
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
            activities.remove(i);
        }
    }
}
