package com.ralrotix.web.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Refresh layout of the home page, which can pull itself open once and close again (floor guide). */
public class CustomSmartRefreshLayout extends SmartRefreshLayout {
    public CustomSmartRefreshLayout(Context context) {
        super(context);
    }

    public CustomSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void autoRefreshFinish(int delayed, final int duration, float dragRate, boolean animationOnly) {
        if (autoRefresh(delayed, duration, dragRate, animationOnly)) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishRefresh();
                }
            }, delayed + duration);
        }
    }
}
