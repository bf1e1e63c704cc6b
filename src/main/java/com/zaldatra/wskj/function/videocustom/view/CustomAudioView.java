/*
 * Plays one audio file, named by the bean's fnm, through the shared CustomMp3Utils player, and
 * shows its progress in a seek bar, a remaining-time label and an animated wave. init stores the
 * URL and asks MediaUtil for the total length, which resets the bar. Each startPlay call registers
 * this view as the PlayMusicResult callback, so the player drives playState, setDuration,
 * updateCurrent and finishPlay. Those methods keep mPlayState, mTotalDuration and mCurrentPosition
 * current. A click on the play icon or the wave pauses or resumes, and releasing the seek bar
 * restarts playback at the chosen second.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.utils.CustomMp3Utils;
import com.zaldatra.wskj.util.MediaUtil;

import me.xfans.lib.voicewaveview.VoiceWaveView;
import me.xfans.lib.voicewaveview.WaveMode;

public class CustomAudioView extends CustomRelativeLayout implements CustomMp3Utils.PlayMusicResult {

    private VoiceWaveView mVoiceWaveView;
    private ImageView mIvPlay;
    private AppCompatSeekBar mSeekBar;
    private TextView mTvTime;

    /**
     * Last state reported by playState; states 2 and 3 count as playing everywhere in this class.
     * Starting at 5 makes the first click call startPlay.
     */
    private int mPlayState = 5;
    private String mUrl;

    /**
     * Both values are in milliseconds, while the seek bar works in whole seconds, so values are
     * divided or multiplied by 1000 when moving between them.
     */
    private long mTotalDuration;
    private long mCurrentPosition;

    public CustomAudioView(Context context, CustomBean bean) {
        super(context, bean);
    }

    @Override
    public void init() {
        super.init();
        setPlayUrl(mCustomBean.fnm);
    }

    @Override
    public void findAllView() {
        mVoiceWaveView = findViewById(R.id.voiceWaveView);
        setVoiceWaveStyle(mVoiceWaveView);
        mIvPlay = findViewById(R.id.ivPlay);
        mSeekBar = findViewById(R.id.seekBar);
        mSeekBar.setProgress(0);
        mSeekBar.setMax(100);
        mTvTime = findViewById(R.id.tvTime);
        setBackgroundResource(R.drawable.shape_white_3_bg);
    }

    @Override
    public void setListener() {
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishPlay sets the position equal to the total, so a click after the end
                // restarts from zero rather than resuming at the end. Requiring a positive total
                // keeps the unloaded case, where both are 0, out of this branch.
                if (mTotalDuration > 0 && mTotalDuration == mCurrentPosition) {
                    mCurrentPosition = 0;
                    CustomMp3Utils.getInstance().startPlay(mUrl, mCurrentPosition, CustomAudioView.this);
                } else if (mPlayState == 3 ||
                        mPlayState == 2) {
                    // While playing, the same tap pauses; in any other state it resumes from the
                    // last reported position.
                    CustomMp3Utils.getInstance().pausePlay();
                } else {
                    CustomMp3Utils.getInstance().startPlay(mUrl, mCurrentPosition, CustomAudioView.this);
                }
            }
        };

        mIvPlay.setOnClickListener(listener);
        mVoiceWaveView.setOnClickListener(listener);


        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mTotalDuration > 0 && fromUser) {
                    // During a drag the label previews the time left at the thumb. For example, a
                    // total of 90000 ms at progress 30 shows 90000 - 30000 = 60000, which is
                    // "01:00". Progress set by code is ignored here.
                    mTvTime.setText(duration2Time(mTotalDuration - seekBar.getProgress() * 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking restarts playback at the chosen second converted to milliseconds, so it
                // also starts playback when paused.
                CustomMp3Utils.getInstance().startPlay(mUrl, seekBar.getProgress() * 1000, CustomAudioView.this);
            }
        });
    }

    private void setVoiceWaveStyle(VoiceWaveView voiceWaveView) {
        voiceWaveView.setShowGravity(Gravity.CENTER); //设置显示方位
        voiceWaveView.setWaveMode(WaveMode.LEFT_RIGHT);
        voiceWaveView.setLineWidth(8); //设置每条线的宽度
        voiceWaveView.setLineSpace(10); //设置每条线的间隔
        voiceWaveView.setDuration(200); //设置滚动一条柱子的时间
        voiceWaveView.setLineColor(Color.parseColor("#575757")); // 设置线的颜色

        // The header, body and footer values are fixed, so every instance draws the same bar
        // pattern.
        voiceWaveView.addHeader(4);
        voiceWaveView.addHeader(14);

        voiceWaveView.addBody(27);
        voiceWaveView.addBody(17);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(91);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(24);
        voiceWaveView.addBody(8);
        voiceWaveView.addBody(60);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(14);
        voiceWaveView.addBody(8);
        voiceWaveView.addBody(20);
        voiceWaveView.addBody(68);

        voiceWaveView.addFooter(4);
        voiceWaveView.addFooter(2);
    }

    private void setInitTime() {
        MediaUtil.getMediaTotalTime(0, mUrl, new MediaUtil.MediaListener() {
            @Override
            public void getMediaTotleTime(int ms, long diffTime) {
                // The reported diffTime is taken as the total in ms, and the bar maximum becomes
                // whole seconds, so a 59500 ms file gives a maximum of 59.
                mTotalDuration = diffTime;
                mSeekBar.setMax((int) (mTotalDuration / 1000));
                mCurrentPosition = 0;
                mSeekBar.setProgress(0);
                showTime();
            }
        });
    }

    @Override
    public void updateCurrent(long ms) {
        mCurrentPosition = ms;
        showTime();
        showSeekBar();
    }

    @Override
    public void setDuration(long duration, long current) {
        mTotalDuration = duration;
        mCurrentPosition = current;
        mSeekBar.setMax((int) (mTotalDuration / 1000));
        showTime();
        showSeekBar();
    }

    @Override
    public void playState(int state) {
        // States 2 and 3 get the pause icon and a running wave; any other state gets the play icon
        // and a stopped wave.
        if (state == 3 || state == 2) {
            mIvPlay.setImageResource(R.mipmap.icon_custom_mp3_pause);
            mVoiceWaveView.start();
        } else {
            mIvPlay.setImageResource(R.mipmap.icon_custom_mp3_play);
            mVoiceWaveView.stop();
        }
        mPlayState = state;
    }

    @Override
    public void finishPlay() {
        // The click handler checks for this position equal to the total and then restarts from
        // zero.
        mCurrentPosition = mTotalDuration;
        mIvPlay.setImageResource(R.mipmap.icon_custom_mp3_play);
        mVoiceWaveView.stop();
    }

    private void showTime() {
        // The label counts down the time remaining, not the time elapsed.
        mTvTime.setText(duration2Time(mTotalDuration - mCurrentPosition));
    }

    private void showSeekBar() {
        mSeekBar.setProgress((int) (mCurrentPosition / 1000));
    }

    /**
     * Formats milliseconds as mm:ss with both parts zero-padded. For example, 125000 gives 125 s,
     * minute 2 and second 5, so "02:05". Minutes never roll into hours, so 3600000 gives "60:00".
     */
    private String duration2Time(long duration) {
        String res;
        long second = duration / 1000;
        long minute = second / 60;
        long res_second = second % 60;
        if (minute < 10) {
            res = "0" + minute;
        } else {
            res = minute + "";
        }

        if (res_second < 10) {
            res += ":0" + res_second;
        } else {
            res += ":" + res_second;
        }
        return res;
    }

    @Override
    public boolean hasBackgroundColor() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading(String msg) {

    }

    public void setPlayUrl(String playUrl) {
        mUrl = playUrl;
        setInitTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pauses the shared player when the view leaves the window, so audio stops along with its
        // controls; a player that is not in state 2 or 3 is left alone.
        if (mPlayState == 3 || mPlayState == 2) {
            CustomMp3Utils.getInstance().pausePlay();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_mp3_view;
    }
}
