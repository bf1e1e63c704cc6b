/*
 * Holds the AliPlayer instances for one ad: one-shot sounds keyed by a string, one HD player and
 * one background-music player. Muting and lifecycle pausing set volume to 0 and restore it to 1
 * rather than pausing playback. Releasing always calls stop before release. HDMusicManager creates
 * one of these per ad id and forwards every call to it.
 */
package com.zaldatra.wskj.function.videocustom.utils.music;

import com.aliyun.player.AliPlayer;

import java.util.HashMap;
import java.util.Map;

public class HDMusicChildManager {
    /**
     * Keys are built by MusicClickUtils as "id-pos".
     */
    private Map<String, AliPlayer> soundMap = new HashMap<>();
    private AliPlayer hdAliPlayer;
    private AliPlayer bgmAliPlayer;


    /***
     * 用于每一个子菜单，可能用到的声音
     *
     * @param aliPlayer
     */
    public void addSoundAliPlayer(String key, AliPlayer aliPlayer) {
        // A player already stored under the same key is stopped and released first, so it does not
        // keep playing once it can no longer be reached.
        if (soundMap.containsKey(key)) {
            release(soundMap.get(key));
        }
        soundMap.put(key, aliPlayer);
    }

    public void removeSoundAliPlayer(String key) {
        // Only drops the map entry; the player is not stopped or released here, and this is what
        // the completion and error callbacks in MusicClickUtils call.
        soundMap.remove(key);
    }

    public void releaseSoundAliPlayerNoPlayer() {
    }

    /**
     * 只要主动退出，就释放这些资源
     */
    public void releaseSoundAliPlayer() {
        if (soundMap != null) {
            for (String key : soundMap.keySet()) {
                AliPlayer aliPlayer = soundMap.get(key);
                release(aliPlayer);
            }
            soundMap.clear();
        }
    }

    /**
     * Overwrites the field without stopping the earlier player; removeHdAliPlayer is the call that
     * releases it.
     */
    public void setHdAliPlayer(AliPlayer aliPlayer) {
        this.hdAliPlayer = aliPlayer;
    }

    public void removeHdAliPlayer() {
        release(hdAliPlayer);
        this.hdAliPlayer = null;
    }


    public void setBgmAliPlayer(AliPlayer aliPlayer) {
        this.bgmAliPlayer = aliPlayer;
    }

    public void removeBgmAliPlayer() {
        release(bgmAliPlayer);
        this.bgmAliPlayer = null;
    }

    /**
     * 关闭hd视频
     */
    public void closeHdRelease() {
        // Releases the BGM player and every sound player but leaves the HD player untouched.
        removeBgmAliPlayer();
        releaseSoundAliPlayer();
    }

    /**
     * 音频静音
     */
    public void forbidSound(boolean isSilent) {
        // Muting sounds also stops the HD player outright, and unmuting does not restart it or
        // change its volume.
        if (isSilent) {
            for (AliPlayer aliPlayer : soundMap.values()) {
                if (aliPlayer != null) {
                    aliPlayer.setVolume(0);
                }
            }
            if (hdAliPlayer != null) {
                //静音时停止hd播放
                hdAliPlayer.stop();
            }
        } else {
            for (AliPlayer aliPlayer : soundMap.values()) {
                if (aliPlayer != null) {
                    aliPlayer.setVolume(1);
                }
            }
        }
    }

    /**
     * 音乐静音
     */
    public void forbidMusic(boolean isSilent) {
        // Volume changes are wrapped in a catch so that a failure on the BGM player is only
        // logged.
        if (bgmAliPlayer != null) {
            try {
                if (isSilent) {
                    bgmAliPlayer.setVolume(0);
                } else {
                    bgmAliPlayer.setVolume(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 销毁
     */
    public void release() {
        // The HD and BGM fields keep their references after release; HDMusicManager drops this
        // child from its map right after calling it.
        if (soundMap != null) {
            for (AliPlayer aliPlayer : soundMap.values()) {
                release(aliPlayer);
            }
            soundMap.clear();
        }

        if (hdAliPlayer != null) {
            release(hdAliPlayer);
        }
        if (bgmAliPlayer != null) {
            release(bgmAliPlayer);
        }
    }

    private void release(AliPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * Restores volume to 1 whatever the earlier mute state was, and here the HD player is also
     * unmuted by volume.
     */
    public void onResume(boolean isPauseMusic, boolean isPauseSound) {
        if (isPauseMusic) {
            if (bgmAliPlayer != null) {
                bgmAliPlayer.setVolume(1);
            }
        }
        if (isPauseSound) {
            if (hdAliPlayer != null) {
                hdAliPlayer.setVolume(1);
            }
            if (soundMap != null) {
                for (AliPlayer aliPlayer : soundMap.values()) {
                    if (aliPlayer != null) {
                        aliPlayer.setVolume(1);
                    }
                }
            }
        }

    }

    /**
     * Pausing only sets volume to 0, so the players keep running and stay in position with each
     * other.
     */
    public void onPause(boolean isPauseMusic, boolean isPauseSound) {
        if (isPauseMusic) {
            if (bgmAliPlayer != null) {
                bgmAliPlayer.setVolume(0);
            }
        }
        if (isPauseSound) {
            if (hdAliPlayer != null) {
                hdAliPlayer.setVolume(0);
            }
            if (soundMap != null) {
                for (AliPlayer aliPlayer : soundMap.values()) {
                    if (aliPlayer != null) {
                        aliPlayer.setVolume(0);
                    }
                }
            }
        }
    }
}
