/*
 * Keeps one lazily created MusicPlayer in a static field, and inside it one AliPlayer built from
 * the application context. initPlayer creates that player and registers empty prepared, error,
 * completion and seek-complete listeners on its first call, and stops the existing player on each
 * later call.
 */
package com.zaldatra.wskj.function.videocustom.utils.music;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.zaldatra.wskj.WSKJApplication;

public class MusicPlayer {

    private static MusicPlayer mInstance;

    private AliPlayer mAliPlayer;

    private String mKey;


    /**
     * Builds the instance on the first call; every later call returns that same object, and the
     * key, url and musicEnum values are not read here.
     */
    public static MusicPlayer getInstance(String key, String url, MusicEnum musicEnum) {
        if (mInstance == null) {
            mInstance = new MusicPlayer();
        }
        return mInstance;
    }

    private void initPlayer() {
        if (mAliPlayer == null) {
            mAliPlayer = AliPlayerFactory.createAliPlayer(WSKJApplication.getContext());
            mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {

                }
            });

            mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                }
            });

            mAliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                }
            });
            mAliPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                }
            });
            // Returning here means a freshly created player is not stopped; only a call made after
            // the player exists reaches stop().
            return;
        }
        mAliPlayer.stop();
    }


}
