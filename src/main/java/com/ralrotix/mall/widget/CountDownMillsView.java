/*
 * A TextView driving a CountDownTimer that ticks every 100 ms. Each tick formats the remaining
 * time and passes the string to the listener. At the end the view shows zero and finish is called.
 * setStartTime restarts the countdown, and onDestroy cancels it.
 */
package com.ralrotix.mall.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralrotix.base.utils.CountDownTimeHelper;

import java.util.Locale;

/** A count-down to the tenth of a second (mm:ss.S), reporting each tick and the end to its listener. */
public class CountDownMillsView extends TextView {
    private CountDownTimer timer;
    private CountDownTimeHelper.OnFinishListener listener;

    public CountDownMillsView(Context context) {
        super(context);
    }

    public CountDownMillsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(CountDownTimeHelper.OnFinishListener listener) {
        this.listener = listener;
    }

    /** Starts counting down from the given number of seconds. */
    public void setStartTime(long seconds) {
        // Cancels any running timer first, so two timers never write to the view at once.
        onDestroy();
        // Seconds become milliseconds; the 100 ms interval sets the tenth-of-a-second resolution.
        timer = new CountDownTimer(seconds * 1000, 100) {
            @Override
            public void onTick(long left) {
                // For example, 83,450 ms left gives minute 1, second 23 and tenth 4, so "01:23.4".
                // Minutes are not capped at 59.
                String value = String.format(Locale.US, "%02d:%02d.%d", left / 60000, left / 1000 % 60, left / 100 % 10);
                setText(value);
                if (listener != null) {
                    listener.onCallBack(value);
                }
            }

            @Override
            public void onFinish() {
                setText("00:00.0");
                if (listener != null) {
                    listener.finish();
                }
            }
        };
        timer.start();
    }

    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
