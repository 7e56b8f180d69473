/*
 * Callback that carries only a load's failure message.
 */
package com.zenretra.ads.load.listener;

public interface AdLoadListener {
    void onError(String message);
}
