/*
 * Callback with no arguments or result, invoked to begin a QR scan.
 */
package com.ralrotix.web.webinterface;

public interface OnStartScanQrListener {
    void onStartScanQr();
}
