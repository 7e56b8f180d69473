package com.ralrotix.savemoney.home.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Touch listener for the home theme image: a horizontal fling changes tab, a tap calls onClick. */
public class SwipeGestureListener implements View.OnTouchListener {
    private static final int MIN_DISTANCE = 60;
    private final GestureDetector detector;

    public SwipeGestureListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onClick();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                if (Math.abs(dx) < MIN_DISTANCE || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                return dx < 0 ? scrollToNextTab() : scrollToPreviousTab();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public boolean scrollToNextTab() {
        return true;
    }

    public boolean scrollToPreviousTab() {
        return true;
    }

    public void onClick() {
    }
}
