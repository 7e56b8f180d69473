/*
 * Opens pages in the common web page against the local app server and checks what the container
 * does with them: the URL and phead header or POST body it loads, the user agent and bridges it
 * sets up, and how it routes links, titles, progress, pull to refresh and Back. It also covers the
 * tab fragment and an empty URL. A WebView shadow records postUrl calls, and fetch replays a
 * captured request to the server, so each test can see whether the server accepts what the
 * container sent.
 */
package com.ralrotix.web;

import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrotix.base.bean.ConfigParams;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.web.view.X5WebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPageTest.PostingWebView.class)
public class WebPageTest extends WebTestSupport {

    /** Robolectric's WebView keeps no record of POSTs: this one does. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Static so the test body can read what the shadow recorded; each postUrl call overwrites
         * both fields.
         */
        static String url;
        static String body;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            PostingWebView.url = url;
            body = new String(postData, StandardCharsets.UTF_8);
        }
    }

    /**
     * Calls AppServer.start, sends the request with the given headers and parses the reply as a
     * JSON object. A non-null body turns on output, which makes HttpURLConnection send a POST.
     */
    public static JsonObject fetch(String url, Map<String, String> headers, String body) throws Exception {
        appserver.AppServer.start();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                c.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Replies with status 400 or above are read from the error stream, so a refusal still
        // yields its JSON instead of an exception; the start-of-input delimiter makes Scanner
        // return the whole stream as one token.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    @Test
    public void pageLoadsWithPheadAndFollowsThePage() throws Exception {
        login("13700000001");
        ConfigParams params = page("/h5/taskCenter");
        params.setTitle("任务中心");
        params.setWithHead(true);
        open(params);

        assertEquals(HOST + "/h5/taskCenter", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        // Replaying the loaded URL with the same headers shows whether the server accepts the
        // phead the container sent; the reply's data must carry the title and a non-null user.
        JsonObject answer = fetch(web.getLastLoadedUrl(), headers, null);
        assertTrue(answer.toString(), answer.get("success").getAsBoolean());
        assertEquals("任务中心", answer.getAsJsonObject("data").get("title").getAsString());
        assertFalse(answer.getAsJsonObject("data").get("user").isJsonNull());
        assertTrue(x5.getSettings().getUserAgentString().contains(" shengdianhua/1.9.7"));
        assertNotNull(web.getJavascriptInterface("Platform"));
        assertNotNull(web.getJavascriptInterface("TakeTaxi"));
        assertNotNull(web.getJavascriptInterface("dadaInfo"));

        // a link in the page: its title shows when short enough
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading((WebView) x5.getView(), HOST + "/h5/help"));
        assertEquals(HOST + "/h5/help", web.getLastLoadedUrl());
        web.getWebChromeClient().onReceivedTitle((WebView) x5.getView(), "帮助与反馈");
        assertEquals("帮助与反馈", toolbarTitle());

        // other schemes go to the app that handles them
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading((WebView) x5.getView(), "weixin://dl/business"));
        // A non-http scheme is handed to the system as an activity start whose data is the link.
        assertEquals("weixin://dl/business", org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getDataString());

        // the loading view goes once the page is done
        web.getWebChromeClient().onProgressChanged((WebView) x5.getView(), 100);
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_view).getVisibility());

        // pull to refresh asks the page to reload itself
        ((com.ralrotix.web.webinterface.WebInterface) web.getJavascriptInterface("Platform")).enablePullToRefresh(true);
        idle();
        SmartRefreshLayout refresh = activity.findViewById(R.id.smart_layout);
        // autoRefresh only starts the refresh, so the listener is read from the layout's private
        // field by reflection and called directly, and the test can then see the script it makes
        // the page run.
        assertTrue(refresh.autoRefresh(0, 0, 1f, false));
        java.lang.reflect.Field pulled = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        pulled.setAccessible(true);
        ((com.scwang.smart.refresh.layout.listener.OnRefreshListener) pulled.get(refresh)).onRefresh(refresh);
        assertEquals("javascript:reloadXML()", lastJs());

        // Back goes back in the page, then closes it
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void postPageSendsPheadAndData() throws Exception {
        ConfigParams params = page("/h5/member");
        params.setUsePost(true);
        params.setWithHead(true);
        params.setPostData("{\"from\":\"mine\"}");
        login("13700000002");
        open(params);

        // With usePost set, the page is loaded through postUrl, so the URL and body come from the
        // shadow rather than from the last loaded URL.
        assertEquals(HOST + "/h5/member", PostingWebView.url);
        JsonObject answer = fetch(PostingWebView.url, null, PostingWebView.body);
        assertTrue(answer.toString(), answer.get("success").getAsBoolean());
        assertEquals("mine", answer.getAsJsonObject("data").getAsJsonObject("params").get("from").getAsString());

        // without a token a member page is refused
        JsonObject body = JsonParser.parseString(PostingWebView.body).getAsJsonObject();
        body.remove("phead");
        assertFalse(fetch(PostingWebView.url, null, body.toString()).get("success").getAsBoolean());
    }

    @Test
    public void linkToAnotherHostLoadsWithoutPhead() {
        login("13700000001");
        ConfigParams params = page("/h5/help");
        params.setWithHead(true);
        open(params);
        assertTrue(web.getLastAdditionalHttpHeaders().containsKey("phead"));

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading((WebView) x5.getView(), "https://other.example/p"));
        assertEquals("https://other.example/p", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        // Headers may be null when the foreign link is loaded without extras; either way phead
        // must not go to the other host.
        assertTrue(String.valueOf(headers), headers == null || !headers.containsKey("phead"));
    }

    @Test
    public void tabPageGoesBackInThePage() {
        // Hosts the tab fragment in a plain activity; takeOverBackPress returns true while its
        // WebView can go back and false once it cannot.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ThirdWebFragment tab = ThirdWebFragment.newInstance(GsonUtil.toJson(page("/h5/help")));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        X5WebView view = tab.getView().findViewById(R.id.web_view);
        ShadowWebView tabWeb = Shadows.shadowOf((WebView) view.getView());
        assertEquals(HOST + "/h5/help", tabWeb.getLastLoadedUrl());
        tabWeb.setCanGoBack(true);
        assertTrue(tab.takeOverBackPress());
        tabWeb.setCanGoBack(false);
        assertFalse(tab.takeOverBackPress());
    }

    @Test
    public void emptyUrlClosesThePage() {
        // A ConfigParams with no URL makes the activity finish during setup.
        open(new ConfigParams());
        assertTrue(activity.isFinishing());
    }
}
