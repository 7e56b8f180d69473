/*
 * Keeps one Channel per key; with creates it on first use and then returns the same object, so
 * senders and observers meet by key. Each Channel counts its setValue calls, and each observer is
 * wrapped so that it fires only for counts newer than the count at subscription.
 */
package com.ralrotix.base.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * A message bus of named LiveData channels. An observer gets only the values set after it
 * started observing, not the channel's last value.
 */
public class EventBus2 {
    private static final EventBus2 INSTANCE = new EventBus2();
    private final Map<String, Channel> channels = new HashMap<>();

    public static EventBus2 getInstance() {
        return INSTANCE;
    }

    public static EventBus2 get() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads asking for a new key at the same time cannot create two
     * channels.
     */
    public synchronized MutableLiveData<Object> with(String key) {
        Channel channel = channels.get(key);
        if (channel == null) {
            channel = new Channel();
            channels.put(key, channel);
        }
        return channel;
    }

    public MutableLiveData<Object> getChannel(String key) {
        return with(key);
    }

    public MutableLiveData<Object> getEvent(String key) {
        return with(key);
    }

    /**
     * Drops only the map entry. Holders of the old channel keep it, and a later with(key) builds a
     * new one that they do not hear.
     */
    public synchronized void removeChannel(String key) {
        channels.remove(key);
    }

    private static class Channel extends MutableLiveData<Object> {
        private int version;
        private final Map<Observer<? super Object>, Observer<? super Object>> wrappers = new HashMap<>();

        @Override
        public void setValue(Object value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super Object> observer) {
            super.observe(owner, wrap(observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super Object> observer) {
            super.observeForever(wrap(observer));
        }

        @Override
        public void removeObserver(@NonNull Observer<? super Object> observer) {
            // When a lifecycle ends, LiveData passes the wrapper itself, so a failed key lookup
            // removes the wrapper from values() instead.
            Observer<? super Object> wrapper = wrappers.remove(observer);
            if (wrapper == null) {
                wrappers.values().remove(observer);
            }
            super.removeObserver(wrapper != null ? wrapper : observer);
        }

        private Observer<? super Object> wrap(final Observer<? super Object> observer) {
            // Example: at version 3 on subscription, the replay of the held value sees 3, which is
            // not above 3, and is skipped; the next setValue makes 4, which is delivered.
            final int start = version;
            Observer<Object> wrapper = new Observer<Object>() {
                private int seen = start;

                @Override
                public void onChanged(Object o) {
                    if (version > seen) {
                        seen = version;
                        observer.onChanged(o);
                    }
                }
            };
            wrappers.put(observer, wrapper);
            return wrapper;
        }
    }
}
