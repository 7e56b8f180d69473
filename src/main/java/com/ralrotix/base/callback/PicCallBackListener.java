/*
 * Receives a chosen or changed picture, either as a file path or as a Uri.
 */
package com.ralrotix.base.callback;

import android.net.Uri;

public interface PicCallBackListener {
    void onReceivedChangedImg(String path);

    void onReceivedChangedUri(Uri uri);
}
