/*
 * Covers a page with a centred spinner or a message-and-retry tip, and hides itself whenever
 * neither child is visible. setStyle sets the message text and decides whether a tap on the tip
 * calls the retry listener. showLoading and showErrorTip each toggle one child and then recompute
 * the view's own visibility. A new view starts in style 1 with the spinner showing and the tip
 * hidden. The caller owns the switching: turning one child on never turns the other off.
 */
package com.ralrotix.base.widge;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading / error / empty state over a page. Styles: 0 no more data, 1 network error,
 * 2 load failed, 3 empty. Tapping the error tip calls the retry listener.
 */
public class NoDataView extends FrameLayout {
    public interface OnRetryListener {
        void onReload();
    }

    public View mLoadingView;
    public LinearLayout mErrorTipView;
    private TextView errorText;
    private TextView retryText;
    private OnRetryListener mListener;
    /**
     * Styles 0 and 3 only inform. Any other value is treated as an error that can be retried.
     */
    private int style = 1;

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new ProgressBar(context);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mErrorTipView = new LinearLayout(context);
        mErrorTipView.setOrientation(LinearLayout.VERTICAL);
        mErrorTipView.setGravity(Gravity.CENTER_HORIZONTAL);
        errorText = new TextView(context);
        errorText.setTextColor(Color.parseColor("#666666"));
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        retryText = new TextView(context);
        retryText.setTextColor(Color.parseColor("#FA8746"));
        retryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The 24 is in raw pixels, not dp, so the gap changes with screen density.
        retryText.setPadding(0, 24, 0, 0);
        mErrorTipView.addView(errorText);
        mErrorTipView.addView(retryText);
        addView(mErrorTipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mErrorTipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Styles 0 and 3 show no retry text, and a tap on them does nothing, so an empty
                // or finished list is never reloaded from here.
                if (mListener != null && style != 3 && style != 0) {
                    mListener.onReload();
                }
            }
        });
        // A white background plus setClickable(true) make the overlay hide the page and take the
        // taps meant for the content underneath.
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        // setStyle fills the texts before the first show, and showLoading(true) makes the whole
        // view visible from construction.
        setStyle(1);
        showLoading(true);
        showErrorTip(false);
    }

    public void setStyle(int style) {
        this.style = style;
        switch (style) {
            case 0:
                errorText.setText("没有更多了");
                retryText.setText("");
                break;
            case 3:
                errorText.setText("暂无数据");
                retryText.setText("");
                break;
            case 2:
                errorText.setText("加载失败");
                retryText.setText("点击重试");
                break;
            // Any unknown style, negatives included, shows the network-error text with a retry
            // hint, and a tap on it calls the listener.
            default:
                errorText.setText("网络不给力");
                retryText.setText("点击重试");
        }
    }

    public int getStyle() {
        return style;
    }

    public void setmListener(OnRetryListener listener) {
        this.mListener = listener;
    }

    /**
     * Only the spinner changes here. If the error tip is already showing, both stay visible,
     * centred on top of each other.
     */
    public void showLoading(boolean show) {
        mLoadingView.setVisibility(show ? VISIBLE : GONE);
        updateVisibility();
    }

    public void showErrorTip(boolean show) {
        mErrorTipView.setVisibility(show ? VISIBLE : GONE);
        updateVisibility();
    }

    /** With neither the spinner nor the error tip showing, the view steps aside for the content. */
    private void updateVisibility() {
        // Example: showLoading(false) while the tip is gone makes the whole view GONE. It
        // reappears only through a later showLoading(true) or showErrorTip(true).
        setVisibility(mLoadingView.getVisibility() == VISIBLE || mErrorTipView.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    public TextView getErrorTip() {
        return errorText;
    }

    /** The state shown at the top of the view instead of in its centre. */
    public void setNoVerticalPosition() {
        ((LayoutParams) mLoadingView.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        ((LayoutParams) mErrorTipView.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // The 120 is raw pixels below the top edge. The gravity changes above are made on the
        // existing layout params and take effect through the requestLayout call.
        mLoadingView.setPadding(0, 120, 0, 0);
        mErrorTipView.setPadding(0, 120, 0, 0);
        requestLayout();
    }

    /** For themed (coloured header) pages: transparent, so the theme shows through. */
    public void setThemePosition() {
        // Transparency lets the page behind show through; the state is then moved to the top.
        setBackgroundColor(Color.TRANSPARENT);
        setNoVerticalPosition();
    }
}
