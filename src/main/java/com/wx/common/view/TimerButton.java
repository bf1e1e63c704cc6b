/*
 * A TextView that counts down before it lets the user request a verification code again. run()
 * disables the view and schedules a java.util.Timer task once per second. Each tick posts work to
 * the UI thread, which shows the remaining seconds, tells the listener, and decrements the count.
 * When the count drops below zero, the timer is cancelled and the view is restored. cancel(),
 * reset() and detaching from the window each discard the timer and task, so the next run() builds
 * new ones.
 */
package com.wx.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wx.common.R;

import java.util.Timer;
import java.util.TimerTask;

public class TimerButton extends TextView {
    public static int STATE_INIT = 0; //初始状态
    public static int STATE_RUNNING = 1; //运行
    public static String TIP_GETCODE = "发送验证码";
    public static String TIP_REGET = "重新获取";

    private int backgroundInit;
    private int timerState = STATE_INIT;
    private Timer timer;
    private TimerTask timerTask;
    private int totalTime = 60;
    /**
     * The count runs from totalTime down to 0 inclusive, so the default of 60 gives 61 ticks,
     * shown as "60s" through "0s".
     */
    private int remainTime = totalTime;

    private OnTimerLisenter mTimerLisenter;

    public interface OnTimerLisenter {
        void run(int time);
        void onTimeCountFinish();
    }

    public TimerButton(Context context) {
        this(context,null);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        this(context,attrs,-1);
    }

    public TimerButton(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimerButton);
        // -1 means the attribute is absent, so the default of 60 stays.
        int totalTimeAttr = typedArray.getInteger(R.styleable.TimerButton_totalTime, -1);
        // Holds the android:background resource id, or -1 when attrs is null or the value is not a
        // resource reference.
        backgroundInit = attrs != null
                ? attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1)
                : -1;
        typedArray.recycle();
        if (totalTimeAttr != -1) {
            totalTime = totalTimeAttr;
            remainTime = totalTimeAttr;
        }
        timerState = STATE_INIT;
        setText(TIP_GETCODE);
    }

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
            // A cancelled java.util.Timer cannot schedule again, which is why cancel() sets the
            // timer to null and a fresh one is created here.
            if (timer == null) {
                timer = new Timer();
            }
            if (timerTask == null) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the Timer's own thread, so view changes are posted
                        // to the UI thread.
                        TimerButton.this.post(new Runnable() {
                            @Override
                            public void run() {
                                TimerButton.this.setText(remainTime + "s");
                                if (mTimerLisenter!=null){
                                    mTimerLisenter.run(remainTime);
                                }
                                remainTime--;
                                if (remainTime < 0) {
                                    TimerButton.this.cancel();
                                    initState();
                                    if (mTimerLisenter!=null){
                                        mTimerLisenter.onTimeCountFinish();
                                    }
                                }
                            }
                        });
                    }
                };
            }
            // No initial delay, so the first tick shows totalTime immediately.
            timer.schedule(timerTask,0,1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks from posting to a view that is no longer attached.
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

    public void reset(){
        cancel();
        // Posted after the runnable from cancel()'s initState, so this text replaces TIP_REGET.
        post(new Runnable() {
            @Override
            public void run() {
                setText(TIP_GETCODE);
                setEnabled(true);
            }
        });
    }

    private void initState(){
        // The state reset is posted, so a run() called right after cancel() still sees
        // STATE_RUNNING and does nothing.
        post(new Runnable() {
            @Override
            public void run() {
                timerState = STATE_INIT;
                remainTime = totalTime;
                setEnabled(true);
                TimerButton.this.setText(TIP_REGET);
            }
        });
    }


    public void setOnTimerLisenter(OnTimerLisenter listener){
        // Passing null leaves the current listener in place.
        if (listener!=null){
            mTimerLisenter = listener;
        }
    }

    public void setTotalTime(int time){
        // Calling this mid-countdown restarts the count from the new total.
        totalTime = time;
        remainTime = totalTime;
    }

}
