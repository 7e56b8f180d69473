package com.ralrotix.push.event;

/** A push event on the EventBus; what 4 = a new message was stored. */
public class MessageEvent {
    private final int what;

    public MessageEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
