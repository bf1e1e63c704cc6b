/*
 * Holds the MediaPlayer objects of one interaction: a map of sound players keyed by path, one hd
 * player and one background-music player. Callers create and start the players; this class mutes
 * and unmutes them by setting the volume to 0 or 1, and stops and releases them. The private
 * release stops a playing player, then resets and releases it, printing any exception instead of
 * throwing. Methods taking flags let the caller choose which groups, music or sounds, are
 * affected.
 */
package com.zaldatra.wskj.function.videocustom.utils;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicChildManager {
    private Map<String,MediaPlayer> soundMap = new HashMap<>();
    // 互动播放器
    private MediaPlayer hdMediaPlayer;
    // 背景音乐
    private MediaPlayer bgmMediaPlayer;

    // 添加互动音频
    public void addSoundMediaPlayer(String soundPath,MediaPlayer mediaPlayer){
        // Replacing an entry for the same path first releases the player already stored there.
        if(soundMap.containsKey(soundPath)){
            release(soundMap.get(soundPath));
        }
        soundMap.put(soundPath,mediaPlayer);
    }
    public void removeSoundMediaPlayer(String soundPath){
        // Only drops the entry; the player is not released, so the caller keeps ownership.
        soundMap.remove(soundPath);
    }

    // 释放互动音频
    public void releaseSoundMediaPlayerNoPlayer(){
        if(soundMap != null){
            List<String> removePathList = new ArrayList<>();
            // Releases and removes every entry that is not playing, null entries included, and
            // keeps the playing ones. Keys are collected first because removing from a HashMap
            // while iterating its keySet throws ConcurrentModificationException.
            for (String it : soundMap.keySet()){
                MediaPlayer mediaPlayer = soundMap.get(it);
                if(mediaPlayer != null && mediaPlayer.isPlaying()){
                    continue;
                }
                release(mediaPlayer);
                removePathList.add(it);
            }
            if(removePathList.size() > 0){
                for (String it: removePathList) {
                    soundMap.remove(it);
                }
                removePathList.clear();
            }
        }
    }
    public void releaseSoundMediaPlayer(){
        if(soundMap != null){
            // Releases every sound player, playing or not, and empties the map.
            for (String it : soundMap.keySet()){
                MediaPlayer mediaPlayer = soundMap.get(it);
                release(mediaPlayer);
            }
            soundMap.clear();
        }
    }
    // 添加移除hd音频
    public void setHdMediaPlayer(MediaPlayer hdMediaPlayer) {
        this.hdMediaPlayer = hdMediaPlayer;
    }
    public void removeHdMediaPlayer(){
        // The player is released before the field is cleared, so a null field means nothing is
        // held.
        release(this.hdMediaPlayer);
        this.hdMediaPlayer = null;
    }
    // 添加移除Bgm音频
    public void setBgmMediaPlayer(MediaPlayer bgmMediaPlayer) {
        this.bgmMediaPlayer = bgmMediaPlayer;
    }
    public void removeBgmMediaPlayer(){
        release(this.bgmMediaPlayer);
        this.bgmMediaPlayer = null;
    }

    /**
     * 当互动退出时，需要将互动的音频与BGM音频同时关闭
     */
    public void closeHdRelease(){
        // Releases the background music and all sound players; the hd player is left untouched.
        removeBgmMediaPlayer();
        releaseSoundMediaPlayer();
    }
    /**
     * 禁用互动音频
     */
    public void forbidSound(boolean isForbid){
        // 如果要禁用互动音频，则进行声音减小，同时停止HD音频
        if(isForbid){
            // Only players that are playing at this moment are muted. The hd player is stopped
            // rather than muted, so unforbidding does not bring it back.
            for (MediaPlayer it : soundMap.values()){
                if(it != null && it.isPlaying()){
                    it.setVolume(0,0);
                }
            }
            if(hdMediaPlayer != null && hdMediaPlayer.isPlaying()){
                hdMediaPlayer.stop();
            }
        // 开启互动音频，恢复正在播放的音频的音量
        }else{
            // Only players that are still playing get their volume back.
            for (MediaPlayer it : soundMap.values()){
                if(it != null && it.isPlaying()){
                    it.setVolume(1,1);
                }
            }
        }
    }
    /**
     * 禁用背景音乐
     */
    public void forbidMusic(boolean isForbid){
        if(bgmMediaPlayer == null){
            return;
        }
        // isPlaying and setVolume throw IllegalStateException on a player in an invalid state, so
        // failures are printed rather than thrown.
        try {
            // 如果要禁用背景音乐，则将正在播放的背景音乐静音
            if(isForbid){
                if(bgmMediaPlayer.isPlaying()){
                    bgmMediaPlayer.setVolume(0,0);
                }
                // 开启背景音乐，恢复音量
            }else{
                // Unmuting is applied whether or not the music is playing.
                bgmMediaPlayer.setVolume(1,1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放当前交互所有资源
     */
    public void release(){
        if(soundMap != null){
            // Every player is released and the map emptied.
            for (MediaPlayer it : soundMap.values()){
                release(it);
            }
            soundMap.clear();
        }
        if(hdMediaPlayer != null){
            release(hdMediaPlayer);
        }
        if(bgmMediaPlayer != null){
            release(bgmMediaPlayer);
        }
    }
    private void release(MediaPlayer mediaPlayer) {
        if(mediaPlayer != null){
            try {
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void onResume(boolean isMusicResume,boolean isSoundResume) {
        // Unlike forbidSound, volume is restored on each player in the chosen groups whether it is
        // playing or not; the flags select music, sounds or both.
        if(isMusicResume && bgmMediaPlayer != null){
            bgmMediaPlayer.setVolume(1,1);
        }
        if(isSoundResume){
            if(hdMediaPlayer != null){
                hdMediaPlayer.setVolume(1,1);
            }
            if(soundMap != null){
                for (MediaPlayer it : soundMap.values()) {
                    if(it != null){
                        it.setVolume(1,1);
                    }
                }
            }
        }
    }

    public void onPause(boolean isMusicForbid,boolean isSoundForbid) {
        // Mirrors onResume: mutes each player in the chosen groups without pausing it, so playback
        // continues silently.
        if(isMusicForbid && bgmMediaPlayer != null){
            bgmMediaPlayer.setVolume(0,0);
        }
        if(isSoundForbid){
            if(hdMediaPlayer != null){
                hdMediaPlayer.setVolume(0,0);
            }
            if(soundMap != null){
                for (MediaPlayer it : soundMap.values()) {
                    if(it != null){
                        it.setVolume(0,0);
                    }
                }
            }
        }
    }
}
