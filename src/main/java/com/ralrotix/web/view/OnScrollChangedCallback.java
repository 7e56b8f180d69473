/*
 * Called by X5WebView on each scroll change with the new vertical scroll offset.
 */
package com.ralrotix.web.view;

public interface OnScrollChangedCallback {
    void onScroll(int distance);
}
