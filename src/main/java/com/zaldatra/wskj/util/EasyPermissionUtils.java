/*
 * Checks whether all of a set of runtime permissions are granted, and asks for them. An
 * explanation dialog is shown first when the system says a rationale is due.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checking and asking for a group of runtime permissions, with the reason shown first when the
 * user has refused before.
 */
public class EasyPermissionUtils {

    /**
     * Returns false at the first permission that is not granted. With no permissions given, it
     * returns true.
     */
    public static boolean checkPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requireSomePermission(final Activity activity, String rationale, final int requestCode,
                                             final String... permissions) {
        boolean showRationale = false;
        // A single permission that needs a rationale is enough to show the dialog for the whole
        // group.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                showRationale = true;
                break;
            }
        }
        if (!showRationale) {
            // The outcome arrives in the activity's onRequestPermissionsResult with requestCode.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
