/*
 * Plays one remote audio URL at a time through a single AliPlayer that is created on first use and
 * shared through one lazily created instance. startPlay first checks the network. It then either
 * resumes the existing player, when the URL and the last reported position match the request, or
 * stops or creates the player, sets the source with auto-play and an optional start seek, and
 * prepares it. Player callbacks send loading, state, completion and position events to the current
 * PlayMusicResult. They also cache the last state and position, which startPlay and onPause read.
 * release frees the player, and the next startPlay builds a new one.
 */
package com.zaldatra.wskj.function.videocustom.utils;

import android.text.TextUtils;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

/**
 * 自定义课的MP3播放
 */

public class CustomMp3Utils {

    private AliPlayer mAliPlayer;

    /**
     * Set on the first getInstance call; every later caller shares this instance, its player and
     * its current callback.
     */
    private static CustomMp3Utils mInstance;
    public static CustomMp3Utils getInstance(){
        if(mInstance == null){
            mInstance = new CustomMp3Utils();
        }
        return mInstance;
    }

    // MP3地址
    private String mMP3Url;
    private PlayMusicResult mPlayResult;
    /**
     * Pending seek as a percentage of the duration; only values 1 to 99 take effect, and
     * onPrepared uses it once and then sets it back to 0.
     */
    private int mToProgress;

    public interface PlayMusicResult {
        void dismissLoading(String netWorkError);
        void updateCurrent(long currentPosition);
        void setDuration(long duration,long tempCurrentPosition);
        void playState(int state);
        void showLoading();
        void finishPlay();
    }
    private int mPlayState;
    private long mCurrentPosition;

    public void startPlay(String mp3Url, long tempCurrentPosition, PlayMusicResult result) {
        if(!NetWorkStatusUtil.isNetworkAvailable(ActivityCollector.GetTopActivity())){
            ToastUtil.showLong(ActivityCollector.GetTopActivity(),"网络连接失败，请检查网络");
            return;
        }
        // 如果不是点击暂停继续播放，则是点击的另一个音频
        if(!TextUtils.isEmpty(mMP3Url) && !mMP3Url.equals(mp3Url) && mPlayResult != null){
            mPlayResult.playState(5);
        }

        // Resuming without rebuilding needs the same URL, a live player, and a requested position
        // equal to the last position reported through onInfo; any mismatch restarts from
        // tempCurrentPosition.
        if(!TextUtils.isEmpty(mMP3Url) && mMP3Url.equals(mp3Url) && mAliPlayer != null && mCurrentPosition == tempCurrentPosition){
            // 如果点击暂停，则继续播放，否则重新创建播放器
            mAliPlayer.start();
            return;
        }
        // On first use this creates the player and registers the listeners; afterwards it only
        // stops the existing player so a new source can be set.
        initPlayer();
        mMP3Url = mp3Url;
        // The callback is swapped only after the old one was notified above.
        mPlayResult = result;

        // Clears any pending percentage so onPrepared does not apply a stale one to the new
        // source.
        mToProgress = 0;
        //构造 urlSouce对象，然后将其赋值给 aliyunVodPlayer
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(mMP3Url);
        //设置数据源（MP3地址）
        mAliPlayer.setDataSource(urlSource);
        mAliPlayer.setAutoPlay(true);
        // A negative position skips the start seek, so playback begins at the start; 0 or more
        // seeks accurately before prepare.
        if(tempCurrentPosition >= 0){
            mAliPlayer.seekTo(tempCurrentPosition, IPlayer.SeekMode.Accurate);
        }
        // 准备成功之后可以调用start方法开始播放。
        mAliPlayer.prepare();
    }
    public void pausePlay(){
        // 暂停播放
        if(mAliPlayer != null){
            // Clearing the pending percentage keeps a later onPrepared from jumping to it after a
            // pause.
            mToProgress = 0;
            mAliPlayer.pause();
        }
    }
    public void seekToPlay(long position){
        if(mAliPlayer != null){
            mToProgress = 0;
            mAliPlayer.seekTo(position,IPlayer.SeekMode.Accurate);
            mAliPlayer.start();
        }
    }
    public void seekToPrcentPlay(int process){
        if(mAliPlayer != null){
            // The value is stored even when it cannot be applied yet. While the duration is still
            // 0 before preparation, onPrepared applies it later. Example: 25 with a duration of
            // 200000 gives 200000 * 25 / 100 = 50000.
            mToProgress = process;
            if(mToProgress > 0 && mToProgress < 100 && mAliPlayer.getDuration() > 0){
                long tempCurrentPosition = mAliPlayer.getDuration() * mToProgress / 100;
                mAliPlayer.seekTo(tempCurrentPosition);
                mAliPlayer.start();
            }
        }
    }

    private void initPlayer() {
        if(mAliPlayer == null){
            mAliPlayer = AliPlayerFactory.createAliPlayer(WSKJApplication.getContext());
            // 准备成功的回调
            mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // Reported as 0 to setDuration when no pending percentage applies.
                    long tempCurrentPosition = 0;
                    if(mToProgress > 0 && mToProgress < 100 && mAliPlayer.getDuration() > 0){
                        tempCurrentPosition = mAliPlayer.getDuration() * mToProgress / 100;
                        mAliPlayer.seekTo(tempCurrentPosition);
                    }
                    if(mPlayResult != null){
                        mPlayResult.setDuration(mAliPlayer.getDuration(),tempCurrentPosition);
                    }
                    // The pending percentage is used only once.
                    mToProgress = 0;
                }
            });
            mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    toast("音频播放错误:" + errorInfo.getMsg());
                }
            });
            // 加载状态
            mAliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                @Override
                public void onLoadingBegin() {
                    if(mPlayResult != null){
                        mPlayResult.showLoading();
                    }
                }
                @Override
                public void onLoadingProgress(int i, float v) { }

                @Override
                public void onLoadingEnd() {
                    if(mPlayResult != null){
                        mPlayResult.dismissLoading(null);
                    }
                }
            });
            //这里监听播放器的各种状态，每次状态切换，都会收到对应的回调。
            mAliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                @Override
                public void onStateChanged(int state) {
                    // Cached so onPause can tell whether playback is running.
                    mPlayState = state;
                    if(mPlayResult != null){
                        mPlayResult.playState(state);
                    }
                }
            });
            //监听是否播放完了
            mAliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    if(mPlayResult != null){
                        mPlayResult.playState(5);
                    }
                }
            });
            //拖动完成
            mAliPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {

                }
            });
            mAliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean infoBean) {
                    //监听当前播放位置
                    if (infoBean.getCode() == InfoCode.CurrentPosition){
                        // Cached so startPlay can decide between resuming and restarting.
                        mCurrentPosition = infoBean.getExtraValue();
                        // 更新滑动条
                        if(mPlayResult != null){
                            mPlayResult.updateCurrent(mCurrentPosition);
                        }
                    }
                }
            });
        }else{
            // The listeners registered at creation stay attached, so only stopping is needed here.
            mAliPlayer.stop();
        }
    }

    /**
     * True only when onPause paused playback itself, so onResume restarts only what it paused.
     */
    private boolean mIsPauseStop;
    public void onResume() {
        if(mIsPauseStop && mAliPlayer != null){
            mAliPlayer.start();
        }
    }

    public void onPause() {
        mIsPauseStop = false;
        // Pauses only when the last reported state equals 3; any other state leaves the player
        // alone and the flag false.
        if(mPlayState == 3 && mAliPlayer != null){
            mIsPauseStop = true;
            mAliPlayer.pause();
        }
    }
    /**
     * After this, pause and seek calls do nothing until startPlay creates a new player; mMP3Url is
     * kept, but the resume branch fails because the player is null.
     */
    public void release() {
        if(mAliPlayer != null){
            mAliPlayer.release();
            mAliPlayer = null;
        }
        mPlayResult = null;
    }

    private void toast(String message){
        ToastUtil.showLong(ActivityCollector.GetTopActivity(),message);
    }
}
