package com.ralrotix.base.widge;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get code" text of the new login page: refreshTime() disables it and counts 60 s down on it, then it reads
 * "重新获取" again and the listener hears onTimeFinish.
 */
public class NewVerifyCodeTv extends AppCompatTextView {
    public interface ITimeListener {
        void onTimeFinish();
    }

    private ITimeListener timeListener;
    private CountDownTimer timer;

    public NewVerifyCodeTv(Context context) {
        this(context, null);
    }

    public NewVerifyCodeTv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeListener(ITimeListener listener) {
        this.timeListener = listener;
    }

    public void refreshTime() {
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText("重新获取");
                if (timeListener != null) {
                    timeListener.onTimeFinish();
                }
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
