/*
 * Turns a long press into a call on one shared listener, tagged with a source id, so a single
 * Listener can serve many views and tell them apart.
 */
package com.ralrotix.push.generated.callback;

public final class OnLongClickListener implements android.view.View.OnLongClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnLongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        // The listener's boolean becomes the long-click result; returning true consumes the press,
        // so no click follows.
        return mListener._internalCallbackOnItemLongClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        boolean _internalCallbackOnItemLongClick(int sourceId, android.view.View callbackArg_0);
    }
}
