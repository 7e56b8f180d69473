/*
 * Keeps app-wide flags and day stamps in the default preferences through PreferencesManager. Each
 * access fetches the preferences again through ContextUtil's context, so ContextUtil must be ready
 * before any of these calls run. Daily checks store the day as eight-digit text and compare it
 * with today; sameDayOrMark tests and records in a single call. The class also queries installed
 * packages and versions through PackageManager, and posts a notification that opens a url.
 */
package com.ralrotix.base.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.ralrotix.base.bus.EventBus2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide flags kept in the default preferences, and installed-app checks.
 */
public class AppUtils {
    /**
     * Package names checked by hasInstallTaoBao and hasInstallAliPay.
     */
    public static final String TAOBAO = "com.taobao.taobao";
    public static final String ALIPAY = "com.eg.android.AlipayGphone";
    /** Set once the login guide closes: no gender dialog is asked for after that. */
    public static boolean isNoShowGender;

    /**
     * Looked up on every call instead of being cached in a field.
     */
    private static PreferencesManager prefs() {
        return PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
    }

    /**
     * Year, month and day as eight digits in the device's default time zone. The day therefore
     * changes at local midnight.
     */
    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /** True when the day stored under key is today; otherwise stores today and returns false. */
    private static boolean sameDayOrMark(String key) {
        PreferencesManager p = prefs();
        // An empty stored value never equals today, so the first call for a key stores the day and
        // returns false.
        if (today().equals(p.getString(key, ""))) {
            return true;
        }
        p.putString(key, today()).commit();
        return false;
    }

    /**
     * False until savePolicyAgreen has been called.
     */
    public static boolean getIsAgreenPolicy() {
        return prefs().getBoolean("policy_agreed", false);
    }

    public static void savePolicyAgreen() {
        prefs().putBoolean("policy_agreed", true).commitImmediate();
    }

    /**
     * Stores the day stamp that isComDay compares against.
     */
    public static void setBindShowDate() {
        prefs().putString("bind_show_date", today()).commit();
    }

    /**
     * Posts a null value on the show_gender_dialog channel unless isNoShowGender is set. Once that
     * flag is true, this call does nothing.
     */
    public static void notiGenderDialog() {
        if (!isNoShowGender) {
            EventBus2.getInstance().with("show_gender_dialog").postValue(null);
        }
    }

    /**
     * Defaults to false when saveKeepOldLogic has never run.
     */
    public static boolean isKeepOldLogic() {
        return prefs().getBoolean("keep_old_logic", false);
    }

    public static void saveKeepOldLogic(boolean keep) {
        prefs().putBoolean("keep_old_logic", keep).commit();
    }

    public static void saveFirstLogin() {
        prefs().putBoolean("first_login", true).commit();
    }

    public static void saveJumpType(String type) {
        prefs().putString("jump_type", type).commit();
    }

    public static void saveThemeType(int type) {
        prefs().putInt("theme_type", type).commit();
    }

    /**
     * Returns 0 when no theme has been saved.
     */
    public static int getThemeType() {
        return prefs().getInt("theme_type", 0);
    }

    public static void saveWebLocationData(String action) {
        prefs().putString("web_location", action).commit();
    }

    /**
     * Empty when nothing has been saved, or after clearWebLocation.
     */
    public static String getWebLocation() {
        return prefs().getString("web_location", "");
    }

    public static void clearWebLocation() {
        prefs().remove("web_location").commit();
    }

    public static void saveLocationInfo(String locationInfo) {
        prefs().putString("location_info", locationInfo).commit();
    }

    /**
     * Empty string when nothing is stored under red_bag_order.
     */
    public static String getRedBagOrder() {
        return prefs().getString("red_bag_order", "");
    }

    public static void saveFirstExtraCoupon() {
        prefs().putBoolean("extra_coupon_shown", true).commit();
    }

    /** True until the extra-coupon dialog has been shown once. */
    public static boolean getFirstExtraCoupon() {
        return !prefs().getBoolean("extra_coupon_shown", false);
    }

    public static void setOpenSignNotify(boolean open) {
        prefs().putBoolean("sign_notify", open).commit();
    }

    public static boolean isOpenSignNotify() {
        return prefs().getBoolean("sign_notify", false);
    }

    /** Whether the bind-phone page was already shown today (setBindShowDate). */
    public static boolean isComDay() {
        return today().equals(prefs().getString("bind_show_date", ""));
    }

    /**
     * Only reads the stored day; setSaveFloorGuide is what marks it. Calling this by itself never
     * changes its answer.
     */
    public static boolean isComDayFloorGuide() {
        return today().equals(prefs().getString("floor_guide_day", ""));
    }

    public static void setSaveFloorGuide() {
        prefs().putString("floor_guide_day", today()).commit();
    }

    /**
     * Unlike isComDay, this also marks the day. The first call on a given day returns false, and
     * later calls that day return true.
     */
    public static boolean isComDaySearchBack() {
        return sameDayOrMark("search_back_day");
    }

    /** The comment dialog is asked for once a day. */
    public static boolean isNeedComment() {
        // Inverts sameDayOrMark: the first call each day returns true and stamps the day, and
        // later calls that day return false.
        return !sameDayOrMark("comment_day");
    }

    /**
     * Returns the text saveOaIdPhone stored, or empty.
     */
    public static String getOaIdPhone() {
        return prefs().getString("oaid", "");
    }

    public static void saveOaIdPhone(String json) {
        prefs().putString("oaid", json).commit();
    }

    /**
     * A missing package is reported by NameNotFoundException, which is turned into false here.
     */
    public static boolean isAppInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasInstallTaoBao(Context context) {
        return isAppInstall(context, TAOBAO);
    }

    public static boolean hasInstallAliPay(Context context) {
        return isAppInstall(context, ALIPAY);
    }

    /**
     * Uses ContextUtil's context, so the caller needs no context of its own.
     */
    public static boolean isHaveTaoBao() {
        return hasInstallTaoBao(ContextUtil.get().getContext());
    }

    public static String getCurrentAppVersion(Context context) {
        return getAppVersionName(context, context.getPackageName());
    }

    /**
     * Returns an empty string when the package is not installed.
     */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Returns 0 when the package is not installed.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** A notification that opens url in the browser. */
    public static void showAppNotify(int icon, Context context, String url, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the channel id download, the same id that is handed to
        // NotifyCompatYc.setONotifyChannel below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "download");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        builder.setSmallIcon(icon).setContentTitle(text).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        NotifyCompatYc.setONotifyChannel(manager, builder, "download", "下载");
        // The notification id is the url's hashCode, so posting the same url again replaces the
        // earlier notification instead of adding a new one.
        manager.notify(url.hashCode(), builder.build());
    }
}
