/*
 * Resolves the app's numeric distribution channel id. It first reads the channel that Walle writes
 * into the APK signing block, then the 360_CHANNEL manifest meta-data, and finally falls back to
 * 30000 when neither yields a number.
 */
package com.ralrotix.base.channel;

import android.content.Context;
import android.content.pm.PackageManager;

import com.meituan.android.walle.WalleChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    public static final int DEFAULT_CHANNEL = 30000;
    public static final int FALLBACK_CHANNEL = 30000;

    public static int getChannelId(Context context) {
        // Starting at the default means that a missing or unparsable Walle channel leaves 30000,
        // which sends the lookup to the meta-data below.
        int i = DEFAULT_CHANNEL;
        // Any failure here, such as a non-numeric channel string, is swallowed and leaves the
        // default.
        try {
            String channel = WalleChannelReader.getChannel(context.getApplicationContext());
            if (channel != null) {
                i = Integer.parseInt(channel);
            }
        } catch (Exception e) {
        }
        // Because both constants are 30000, a Walle channel of exactly 30000 also counts as
        // absent. For example, "30000" falls through to the meta-data, while "12345" is returned
        // unchanged.
        if (i == DEFAULT_CHANNEL) {
            return getChannelFromMetaData(context.getApplicationContext());
        }
        return i;
    }

    // Reads the channel from a "META-INF/channel_<id>" entry inside the APK.
    private static String readApkChannel(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String str = "";
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("META-INF/channel")) {
                    str = name;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] split = str.split("_");
        return split.length >= 2 ? split[1] : "";
    }

    /**
     * A missing metaData bundle or key, or a non-numeric value, throws and yields 30000.
     */
    private static int getChannelFromMetaData(Context context) {
        try {
            return Integer.parseInt(context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("360_CHANNEL"));
        } catch (Exception e) {
            return FALLBACK_CHANNEL;
        }
    }
}
