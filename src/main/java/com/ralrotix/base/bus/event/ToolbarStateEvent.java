package com.ralrotix.base.bus.event;

/**
 * Whether the page's toolbar is shown.
 */
public class ToolbarStateEvent {
    private final boolean show;

    public ToolbarStateEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
