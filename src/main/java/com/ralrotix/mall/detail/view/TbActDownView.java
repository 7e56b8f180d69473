/*
 * A TextView that owns at most one CountDownTimer. start replaces any running timer, rewrites the
 * text each second, and on running out clears the text and calls the listener. stop cancels the
 * timer without calling the listener.
 */
package com.ralrotix.mall.detail.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/** The presale title's count-down ("d天hh:mm:ss") to the end time; it tells its listener when it reaches zero. */
public class TbActDownView extends TextView {

    public interface OnDownStopListener {
        void onDownStop();
    }

    private CountDownTimer timer;

    public TbActDownView(Context context) {
        super(context);
    }

    public TbActDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down to endMillis (epoch milliseconds). */
    public void start(long endMillis, final OnDownStopListener listener) {
        stop();
        long left = endMillis - System.currentTimeMillis();
        // An end time already reached or passed, including zero, clears the text and returns
        // without calling the listener, so only a timer that actually runs down reports a stop.
        if (left <= 0) {
            setText("");
            return;
        }
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long ms) {
                long s = ms / 1000;
                // For 90061 seconds left: 90061/86400 is 1 day, 90061/3600 is 25 hours and mod 24
                // gives 1, 1501 minutes mod 60 gives 1, plus 1 second, so the text is 1天01:01:01.
                setText(String.format(Locale.US, "%d天%02d:%02d:%02d", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60));
            }

            @Override
            public void onFinish() {
                setText("");
                if (listener != null) {
                    listener.onDownStop();
                }
            }
        };
        timer.start();
    }

    public void stop() {
        // Nulling the timer after cancelling makes repeated stop calls harmless and lets start
        // tell that no timer is running.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
