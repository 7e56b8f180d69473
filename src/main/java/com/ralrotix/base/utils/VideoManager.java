package com.ralrotix.base.utils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.ralrotix.base.bean.VideoViewCacheBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The product videos: the proxy cache the player streams through and where each video stopped.
 */
public class VideoManager {
    private static VideoManager instance;
    private HttpProxyCacheServer proxy;
    private final Map<String, VideoViewCacheBean> viewCache = new HashMap<>();
    private String url;

    public static synchronized VideoManager get() {
        if (instance == null) {
            instance = new VideoManager();
        }
        return instance;
    }

    public synchronized HttpProxyCacheServer getHttpProxyCacheServer() {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(ContextUtil.get().getContext());
        }
        return proxy;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setVideoViewCacheMap(String url, VideoViewCacheBean bean) {
        viewCache.put(url, bean);
    }

    public VideoViewCacheBean getVideoViewCacheMap(String url) {
        return viewCache.get(url);
    }

    public void removeVideoCache(String url) {
        viewCache.remove(url);
    }

    /** The page with the player is gone: forget the positions and stop the proxy. */
    public synchronized void onDestroy() {
        viewCache.clear();
        url = null;
        if (proxy != null) {
            proxy.shutdown();
            proxy = null;
        }
    }
}
