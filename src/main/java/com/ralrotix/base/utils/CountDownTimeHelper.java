/*
 * Wraps Android's CountDownTimer so a caller can run, restart or cancel a countdown measured in
 * seconds. start always cancels the running timer first, so only one timer feeds the listener at a
 * time. The listener is read at each callback, so it can be set or swapped while the timer runs.
 */
package com.ralrotix.base.utils;

import android.os.CountDownTimer;

/**
 * Counts down from total seconds in steps of interval seconds, telling the listener the seconds
 * left (as text) on every step and finish() at zero.
 */
public class CountDownTimeHelper {
    public interface OnFinishListener {
        void onCallBack(String secondsLeft);

        void finish();
    }

    private final int totalSeconds;
    private final int intervalSeconds;
    private OnFinishListener listener;
    private CountDownTimer timer;

    public CountDownTimeHelper(int totalSeconds, int intervalSeconds) {
        this.totalSeconds = totalSeconds;
        this.intervalSeconds = intervalSeconds;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void start() {
        stop();
        // Seconds are widened to long milliseconds before multiplying, so large counts cannot
        // overflow int.
        timer = new CountDownTimer(totalSeconds * 1000L, intervalSeconds * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    // Rounds the remaining time up. For example, 9990 ms gives (9990 + 999) / 1000
                    // = 10 and 4000 ms gives 4, so the first tick shows the full total rather than
                    // one less.
                    listener.onCallBack(String.valueOf((millisUntilFinished + 999) / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.finish();
                }
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            // Dropping the reference makes a second stop, or a stop before any start, a no-op.
            timer = null;
        }
    }
}
