/*
 * Counts down in whole seconds on a java.util.Timer thread, so listener callbacks arrive off the
 * UI thread. Each tick removes 1000 ms and reports the seconds left. Pausing cancels the Timer;
 * resuming builds a new one that waits a full second before its next tick. All state changes are
 * synchronized on the instance.
 */
package com.zaldatra.wskj.util.updateapp;

import java.util.Timer;
import java.util.TimerTask;

public class PausableTimer {

    private Timer timer;
    private TimerTask timerTask;
    private int remainingTime;
    private boolean isPaused;
    private OnTimerListener onTimerListener;

    public PausableTimer(int durationInSeconds, OnTimerListener listener) {
        // Kept in milliseconds; for example, 5 seconds becomes 5000 and gives five ticks.
        remainingTime = durationInSeconds * 1000;
        onTimerListener = listener;
    }

    public synchronized void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (PausableTimer.this) {
                    remainingTime -= 1000;

                    // On the last tick, for example 1000 → 0, the timer is cancelled from inside
                    // its own task, countdownCompleted fires, and then updateUI reports 0.
                    if (remainingTime <= 0) {
                        stopTimer();
                        if (onTimerListener != null) {
                            onTimerListener.countdownCompleted();
                        }
                    }
                    updateUI(remainingTime / 1000);
                }
            }
        };

        timer.schedule(timerTask, 1000, 1000);
    }

    private void updateUI(int remainingSeconds) {
        if (remainingSeconds < 0) {
            remainingSeconds = 0;
        }
        if (onTimerListener != null) {
            onTimerListener.updateUI(remainingSeconds);
        }
    }

    public synchronized void pauseTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            isPaused = true;
        }
    }

    public synchronized void resumeTimer() {
        // A cancelled Timer cannot be rescheduled, so resuming goes through startTimer, which
        // creates a fresh Timer and task.
        if (isPaused) {
            startTimer();
            isPaused = false;
        }
    }

    public synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // After a stop, getRemainingTime returns 0 even if time was left.
        remainingTime = 0;
    }

    public synchronized int getRemainingTime() {
        return remainingTime;
    }

    // 创建监听器接口
    public interface OnTimerListener {
        void countdownCompleted();

        void updateUI(int remainingSeconds);
    }
}
