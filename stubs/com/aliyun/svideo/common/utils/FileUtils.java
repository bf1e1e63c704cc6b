// Stand-in for com.aliyun.svideo.common.utils.FileUtils (the vendor demo module "AlivcCommon" as
// modified by the app; not published): the app's storage folder and the folder of the courses'
// interactive-video packages.
package com.aliyun.svideo.common.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    private static final String COURSE_INTERACT_DIR = "course_interact";

    /** The app's own external files folder (the internal one when there is none), ending in a separator. */
    public static String getDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Folder holding the interactive-video packages, one sub folder per course group. */
    public static String getCourseInteractDirPath(Context context) {
        File dir = new File(getDir(context) + COURSE_INTERACT_DIR);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes the package of the given URL in every course group: the downloaded file (the last
     * part of the URL) and the folder it was unpacked to (that name without its extension).
     */
    public static void deleteCourseInteractVideoDir(Context context, String fileZipUrl) {
        if (fileZipUrl == null || fileZipUrl.isEmpty()) {
            return;
        }
        String fileName = fileZipUrl.substring(fileZipUrl.lastIndexOf("/") + 1);
        int dot = fileName.lastIndexOf(".");
        String dirName = dot > 0 ? fileName.substring(0, dot) : fileName;
        File[] groups = new File(getCourseInteractDirPath(context)).listFiles();
        if (groups == null) {
            return;
        }
        for (File group : groups) {
            if (group.isDirectory()) {
                delete(new File(group, fileName));
                delete(new File(group, dirName));
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
