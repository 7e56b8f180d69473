/*
 * Receives taps and long presses on message list items; MessageCenterViewModel passes it to each
 * item it builds.
 */
package com.ralrotix.push.data;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;

public interface OnMessageListener {
    void onClickItem(MultiTypeAsyncAdapter.IItem item);

    boolean onLongClickItem(MultiTypeAsyncAdapter.IItem item);
}
