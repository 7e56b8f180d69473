/*
 * Callback contract notified when event tracking starts and when it stops.
 */
package com.ralrotix.net;

public interface EventTrackerListener {
    void onTrackingStarted();
    void onTrackingStopped();
}
