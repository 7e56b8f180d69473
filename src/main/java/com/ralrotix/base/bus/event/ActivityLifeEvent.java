package com.ralrotix.base.bus.event;

/**
 * An activity's life state for EventBus subscribers: 0 pause, 1 resume, 2 destroy.
 */
public class ActivityLifeEvent {
    private final int state;

    public ActivityLifeEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
