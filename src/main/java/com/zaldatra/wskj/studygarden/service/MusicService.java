/*
 * Plays question audio in the background on commands sent through LocalBroadcastManager, and
 * reports playback state back the same way. Each start intent appends a serialized MusicBean list
 * to a catalogue; a play command looks up a qId there, loads a new MediaPlayer and prepares it
 * asynchronously, while pause and seek act on the current player. mCurrentMusicIndex,
 * mIsMusicPause and mIsPrepared are shared by the command handlers and the player callbacks, and
 * together decide whether play resumes, restarts or loads new audio. Once playback starts, a
 * Handler broadcasts the current position about once a second until the service is destroyed.
 */
package com.zaldatra.wskj.studygarden.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaldatra.wskj.studygarden.bean.MusicBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频播放的服务
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    /**
     * Catalogue searched by play(). Every start command appends to it and nothing removes entries,
     * so a repeated qId resolves to its first occurrence.
     */
    private List<MusicBean> mMusicDatas = new ArrayList<>() ;
    public static final String ACTION_OPT_MUSIC_PLAY = "ACTION_OPT_MUSIC_PLAY"; ///音频播放
    public static final String ACTION_OPT_MUSIC_PAUSE = "ACTION_OPT_MUSIC_PAUSE";
    public static final String ACTION_OPT_MUSIC_NEXT = "ACTION_OPT_MUSIC_NEXT"; ///下一个音频
    public static final String ACTION_OPT_MUSIC_LAST = "ACTION_OPT_MUSIC_LAST"; ///上一个音频
    public static final String ACTION_OPT_MUSIC_SEEK_TO = "ACTION_OPT_MUSIC_SEEK_TO"; ///直接前往音频某个位置

     public static final String ACTION_STATUS_MUSIC_PLAY = "ACTION_STATUS_MUSIC_PLAY";
     public static final String ACTION_STATUS_MUSIC_PAUSE = "ACTION_STATUS_MUSIC_PAUSE";
     public static final String ACTION_STATUS_MUSIC_COMPLETE = "ACTION_STATUS_MUSIC_COMPLETE"; //音频播放结束
     public static final String ACTION_STATUS_MUSIC_DURATION = "ACTION_STATUS_MUSIC_DURATION"; //音频总时长
     public static final String ACTION_STATUS_MUSIC_CEURREN_DURATION = "ACTION_STATUS_MUSIC_CEURREN_DURATION"; //音频当前时长

     public static final String PARAM_MUSIC_LIST = "PARAM_MUSIC_LIST";
     public static final String PARAM_MUSIC_SEEK_TO = "PARAM_MUSIC_SEEK_TO";
     public static final String PARAM_MUSIC_IS_OVER = "PARAM_MUSIC_IS_OVER";
     public static final String PARAM_MUSIC_DURATION = "PARAM_MUSIC_DURATION";
     public static final String PARAM_MUSIC_CURRENT_POSITION = "PARAM_MUSIC_CURRENT_POSITION";
     public static final String PARAM_MUSIC_QUESTION_ID = "PARAM_MUSIC_QUESTION_ID";

    /**
     * The what code of the once-a-second position tick handled by mHandler.
     */
    private static final int MSG_TYPE_CURRENT_POSITION = 0 ;

    private MusicReceiver mMusicReceiver ;
    private MediaPlayer mMediaPlayer ;
    /**
     * qId of the audio loaded in mMediaPlayer. It is null after a failed load or a prepare error,
     * which forces the next play to reload.
     */
    private String mCurrentMusicIndex ;
    /**
     * Set by pause and cleared by play; when it is true and the same qId is played again, play
     * resumes instead of reloading.
     */
    private boolean mIsMusicPause = false ;
    private boolean mIsPrepared = false ; //prepareAsync 是否已完成

    /**
     * The player and receiver are created here, but the receiver is only registered in onCreate,
     * and the first play stops and releases this initial player before loading audio.
     */
    public MusicService(){
        mMusicReceiver= new MusicReceiver();
        mMediaPlayer = new MediaPlayer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every startService call, so each call adds its list on top of the earlier ones.
        initMusicDatas(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate() ;
        // Registering here means commands are heard as soon as the service exists, even before
        // onStartCommand delivers a catalogue.
        initBoardCastReceiver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     *  初始化音频数据
     */
    private void initMusicDatas(Intent intent){
        // A restarted service can receive a null intent; the catalogue is then left as it is.
        if(intent == null){
            return;
        }
        List<MusicBean> musicDatas  = (List<MusicBean>) intent.getSerializableExtra(PARAM_MUSIC_LIST);
        mMusicDatas.addAll(musicDatas);
    }

    private void initBoardCastReceiver(){
        IntentFilter intentFilter = new IntentFilter() ;
        intentFilter.addAction(ACTION_OPT_MUSIC_PLAY);
        intentFilter.addAction(ACTION_OPT_MUSIC_PAUSE);
        intentFilter.addAction(ACTION_OPT_MUSIC_NEXT);
        intentFilter.addAction(ACTION_OPT_MUSIC_LAST);
        intentFilter.addAction(ACTION_OPT_MUSIC_SEEK_TO);
        // Registered with LocalBroadcastManager, so only broadcasts sent through the same manager
        // inside this app reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMusicReceiver,intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending tick ends the position chain, which would otherwise call into
        // mMediaPlayer after it is set to null.
        if(null != mHandler){
            mHandler.removeMessages(MSG_TYPE_CURRENT_POSITION);
        }
        mMediaPlayer.release();
        mMediaPlayer= null ;

        // Pairs with the registration in onCreate, so no commands arrive after the player is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMusicReceiver);
    }

    /**
     * Dispatches each command action to the matching player method; any other action is ignored.
     */
    class MusicReceiver extends BroadcastReceiver{

        /**
         *  接受操作音频的广播
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e("-----------","-----333333-------"+action+"---------"+intent.getStringExtra(PARAM_MUSIC_QUESTION_ID));
            if(action.equals(ACTION_OPT_MUSIC_PLAY)){ ///音频播放

                // The qId extra selects the audio; a missing extra makes play return at once.
                play(intent.getStringExtra(PARAM_MUSIC_QUESTION_ID));
            }else if(action.equals(ACTION_OPT_MUSIC_PAUSE)){  ///音频暂停
                pause();
            }else if(action.equals(ACTION_OPT_MUSIC_LAST)){ ///上一个音频
                last();
            }else if(action.equals(ACTION_OPT_MUSIC_NEXT)){ ///下一个音频
                next();
            }else if(action.equals(ACTION_OPT_MUSIC_SEEK_TO)){ //直接拖动到某个音频的位置
                // Passes the whole intent so that seekTo can read the PARAM_MUSIC_SEEK_TO extra
                // itself.
                seekTo(intent);
            }
        }
    }

    /**
     * Drives the position ticks: each MSG_TYPE_CURRENT_POSITION broadcasts the current position
     * and queues the next tick 1000 ms later, so once started, the chain runs until onDestroy
     * removes it.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_TYPE_CURRENT_POSITION){
                sendMusicStatusBroadCast(ACTION_STATUS_MUSIC_CEURREN_DURATION);
                // sendMusicStatusBroadCast has just removed any pending tick, so exactly one is
                // queued after each tick, even when play or pause queued extra ones.
                mHandler.sendEmptyMessageDelayed(MSG_TYPE_CURRENT_POSITION,1000);
            }
        }
    };

    private void last(){

    }


    private void next(){

    }

    /**
     * 播放指定的音频
     * @param qId  某个音频的id
     */
    private void play(String qId){
        if(TextUtils.isEmpty(qId)){
            return;
        }

        // Loads fresh audio when nothing is loaded, another qId is requested, or the same qId is
        // played while not paused. For example, play(a), pause(), play(a) resumes, but play(a)
        // twice in a row restarts a from the beginning.
        if (TextUtils.isEmpty(mCurrentMusicIndex) || !mCurrentMusicIndex.equals(qId) || !mIsMusicPause){
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null ;
            // qId is expected to match an entry from the start intent. Without a match, or when
            // the source cannot be set or prepared, an idle player is kept and nothing plays.
            for(MusicBean musicBean:mMusicDatas){
                Log.e("-------","-------4444------"+musicBean.qId+"-----"+qId);
                // The loop stops at the first bean whose qId equals the request.
                if(musicBean.qId.equals(qId)){
                    Log.e("---------","-------555555------"+musicBean.musicRes);
                    mMediaPlayer = new MediaPlayer();
                    try {
                        mMediaPlayer.setDataSource(musicBean.musicRes);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("--------","----异常----"+e.getMessage());
                        mCurrentMusicIndex = null ;
                        return;
                    }
                    break;
                }
            }
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mCurrentMusicIndex = null ;
                return;
            }
            Log.e("-----------","-------6666--------");
            // prepareAsync() returns at once, so a remote source does not block the main thread;
            // onPrepared starts playback and onError handles a source that cannot be prepared.
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            // Cleared before preparing, so pause() and a repeated play() know the player has not
            // started yet.
            mIsPrepared = false ;
            mMediaPlayer.prepareAsync();
            // Recorded before preparation finishes, so a pause followed by a play of this qId
            // during preparation takes the !mIsPrepared branch.
            mCurrentMusicIndex = qId ;
            mIsMusicPause = false ;
            return;
        }else if (!mIsPrepared){ //准备中被暂停：onPrepared 开始播放
            mIsMusicPause = false ;
            return;
        }else{ //同一个音频暂停后继续播放
            // Resumes from the paused position, then falls through to send the play status and
            // queue a position tick.
            mMediaPlayer.start();
        }

        // Only the resume branch reaches here; fresh loads send the play status from onPrepared
        // instead.
        sendMusicStatusBroadCast(ACTION_STATUS_MUSIC_PLAY);
    }

    /**
     * 暂停音频
     */
    private void pause(){
        // While preparing, onPrepared leaves the player paused instead.
        if (mIsPrepared) {
            mMediaPlayer.pause();
        }
        // This flag makes the next play of the same qId resume rather than reload.
        mIsMusicPause = true ;
        // The pause broadcast also queues a position tick, so position updates keep arriving while
        // paused.
        sendMusicStatusBroadCast(ACTION_STATUS_MUSIC_PAUSE);
    }

    /**
     * 停止音频播放
     */
    private void stop(){
        mMediaPlayer.stop();
    }

    /**
     * 拖动进度条，直接来到某个音频位置
     */
    private void seekTo(Intent intent){
        // Seeks only while playing; a seek sent while paused or preparing is dropped.
        if(mMediaPlayer.isPlaying()){
            // Target position in milliseconds, as MediaPlayer.seekTo takes it; a missing extra
            // seeks to 0.
            int seekTo = intent.getIntExtra(PARAM_MUSIC_SEEK_TO,0);
            mMediaPlayer.seekTo(seekTo);
        }
    }

    /**
     * The source is ready: the duration (in milliseconds) is sent, then, unless it was paused while
     * preparing, playback starts and the play status is sent. An error during playback then goes on
     * to onCompletion.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // From here on, pause() can call mMediaPlayer.pause() and play() can resume with start().
        mIsPrepared = true ;
        mp.setOnErrorListener(null);
        // MediaPlayer reports -1 here when the source has no known length.
        sendMusicDurationBroadCast(mp.getDuration());
        if (!mIsMusicPause) {
            mp.start();
            sendMusicStatusBroadCast(ACTION_STATUS_MUSIC_PLAY);
        }
    }

    /**
     * The source could not be prepared: an idle player is kept and nothing plays.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // reset returns the player to the idle state after the failed prepare.
        mp.reset();
        mCurrentMusicIndex = null ;
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    /**
     * 音频播放结束回调
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("---------","------播放完成-------");
        sendMusicCompleteBroadCast();
    }

    /**
     *  发送音频播放完毕广播
     */
    private void sendMusicCompleteBroadCast(){
        // Carries no extras; listeners learn only that the current audio ended.
        Intent intent = new Intent(ACTION_STATUS_MUSIC_COMPLETE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 发送音频总时长
     */
    private void sendMusicDurationBroadCast(int totalDuration){
        Intent intent = new Intent(ACTION_STATUS_MUSIC_DURATION);
        // Length in milliseconds, read by receivers under PARAM_MUSIC_DURATION.
        intent.putExtra(PARAM_MUSIC_DURATION,totalDuration);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 发送音频播放的状态
     */
    private void sendMusicStatusBroadCast(String action){
        Intent intent = new Intent(action);
        // Every status carries the current position; the branches differ only in tick handling.
        // Play and other statuses queue a tick 1000 ms out, while the tick status clears pending
        // ones so handleMessage can queue exactly one.
        if(action.equals(ACTION_STATUS_MUSIC_PLAY)){
            intent.putExtra(PARAM_MUSIC_CURRENT_POSITION,mMediaPlayer.getCurrentPosition());
            mHandler.sendEmptyMessageDelayed(MSG_TYPE_CURRENT_POSITION,1000);
        }else if(action.equals(ACTION_STATUS_MUSIC_CEURREN_DURATION)){
            intent.putExtra(PARAM_MUSIC_CURRENT_POSITION,mMediaPlayer.getCurrentPosition());
            mHandler.removeMessages(MSG_TYPE_CURRENT_POSITION);
        }else{
            intent.putExtra(PARAM_MUSIC_CURRENT_POSITION,mMediaPlayer.getCurrentPosition());
            mHandler.sendEmptyMessageDelayed(MSG_TYPE_CURRENT_POSITION,1000);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
