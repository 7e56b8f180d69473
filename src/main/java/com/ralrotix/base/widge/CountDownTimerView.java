/*
 * Shows the time left as hours:minutes:seconds, driven by a CountDownTimer that ticks once a
 * second. start replaces any running timer, and detaching from the window cancels it.
 */
package com.ralrotix.base.widge;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Time left until a sale ends, as HH:MM:SS, ticking every second.
 */
public class CountDownTimerView extends AppCompatTextView {
    private CountDownTimer timer;

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millisLeft) {
        // Cancelling first keeps two timers from writing into the text in turn.
        stop();
        // Showing the value at once fills the text before the first tick arrives.
        show(millisLeft);
        // A negative time is clamped to zero, so the timer finishes at once and shows 00:00:00.
        timer = new CountDownTimer(Math.max(0, millisLeft), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        long s = Math.max(0, millis) / 1000;
        // Example: 3,725,000 ms is 3725 s and shows 01:02:05. Hours are not capped at 24, so 100
        // hours shows 100:00:00.
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
