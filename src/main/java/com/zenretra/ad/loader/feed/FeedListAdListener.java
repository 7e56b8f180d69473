/*
 * Callbacks of a feed ad list: loaded views, error, click, dismissal of one view, and show.
 */
package com.zenretra.ad.loader.feed;

import android.view.View;
import java.util.List;

public interface FeedListAdListener {
    void onLoad(List<View> adViews);

    void onError(String error);

    void onClick();

    void onDismiss(Object view);

    void onShow();
}
