/*
 * Declares every operation the JS bridge may ask of the page around a web view. These cover window
 * control (close, reload, pull-to-refresh, Back and resume handling) and header, title and
 * background styling. They also cover messaging between pages by tag, loading page and dialog
 * indicators, and device features such as scanning, location, pictures, calendar events, payment
 * and ads. getActivity gives implementers' host activity to callers that need one.
 */
package com.ralrotix.web;

import android.app.Activity;
import android.view.View;

import com.ralrotix.base.callback.MallCallback;

/** The page that hosts a web view, as its JS bridge sees it. */
public interface IBaseWebViewContainer {
    Activity getActivity();

    void close();

    void reload();

    void onRefreshComplete();

    void pullToRefresh();

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean reloadWhenLogin);

    void enableOnResumeOnPause(boolean onResumeOnPause);

    void enableOnBackPressed(boolean takeOver);

    void setActionButtons(String res);

    void setBackGround(int color, String imageUrl);

    void addRightButton(String name, String url, String postJson, String back, View.OnClickListener listener);

    void setTitleStyle(String startColor, String endColor, String text, String gravity, boolean gradient);

    String getWebviewTitle();

    String getPathId();

    void sendMessage(String tag, String data);

    void registerMessage(String tag);

    void unregisterMessage(String tag);

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void addFeedAdLayout(String json);

    void openLocationNotiy();

    void openGdLocation();

    void openScanQr();

    void savePicture(String data);

    void addCalendarEvent(String data);

    void getHtmlHeight(int height);

    void gotoTab(String param);

    void payByAlipay(String orderString);

    void spiderWeb(int type, MallCallback callback);

    void enableTaobaoMonitor(boolean enable);

    void loadAd(String advId);

    void showAnswerGdtDialog(String param);

    void setGestureBack(boolean isEnable);
}
