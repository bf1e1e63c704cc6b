/*
 * Loads a bitmap off the main thread and delivers it on the main thread. loadAsync starts a new
 * thread for each call, and load picks a source from the form of the path. The result, or null on
 * any failure, is posted through a main-looper Handler to the listener given at construction.
 * Separate calls are independent, so results from several loadAsync calls can arrive in any order.
 */
package com.zaldatra.wskj.function.book_reading.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步加载图片（网络地址、base64图片或本地文件），结果在主线程回调，失败时回调null
 */
public class ImageLoader {

    public interface ImageLoadListener {
        void loadBitmap(Bitmap bitmap);
    }

    private ImageLoadListener mListener;
    /**
     * Bound to the main looper so the callback can touch views, whichever thread ran load.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public ImageLoader(ImageLoadListener listener) {
        this.mListener = listener;
    }

    public void loadAsync(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(path);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.loadBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    private Bitmap load(String path) {
        if (path == null) {
            return null;
        }
        try {
            // Path forms are checked in order: http or https URL first, then a data URI, and
            // anything else is treated as a file path.
            if (path.startsWith("http://") || path.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // The finally block closes the stream and disconnects even when getInputStream or
                // decoding throws. That exception then reaches the outer catch and yields null.
                InputStream is = null;
                try {
                    is = connection.getInputStream();
                    return BitmapFactory.decodeStream(is);
                } finally {
                    if (is != null) {
                        is.close();
                    }
                    connection.disconnect();
                }
            } else if (path.matches("data:image.*base64.*")) {
                // Strips the prefix up to the word base64 and an optional comma, leaving only the
                // payload for Base64.decode. Malformed Base64 throws IllegalArgumentException,
                // which the catch below turns into null.
                byte[] decode = Base64.decode(path.replaceAll("data:image.*base64,?", ""), Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(decode, 0, decode.length);
            } else {
                return BitmapFactory.decodeFile(path.startsWith("file://") ? path.substring("file://".length()) : path);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
