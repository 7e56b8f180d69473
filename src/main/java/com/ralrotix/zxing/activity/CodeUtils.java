/*
 * Static helpers shared by the scanner and the map picker. parseCode and decode run zxing's
 * MultiFormatReader over a luminance source. The other methods check for and launch AMap or Baidu
 * Map navigation through an explicit package. RESULT_TYPE and RESULT_STRING are the extra keys
 * ScanActivity returns, with RESULT_SUCCESS or RESULT_FAILED as the type.
 */
package com.ralrotix.zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ContextUtil;

import java.util.EnumMap;
import java.util.Map;

/** QR decoding (zxing) and navigation to a point in the installed map app. */
public class CodeUtils {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
    static final String PACKAGE_GD = "com.autonavi.minimap";
    static final String PACKAGE_BD = "com.baidu.BaiduMap";

    /** The text of the code in the picture, or null when none is found. */
    public static String parseCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, read row by row with a stride equal to width, so a 100×50 bitmap
        // fills 5000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    static String decode(LuminanceSource source) {
        // TRY_HARDER spends more time looking for a code, and the charset hint decodes byte
        // payloads as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // Any exception, including no code found, returns null instead of propagating, so
            // callers only need a null check.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isInstallGd() {
        return AppUtils.isAppInstall(ContextUtil.get().getContext(), PACKAGE_GD);
    }

    public static boolean isInstallBd() {
        return AppUtils.isAppInstall(ContextUtil.get().getContext(), PACKAGE_BD);
    }

    /** Opens driving navigation to (lng, lat) in AMap, else in Baidu Map; false when neither is installed. */
    public static boolean launchNavi(double lng, double lat) {
        // AMap is chosen when both apps are installed. The result is whether the activity start
        // succeeded, not whether navigation began.
        if (isInstallGd()) {
            return openGd(lng, lat);
        }
        if (isInstallBd()) {
            return openBd(lng, lat);
        }
        return false;
    }

    static boolean openGd(double lng, double lat) {
        // Coordinates use Java's double-to-string form, with lat as dlat and lng as dlon: lng
        // 116.4 and lat 39.9 give dlat=39.9&dlon=116.4.
        return open("amapuri://route/plan/?sourceApplication=shengdianhua&dlat=" + lat + "&dlon=" + lng + "&dev=0&t=0", PACKAGE_GD);
    }

    static boolean openBd(double lng, double lat) {
        // Baidu takes the destination as lat,lng with coordinates declared as GCJ-02, so the same
        // point gives destination=39.9,116.4.
        return open("baidumap://map/direction?destination=" + lat + "," + lng + "&coord_type=gcj02&mode=driving", PACKAGE_BD);
    }

    private static boolean open(String uri, String packageName) {
        Context context = ContextUtil.get().getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // The explicit package keeps any other app from handling the URI. NEW_TASK lets the start
        // work even when the context is not an Activity.
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A failed start, such as no matching activity, yields false instead of throwing.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
