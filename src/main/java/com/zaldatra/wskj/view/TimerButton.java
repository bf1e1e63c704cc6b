/*
 * Text view that counts down once per second, showing the remaining seconds, and returns to a
 * clickable re-get prompt when the count ends or is cancelled. run starts a java.util.Timer whose
 * task hops to the UI thread through WSKJApplication.runOnUiThread, where remainTime is shown,
 * reported to the listener and decremented. cancel stops and drops the timer and task, and
 * initState restores the state, the count and the text on the UI thread. run only starts from
 * STATE_INIT, so a second call while counting does nothing.
 */
package com.zaldatra.wskj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;

import java.util.Timer;
import java.util.TimerTask;

public class TimerButton extends TextView {

    private Timer timer;
    public static int STATE_INIT = 0;
    public static int STATE_RUNNING = 1;
    private int timerState = STATE_INIT;  //当前状态
    private int backgroundInit;           //初始背景色
    private int totalTime = 60;        //默认总时间，60秒
    private int remainTime = 60;       //剩余时间
    public static String TIP_GETCODE = "发送验证码";
    public static String TIP_REGET = "重新获取";
    private TimerTask timerTask;

    private OnTimerLisenter mTimerLisenter;

    public TimerButton(Context context) {
        this(context, null);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimerButton);
        // Index 0 is the first attribute of the TimerButton styleable; -1 marks it unset, which
        // keeps the 60 second default.
        int customTimerTime = typedArray.getInteger(0, -1);
        typedArray.recycle();
        // Holds the android:background resource id from the XML, or -1 when there are no
        // attributes or no such value.
        backgroundInit = attrs != null
                ? attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1)
                : -1;
        if (customTimerTime != -1) {
            this.totalTime = customTimerTime;
            this.remainTime = totalTime;
        }
        this.timerState = STATE_INIT;
        setText(TIP_GETCODE);
    }

    /**
     * Disables the button while a request is sent; unLock ends the lock through cancel, which
     * leaves the re-get prompt rather than the first-time one.
     */
    public void lock() {
        setText("发送中...");
        setEnabled(false);
    }

    public void unLock() {
        cancel();
    }

    public void run() {
        if (timerState == STATE_INIT) {
            timerState = STATE_RUNNING;
            setEnabled(false);
            // cancel nulls both fields, and a cancelled Timer or an already scheduled TimerTask
            // cannot be scheduled again, so fresh ones are made here.
            if (timer == null) {
                timer = new Timer();
            }
            if (timerTask == null) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        WSKJApplication.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setText(remainTime + "s");
                                if (mTimerLisenter != null) {
                                    mTimerLisenter.run(remainTime);
                                }
                                remainTime--;
                                // With totalTime 60 the ticks show 60 down to 0, 61 ticks in all;
                                // after the tick showing 0, remainTime becomes -1, the timer is
                                // stopped and the finish callback fires.
                                if (remainTime < 0) {
                                    TimerButton.this.cancel();
                                    initState();
                                    if (mTimerLisenter != null) {
                                        mTimerLisenter.onTimeCountFinish();
                                    }
                                }
                            }
                        });
                    }
                };
            }
            timer.schedule(timerTask, 0, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks that would otherwise keep updating a view that has left the window.
        cancel();
        super.onDetachedFromWindow();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        initState();
    }

    /**
     * cancel already restores the state; the runnable queued after it replaces the re-get text
     * with the first-time prompt and enables the button.
     */
    public void reset() {
        cancel();
        WSKJApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setText(TIP_GETCODE);
                setEnabled(true);
            }
        });
    }

    private void initState() {
        WSKJApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timerState = STATE_INIT;
                remainTime = totalTime;
                setEnabled(true);
                setText(TIP_REGET);
            }
        });
    }

    public void setOnTimerLisenter(OnTimerLisenter l) {
        if (l != null) {
            this.mTimerLisenter = l;
        }
    }

    public interface OnTimerLisenter {
        void onTimeCountFinish();

        void run(int remainTime);
    }
}
