package com.ralrotix.savemoney.main.bean;

import com.ralrotix.base.bus.EventBus2;

/** Tells the home page that the start screens are gone and its bubble may show. */
public class HomeBubbleEvent {
    public static final String KEY = "homeBubble";

    public static void postEvent() {
        EventBus2.getInstance().with(KEY).postValue(true);
    }
}
