/*
 * The player's "more" panel, built entirely in code as a near-opaque black vertical layout. The
 * layout holds a row of four action buttons, a four-way speed picker, and brightness and volume
 * seek bars. The constructor takes the starting speed and volume from an AliyunShowMoreValue and
 * can hide the download and screen-cast buttons. Each widget only forwards its events to an
 * optional listener set through the matching setter. Null listeners are skipped, so events before
 * a setter runs are dropped. The panel applies no speed, volume or brightness itself; listeners
 * and the owner must do that.
 */
package com.zaldatra.wskj.aliyunplay.view.more;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaldatra.wskj.R;

/**
 * 播放器“更多”面板：下载、投屏、弹幕、反馈按钮，倍速选择，亮度与音量调节
 */
public class ShowMoreView extends LinearLayout {

    /**
     * Kept as fields so that setBrightness and setVoiceVolume can move them after construction.
     */
    private SeekBar mLightSeekBar;
    private SeekBar mVoiceSeekBar;
    private OnDownloadButtonClickListener mOnDownloadButtonClickListener;
    private OnScreenCastButtonClickListener mOnScreenCastButtonClickListener;
    private OnBarrageButtonClickListener mOnBarrageButtonClickListener;
    private OnFeedbackButtonClickListener mOnFeedbackButtonClickListener;
    private OnSpeedCheckedChangedListener mOnSpeedCheckedChangedListener;
    private OnLightSeekChangeListener mOnLightSeekChangeListener;
    private OnVoiceSeekChangeListener mOnVoiceSeekChangeListener;

    /**
     * @param showDownload 是否显示下载、投屏按钮（本地视频不显示）
     */
    public ShowMoreView(Context context, AliyunShowMoreValue moreValue, boolean showDownload) {
        super(context);
        init(moreValue, showDownload);
    }

    private void init(AliyunShowMoreValue moreValue, boolean showDownload) {
        setOrientation(VERTICAL);
        // ARGB value: alpha 0xEE over black, so the panel is almost but not fully opaque.
        setBackgroundColor(0xEE000000);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(HORIZONTAL);
        addView(buttons);
        // The four buttons are added with equal weight, so each takes a quarter of the row.
        Button download = button("下载");
        Button screenCast = button("投屏");
        Button barrage = button("弹幕");
        Button feedback = button("反馈");
        buttons.addView(download, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(screenCast, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(barrage, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(feedback, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // GONE removes the two buttons from layout, so barrage and feedback then split the row in
        // half instead of leaving gaps.
        if (!showDownload) {
            download.setVisibility(GONE);
            screenCast.setVisibility(GONE);
        }
        download.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDownloadButtonClickListener != null) {
                    mOnDownloadButtonClickListener.onDownloadClick();
                }
            }
        });
        screenCast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnScreenCastButtonClickListener != null) {
                    mOnScreenCastButtonClickListener.onScreenCastClick();
                }
            }
        });
        barrage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBarrageButtonClickListener != null) {
                    mOnBarrageButtonClickListener.onBarrageClick();
                }
            }
        });
        feedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFeedbackButtonClickListener != null) {
                    mOnFeedbackButtonClickListener.onFeedbackClick();
                }
            }
        });

        addView(label("倍速"));
        RadioGroup speedGroup = new RadioGroup(getContext());
        speedGroup.setOrientation(HORIZONTAL);
        addView(speedGroup);
        // Fixed resource ids let the speed listener compare checkedId against R.id constants, and
        // let check() select a button by id.
        speedGroup.addView(radio(R.id.rb_speed_normal, "1.0X"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        speedGroup.addView(radio(R.id.rb_speed_onequartern, "1.25X"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        speedGroup.addView(radio(R.id.rb_speed_onehalf, "1.5X"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        speedGroup.addView(radio(R.id.rb_speed_twice, "2.0X"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Falls back to One when no value or no speed is given; any unmatched value also ends at
        // 1.0X through the last else.
        SpeedValue speed = moreValue == null || moreValue.getSpeed() == null ? SpeedValue.One : moreValue.getSpeed();
        if (speed == SpeedValue.OneQuartern) {
            speedGroup.check(R.id.rb_speed_onequartern);
        } else if (speed == SpeedValue.OneHalf) {
            speedGroup.check(R.id.rb_speed_onehalf);
        } else if (speed == SpeedValue.Twice) {
            speedGroup.check(R.id.rb_speed_twice);
        } else {
            speedGroup.check(R.id.rb_speed_normal);
        }
        // Attached only after the initial check, so showing the saved speed does not report a
        // speed change.
        speedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mOnSpeedCheckedChangedListener != null) {
                    mOnSpeedCheckedChangedListener.onSpeedChanged(group, checkedId);
                }
            }
        });

        addView(label("亮度"));
        mLightSeekBar = new SeekBar(getContext());
        // Range 0..100; brightness starts at 0 here, and the owner is expected to call
        // setBrightness.
        mLightSeekBar.setMax(100);
        addView(mLightSeekBar);
        mLightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mOnLightSeekChangeListener != null) {
                    // fromUser is false when progress comes from setBrightness, which lets
                    // listeners tell programmatic moves from drags.
                    mOnLightSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mOnLightSeekChangeListener != null) {
                    mOnLightSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mOnLightSeekChangeListener != null) {
                    mOnLightSeekChangeListener.onStop(seekBar);
                }
            }
        });

        addView(label("音量"));
        mVoiceSeekBar = new SeekBar(getContext());
        mVoiceSeekBar.setMax(100);
        addView(mVoiceSeekBar);
        // Set before the listener is attached, so the starting volume raises no onProgress; the
        // value is taken as progress on the 0..100 scale.
        if (moreValue != null) {
            mVoiceSeekBar.setProgress(moreValue.getVolume());
        }
        mVoiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mOnVoiceSeekChangeListener != null) {
                    mOnVoiceSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mOnVoiceSeekChangeListener != null) {
                    mOnVoiceSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mOnVoiceSeekChangeListener != null) {
                    mOnVoiceSeekChangeListener.onStop(seekBar);
                }
            }
        });
    }

    /**
     * Builds an unstyled button; the caller adds it with its layout params.
     */
    private Button button(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        return button;
    }

    private TextView label(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.START);
        return textView;
    }

    /**
     * The id must be set before the button joins the RadioGroup, so the group can track and check
     * it by that id.
     */
    private RadioButton radio(int id, String text) {
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setId(id);
        radioButton.setText(text);
        radioButton.setTextColor(Color.WHITE);
        return radioButton;
    }

    /**
     * 亮度（0~100）
     */
    public void setBrightness(int brightness) {
        mLightSeekBar.setProgress(brightness);
    }

    /**
     * 音量（0~1）
     */
    public void setVoiceVolume(float volume) {
        mVoiceSeekBar.setProgress((int) (volume * 100));
    }

    public void setOnDownloadButtonClickListener(OnDownloadButtonClickListener l) {
        mOnDownloadButtonClickListener = l;
    }

    public void setOnScreenCastButtonClickListener(OnScreenCastButtonClickListener l) {
        mOnScreenCastButtonClickListener = l;
    }

    public void setOnBarrageButtonClickListener(OnBarrageButtonClickListener l) {
        mOnBarrageButtonClickListener = l;
    }

    public void setOnFeedbackButtonClickListener(OnFeedbackButtonClickListener l) {
        mOnFeedbackButtonClickListener = l;
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener l) {
        mOnSpeedCheckedChangedListener = l;
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener l) {
        mOnLightSeekChangeListener = l;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener l) {
        mOnVoiceSeekChangeListener = l;
    }

    public interface OnDownloadButtonClickListener {
        void onDownloadClick();
    }

    public interface OnScreenCastButtonClickListener {
        void onScreenCastClick();
    }

    public interface OnBarrageButtonClickListener {
        void onBarrageClick();
    }

    public interface OnFeedbackButtonClickListener {
        void onFeedbackClick();
    }

    public interface OnSpeedCheckedChangedListener {
        /**
         * checkedId is one of the four rb_speed ids; the receiver must map it back to a
         * SpeedValue.
         */
        void onSpeedChanged(RadioGroup group, int checkedId);
    }

    public interface OnLightSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    public interface OnVoiceSeekChangeListener {
        void onStart(SeekBar seekBar);

        /**
         * progress is on the 0..100 scale; divide by 100 for the player's 0..1 volume.
         */
        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }
}
