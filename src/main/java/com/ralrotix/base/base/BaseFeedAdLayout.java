package com.ralrotix.base.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A slot that shows a feed ad described by its ad JSON; the advertise module fills it.
 */
public abstract class BaseFeedAdLayout extends FrameLayout {
    protected BaseClickListener clickListener;

    public BaseFeedAdLayout(Context context) {
        super(context);
    }

    public BaseFeedAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setAdJson(String adJson);

    public void setClickListener(BaseClickListener listener) {
        this.clickListener = listener;
    }
}
