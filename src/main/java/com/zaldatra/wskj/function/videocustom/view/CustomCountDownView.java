/*
 * Counts down from a number of seconds held in the bean's name, shows each second in a styled
 * TextView and, at a shared threshold second, plays the music at mMusicPath. When the timer
 * finishes, it shows "0", releases the media and notifies OnTimeListener. Only one timer runs at a
 * time. cancelCountDown or detaching stops it, and the timer field doubles as the "running" flag.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.utils.CustomViewUtils;
import com.zaldatra.wskj.util.DataConversionUtil;

/***
 *
 * 倒计时器
 */
public class CustomCountDownView extends CustomRelativeLayout {
    private ImageView mIvBg;
    private TextView mTvTime;

    private int mSecond = 10;
    private CountDownTimer mCountDownTimer;
    private OnTimeListener mOnTimeListener;
    public String mMusicPath;

    public CustomCountDownView(Context context, CustomBean bean) {
        super(context, bean);
    }

    public void setOnTimeListener(OnTimeListener onTimeListener) {
        mOnTimeListener = onTimeListener;
    }

    public interface OnTimeListener {
        void countdownFinish();
    }

    @Override
    public boolean prohibitMusicMute() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        CustomViewUtils.setTextViewAttribute(getContext(), mTvTime, mCustomBean);
    }

    @Override
    public void findAllView() {
        mIvBg = findViewById(R.id.ivBg);
        mTvTime = findViewById(R.id.tvTime);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_count_down_view;
    }

    public void startCountDown() {
        // The bean's name holds the count in seconds, so "10" becomes 10000 ms. The value is
        // reassigned on each call, but a timer that is already running is not restarted.
        mSecond = DataConversionUtil.parseInteger(mCustomBean.name) * 1000;
        if (mCountDownTimer != null){
            return;
        }
        mCountDownTimer = new CountDownTimer(mSecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Turns remaining ms into the shown second: 9990 / 1001 = 9, plus 1 shows 10; 999
                // / 1001 = 0, plus 1 shows 1.
                long second = (millisUntilFinished / 1001 + 1);
                // Plays the music when the shown second equals the shared HD_COUNTDOWN_TIME, but
                // only if that value is positive and a path was set.
                if (CustomAliyunVodPlayerView.HD_COUNTDOWN_TIME > 0 && second == CustomAliyunVodPlayerView.HD_COUNTDOWN_TIME &&
                        !TextUtils.isEmpty(mMusicPath)) {
                    mediaPlayerMusic(mMusicPath);
                }
                mTvTime.setText(String.valueOf(second));
            }

            @Override
            public void onFinish() {
                mTvTime.setText("0");
                // Clearing the field lets startCountDown create a new timer later.
                mCountDownTimer = null;
                // The media is released and the listener notified 300 ms after "0" is shown.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayerRelease();
                        if (mOnTimeListener != null)
                            mOnTimeListener.countdownFinish();
                    }
                }, 300);
            }
        };
        mCountDownTimer.start();
    }

    public void cancelCountDown() {
        if (mCountDownTimer == null) {
            return;
        }
        mCountDownTimer.cancel();
        mCountDownTimer = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases any playing media and stops the ticks once the view leaves the window.
        mediaPlayerRelease();
        cancelCountDown();
    }
}
