package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NIM / Qiyu SDK (not served by any registry): message types. */
public enum MsgTypeEnum {
    text, image, audio, location, file, custom, appCustom
}
