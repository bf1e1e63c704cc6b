/*
 * Reads and sets the media (music) stream volume through the AudioManager taken from the context
 * at construction. Every method acts on STREAM_MUSIC only.
 */
package com.aliyun.player.alivcplayerexpand.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class VolumeController {

    private AudioManager audioManager;

    public VolumeController(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMinVolume() {
        // The minimum-volume query exists only from API 28; earlier releases report 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    public void setVolume(int volume) {
        // Flags of 0 change the level without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

}
