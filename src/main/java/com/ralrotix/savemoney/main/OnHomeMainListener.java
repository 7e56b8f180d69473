package com.ralrotix.savemoney.main;

import androidx.annotation.NonNull;

import com.ralrotix.savemoney.home.bean.HomeBotThemeBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/** What the home page tells its host activity: theme, second-floor entry and refresh states. */
public interface OnHomeMainListener {
    void onThemeStyle(HomeBotThemeBean bean);

    void onPurposeListener(int position);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
