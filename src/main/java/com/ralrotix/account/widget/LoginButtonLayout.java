/*
 * Drives the phone-binding sheet's single button through two states kept in numberStyle. In the
 * get-code state the caller sets whether the button is enabled through enableNumberLayout. In the
 * resend state the button is disabled while a 60-second countdown runs. Clicks go to the
 * OnLoginListener as onGetCode or onResendCode. Any running CountDownTimer is cancelled before a
 * new one starts, on return to the get-code state and on detach, so at most one countdown writes
 * to the button.
 */
package com.ralrotix.account.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The bind-phone sheet's button: "get code" while the number is typed, then "resend" after a 60 s countdown. */
public class LoginButtonLayout extends FrameLayout {
    private final TextView button;
    /**
     * true in the get-code state; the constructor and changeStyle set it, and the click handler
     * reads it to pick the callback.
     */
    private boolean numberStyle = true;
    private CountDownTimer timer;
    private OnLoginListener listener;

    public interface OnLoginListener {
        void onGetCode();

        void onResendCode();
    }

    public LoginButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(v -> {
            // With no listener a click does nothing, and in the resend state the countdown is not
            // restarted either.
            if (listener == null) {
                return;
            }
            if (numberStyle) {
                listener.onGetCode();
            } else {
                listener.onResendCode();
                // The countdown restarts right after onResendCode, so the button is disabled again
                // until the next 60 seconds pass.
                startCountdown();
            }
        });
        changeStyle(true);
    }

    public void setListener(OnLoginListener listener) {
        this.listener = listener;
    }

    public void enableNumberLayout(boolean enable) {
        button.setEnabled(enable);
        button.setAlpha(enable ? 1f : 0.5f);
    }

    /** true: the "get code" button; false: the resend button, counting down first. */
    public void changeStyle(boolean number) {
        numberStyle = number;
        if (number) {
            if (timer != null) {
                timer.cancel();
            }
            button.setText("获取验证码");
            // The get-code button starts disabled here; it stays so until the caller calls
            // enableNumberLayout(true).
            enableNumberLayout(false);
        } else {
            startCountdown();
        }
    }

    private void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        enableNumberLayout(false);
        timer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long left) {
                // left / 1000 truncates, so a tick with 59 999 ms left shows 59; onFinish then
                // replaces the text and enables the button.
                button.setText((left / 1000) + "s后重新发送");
            }

            @Override
            public void onFinish() {
                button.setText("重新发送");
                enableNumberLayout(true);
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
