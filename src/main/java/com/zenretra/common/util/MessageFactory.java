/*
 * Builds an android.os.Message from the global recycled pool with what and obj set. The caller
 * owns the message until it sends or recycles it.
 */
package com.zenretra.common.util;

import android.os.Message;

public final class MessageFactory {
    private MessageFactory() {
    }

    public static Message create(int what, Object obj) {
        Message m = Message.obtain();
        m.what = what;
        m.obj = obj;
        return m;
    }
}
