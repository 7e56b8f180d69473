package cn.jpush.android.api;

/** Stand-in for the JPush SDK (not served): a command result. */
public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
}
