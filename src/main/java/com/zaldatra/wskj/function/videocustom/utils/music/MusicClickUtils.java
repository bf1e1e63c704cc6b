/*
 * Plays a one-shot sound from a URL in one of two ways: with a MediaPlayer registered in
 * MusicManager, or with an AliPlayer registered in HDMusicManager. Both use the action id as the
 * ad id and "id-pos" as the key. The completion and error callbacks remove the same key from the
 * manager that registered the player.
 */
package com.zaldatra.wskj.function.videocustom.utils.music;

import android.media.MediaPlayer;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.function.videocustom.utils.MusicManager;

/**
 * 播放音频
 */
public class MusicClickUtils {

    public static void clickMediaPlayerMusic(String url, String actionId, String id, int pos) {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        final String finalId = id;
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                String key = actionId;
                // The key must match the one used when adding, e.g. id "7" and pos 2 give "7-2".
                MusicManager.getInstance().removeSoundMusic(key, finalId + "-" + pos);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                //错误 需要销毁
                String key = actionId;
                MusicManager.getInstance().removeSoundMusic(key, finalId + "-" + pos);
                // Returning false makes MediaPlayer also invoke the completion listener, so
                // removal runs a second time for the same key.
                return false;
            }
        });
        String key = actionId;
        // Registered before preparing so the manager can reach the player while it loads; if
        // setDataSource or prepare throws, the entry stays registered.
        MusicManager.getInstance().addSoundMusic(key, finalId + "-" + pos, mediaPlayer);

        try {
            mediaPlayer.setDataSource(url);
            // MediaPlayer.prepare is synchronous, so the calling thread waits until the URL's
            // audio is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clickAliplayerMusic(String url, String actionId, String id, int pos) {
        final AliPlayer aliPlayer = AliPlayerFactory.createAliPlayer(WSKJApplication.getContext());
        final String finalId = id;
        aliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                String key = actionId;
                HDMusicManager.getInstance().removeSoundMusic(key, finalId + "-" + pos);
            }
        });
        aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                //错误 需要销毁
                String key = actionId;
                HDMusicManager.getInstance().removeSoundMusic(key, finalId + "-" + pos);
            }
        });
        String key = actionId;
        // Registering under a key already in use releases the earlier player for that key.
        HDMusicManager.getInstance().addSoundMusic(key, finalId + "-" + pos, aliPlayer);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        aliPlayer.setDataSource(urlSource);
        // AliPlayer prepares asynchronously; auto-play starts playback once it is ready, so no
        // start call follows.
        aliPlayer.setAutoPlay(true);
        aliPlayer.prepare();
    }

}
