package com.ralrotix.base.bus.event;

/**
 * Posted when a page scrolls, for views that react to scrolling.
 */
public class ScrollEvent {
}
