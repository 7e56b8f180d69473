/*
 * A TextView that rotates through lantern entries on the main thread. setAdapter replaces the list
 * and restarts a self-reposting runnable that shows the next entry every three seconds.
 * setNeedShow sets the visibility, and onDestroy stops the cycle.
 */
package com.ralrotix.mall.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralrotix.mall.bean.LanternBean;

import java.util.ArrayList;
import java.util.List;

/** The detail page's rolling notice ("who just bought"): shows each lantern entry in turn while it may show. */
public class LanternView extends TextView {
    private static final long INTERVAL = 3000;
    private final List<LanternBean> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean needShow;
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // An empty list ends the cycle, because nothing reposts.
            if (items.isEmpty()) {
                return;
            }
            // The modulo wraps the index, so with 3 entries the fourth run shows the first entry
            // again.
            setText(items.get(index % items.size()).getContent());
            index++;
            handler.postDelayed(this, INTERVAL);
        }
    };

    public LanternView(Context context) {
        super(context);
    }

    public LanternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(List<LanternBean> list) {
        items.clear();
        items.addAll(list);
        index = 0;
        // Removing first keeps only one runnable pending, so repeated calls do not speed up the
        // rotation.
        handler.removeCallbacks(next);
        handler.post(next);
    }

    public void setNeedShow(boolean needShow) {
        this.needShow = needShow;
        // The view stays hidden while the list is empty, even when needShow is true.
        setVisibility(needShow && !items.isEmpty() ? VISIBLE : GONE);
    }

    public boolean isNeedShow() {
        return needShow;
    }

    public void onDestroy() {
        handler.removeCallbacks(next);
    }
}
