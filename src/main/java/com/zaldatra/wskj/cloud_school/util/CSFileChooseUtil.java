/*
 * Launches the system document picker from an Activity and turns the chosen Uri into a file path
 * that a caller can read. The three openSystemFile overloads all build their request through
 * getChooseIntent, which sets multi-select and can narrow the picker to DOCUMENT_MIME_TYPES. The
 * result comes back in the caller's onActivityResult under REQUEST_CODE_CHOOSE_FILE. getPath then
 * tries several sources in turn: a file-scheme path, the external-storage, downloads and media
 * document providers, and then a plain _data query. If none of these yields a readable file, it
 * copies the content into the cache through copyToCache. getDataColumn is the shared query helper
 * for the provider branches and for getRealPathFromURI.
 */
package com.zaldatra.wskj.cloud_school.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 系统文件选择：打开系统文件管理器，结果以 requestCode 10000 回到 onActivityResult；并把选中的 Uri 转成本地路径。
 */
public class CSFileChooseUtil {

    /**
     * The code every caller checks in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE_FILE = 10000;

    /**
     * type 1: any kind of file
     */
    public static final int TYPE_ALL = 1;

    /**
     * Office documents, PDF and text, the files a homework or an import takes.
     */
    private static final String[] DOCUMENT_MIME_TYPES = {
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/pdf",
            "text/plain"};

    /**
     * 打开系统文件选择（文档）
     *
     * @param multiple 是否多选
     */
    public static void openSystemFile(Activity activity, boolean multiple) {
        // Passes type 0, which is not TYPE_ALL, so this overload always limits the picker to
        // DOCUMENT_MIME_TYPES.
        activity.startActivityForResult(getChooseIntent(multiple, 0), REQUEST_CODE_CHOOSE_FILE);
    }

    /**
     * 打开系统文件选择
     *
     * @param type TYPE_ALL 任意文件，其他值只选文档
     */
    public static void openSystemFile(Activity activity, boolean multiple, int type) {
        // Any type other than TYPE_ALL (1) narrows the picker to documents, so type 2 behaves the
        // same as the two-argument overload.
        activity.startActivityForResult(getChooseIntent(multiple, type), REQUEST_CODE_CHOOSE_FILE);
    }

    /**
     * 打开系统文件选择，并定位到指定目录
     *
     * @param initialUri 文件管理器打开时显示的目录（DocumentsProvider 的 document uri）
     */
    public static void openSystemFile(Activity activity, boolean multiple, String initialUri) {
        Intent intent = getChooseIntent(multiple, 0);
        // EXTRA_INITIAL_URI exists only from API 26 (O). With an empty string or on an older
        // release, the argument is dropped and the picker opens at its own default location.
        if (!TextUtils.isEmpty(initialUri) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(initialUri));
        }
        activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_FILE);
    }

    private static Intent getChooseIntent(boolean multiple, int type) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The broad type lets every file through; the EXTRA_MIME_TYPES list added below then
        // narrows what the picker offers.
        intent.setType("*/*");
        if (type != TYPE_ALL) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, DOCUMENT_MIME_TYPES);
        }
        // When multiple is true, the result can carry several uris in ClipData rather than one in
        // getData, so callers have to read both.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        return intent;
    }

    /**
     * 把选中文件的 Uri 转成本地路径。文件管理器给出的 document uri 按其来源解析；
     * 解析不到真实路径时（如云盘、其他应用提供的文件）复制到应用缓存目录并返回副本路径。
     */
    public static String getPath(Context context, Uri uri) {
        // A null uri gives null before any provider is queried.
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File uris already hold the path, so it is returned as it is, without the readability
            // check or the cache copy below.
            return uri.getPath();
        }
        String path = null;
        // Uris handed back by the document picker are document uris, and their authority decides
        // how the document id is read.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:Download/a.doc" -> /storage/emulated/0/Download/a.doc
                String[] split = docId.split(":");
                // Only the primary volume is mapped; ids on other volumes leave path null and fall
                // through to the cache copy. For "primary:", split drops the trailing empty part
                // and gives one element, so the path is the storage root itself.
                if ("primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory() + (split.length > 1 ? "/" + split[1] : "");
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    // Strips the four-character prefix, so
                    // "raw:/storage/emulated/0/Download/a.pdf" gives
                    // "/storage/emulated/0/Download/a.pdf".
                    path = docId.substring(4);
                } else {
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                        path = getDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        path = null;
                    }
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:12" -> the images table, row 12
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // Any other prefix, such as "document:5", looks the row up in the generic
                    // external files table.
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                // An id with no colon has no row number, so no query runs and path stays null.
                if (split.length > 1) {
                    path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Content uris that did not come from a document provider are asked directly for their
            // _data column.
            path = getDataColumn(context, uri, null, null);
        }
        // A path found in a column may still be unreadable, so both an empty path and an
        // unreadable file are replaced by a private copy. That copy can itself be null if copying
        // fails.
        if (TextUtils.isEmpty(path) || !new File(path).canRead()) {
            path = copyToCache(context, uri);
        }
        return path;
    }

    /**
     * 旧版系统（4.4 以下）由 MediaStore 的 _data 列得到路径
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        // Unlike getPath, this has no null check and no cache fallback. A null uri throws, and a
        // provider without a _data column yields null.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return getDataColumn(context, uri, null, null);
    }

    /**
     * Reads only the first row's _data column. It returns null when the cursor is null or empty,
     * when the column is missing, or when the query throws. The finally block closes the cursor on
     * every path, including the early return inside try.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = "_data";
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Copies the content behind uri into cache/choose_file under its display name.
     */
    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        Cursor cursor = null;
        try {
            // The projection asks only for _display_name, so column 0 below is that name.
            cursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            name = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(name)) {
            // Used when the provider gives no display name. For an external-storage document this
            // segment decodes to something like "primary:Download/a.doc", which the substring step
            // below cuts down to "a.doc".
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // A display name never holds a folder, but keep only the last segment to stay inside the dir.
        name = name.substring(name.lastIndexOf("/") + 1);
        // Copies with the same name overwrite one another, because FileOutputStream truncates the
        // existing file. Nothing in this class deletes files in cache/choose_file.
        File dir = new File(context.getCacheDir(), "choose_file");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        // try-with-resources closes both streams, including on the early return when
        // openInputStream gives null.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            // Any I/O or permission failure while opening or copying gives null.
            return null;
        }
        return file.getAbsolutePath();
    }
}
