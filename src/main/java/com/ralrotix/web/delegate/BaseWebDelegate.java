package com.ralrotix.web.delegate;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralrotix.base.bean.ConfigParams;

/** What a host (fragment or activity) asks of the web view delegate over its lifecycle. */
public interface BaseWebDelegate {
    void setConfigParams(ConfigParams configParams);

    void setContentView(View contentView, boolean isOrderTabsWebStyle);

    void setUpWebView();

    void loadUrl();

    boolean hasInit();

    boolean isTransparent();

    boolean takeOverBackPress();

    void onResume();

    void onPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void onDestroy();
}
