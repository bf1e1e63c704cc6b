/*
 * Shows the exercise questions parsed from the "json" extra as ViewPager pages, and plays each
 * question's audio through one AliPlayer that all pages share and that is created on first use.
 * Pages call back through PlayMusicListener, and each callback stores its PlayMusicResult, so
 * player events (duration, state, position) go to whichever page asked last. mCurrenBean marks the
 * question whose audio is loaded, and turning the page pauses playback and clears it. The answer
 * sheet returns an index string to jump to. Pause and resume lifecycle calls suspend and restart
 * playback, and destroy releases the player.
 */
package com.zaldatra.wskj.studygarden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.studygarden.adapter.SGPointExerciseSingleQuestionAdpter;
import com.zaldatra.wskj.studygarden.adapter.SGPointExerciseViewPagerAdapter;
import com.zaldatra.wskj.studygarden.bean.SGPointXExersiceBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.JsonUtil;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.Serializable;
import java.util.List;

public class SGPointExerciseActivity extends BaseActivity implements SGPointExerciseSingleQuestionAdpter.PlayMusicListener {

    /**
     * Values for mType. In result mode, leaving skips the exit confirmation and the type is passed
     * on to the adapter and the answer sheet.
     */
    public static final int SG_QUESTION_EXERCISE = 0;//mType(题目答题)
    public static final int SG_QUESTION_RESULT = 1;//mType(题目答案)

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private SGPointExerciseViewPagerAdapter mAdapter;
    private List<SGPointXExersiceBean> mData;
    private AliPlayer mAliPlayer;
    private SGPointXExersiceBean mCurrenBean;//当前正在播放的题目
    /**
     * Last state reported by the state listener. onPause pauses playback only when this equals 3.
     */
    private int mPlayState;
    /**
     * Set only when onPause itself paused playing audio, so onResume restarts that playback and
     * not audio the user had paused.
     */
    private boolean mIsPauseStop;//播放过程中暂停
    private String mPointName;
    private String mKskmType;
    private String mKskmId;
    private String mKskmsubId;
    private int mType;//0题目答题、1题目答案(查看人员答案)
    /**
     * Percentage from 0 to 100 that onPrepared turns into a seek position. Only seekToProgressPlay
     * sets it above 0, and every other callback and every prepare reset it to 0.
     */
    private int mToProgress;//进度
    private long mCurrentPosition;//播放进行时进度
    private CustomDialogUtil mCustomDialogUtil;
    private static final int REQUEST_CODE_INDEX = 0;
    /**
     * Result sink of the most recent caller. Each listener callback overwrites it, so only that
     * page receives later player events.
     */
    private SGPointExerciseSingleQuestionAdpter.PlayMusicResult mPlayResult;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sgpoint_exercise);
        ButterKnife.bind(this);
        // The extras come from the caller or from the answer sheet. A missing "type" falls back to
        // exercise mode.
        String json = getIntent().getStringExtra("json");
        mPointName = getIntent().getStringExtra("name");
        mKskmType = getIntent().getStringExtra("kskm_type");
        mKskmId = getIntent().getStringExtra("kskm_id");
        mKskmsubId = getIntent().getStringExtra("kskmsub_id");
        mType = getIntent().getIntExtra("type",SG_QUESTION_EXERCISE);
        mData = JSON.parseArray(json, SGPointXExersiceBean.class);
        // Worked example: a screen height of 1922 gives 1800, so images get 35 * 1800 / 100 = 630
        // and the scroll area gets 1170. Integer division rounds these down.
        int screenHeight = DensityUtil.getScreenHeight(this) - 122;
        int imgHeight = 35 * screenHeight / 100;
        int scrollHeight = 65 * screenHeight / 100;
        mAdapter = new SGPointExerciseViewPagerAdapter(this, mData, mPointName, mType, imgHeight, scrollHeight, this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pausing happens only when some question's audio is loaded. Clearing mCurrenBean
                // makes a later seekTo on the new page reload the source instead of seeking the
                // old one.
                if (mAliPlayer != null && mCurrenBean != null) {
                    mAliPlayer.pause();
                }
                mCurrentPosition = 0;
                mCurrenBean = null;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Initial jump to the question given by the "index" extra. Empty or null means stay on the
        // first page.
        skipIndex(getIntent().getStringExtra("index"));
    }

    @OnClick({R.id.imgBack, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                backLast();
                break;
            case R.id.tvRight:
                String json = JsonUtil.getJSONArrayByList(mData);
                // Sends the current list, serialized again, plus the identifiers and mode to the
                // answer sheet. The chosen question comes back through onActivityResult.
                skipForResult(new String[]{"json", "name", "kskm_type", "kskm_id", "kskmsub_id","type"}, new Serializable[]{json, mPointName, mKskmType, mKskmId, mKskmsubId,mType}, SGPointAnswerSheetActivity.class, REQUEST_CODE_INDEX);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries an Intent moves the pager.
        if (requestCode == REQUEST_CODE_INDEX && resultCode == RESULT_OK && data != null) {
            skipIndex(data.getStringExtra("index"));
        }
    }

    /**
     * The index is 1-based, either "n" for page n or "n-m" for sub-question m on page n. For
     * example, "3-2" gives parentIndex 2 and sub-index 1, and "4" selects page 3.
     */
    private void skipIndex(String index) {
        if (!TextUtils.isEmpty(index)) {
            if (index.contains("-")) {
                String[] split = index.split("-");
                int parentIndex = DataConversionUtil.parseInteger(split[0]) - 1;
                // The flag is true only when the target page is the current page or next to it.
                // From page 1, target 2 gives true, while from page 0, target 3 gives false. The
                // sub-index is set before the pager moves.
                if (Math.abs(mViewPager.getCurrentItem() - parentIndex) < 2) {
                    mAdapter.setMultipleIndex(parentIndex, DataConversionUtil.parseInteger(split[1]) - 1, true);
                } else {
                    mAdapter.setMultipleIndex(parentIndex, DataConversionUtil.parseInteger(split[1]) - 1, false);
                }
                mViewPager.setCurrentItem(parentIndex);
            } else {
                mViewPager.setCurrentItem(DataConversionUtil.parseInteger(index) - 1);
            }
        }
    }

    @Override
    public void startPlay(SGPointXExersiceBean bean,SGPointExerciseSingleQuestionAdpter.PlayMusicResult result) {
        // Resets the percentage so onPrepared does not seek, and playback starts from the
        // question's saved position in play.
        this.mPlayResult = result;
        mToProgress = 0;
        play(bean);
    }

    @Override
    public void stopPlay(SGPointXExersiceBean bean, SGPointExerciseSingleQuestionAdpter.PlayMusicResult result) {
        this.mPlayResult = result;
        mToProgress = 0;
        stop(bean);
    }

    @Override
    public void seekToPlay(SGPointXExersiceBean bean, long progress, SGPointExerciseSingleQuestionAdpter.PlayMusicResult result) {
        this.mPlayResult = result;
        mToProgress = 0;
        seekTo(bean, progress);
    }

    @Override
    public void seekToProgressPlay(SGPointXExersiceBean bean, int progress, SGPointExerciseSingleQuestionAdpter.PlayMusicResult result) {
        this.mPlayResult = result;
        // Kept for onPrepared, which needs the duration to turn the percentage into a position.
        mToProgress = progress;
        play(bean);//需要进度百分比 在onPrepared中
    }

    /**
     * Checks the network, stops any loaded audio through initPlayer, and loads the question's file
     * with auto-play. The question is then recorded as current.
     */
    private void play(SGPointXExersiceBean bean) {
        if (!NetWorkStatusUtil.isNetworkAvailable(this)) {
            toast("网络连接失败，请检查网络");
            return;
        }
        initPlayer();
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(bean.audiofile);
        mAliPlayer.setDataSource(urlSource);
        mAliPlayer.setAutoPlay(true);
        // Resumes from the saved position only when it lies strictly inside the track. For
        // example, 30000 of 60000 seeks, while 0, or a position equal to the total, starts from
        // the beginning.
        if (bean.currentPosition > 0 && bean.currentPosition < bean.totalDuration) {//播放中点击别一的
            mAliPlayer.seekTo(bean.currentPosition);
        }
        mAliPlayer.prepare();
        this.mCurrenBean = bean;
    }

    /**
     * Pauses the shared player whatever bean is passed. Before any player exists it does nothing.
     */
    private void stop(SGPointXExersiceBean bean) {
        if (mAliPlayer != null) {
            mAliPlayer.pause();
        }
    }

    private void seekTo(SGPointXExersiceBean bean, long progress) {
        if (!NetWorkStatusUtil.isNetworkAvailable(this)) {
            toast("网络连接失败，请检查网络");
            return;
        }
        // Fast path: the same question (matching non-empty id) is already loaded and its known
        // duration is non-zero and not at its end, so it seeks in place and starts without
        // reloading.
        if (mAliPlayer != null && mCurrenBean != null && !TextUtils.isEmpty(mCurrenBean.id) && mCurrenBean.id.equals(bean.id)) {
            if (mCurrenBean.totalDuration != 0 && mCurrenBean.totalDuration != mCurrenBean.currentPosition) {
                mAliPlayer.seekTo(progress);
                mAliPlayer.start();
                Log.e("-------------", "-------33333------" + progress);
                return;
            }
        }
        Log.e("-------------", "-------44444------" + progress);
        // Any other case stops the player, loads the question's source again and seeks before
        // prepare. A progress of 0 or less starts at the beginning.
        initPlayer();
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(bean.audiofile);
        mAliPlayer.setAutoPlay(true);
        mAliPlayer.setDataSource(urlSource);
        if (progress > 0) {
            mAliPlayer.seekTo(progress);
        }
        mAliPlayer.prepare();
        this.mCurrenBean = bean;
    }

    /**
     * Creates the player once, with the application context, and registers every listener. Later
     * calls only stop current playback so the caller can set a new source on the same player.
     */
    private void initPlayer() {
        if (mAliPlayer == null) {
            mAliPlayer = AliPlayerFactory.createAliPlayer(WSKJApplication.getContext());
            mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    long currentPosition = 0;
                    // For example, a duration of 200000 with mToProgress 25 seeks to 50000. A
                    // value of 0 or 100, or an unknown duration, skips the seek and reports a
                    // start of 0.
                    if (mToProgress > 0 && mToProgress < 100 && mAliPlayer.getDuration() > 0) {
                        currentPosition = mAliPlayer.getDuration() * mToProgress / 100;
                        mAliPlayer.seekTo(currentPosition);
                    }
                    if (mPlayResult != null) {
                        // Gives the latest caller the total duration and the position playback
                        // starts from.
                        mPlayResult.setDuration(mAliPlayer.getDuration(), currentPosition);
                    }
                    // Cleared so that a later prepare does not reuse this percentage.
                    mToProgress = 0;
                }
            });

            mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    toast("音频播放错误:" + errorInfo.getMsg());
                }
            });

            mAliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                @Override
                public void onLoadingBegin() {
                    // Buffering shows the shared loading dialog until loading ends.
                    showLoading();
                }

                @Override
                public void onLoadingProgress(int i, float v) {
                }

                @Override
                public void onLoadingEnd() {
                    dismissLoading(null);
                }
            });

            mAliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                @Override
                public void onStateChanged(int newState) {
                    // Stored for onPause before being forwarded.
                    mPlayState = newState;
                    if (mPlayResult != null) {
                        mPlayResult.playState(newState);
                    }
                }
            });

            mAliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    if (mPlayResult != null) {
                        // Completion reaches the caller as state 5 through the same playState
                        // callback.
                        mPlayResult.playState(5);
                    }
                }
            });

            mAliPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                }
            });

            mAliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean infoBean) {
                    // Only current-position info is handled. The position is kept and forwarded to
                    // the latest caller.
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        mCurrentPosition = infoBean.getExtraValue();
                        if (mPlayResult != null) {
                            mPlayResult.updateCurrent(mCurrentPosition);
                        }
                    }
                }
            });
        } else {
            mAliPlayer.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so exercise mode can ask before leaving.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backLast() {
        // Result mode closes at once. Exercise mode shows a bottom dialog where only the positive
        // choice finishes, because the negative choice passes no listener.
        if(mType == SG_QUESTION_RESULT){
            finish();
            return;
        }
        new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("是否退出答题")
                .setPositive("是", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        finish();
                    }
                })
                .setNegative("否", null)
                .show(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only playback that onPause paused, and only while a question is still loaded.
        if (mIsPauseStop && mAliPlayer != null && mCurrenBean != null) {
            mAliPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reset on every pause so that audio the user paused stays paused after returning.
        mIsPauseStop = false;
        if (mPlayState == 3) {
            if (mAliPlayer != null && mCurrenBean != null) {
                mIsPauseStop = true;
                mAliPlayer.pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAliPlayer != null) {
            // Nulled after release so initPlayer builds a fresh player instead of using the
            // released one.
            mAliPlayer.release();
            mAliPlayer = null;
        }
    }

    private void showLoading() {
        // The dialog helper is created on first loading and reused for each later show and
        // dismiss.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String content) {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        // The buffering listener passes null, so no toast appears there.
        if (!TextUtils.isEmpty(content)) {
            toast(content);
        }
    }
}
