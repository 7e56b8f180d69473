package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NIM / Qiyu SDK (not served by any registry): session types. */
public enum SessionTypeEnum {
    None, P2P, Team, SUPER_TEAM, Ysf
}
