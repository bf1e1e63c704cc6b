/*
 * Wraps one Aliyun AliPlayer that plays audio from a URL and forwards its events to two optional
 * listeners. Auto-play is on, so playAudio only sets the source, an optional start position and
 * prepare, and playback begins once preparation ends. onPrepared stores the total duration, which
 * every later progress report reuses. Position updates and completion report progress, and
 * completion also calls playFinish. The host should forward its onResume, onPause and onDestory;
 * after onDestory the player is released and the guarded methods do nothing.
 */
package com.zaldatra.wskj.util;

import android.content.Context;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.zaldatra.wskj.function.liankao.enums.AudioSpeedEnum;
import com.zaldatra.wskj.util.toast.ToastUtil;

public class AliAudioPlayUtils {

    private Context mContext;
    private AliPlayer mAliPlayer;

    /**
     * Holds the duration read in onPrepared and stays 0 until the first preparation finishes.
     */
    private long mTotalDuration;

    public AliAudioPlayUtils(Context m){
        this.mContext = m;
        initMediaPlay();
    }

    public interface OnAudioPlayProgressListener {
        void playProgress(long currentPosition, long totalDuration);
    }
    private OnAudioPlayProgressListener mProgressListener;
    public void setOnAudioPlayProgressListener(OnAudioPlayProgressListener progressListener) {
        this.mProgressListener = progressListener;
    }

    public interface OnAudioPlayListener {
        void playFinish();
        void error();
    }
    private OnAudioPlayListener mOnAudioPlayListener;
    public void setOnAudioPlayListener(OnAudioPlayListener onAudioPlayListener) {
        this.mOnAudioPlayListener = onAudioPlayListener;
    }

    private void initMediaPlay() {
        mAliPlayer = AliPlayerFactory.createAliPlayer(mContext);
        mAliPlayer.setAutoPlay(true);

        mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Errors are always shown as a toast with the player's message, in addition to the
                // error callback.
                ToastUtil.showLong(mContext, "播放错误:" + errorInfo.getMsg());
                if(mOnAudioPlayListener != null){
                    mOnAudioPlayListener.error();
                }
            }
        });

        mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                //准备完成，记录总时长
                mTotalDuration = mAliPlayer.getDuration();
                if(mProgressListener != null){
                    mProgressListener.playProgress(0, mTotalDuration);
                }
            }
        });

        mAliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                //播放信息的状态回调。
                if(infoBean.getCode() == InfoCode.AutoPlayStart){
                    //自动播放开始，不做处理
                }else if(infoBean.getCode() == InfoCode.CurrentPosition){
                    //同步播放进度信息到UI上。
                    long currentPosition = infoBean.getExtraValue();
                    if(mProgressListener != null){
                        mProgressListener.playProgress(currentPosition, mTotalDuration);
                    }
                }
            }
        });

        mAliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Completion reports progress at the full duration first, so a progress bar
                // reaches its end before playFinish runs.
                if(mProgressListener != null){
                    mProgressListener.playProgress(mTotalDuration, mTotalDuration);
                }
                if(mOnAudioPlayListener != null){
                    mOnAudioPlayListener.playFinish();
                }
            }
        });
    }

    /**
     * 播放音频
     */
    public void playAudio(String audioUrl, int startPosition) {
        // mAliPlayer is used here without a null check, so this must be called before onDestory. A
        // startPosition of 0 or less plays from the start, and a positive one is passed to seekTo
        // before prepare.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(audioUrl);
        urlSource.setTitle("音频");
        mAliPlayer.setDataSource(urlSource);
        //初始播放位置
        if(startPosition > 0){
            mAliPlayer.seekTo(startPosition);
        }
        //必须要先prepare！
        mAliPlayer.prepare();
    }

    /**
     * 暂停播放
     */
    public void playPause() {
        if(mAliPlayer != null){
            mAliPlayer.pause();
        }
    }

    /**
     * 开始播放
     */
    public void playStart(){
        if(mAliPlayer != null){
            mAliPlayer.start();
        }
    }

    /**
     * Activity回到前台
     */
    public void onResume(){
        if(mAliPlayer != null){
            mAliPlayer.setAutoPlay(true);
            mAliPlayer.start();
        }
    }

    /**
     * Activity部分覆盖,不可见状态
     */
    public void onPause(){
        if(mAliPlayer != null){
            // Auto-play is switched off while paused so that a preparation finishing in the
            // background does not start sound. onResume switches it back on before resuming.
            mAliPlayer.setAutoPlay(false);
            mAliPlayer.pause();
        }
    }

    /**
     * Activity销毁
     */
    public void onDestory(){
        if(mAliPlayer != null){
            mAliPlayer.stop();
            mAliPlayer.release();
            // Clearing the field turns every null-guarded method into a no-op after release.
            mAliPlayer = null;
        }
    }

    /**
     * 设置倍速
     *
     * @param audioSpeedEnum
     */
    public void setSpeed(AudioSpeedEnum audioSpeedEnum) {
        if (mAliPlayer != null) {
            // The enum's type string is converted to a float by DataConversionUtil and passed as
            // the playback rate.
            mAliPlayer.setSpeed(DataConversionUtil.parseFloat(audioSpeedEnum.getType()));
        }
    }

    /**
     * 跳转播放
     * @param currentPlayTime
     */
    public void seekToPlay(long currentPlayTime) {
        if(mAliPlayer != null){
            mAliPlayer.seekTo(currentPlayTime);
        }
    }
}
