/*
 * Drives the two JavaScript bridges of the common web page from Java, the way page scripts would
 * call them, and checks what they do: toolbar changes, location and system info passed back
 * through callback scripts, the scanner launch and its result, and extra headers on a followed
 * link. Each test opens a page through WebTestSupport first, because the bridges are fetched from
 * the page's WebView by the names they were registered under.
 */
package com.ralrotix.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrotix.web.webinterface.TakeTaxiJsBridge;
import com.ralrotix.web.webinterface.WebJsBridge;
import com.ralrotix.zxing.activity.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaxiAndDadaBridgeTest extends WebTestSupport {

    /**
     * The text between the first '(' and the last ')' is a JSON string literal, so it is parsed
     * once to unquote it and again to read the object inside; a script whose argument is not a
     * quoted string fails here.
     */
    static JsonObject arg(String js) {
        return JsonParser.parseString(JsonParser.parseString(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getAsString()).getAsJsonObject();
    }

    @Test
    public void takeTaxi() throws Exception {
        open(page("/h5/taxi"));
        TakeTaxiJsBridge taxi = (TakeTaxiJsBridge) web.getJavascriptInterface("TakeTaxi");

        taxi.setSdhTitle("{\"title\":\"快车\"}");
        idle();
        assertEquals("快车", toolbarTitle());

        // getSdhSystemInfo answers through the named callback with a JSON argument that carries
        // the platform and the device model.
        taxi.getSdhSystemInfo("sysCb");
        JsonObject info = arg(lastJs());
        assertEquals("Android", info.get("platform").getAsString());
        assertEquals(android.os.Build.MODEL, info.get("model").getAsString());

        taxi.getSdhCurrentLocation("{}", "locCb");
        idle();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setCity("上海市");
        taxi.setCallBackLocation(fix);
        JsonObject loc = arg(lastJs());
        assertEquals(31.23, loc.get("latitude").getAsDouble(), 1e-9);
        assertEquals("上海市", loc.get("city").getAsString());
        AMapLocation failed = new AMapLocation("gps");
        // A fix with a nonzero error code is expected to come back with error 1 rather than with
        // coordinates.
        failed.setErrorCode(12);
        taxi.setCallBackLocation(failed);
        assertEquals(1, arg(lastJs()).get("error").getAsInt());

        taxi.stopSdhContinuousLocation("stopCb");
        assertEquals("javascript:stopCb()", lastJs());
        // After the WebView moves to another host the bridge runs no more callbacks, so the last
        // script is still the stop callback.
        x5.loadUrl("https://other.example/taxi");
        taxi.getSdhSystemInfo("otherCb");
        assertEquals("javascript:stopCb()", lastJs());

        taxi.hideSdhTopBar();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        taxi.finishWeb();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dadaInfo() throws Exception {
        open(page("/h5/help"));
        WebJsBridge dada = (WebJsBridge) web.getJavascriptInterface("dadaInfo");

        // A header set through the bridge is expected on the next link the container loads,
        // together with a Referer.
        dada.setExtraInfoHead("X-Pay-Sign", "s1");
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) x5.getView(), "https://wx.tenpay.com/cgi-bin/pay?id=2");
        assertEquals("s1", web.getLastAdditionalHttpHeaders().get("X-Pay-Sign"));
        // The Referer is the page host with the server port removed, plus a trailing slash.
        assertEquals(HOST.replace(":" + appserver.AppServer.PORT, "") + "/", web.getLastAdditionalHttpHeaders().get("Referer"));

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        dada.getScancode("ignored");
        idle();
        Intent scan = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        Intent result = new Intent().putExtra("result_type", 1).putExtra("result_string", "SDH-42");
        Shadows.shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
        assertEquals("javascript:showCodeResult({\"result\":\"SDH-42\"})", lastJs());
    }
}
