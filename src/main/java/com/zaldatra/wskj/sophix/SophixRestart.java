package com.zaldatra.wskj.sophix;

import android.content.Context;

/**
 * Front for the Sophix hot-fix service. The service is not part of this build, so no patch is
 * ever loaded: the patch version is always 0 and nothing waits for a restart.
 */
public class SophixRestart {

    private static boolean mPatchLoaded;

    /** Asks the hot-fix service for a patch; without the service there is none. */
    public static void initializeSophix() {
        mPatchLoaded = false;
    }

    /** Whether a patch was loaded that takes effect after a restart. */
    public static boolean hasPatchToApply() {
        return mPatchLoaded;
    }

    /** The version of the loaded patch, 0 when none. */
    public static int getPatchVersion(Context context) {
        return 0;
    }
}
