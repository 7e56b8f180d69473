/*
 * X5 WebView that keeps a refresh layout reference and reports vertical scrolling to a single
 * listener. isEnableSwipe is true only when a refresh layout has been set and is currently
 * enabled. Neither setter is required, and without them the view behaves as a plain X5 WebView.
 */
package com.ralrotix.web.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

/** The container's web view: X5 where its core is present, else the system WebView inside. */
public class X5WebView extends WebView {
    private SmartRefreshLayout mSwipeLayout;
    /**
     * Holds one listener only; setting another replaces it, and setting null stops reports.
     */
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmSwipeLayout(SmartRefreshLayout swipeLayout) {
        mSwipeLayout = swipeLayout;
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mOnScrollChangedCallback = callback;
    }

    public boolean isEnableSwipe() {
        return mSwipeLayout != null && mSwipeLayout.isEnabled();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            // Only t, the new vertical scroll offset, is passed on; horizontal and old positions
            // are dropped.
            mOnScrollChangedCallback.onScroll(t);
        }
    }
}
