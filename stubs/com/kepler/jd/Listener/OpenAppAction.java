package com.kepler.jd.Listener;

/** Stand-in for the JD Kepler SDK (not served by any registry): the open-JD-app status callback (1 start, 0 opened, 3 no JD app). */
public interface OpenAppAction {
    void onStatus(int status, String url);
}
