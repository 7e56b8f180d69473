package com.ralrotix.web.delegate;

/** What the TakeTaxi bridge asks of the page that hosts it. */
public interface TakeTaxiContainer {
    void launchLocation(int timeTick);

    void stopLocation();

    void finishWeb();

    void hideTopBar();

    void setTitle(String title);

    /** Whether url is on the host of the page that this container was opened with. */
    boolean isOpenedHost(String url);
}
