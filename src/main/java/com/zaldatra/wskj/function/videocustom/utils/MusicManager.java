/*
 * Process-wide registry that groups MediaPlayer instances by ad id. Each id maps to a
 * MusicChildManager that holds keyed one-shot sound players, an HD player and a background-music
 * player. The add and set calls create the child on first use. Removals and releases are forwarded
 * to the child for that id. Mute, pause and resume are sent to every registered child. onPause and
 * onResume share two flags so that resume restores only the kinds that pause actually silenced.
 */
package com.zaldatra.wskj.function.videocustom.utils;

import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Des：用于视频的音频管理
 */

public class MusicManager {
    private static MusicManager musicManager;
    /**
     * Static and keyed by ad id; entries leave the map only through removeHDItem or removeAll,
     * while the other removal calls keep the child registered.
     */
    private static Map<String, MusicChildManager> musicMap = new HashMap<>();
    /**
     * Set by onPause and cleared by onResume; they record which kinds were paused by the lifecycle
     * rather than by the user.
     */
    private boolean mIsMusicPause = false, mIsSoundPause = false;

    private MusicManager() {
    }

    /**
     * The instance is created lazily on first call, without locking.
     */
    public static MusicManager getInstance() {
        if (musicManager == null)
            musicManager = new MusicManager();
        return musicManager;
    }


    /**
     * 添加播放音频
     *
     * @param mediaPlayer
     */
    public void addSoundMusic(String adId, String key, MediaPlayer mediaPlayer) {
        // A child is created for an unseen id; putting it back when it already existed just
        // rewrites the same entry.
        MusicChildManager manager = musicMap.containsKey(adId) ? musicMap.get(adId) : null;
        if (manager == null) {
            manager = new MusicChildManager();
        }
        manager.addSoundMediaPlayer(key, mediaPlayer);
        musicMap.put(adId, manager);
    }

    /**
     * 添加hd播放
     */
    public void setHdSoundMusic(String adId, MediaPlayer mediaPlayer) {
        MusicChildManager manager = musicMap.containsKey(adId) ? musicMap.get(adId) : null;
        if (manager == null) {
            manager = new MusicChildManager();
        }
        manager.setHdMediaPlayer(mediaPlayer);
        musicMap.put(adId, manager);
    }

    /**
     * 添加bgm
     *
     * @param mediaPlayer
     */
    public void setBgmMusic(String adId, MediaPlayer mediaPlayer) {
        MusicChildManager manager = musicMap.containsKey(adId) ? musicMap.get(adId) : null;
        if (manager == null) {
            manager = new MusicChildManager();
        }
        manager.setBgmMediaPlayer(mediaPlayer);
        musicMap.put(adId, manager);
    }

    /**
     * 移除bgm音乐
     */
    public void removeBgmMusic(String adId) {
        // Unknown ids are ignored, and the child stays in the map after its BGM player is removed.
        if (musicMap == null || !musicMap.containsKey(adId)) {
            return;
        }
        MusicChildManager childManager = musicMap.get(adId);
        if (childManager != null) {
            childManager.removeBgmMediaPlayer();
        }
    }

    /**
     * 关闭hd视频
     */
    public void closeHdRelease(String adId) {
        if (musicMap == null || !musicMap.containsKey(adId)) {
            return;
        }
        MusicChildManager childManager = musicMap.get(adId);
        if (childManager != null) {
            childManager.closeHdRelease();
        }
    }

    /**
     * 移除播放音频
     */
    public void removeSoundMusic(String adId, String key) {
        if (musicMap == null || !musicMap.containsKey(adId)) {
            return;
        }
        MusicChildManager childManager = musicMap.get(adId);
        if (childManager != null) {
            childManager.removeSoundMediaPlayer(key);
        }

    }

    /**
     * 释放暂停播放的音频
     *
     * @param adId
     */
    public void releaseSoundMusicNoPlaying(String adId) {
        if (musicMap == null || !musicMap.containsKey(adId)) {
            return;
        }
        MusicChildManager childManager = musicMap.get(adId);
        if (childManager != null) {
            childManager.releaseSoundMediaPlayerNoPlayer();
        }
    }

    /**
     * 移除hd
     *
     * @param adId
     */
    public void removeHDItem(String adId) {
        // Releases every player of the child and then drops the id, so a later add for the same id
        // starts with a fresh child.
        if (musicMap == null || !musicMap.containsKey(adId)) {
            return;
        }
        MusicChildManager childManager = musicMap.get(adId);
        if (childManager != null) {
            childManager.release();
        }
        musicMap.remove(adId);
    }


    /**
     * 音频静音
     */
    public void forbidSound(boolean isSilent) {
        // This reaches only players already registered; the add and set methods do not read
        // MusicHepler, so players added afterwards start unmuted.
        for (MusicChildManager musicChildManager : musicMap.values()) {
            if (musicChildManager != null) {
                musicChildManager.forbidSound(isSilent);
            }
        }
    }

    /**
     * 音乐静音
     */
    public void forbidMusic(boolean isSilent) {
        for (MusicChildManager musicChildManager : musicMap.values()) {
            if (musicChildManager != null) {
                musicChildManager.forbidMusic(isSilent);
            }
        }
    }

    /**
     * 销毁
     */
    public void removeAll() {
        if (musicMap == null) {
            return;
        }

        for (MusicChildManager musicChildManager : musicMap.values()) {
            if (musicChildManager != null) {
                musicChildManager.release();
            }
        }
        musicMap.clear();
    }

    /**
     * Does nothing unless a previous onPause set a flag; clearing both flags makes a second
     * onResume a no-op.
     */
    public void onResume() {
        if (mIsMusicPause || mIsSoundPause) {
            if (musicMap != null) {
                for (MusicChildManager musicChildManager : musicMap.values()) {
                    musicChildManager.onResume(mIsMusicPause, mIsSoundPause);
                }
            }
            mIsSoundPause = false;
            mIsMusicPause = false;
        }
    }

    public void onPause() {
        // A kind is paused only if the user has not muted it, so resume will not unmute it. For
        // example, with music muted and sound not muted, children get onPause(false, true) and
        // later onResume(false, true).
        if (!MusicHepler.getSoundVoiceProhibit()) {
            mIsSoundPause = true;
        }
        if (!MusicHepler.getMusicVoiceProhibit()) {
            mIsMusicPause = true;
        }
        if (mIsMusicPause || mIsSoundPause) {
            if (musicMap != null) {
                for (MusicChildManager musicChildManager : musicMap.values()) {
                    musicChildManager.onPause(mIsMusicPause, mIsSoundPause);
                }
            }
        }
    }
}
