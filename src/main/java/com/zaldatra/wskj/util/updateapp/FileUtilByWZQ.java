package com.zaldatra.wskj.util.updateapp;

import android.os.Environment;

import java.io.File;

/**
 * The app's main folder on external storage, where downloaded installers are kept.
 */
public class FileUtilByWZQ {

    public static String getMainRootPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "wjkj");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
