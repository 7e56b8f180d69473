/*
 * Plain holder for a video's resume state, filled through setters; a fresh bean holds position 0,
 * is not muted and is not paused.
 */
package com.ralrotix.base.bean;

/**
 * Where a video stopped, to resume it.
 */
public class VideoViewCacheBean {
    /**
     * An int position whose unit this class does not fix.
     */
    private int currentDuration;
    private boolean mute;
    private boolean pause;

    public int getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }
}
