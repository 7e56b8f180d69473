/*
 * Gathers package and device identifiers for the app, and keeps the costly or permission-bound
 * ones in preferences. Callers share one instance from getInstance, which holds the application
 * context, so the fields and the telephony service are common to all of them. Most getters catch
 * failures and return an empty string or zero instead of throwing. getAndroidId and getImei read
 * their preference key first and ask the system only while it is empty. getSystemProperty is
 * static and reads one property by running getprop.
 */
package com.zenretra.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zenretra.common.store.PrefsUtil;
import com.zenretra.common.util.HashUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class DeviceInfo {

    /**
     * Single shared instance, created on the first getInstance call and reused after that.
     */
    private static DeviceInfo instance;
    /**
     * Looked up once in the constructor; it stays null if the lookup throws, and getImei checks
     * for that before use.
     */
    private TelephonyManager telephonyManager;
    public Context context;
    /**
     * romName and romVersion are filled in from outside by the ROM detection in
     * AdInitBase.requestInit; nothing in this class sets them.
     */
    public String romName;
    public String romVersion;

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so an activity passed here
            // is not held beyond its own lifetime.
            instance = new DeviceInfo(context.getApplicationContext());
        }
        return instance;
    }

    private DeviceInfo(Context context) {
        this.context = context;
        if (telephonyManager == null) {
            try {
                telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
            } catch (Exception ignored) {
            }
        }
    }

    public final String getPackageName() {

        try {
            return context.getPackageName();
        } catch (Exception e) {
            return "";
        }
    }

    public final String getVersionName() {

        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public final long getVersionCode() {

        long ver = 0L;
        try {
            final PackageInfo info = context.getApplicationContext().
                    getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists from API 28; older releases only have the int versionCode
            // field. Any failure leaves the result at 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ver = info.getLongVersionCode();
            } else {
                ver = info.versionCode;
            }
        } catch (Exception ignored) {
        }
        return ver;
    }

    public final String getDeviceId() {
        String id = "";
        try {
            // The hash input is the Android ID followed by the build serial; with an empty Android
            // ID only the serial is hashed.
            id = HashUtil.hash((getAndroidId() + Build.SERIAL).getBytes());
        } catch (Throwable ignored) {
        }
        return id;
    }

    /**
     * The first computed id is stored under unique_id and returned on every later call whatever
     * adId is passed. If hashing throws, the empty string is returned and nothing is stored.
     */
    public final String getUniqueId(String adId) {
        String uuid = "";
        try {
            uuid = (String) PrefsUtil.get(context, "unique_id", "");
            if (!TextUtils.isEmpty(uuid)) {
                return uuid;
            } else {
                final String ident = getAndroidId() + getPackageName() + adId;
                uuid = HashUtil.hash(ident.getBytes());
                try {
                    PrefsUtil.put(context, "unique_id", uuid);
                } catch (Throwable ignored) {
                }
            }
        } catch (Throwable ignored) {
        }
        return uuid;
    }

    private String getAndroidId() {
        // Preferences are read outside the try, so a failure there reaches the caller.
        String storedId = (String) PrefsUtil.get(context, "self_android_id", "");
        if (TextUtils.isEmpty(storedId)) {
            try {
                String id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                if (id == null) {
                    id = "";
                }
                // Only a non-empty value is cached, so an empty result is queried again on the
                // next call.
                if (!TextUtils.isEmpty(id)) {
                    PrefsUtil.put(context, "self_android_id", id);
                }
                return id;
            } catch (Exception ignored) {
            }
        }
        return storedId;
    }

    @SuppressLint("MissingPermission")
    public final String getImei() {
        String imei = (String) PrefsUtil.get(context, "self_imei", "");
        if (TextUtils.isEmpty(imei)) {
            // The permission is checked only when no IMEI is cached, so a stored value is still
            // returned after the permission is revoked.
            if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                return "";
            }
            imei = "";
            try {
                if (telephonyManager != null) {
                    // A null from getDeviceId passes the isEmpty test below and is returned as
                    // null, not as an empty string.
                    imei = telephonyManager.getDeviceId();
                }
            } catch (SecurityException ignored) {
            }
            if (!TextUtils.isEmpty(imei)) {
                PrefsUtil.put(context, "self_imei", imei);
            }
        }
        return imei;
    }

    public static String getSystemProperty(String propName) {
        String line = null;
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            // Only the first output line is read. null comes back on an IOException or when the
            // process prints nothing.
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (p != null) {
                // The getprop process is destroyed on every path, including after a read failure.
                p.destroy();
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    private static boolean hasPermission(Context context, String permission) {
        int result;
        try {
            // Checks the permission for this package through PackageManager; any lookup failure
            // counts as not granted.
            result = context.getPackageManager().checkPermission(permission, context.getPackageName());
        } catch (Exception e) {
            return false;
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }

}
