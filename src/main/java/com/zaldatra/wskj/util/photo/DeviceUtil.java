package com.zaldatra.wskj.util.photo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zaldatra.wskj.util.SPUtil;

import java.util.UUID;

/**
 * The installed version name and a device id kept for this installation.
 */
public class DeviceUtil {

    private static final String SP_DEVICE_UUID = "SP_DEVICE_UUID";

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** A random id made on first use and kept for the life of the installation. */
    public static String getUUID() {
        String uuid = SPUtil.getShareStringData(SP_DEVICE_UUID);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtil.setShareStringData(SP_DEVICE_UUID, uuid);
        }
        return uuid;
    }
}
