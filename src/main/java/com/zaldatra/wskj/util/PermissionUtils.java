/*
 * Returns a new list of the given permissions that ContextCompat reports as not granted, in their
 * given order; a null list gives an empty list.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Which of the wanted permissions are not granted yet.
 */
public class PermissionUtils {

    public static List<String> getNotPassedPermissions(Context context, List<String> permissions) {
        List<String> notPassed = new ArrayList<>();
        if (permissions == null) {
            return notPassed;
        }
        for (String permission : permissions) {
            // Duplicates in the input are each checked and kept.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                notPassed.add(permission);
            }
        }
        return notPassed;
    }
}
