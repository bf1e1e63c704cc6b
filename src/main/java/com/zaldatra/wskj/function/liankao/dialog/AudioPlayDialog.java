/*
 * Shows a centred dialog that plays one audio file through AliAudioPlayUtils, with a play/pause
 * button, a seek bar, elapsed and total times, and a speed picker. showDialog builds the view,
 * starts playback, then wires the player callbacks to the views. The fields hold state shared by
 * those callbacks: the playing flag drives the button icon, and the total duration gates seeking
 * until the player has reported progress.
 */
package com.zaldatra.wskj.function.liankao.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.liankao.enums.AudioSpeedEnum;
import com.zaldatra.wskj.util.AliAudioPlayUtils;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.view.dialog.BaseDialog;

/**
 * 音频播放对话框
 */
public class AudioPlayDialog {

    private Context mContext;
    private BaseDialog mBDialog;

    /**
     * The speed the speed picker opens with, and the last speed applied to the player.
     */
    private AudioSpeedEnum mAudioSpeedEnum = AudioSpeedEnum.speed2;//当前的播放速度
    /**
     * Set true before playback starts, and flipped by the play button or cleared when playback
     * finishes or fails.
     */
    private boolean mIsPlaying;//是否正在播放
    /**
     * Stays 0 until the first progress callback, and seek-bar handling is skipped until then.
     */
    private long mTotalDuration;//总时长

    private AliAudioPlayUtils mAliAudioPlayUtils;
    /**
     * Offset in milliseconds handed to playAudio. No shown code assigns it, so playback starts at
     * its default of 0.
     */
    private int mPosition;//开始播放位置

    public AudioPlayDialog(Context context) {
        this.mContext = context;
        mAliAudioPlayUtils = new AliAudioPlayUtils(context);
    }

    public void showDialog(String title, String audioPath) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.dialog_liankao_audio_play, null);
        ImageView imgPlay = itemView.findViewById(R.id.imgPlay);
        // The pause icon shows at once because playback starts below without waiting for a tap.
        mIsPlaying = true;
        setPlayState(imgPlay);


        //关闭按钮
        View imgClose = itemView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBDialog.dismiss();
                // Closing is the only shown path that releases the player, after the dialog is
                // dismissed.
                mAliAudioPlayUtils.onDestory();
            }
        });
        //名称
        TextView tvName = itemView.findViewById(R.id.tvName);
        tvName.setText(title);
        //进度条
        SeekBar seekBar = itemView.findViewById(R.id.musicSeekBar);
        //播放时间
        TextView tvPlayTime = itemView.findViewById(R.id.tvPlayTime);
        //总时间
        TextView tvTotalTime = itemView.findViewById(R.id.tvTotalTime);
        //倍速
        TextView tvSpeed = itemView.findViewById(R.id.tvSpeed);
        tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the current speed so it can mark it, and its result is applied
                // to both the label and the player.
                AudioPlayChooseSpeedDialog.chooseSpeed(mContext, mAudioSpeedEnum, new AudioPlayChooseSpeedDialog.OnAudioPlayChooseSpeedListener() {
                    @Override
                    public void selectSpeed(AudioSpeedEnum audioSpeedEnum) {
                        mAudioSpeedEnum = audioSpeedEnum;
                        tvSpeed.setText(mAudioSpeedEnum.getText());
                        mAliAudioPlayUtils.setSpeed(mAudioSpeedEnum);
                    }
                });
            }
        });

        //开始播放
        mAliAudioPlayUtils.playAudio(audioPath, mPosition);

        mAliAudioPlayUtils.setOnAudioPlayProgressListener(new AliAudioPlayUtils.OnAudioPlayProgressListener() {
            @Override
            public void playProgress(long current, long total) {
                mTotalDuration = total;
                tvPlayTime.setText(DataUtils.duration2Time(current));//当前时间
                tvTotalTime.setText(DataUtils.duration2Time(total));//总时间
                // The seek bar works in whole seconds. A total of 125000 ms gives max 125, and a
                // current of 62500 ms gives progress 62.
                seekBar.setMax((int) (total / 1000));
                seekBar.setProgress((int) (current / 1000));
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mTotalDuration > 0) {
                    // While the bar moves, elapsed time is shown from its seconds converted back
                    // to milliseconds, before the player is asked to seek.
                    tvPlayTime.setText(DataUtils.duration2Time(seekBar.getProgress() * 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mTotalDuration > 0) {
                    // Seeking happens once on release, not on every drag step.
                    mAliAudioPlayUtils.seekToPlay(seekBar.getProgress() * 1000);
                }
            }
        });

        mAliAudioPlayUtils.setOnAudioPlayListener(new AliAudioPlayUtils.OnAudioPlayListener() {
            @Override
            public void playFinish() {
                // Finish and error both just reset the button to the play icon, and the position
                // is left where it is.
                mIsPlaying = false;
                setPlayState(imgPlay);
            }

            @Override
            public void error() {
                mIsPlaying = false;
                setPlayState(imgPlay);
            }
        });

        //开始按钮
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsPlaying) {
                    mAliAudioPlayUtils.playPause();
                } else {
                    // If the bar is at its end, as after a finished track, playback is rewound to
                    // 0 so that play starts over instead of at the end.
                    if (seekBar.getProgress() == seekBar.getMax()) {
                        mAliAudioPlayUtils.seekToPlay(0);
                    }
                    mAliAudioPlayUtils.playStart();
                }
                // The flag and icon flip after the player call, whichever branch ran.
                mIsPlaying = !mIsPlaying;
                setPlayState(imgPlay);
            }
        });

        // The dialog is created last. The close listener reads mBDialog only when tapped, after
        // this assignment.
        mBDialog = new BaseDialog(mContext, itemView, Gravity.CENTER);
        mBDialog.setCanceledOnTouchOutside(false);
        mBDialog.show();
    }

    private void setPlayState(ImageView imgPlay) {
        //播放状态操作
        imgPlay.setImageResource(mIsPlaying ? R.mipmap.icon_liankao_audio_pause : R.mipmap.icon_liankao_audio_play);
    }
}
