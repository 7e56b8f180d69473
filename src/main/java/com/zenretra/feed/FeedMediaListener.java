package com.zenretra.feed;

/** Video events of a feed ad. */
public interface FeedMediaListener {
    void onVideoStart();

    void onVideoComplete();
}
