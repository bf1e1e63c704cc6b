/*
 * Started, not bound (onBind returns null), this service calls VideoSiginInstance.uploadAll once
 * at start and then every UPLOAD_INTERVAL (60 000 ms) on the main-thread Handler until it is
 * destroyed.
 */
package com.zaldatra.wskj.cloud_school.util.videosignin;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * 视频听课签到服务：启动后每分钟补传一次 VideoSiginInstance 中保存的观看记录。
 */
public class VideoSigninService extends Service {

    private static final long UPLOAD_INTERVAL = 60 * 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mUploadRunnable = new Runnable() {
        @Override
        public void run() {
            VideoSiginInstance.getInstance().uploadAll();
            // The runnable re-posts itself after each run, so the chain ends only when its
            // callbacks are removed.
            mHandler.postDelayed(this, UPLOAD_INTERVAL);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Several screens start the service; each start restarts the timer with an upload at once.
        mHandler.removeCallbacks(mUploadRunnable);
        mHandler.post(mUploadRunnable);
        // If the process is killed, the system does not recreate the service; queued records wait
        // in preferences until a screen starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the pending runnable ends the timer, but a pass already in flight still
        // receives its callbacks.
        mHandler.removeCallbacks(mUploadRunnable);
        super.onDestroy();
    }
}
