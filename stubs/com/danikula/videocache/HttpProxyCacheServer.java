package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for AndroidVideoCache's proxy (not served by Maven Central): no local proxy, so the
 * player streams the original URL uncached.
 */
public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public void shutdown() {
    }
}
