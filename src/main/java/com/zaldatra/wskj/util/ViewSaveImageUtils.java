/*
 * Turns a view into a bitmap by drawing it on a white canvas, then writes that bitmap as a PNG.
 * With toAlbum it becomes a MediaStore image in Pictures and a toast tells the outcome; without it
 * a file goes into an image folder of the app cache and no toast is shown. The optional listener
 * learns the result on both paths: the content uri string for the album, the absolute file path
 * for the cache.
 */
package com.zaldatra.wskj.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a view, drawn into a bitmap, or a bitmap as a PNG: to the photo album (toAlbum) or to a
 * file in the app's cache, whose path goes to the result listener (for sharing).
 */
public class ViewSaveImageUtils {

    public interface OnBitmapSaveResult {
        /**
         * path is a content uri string after an album save and a file path after a cache save.
         */
        void result(String path);

        void error();
    }

    public static void viewSaveToImage(Context context, boolean toAlbum, String fileName, View view) {
        // No custom toast, no album title and no listener.
        viewSaveToImage(context, toAlbum, null, fileName, null, view);
    }

    /** tip: the toast after saving ("保存成功" when null); title: the album entry's title. */
    public static void viewSaveToImage(Context context, boolean toAlbum, String tip, String fileName, String title,
                                       View view) {
        Bitmap bitmap = loadBitmapFromView(view);
        if (bitmap == null) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        saveBitmap(context, toAlbum, tip, fileName, title, bitmap, null);
    }

    public static void bitmapSavetoFile(Context context, boolean toAlbum, String tip, String fileName, Bitmap bitmap,
                                        OnBitmapSaveResult listener) {
        saveBitmap(context, toAlbum, tip, fileName, null, bitmap, listener);
    }

    private static Bitmap loadBitmapFromView(View view) {
        // A view not yet laid out has zero size, and createBitmap would throw for it, so such a
        // view ends in the failure toast.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first so that transparent parts of the view come out white in the
        // PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    private static void saveBitmap(Context context, boolean toAlbum, String tip, String fileName, String title,
                                   Bitmap bitmap, OnBitmapSaveResult listener) {
        if (TextUtils.isEmpty(fileName)) {
            // An empty name becomes the current time in milliseconds plus ".png".
            fileName = System.currentTimeMillis() + ".png";
        }
        if (toAlbum) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.TITLE, TextUtils.isEmpty(title) ? fileName : title);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // insert can return null; saved then stays false, which gives the failure toast and
            // listener.error without touching uri.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            boolean saved = false;
            if (uri != null) {
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    // A null stream or a failed compress both count as not saved.
                    saved = out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!saved) {
                    // The entry inserted above is removed again so the album keeps no empty image.
                    context.getContentResolver().delete(uri, null, null);
                }
            }
            Toast.makeText(context, saved ? (TextUtils.isEmpty(tip) ? "保存成功" : tip) : "保存失败",
                    Toast.LENGTH_SHORT).show();
            if (listener != null) {
                if (saved) {
                    listener.result(uri.toString());
                } else {
                    listener.error();
                }
            }
            return;
        }
        // The external cache is used when present, else the internal cache.
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "image");
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the folder is missing, the FileOutputStream
            // below throws and the listener gets error.
            dir.mkdirs();
        }
        // A file with the same name in this folder is overwritten.
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            if (listener != null) {
                if (compressed) {
                    listener.result(file.getAbsolutePath());
                } else {
                    listener.error();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.error();
            }
        }
    }
}
