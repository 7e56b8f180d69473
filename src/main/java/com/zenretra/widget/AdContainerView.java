package com.zenretra.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The view a splash ad is shown in. */
public class AdContainerView extends FrameLayout {
    /** Set once the user has touched the ad (sent as bt=1 with click urls). */
    public boolean touchConsumed;
    /** Cleared once the ad has been clicked. */
    public boolean fallback = true;
    public int viewType;
    public String viewOption;
    public String platform;

    public AdContainerView(Context context) {
        super(context);
    }

    public void configure(int viewType, String viewOption, String platform) {
        this.viewType = viewType;
        this.viewOption = viewOption;
        this.platform = platform;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchConsumed = true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
