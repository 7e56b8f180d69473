package com.alibaba.triver.center;

/** Stand-in for the Triver mini-app SDK (not served by any registry): the mini-app accelerator settings. */
public class AcceleratorConfig {
    private boolean enable;
    private int preloadCount;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getPreloadCount() {
        return preloadCount;
    }

    public void setPreloadCount(int preloadCount) {
        this.preloadCount = preloadCount;
    }
}
