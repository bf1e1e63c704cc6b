package com.zaldatra.wskj.util.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's folders on external storage (downloads, photos) and small file helpers.
 */
public class FileUtils {

    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wjkj/";
    /** Downloaded files; ends with a separator. */
    public static final String DOWNLOAD_PATH = ROOT_PATH + "download/";
    /** Photos taken or cropped for upload; ends with a separator. */
    public static final String IMAGE_PATH = ROOT_PATH + "image/";

    /** A new file path for a picture under IMAGE_PATH; the folder is created. */
    public static String getImagePath() {
        File dir = new File(IMAGE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return IMAGE_PATH + System.currentTimeMillis() + ".jpg";
    }

    /** Writes the bytes to the file at path and returns that file (null when writing failed). */
    public static File getFileFromBytes(byte[] bytes, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The file path of a file or media content uri. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        return cursor.getString(index);
                    }
                }
            }
        }
        return null;
    }

    /** The text of an asset file, read as UTF-8. */
    public static String readAssertsFile(Context context, String fileName) throws IOException {
        try (InputStream in = context.getAssets().open(fileName);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        }
    }

    /** Deletes everything under path, and path itself. */
    public static void deleteAll(String path) {
        if (path == null) {
            return;
        }
        deleteAll(new File(path));
    }

    private static void deleteAll(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteAll(child);
                }
            }
        }
        file.delete();
    }
}
