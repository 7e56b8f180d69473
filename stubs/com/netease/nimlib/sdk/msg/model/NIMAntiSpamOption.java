package com.netease.nimlib.sdk.msg.model;

/** Stand-in for the NIM / Qiyu SDK (not served by any registry): anti-spam option. */
public class NIMAntiSpamOption {
    public boolean enable = true;
    public String content;
}
