/*
 * Callbacks of a bound native ad: click, error, exposure, and resume or status change.
 */
package com.zenretra.ad.loader.unified;

public interface NativeUnifiedEventListener {
    void onClick();

    void onError(String error);

    void onExposed();

    void onStatusChanged(boolean isResume, int status, int openType);
}
