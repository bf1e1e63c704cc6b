/*
 * Lists the immediate children of one directory as FileBean objects, one per child, each marked as
 * a file or a directory. It does not recurse into subfolders.
 */
package com.wx.common.function.decompression;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件操作类
 */
public class FileUtil {

    /*获取文件夹下的子文件*/
    public static List<FileBean> getFiles(String parentPath) {
        List<FileBean> result = new ArrayList<>();
        // A null or empty path, a missing path and a plain file all return the same empty list, so
        // callers cannot tell these cases apart.
        if (TextUtils.isEmpty(parentPath)) {
            return result;
        }
        File file = new File(parentPath);
        if (!file.exists()) {
            return result;
        }
        if (!file.isDirectory()) {
            return result;
        }

        /*获取所有的子文件*/
        File[] children = file.listFiles();

        // listFiles returns null on an I/O error, so that case and an empty folder both give the
        // empty list.
        if (children == null || children.length == 0) {
            return result;
        }

        for (int i = 0; i < children.length; i++) {
            File child = children[i];
            FileBean fileBean = new FileBean();
            fileBean.parentPath = parentPath;
            fileBean.fileName = child.getName();
            fileBean.path = child.getPath();
            if (child.isDirectory()) {
                fileBean.type = FileBean.FileType.directory;
            } else {
                fileBean.type = FileBean.FileType.file;
            }
            result.add(fileBean);
        }

        return result;
    }

}
