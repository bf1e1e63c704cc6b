/*
 * Measures and empties the app's internal cache directory and, when present, the external one.
 * Sizes are summed recursively and formatted as KB, MB or GB.
 */
package com.zaldatra.wskj.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and external cache).
 */
public class DataCleanManager {

    /** Size of both cache folders as text, e.g. "1.25MB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // This is null when external storage is unavailable, so that directory is skipped.
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /** Empties both cache folders. */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** Empties the internal cache folder. */
    public static void cleanCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    /**
     * Deletes the contents depth first, because File.delete fails on a non-empty directory. The
     * directory itself is then removed too.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    deleteDir(new File(dir, child));
                }
            }
        }
        return dir != null && dir.delete();
    }

    /**
     * A null directory, a plain file or an unreadable directory all make listFiles return null,
     * which counts as 0.
     */
    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            return 0;
        }
        for (File child : files) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /**
     * For 1,536,000 bytes: 1500 KB, then 1.46484… MB, so the result is "1.46MB". Anything under
     * 1024 bytes gives "0KB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
