/*
 * Counts down from a number of seconds and shows it as days, hours, minutes and seconds in four
 * inflated text views. setDownTime stores the count and starts a Timer that sends an empty message
 * every 1000 ms to a Handler. Each message lowers the count by one and rewrites the views. When
 * the count reaches zero, stop cancels the timer.
 */
package com.ralrotix.mall.detail.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrotix.mall.R;

import java.util.Timer;
import java.util.TimerTask;

public class ZeroCountDownView extends FrameLayout {

  private Timer timer;
  private long remainingSeconds;
  /**
   * The no-argument Handler binds to the looper of the thread that builds the view, so the text
   * updates run there and not on the Timer thread.
   */
  private Handler countDownHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // The check comes before the decrement. With setDownTime(3), ticks at 0, 1 and 2 s show 2, 1
      // and 0, and the tick at 3 s stops the timer.
      if (remainingSeconds <= 0) {
        stop();
        com.socks.a.a_2.e("timer", "倒计时停止；；；");
        return;
      }
      remainingSeconds--;
      long[] times = splitTime(remainingSeconds);
      if(times[0] >= 1) {
        dayText.setText("新人福利，请在 " + times[0] + "天");
      } else {
        dayText.setText("新人福利，请在");
      }
      hourText.setText(formatTwoDigits(times[1]));
      minuteText.setText(formatTwoDigits(times[2]));
      secondText.setText(formatTwoDigits(times[3]));
    }
  };

  private TextView dayText;
  private TextView hourText;
  private TextView minuteText;
  private TextView secondText;

  public ZeroCountDownView(@NonNull Context context) {
    this(context, null);
  }

  public ZeroCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater.from(context).inflate(R.layout.view_zero_countdown, this, true);
    dayText = findViewById(R.id.zero_day);
    hourText = findViewById(R.id.zero_hour);
    minuteText = findViewById(R.id.zero_min);
    secondText = findViewById(R.id.zero_sec);
  }

  /**
   * If a timer is already running, only the count is replaced and the same timer keeps ticking.
   */
  public void setDownTime(long seconds) {
    remainingSeconds = seconds;
    startTimer();
  }
  private String formatTwoDigits(long time) {
    return String.format("%02d", time);
  }

  /**
   * For 90061 s: day = 1, hours = 25 - 24 = 1, minutes = 1501 - 1440 - 60 = 1, and seconds = 90061
   * - 86400 - 3600 - 60 = 1.
   */
  private long[] splitTime(long seconds) {

    long result[] = new long[4];
    long  day = seconds / (24 * 3600);
    long hours = seconds/(3600) - (24 * day);//先除去天数
    long minutes = seconds /60 - (24 * 60 * day) - hours * 60 ;

    long miao = seconds - (24 * 3600 * day) - hours * 3600 - minutes * 60;
    result[0] = day;
    result[1] = hours;
    result[2] = minutes;
    result[3] = miao;
    return result;
  }

  private void startTimer() {
    // This guard keeps at most one timer alive. stop nulls the field so a later start can make a
    // new one.
    if(timer != null) {
      return;
    }
    timer = new Timer();
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        countDownHandler.sendEmptyMessage(0);
      }
    }, 0, 1000);
  }

  public void stop() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }
}
