package com.netease.nimlib.sdk.msg.model;

/** Stand-in for the NIM / Qiyu SDK (not served by any registry): push options of a custom notification. */
public class CustomNotificationConfig {
    public boolean enablePush = true;
    public boolean enablePushNick = false;
    public boolean enableUnreadCount = true;
}
