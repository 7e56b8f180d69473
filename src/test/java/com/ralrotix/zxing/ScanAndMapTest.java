/*
 * Checks the scanner and the map navigation reached from the web bridge. A QR picture is drawn
 * with ZXing, saved and fed to ScanActivity's album pick, and that result is then handed back to
 * the page's scan callback. The map test shows that openMapNavi calls the page's fallback callback
 * when no map app is installed, and otherwise offers a chooser that starts navigation to the given
 * point.
 */
package com.ralrotix.zxing;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralrotix.web.WebTestSupport;
import com.ralrotix.web.webinterface.WebInterface;
import com.ralrotix.zxing.activity.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanAndMapTest extends WebTestSupport {

    /**
     * Paints each cell of the 200 by 200 matrix as a black or white pixel and saves it as a PNG in
     * the cache dir; the file name starts with the text length, so two texts of the same length
     * share one file.
     */
    Uri qrPicture(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File f = new File(app.getCacheDir(), text.length() + "qr.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /**
     * Clicks the album button, answers the picker with the picture and returns the intent
     * ScanActivity finishes with; the activity must finish after one decode.
     */
    Intent scanPicture(Uri picture) {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.findViewById(R.id.scan_album).performClick();
        Intent pick = Shadows.shadowOf(scan).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(scan.isFinishing());
        return Shadows.shadowOf(scan).getResultIntent();
    }

    @Test
    public void scanReturnsTheCodeToThePage() throws Exception {
        Intent result = scanPicture(qrPicture("https://m.shengdianhua.example/invite?code=7"));
        // A decoded picture gives result type 1; this result intent is reused below as the answer
        // to the camera scan.
        assertEquals(1, result.getIntExtra("result_type", 0));

        open(page("/h5/help"));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ((WebInterface) web.getJavascriptInterface("Platform")).openScanQRCode("scanCb");
        idle();
        Intent scan = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        Shadows.shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
        // The result is JSON-encoded with each slash escaped, which is why the expected script has
        // backslashes.
        assertEquals("javascript:scanCb({\"result\":\"https:\\/\\/m.shengdianhua.example\\/invite?code=7\"})", lastJs());
    }

    @Test
    public void pictureWithoutCodeFails() throws Exception {
        Bitmap blank = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        File f = new File(app.getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A blank picture yields result type 2 instead of 1.
        assertEquals(2, scanPicture(Uri.fromFile(f)).getIntExtra("result_type", 0));
    }

    @Test
    public void mapChoiceOpensNavigation() throws Exception {
        open(page("/h5/taxi"));
        WebInterface p = (WebInterface) web.getJavascriptInterface("Platform");
        // With no map app installed, the bridge calls the callBack named in the argument and shows
        // no dialog.
        p.openMapNavi("{\"toLng\":121.47,\"toLat\":31.23,\"callBack\":\"noMap\"}");
        assertEquals("javascript:noMap()", lastJs());
        assertNull(ShadowDialog.getLatestDialog());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Once the map app's package is installed, the same call shows a chooser; its option
        // starts navigation in that package with the destination latitude and longitude in the
        // data, and it closes the dialog.
        Shadows.shadowOf(app.getPackageManager()).installPackage(amap);
        p.openMapNavi("{\"toLng\":121.47,\"toLat\":31.23,\"callBack\":\"noMap\"}");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.map_gd).performClick();
        Intent nav = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().contains("dlat=31.23&dlon=121.47"));
        assertTrue(!dialog.isShowing());
    }
}
