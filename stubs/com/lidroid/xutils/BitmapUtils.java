// Stand-in for com.lidroid.xutils.BitmapUtils (xUtils 2, not served): loads an image from a URL or a
// file path on a background thread, keeps recent bitmaps in memory and hands them to the callback.
// The loading image is shown at once; on failure the load-failed image is shown.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BitmapUtils {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    /**
     * A fixed 8 MiB memory cache and no disk cache in this stub, while xUtils also caches
     * downloaded images on disk.
     */
    private static final LruCache<String, Bitmap> MEMORY_CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static OkHttpClient sClient;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final BitmapDisplayConfig mDefaultConfig = new BitmapDisplayConfig();

    public BitmapUtils(Context context) {
        mContext = context;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        mDefaultConfig.setLoadingDrawable(ContextCompat.getDrawable(mContext, resId));
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        mDefaultConfig.setLoadFailedDrawable(ContextCompat.getDrawable(mContext, resId));
        return this;
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        mDefaultConfig.setBitmapConfig(config);
        return this;
    }

    public <T extends View> void display(final T container, final String uri, BitmapDisplayConfig displayConfig, final BitmapLoadCallBack<T> callBack) {
        final BitmapDisplayConfig config = displayConfig != null ? displayConfig : mDefaultConfig;
        Bitmap cached = uri == null ? null : MEMORY_CACHE.get(uri);
        if (cached != null) {
            deliver(container, uri, cached, config, BitmapLoadFrom.MEMORY_CACHE, callBack);
            return;
        }
        setDrawable(container, config.getLoadingDrawable());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = uri == null ? null : load(uri, config.getBitmapConfig());
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            MEMORY_CACHE.put(uri, bitmap);
                            deliver(container, uri, bitmap, config, BitmapLoadFrom.URI, callBack);
                        } else {
                            setDrawable(container, config.getLoadFailedDrawable());
                            if (callBack != null) {
                                callBack.onLoadFailed(container, uri, config.getLoadFailedDrawable());
                            }
                        }
                    }
                });
            }
        });
    }

    private <T extends View> void deliver(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from, BitmapLoadCallBack<T> callBack) {
        if (callBack != null) {
            callBack.onLoadCompleted(container, uri, bitmap, config, from);
        } else if (container instanceof ImageView) {
            ((ImageView) container).setImageBitmap(bitmap);
        }
    }

    private static void setDrawable(View container, Drawable drawable) {
        if (drawable != null && container instanceof ImageView) {
            ((ImageView) container).setImageDrawable(drawable);
        }
    }

    /**
     * The image is decoded at full size here; xUtils scales it down to the configured maximum
     * size.
     */
    private static Bitmap load(String uri, Bitmap.Config bitmapConfig) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = bitmapConfig;
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            return BitmapFactory.decodeFile(uri, options);
        }
        try (Response response = client().newCall(new Request.Builder().url(uri).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            InputStream in = response.body().byteStream();
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
        }
        return sClient;
    }
}
