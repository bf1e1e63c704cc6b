/*
 * Tells whether a package is known to the package manager; MATCH_UNINSTALLED_PACKAGES also counts
 * apps uninstalled with their data kept, and an empty or null name counts as absent.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Whether another app is installed.
 */
public class InstallUtil {

    public static boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
