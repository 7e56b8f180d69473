/** Stand-in for the JiGuang JVerification SDK (not served by any registry). */
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
