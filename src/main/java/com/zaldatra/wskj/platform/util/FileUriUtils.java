package com.zaldatra.wskj.platform.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 其他应用（QQ、微信等）打开的文件：复制到应用的文件目录，再按路径打开
 */
public class FileUriUtils {

    private static final String DIR_NAME = "share_file";

    /**
     * QQ/微信打开的文件保存的目录（不存在时创建）
     */
    public static String getFileDirPath(Context context) {
        File dir = context.getExternalFilesDir(DIR_NAME);
        // getExternalFilesDir returns null when shared storage is unavailable, so the directory
        // falls back to internal storage.
        if (dir == null) {
            dir = new File(context.getFilesDir(), DIR_NAME);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * file:// 直接返回路径；content:// 把内容复制到 getFileDirPath 目录下（同名覆盖），返回复制后的路径
     */
    public static String getPathAndCopy(Context context, Uri uri) throws IOException {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = getFileName(context, uri);
        File file = new File(getFileDirPath(context), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return file.getAbsolutePath();
    }

    private static String getFileName(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index > -1) {
                    name = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // A failed query is only logged, and the name then falls back to the Uri's last path
            // segment.
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        // Keeps the text after the last slash, e.g. docs/report.pdf becomes report.pdf, so the
        // name stays a single path segment.
        if (!TextUtils.isEmpty(name) && name.contains("/")) {
            name = name.substring(name.lastIndexOf("/") + 1);
        }
        return name;
    }
}
