/*
 * Provides one shared CacheManager that holds an xUtils DbUtils database handle and a Handler
 * bound to its own background HandlerThread. It also defines observer types that callers extend to
 * receive list or single-object results and error signals. The constructor keeps only the
 * application context, so the singleton does not keep the caller's context.
 */
package com.zaldatra.wskj.util.http;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.lidroid.xutils.DbUtils;

import java.util.List;

/**
 * 缓存管理器
 *
 */
public class CacheManager {
    private static final String TAG = "CacheManager";

    private Context mContext;
    private static CacheManager mInstance;

    private final DbUtils dbUtils;
    private final HandlerThread handlerThread;
    private final Handler handler;

    public CacheManager(Context context) {
        this.mContext = context.getApplicationContext();
        dbUtils = DbUtils.create(mContext);

        // Starts a dedicated thread and binds the handler to its looper, so work posted to handler
        // runs off the caller's thread. getLooper waits until that thread's looper exists.
        handlerThread = new HandlerThread("cachethread.example");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new Handler(looper);
    }

    /**
     * The first call creates the instance from its context; later calls ignore their context
     * argument.
     */
    public static CacheManager getInstance(Context context) {
        synchronized (CacheManager.class) {
            if (mInstance == null) {
                synchronized (CacheManager.class) {
                    mInstance = new CacheManager(context);
                }
            }
        }
        return mInstance;
    }

    public interface DataFilledObserver {
        void onDataFilled();
    }

    public static abstract class ResultObserver<T> {
        public abstract void result(List<T> datas);

        /**
         * This two-argument variant and the error hooks do nothing by default. Subclasses override
         * only the ones they need.
         */
        public void result(List<T> datas, DataFilledObserver dataFilledObserver) {

        }

        public void error() {
        }
    }

    public static abstract class SingleBeanResultObserver<T> {
        public abstract void result(T data);

        public void error() {
        }

        public void error(String msg) {
        }

        public void errorNotNet() {
        }
    }
}
