package com.meituan.android.walle;

import android.content.Context;

/**
 * Stand-in for Walle's channel reader (not served by any registry). Walle writes the channel into
 * the APK signing block at packaging time; this build writes none, so there is no channel.
 */
public final class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
