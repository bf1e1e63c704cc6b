/*
 * Process-wide registry for AliPlayer-based HD video audio, grouped by ad id. Each id has an
 * HDMusicChildManager holding keyed sound players, one HD player and one BGM player. The set and
 * add calls create the child on first use. Mute calls are sent to every child, and the child turns
 * them into volume 0 or 1, or a stop of the HD player. onPause and onResume share two flags so
 * resume undoes only what pause did.
 */
package com.zaldatra.wskj.function.videocustom.utils.music;

import com.aliyun.player.AliPlayer;
import com.zaldatra.wskj.function.videocustom.utils.MusicHepler;

import java.util.HashMap;
import java.util.Map;

/**
 * hd视频播放管理器
 */

public class HDMusicManager {
    private static HDMusicManager musicManager;
    /**
     * Static map keyed by ad id; only removeHDItem and removeAll take entries out, so
     * closeHdRelease and removeBgmMusic keep the child registered.
     */
    private static Map<String, HDMusicChildManager> musicMap = new HashMap<>();
    /**
     * Remember which kinds onPause silenced; onResume clears both after restoring.
     */
    private boolean mIsMusicPause = false, mIsSoundPause = false;

    private HDMusicManager() {
    }

    /**
     * Created lazily on first call, without locking.
     */
    public static HDMusicManager getInstance() {
        if (musicManager == null)
            musicManager = new HDMusicManager();
        return musicManager;
    }


    /**
     * 添加播放音频
     */
    public void addSoundMusic(String adId, String key, AliPlayer aliPlayer) {
        // When a player with the same key already exists under this ad id, the child releases the
        // old player before storing the new one.
        HDMusicChildManager manager = musicMap.containsKey(adId) ? musicMap.get(adId) : null;
        if (manager == null) {
            manager = new HDMusicChildManager();
        }
        manager.addSoundAliPlayer(key, aliPlayer);
        musicMap.put(adId, manager);
    }

    /**
     * 添加hd播放
     */
    public void setHdSoundMusic(String adId, AliPlayer aliPlayer) {
        HDMusicChildManager manager = musicMap.containsKey(adId) ? musicMap.get(adId) : null;
        if (manager == null) {
            manager = new HDMusicChildManager();
        }
        manager.setHdAliPlayer(aliPlayer);
        musicMap.put(adId, manager);
    }

    /**
     * 添加bgm
     */
    public void setBgmMusic(String adId, AliPlayer aliPlayer) {
        HDMusicChildManager manager = musicMap.containsKey(adId) ? musicMap.get(adId) : null;
        if (manager == null) {
            manager = new HDMusicChildManager();
        }
        manager.setBgmAliPlayer(aliPlayer);
        musicMap.put(adId, manager);
    }

    /**
     * 移除bgm音乐
     */
    public void removeBgmMusic(String adId) {
        // Calls for an unknown id are ignored.
        if (musicMap == null || !musicMap.containsKey(adId)) {
            return;
        }
        HDMusicChildManager childManager = musicMap.get(adId);
        if (childManager != null) {
            childManager.removeBgmAliPlayer();
        }
    }

    /**
     * 关闭hd视频
     */
    public void closeHdRelease(String adId) {
        if (musicMap == null || !musicMap.containsKey(adId)) {
            return;
        }
        HDMusicChildManager childManager = musicMap.get(adId);
        if (childManager != null) {
            childManager.closeHdRelease();
        }
    }

    /**
     * 移除播放音频
     */
    public void removeSoundMusic(String adId, String key) {
        // Only unlinks the player from the child's map without stopping it; it is reached from the
        // completion and error callbacks once a sound has finished or failed.
        if (musicMap == null || !musicMap.containsKey(adId)) {
            return;
        }
        HDMusicChildManager childManager = musicMap.get(adId);
        if (childManager != null) {
            childManager.removeSoundAliPlayer(key);
        }

    }

    /**
     * 释放暂停播放的音频
     */
    public void releaseSoundMusicNoPlaying(String adId) {
        // The child's releaseSoundAliPlayerNoPlayer has an empty body, so this call currently has
        // no effect.
        if (musicMap == null || !musicMap.containsKey(adId)) {
            return;
        }
        HDMusicChildManager childManager = musicMap.get(adId);
        if (childManager != null) {
            childManager.releaseSoundAliPlayerNoPlayer();
        }
    }

    /**
     * 移除hd
     */
    public void removeHDItem(String adId) {
        // Stops and releases all of the child's players before dropping the id, so a later add
        // starts with a fresh child.
        if (musicMap == null || !musicMap.containsKey(adId)) {
            return;
        }
        HDMusicChildManager childManager = musicMap.get(adId);
        if (childManager != null) {
            childManager.release();
        }
        musicMap.remove(adId);
    }


    /**
     * 音频静音
     */
    public void forbidSound(boolean isSilent) {
        // Muting sound also stops the HD player of every ad, and unmuting does not restart it.
        for (HDMusicChildManager musicChildManager : musicMap.values()) {
            if (musicChildManager != null) {
                musicChildManager.forbidSound(isSilent);
            }
        }

    }

    /**
     * 音乐静音
     */
    public void forbidMusic(boolean isSilent) {
        for (HDMusicChildManager musicChildManager : musicMap.values()) {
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

        for (HDMusicChildManager musicChildManager : musicMap.values()) {
            if (musicChildManager != null) {
                musicChildManager.release();
            }
        }
        musicMap.clear();
    }

    /**
     * Runs only after an onPause that silenced something; the flags are cleared so repeated
     * resumes do nothing.
     */
    public void onResume() {
        if (mIsMusicPause || mIsSoundPause) {
            if (musicMap != null) {
                for (HDMusicChildManager musicChildManager : musicMap.values()) {
                    musicChildManager.onResume(mIsMusicPause, mIsSoundPause);
                }
            }
            mIsSoundPause = false;
            mIsMusicPause = false;
        }
    }

    public void onPause() {
        // A kind the user already muted is left alone. For example, with sound muted only music is
        // flagged, and children receive onPause(true, false).
        if (!MusicHepler.getSoundVoiceProhibit()) {
            mIsSoundPause = true;
        }
        if (!MusicHepler.getMusicVoiceProhibit()) {
            mIsMusicPause = true;
        }
        if (mIsMusicPause || mIsSoundPause) {
            if (musicMap != null) {
                for (HDMusicChildManager musicChildManager : musicMap.values()) {
                    musicChildManager.onPause(mIsMusicPause, mIsSoundPause);
                }
            }
        }
    }
}
