package com.ralrotix.web.delegate;

/** What the TakeTaxi bridge asks of the page that hosts it. */
public interface TakeTaxiContainer {
    void launchLocation(int timeTick);

    void stopLocation();

    void finishWeb();

    void hideTopBar();

    void setTitle(String title);
}
