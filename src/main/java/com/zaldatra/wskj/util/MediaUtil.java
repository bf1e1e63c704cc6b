/*
 * Reports an audio source's playback length through a callback. It prepares a throwaway
 * MediaPlayer on a new thread and posts the result through WSKJApplication.runOnUiThread; pos
 * comes back unchanged so the caller can match the answer to an item.
 */
package com.zaldatra.wskj.util;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.zaldatra.wskj.WSKJApplication;

import java.io.IOException;

/**
 * 获取资源总时长
 */
public class MediaUtil {
    public static void getMediaTotalTime(final int pos, final String audioUrl, final MediaListener listener) {
        // A null or empty URL answers 0 at once, on the calling thread, without starting a thread.
        if (TextUtils.isEmpty(audioUrl)) {
            if (listener != null) {
                listener.getMediaTotleTime(pos, 0);
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaPlayer mp = new MediaPlayer();
                try {
                    mp.setDataSource(audioUrl);
                    // prepare blocks until the source is read, which is why this runs off the
                    // calling thread.
                    mp.prepare();
                    final int duration = mp.getDuration();
                    // A zero duration is not reported, and an IOException reports nothing, so the
                    // listener may never hear about that pos.
                    if (duration != 0 && listener != null) {
                        WSKJApplication.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.getMediaTotleTime(pos, duration);
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Releases the player whether preparing succeeded or threw.
                    mp.release();
                }
            }
        }).start();
    }

    public interface MediaListener {
        void getMediaTotleTime(int pos, long time);
    }
}
