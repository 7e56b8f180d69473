/*
 * Collects device, app and network values for request headers from Settings, display metrics,
 * AppUtils and the connectivity service. Several identity getters return "" unconditionally. No
 * method keeps state.
 */
package com.ralrotix.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * Device and network facts for the request header. IMEI, IMSI, MAC and the phone number are not
 * readable by apps on current Android and are sent as "".
 */
public class Machine {
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // A null value from secure settings is returned as "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getIMEI(Context context) {
        return "";
    }

    public static String getCnUser(Context context) {
        return "";
    }

    public static String getMacAddress(Context context) {
        return "";
    }

    public static String getPhoneNumber() {
        return "";
    }

    public static String getIPAddress(Context context) {
        try {
            // Walks every interface and address and returns the first non-loopback IPv4 address.
            // When several exist, interface order decides which one wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Also returned when only loopback or IPv6 addresses exist.
        return "";
    }

    public static String getDisplay(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Density in dpi, for example "440", not the resolution.
        return String.valueOf(dm.densityDpi);
    }

    public static String buildVersion(Context context) {
        return AppUtils.getCurrentAppVersion(context);
    }

    public static int buildVersionCode(Context context) {
        // The version code of this app's own package.
        return AppUtils.getAppVersionCode(context, context.getPackageName());
    }

    public static String language(Context context) {
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemUa() {
        String ua = System.getProperty("http.agent");
        // Returns the VM's http.agent property when set, and otherwise a value such as "Android
        // 13".
        return ua == null ? "Android " + Build.VERSION.RELEASE : ua;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active or no service exists; every caller below treats that as
        // offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkOK(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiEnable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the Wi-Fi type counts; Ethernet or other connected types give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "wifi", "mobile" or "none". */
    public static String buildNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected non-Wi-Fi type, such as Ethernet or VPN, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
