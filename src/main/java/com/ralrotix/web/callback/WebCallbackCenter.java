/*
 * Process-wide registry that maps an int message id to the Handlers wanting it. sendMessage gives
 * each registered handler its own copy, queued on that handler's thread. Concurrent collections
 * let pages register, unregister and send while another send iterates a list.
 */
package com.ralrotix.web.callback;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Relays messages between the open web pages: each page's handler registers for a message id. */
public class WebCallbackCenter {
    private static final WebCallbackCenter INSTANCE = new WebCallbackCenter();
    private final Map<Integer, List<Handler>> handlers = new ConcurrentHashMap<>();

    public static WebCallbackCenter getInstance() {
        return INSTANCE;
    }

    public void register(int what, Handler handler) {
        List<Handler> list = handlers.get(what);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            handlers.put(what, list);
        }
        // A handler is added at most once per id, but the same handler may listen on several ids.
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    /** Drops the handler of a closed page from every message id. */
    public void unregister(Handler handler) {
        // Emptied lists stay in the map, so a later send on that id finds an empty list and
        // delivers nothing.
        for (List<Handler> list : handlers.values()) {
            list.remove(handler);
        }
    }

    public void sendMessage(int what, Message message) {
        List<Handler> list = handlers.get(what);
        if (list == null) {
            return;
        }
        for (Handler handler : list) {
            // Each recipient needs its own Message, because a Message can sit in only one queue at
            // a time; the caller's message is only read.
            Message copy = Message.obtain(message);
            // what is overwritten with the routing id, whatever the caller set.
            copy.what = what;
            handler.sendMessage(copy);
        }
    }
}
