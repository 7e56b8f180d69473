/*
 * Wraps one in-house FeedAdView and turns its events into FeedListAdListener calls, presenting the
 * single ad as a list.
 */
package com.zenretra.ad.loader.feed;

import android.content.Context;
import android.view.View;
import com.zenretra.feed.FeedAdListener;
import com.zenretra.feed.FeedAdView;
import java.util.ArrayList;
import java.util.List;

/** The own SDK's feed ad list. */
public class FeedListAdView {
    private final FeedAdView view;

    /** Loads the slot's feed ad at screen width; the list it reports holds that ad's view. */
    public FeedListAdView(Context context, String posId, final FeedListAdListener listener) {
        // The width is the screen's width in pixels, taken from the display metrics.
        view = new FeedAdView(context, posId, context.getResources().getDisplayMetrics().widthPixels, 0);
        view.setADListener(new FeedAdListener() {
            @Override
            public void onLoad() {
                // The list holds the FeedAdView itself, so the caller adds that view to its
                // layout; a new list is built on every load event.
                List<View> views = new ArrayList<>();
                views.add(view);
                listener.onLoad(views);
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }

            @Override
            public void onClick() {
                listener.onClick();
            }

            @Override
            public void onDismiss() {
                // Passing the view tells the caller which ad to remove.
                listener.onDismiss(view);
            }

            @Override
            public void onShow() {
                listener.onShow();
            }
        });
    }

    public void destroy() {
        view.destroy();
    }
}
