package cn.jpush.android.api;

/** Stand-in for the JPush SDK (not served): a tag/alias operation result. */
public class JPushMessage {
    public int errorCode;
    public int sequence;
}
