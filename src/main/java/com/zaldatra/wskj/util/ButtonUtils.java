package com.zaldatra.wskj.util;

/**
 * Guards against double taps: a second tap within 1 s of the last counts as a repeat.
 */
public class ButtonUtils {

    private static final long DIFF = 1000;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        if (lastClickTime > 0 && delta >= 0 && delta < DIFF) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
