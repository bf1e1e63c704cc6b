/*
 * Keeps two user mute flags in shared preferences, one for background music and one for other
 * sounds, which MusicManager and HDMusicManager read in onPause. It also maps an audio URL from
 * the server to a file in the folder that MusicDownloadUtils last unpacked, matching by file name.
 */
package com.zaldatra.wskj.function.videocustom.utils;

import android.text.TextUtils;

import com.zaldatra.wskj.util.SPUtil;

import java.io.File;

/**
 * 音量管理器
 */
public class MusicHepler {

    /**
     * Both keys hold true when the user has muted that kind of audio.
     */
    private final static String SP_HD_MUSIC_VOICE = "SP_HD_MUSIC_VOICE";
    private final static String SP_HD_SOUND_VOICE = "SP_HD_SOUND_VOICE";


    /**
     * 音乐静音设置
     */
    public static void setMusicVoiceProhibit(boolean mute) {
        SPUtil.setShareBooleanData(SP_HD_MUSIC_VOICE, mute);
    }

    /**
     * 获取音乐静音
     */
    public static boolean getMusicVoiceProhibit() {
        return SPUtil.getShareBooleanData(SP_HD_MUSIC_VOICE);
    }

    /**
     * 音频静音
     */
    public static void setSoundVoiceProhibit(boolean mute) {
        SPUtil.setShareBooleanData(SP_HD_SOUND_VOICE, mute);
    }

    public static boolean getSoundVoiceProhibit() {
        return SPUtil.getShareBooleanData(SP_HD_SOUND_VOICE);
    }

    /**
     * 获取音频播放路径
     *
     * @param url 接口拿到的音频相对路径
     * @return 音频的播放地址
     */
    public static String getMusicFilePath(String url) {
        // URLs without a slash are rejected, so a bare name such as "a.mp3" gives null.
        if (TextUtils.isEmpty(url) || !url.contains("/")) {
            return null;
        }
        //从缓存中获取地址
        String musicFile = MusicDownloadUtils.getHdMusicFile();
        if (TextUtils.isEmpty(musicFile)) {
            return null;
        }
        // Only the last path segment is compared, e.g. "x/y/click.mp3" matches a file named
        // exactly "click.mp3" directly in the folder; subfolders are not searched.
        String name = url.substring(url.lastIndexOf("/") + 1, url.length());
        File file = new File(musicFile);
        File[] fileArr = file.listFiles();
        // listFiles gives null when the saved folder no longer exists, and then null is returned.
        if (fileArr != null) {
            for (File childFile : fileArr) {
                if (childFile.getName().equals(name)) {
                    //说明这个文件是包含的
                    return childFile.getPath();
                }
            }
        }
        return null;
    }

    /**
     * 播放hd 视频专用
     */
    public static boolean isAliplayer() {
        // Always returns false as written.
        return false;
    }

}
