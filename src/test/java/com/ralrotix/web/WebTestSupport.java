/*
 * Gives every web test the same setup: a fresh application context and router, ConfigParams for a
 * path on the local app server, and an activity launched the way the app launches it. It also has
 * helpers that log a user in, drain the main looper and read back the last bridge script and the
 * toolbar title. open stores the activity, its X5WebView and the WebView shadow in fields, and the
 * tests use them after it returns.
 */
package com.ralrotix.web;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrotix.base.bean.ConfigParams;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.base.widge.CommonWebToolbar;
import com.ralrotix.web.view.X5WebView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import appserver.AppServer;

/** Opens pages in the common web page as the app does, against the server stand-in. */
public abstract class WebTestSupport {
    /**
     * Pages are served on loopback at the app server's fixed port.
     */
    protected static final String HOST = "http://127.0.0.1:" + AppServer.PORT;
    protected Application app;
    protected CommonWebViewActivity activity;
    protected X5WebView x5;
    protected ShadowWebView web;

    @Before
    public void startApp() {
        // The context and the router are set up before any activity or service lookup, since both
        // depend on them.
        app = RuntimeEnvironment.getApplication();
        ContextUtil.get().initContext(app);
        ARouter.init(app);
    }

    protected static ConfigParams page(String path) {
        ConfigParams params = new ConfigParams();
        params.setHtmlUrl(HOST + path);
        params.setShowToolbar(true);
        params.setShowTitle(true);
        return params;
    }

    /**
     * The params travel as JSON under launchParams, inside an action extra that also names the
     * route; setup takes the activity through create, start and resume, so the page is already
     * loading when this returns.
     */
    protected CommonWebViewActivity open(ConfigParams params) {
        JsonObject action = new JsonObject();
        action.addProperty("launch", "/web/CommonWebViewActivity");
        action.add("launchParams", JsonParser.parseString(GsonUtil.toJson(params)));
        Intent intent = new Intent(app, CommonWebViewActivity.class).putExtra("action", action.toString());
        ActivityController<CommonWebViewActivity> controller = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup();
        activity = controller.get();
        x5 = activity.findViewById(R.id.web_view);
        web = Shadows.shadowOf((android.webkit.WebView) x5.getView());
        return activity;
    }

    /** Logs a user in on the server and in the app's account settings; returns the token. */
    protected String login(String phone) {
        AppServer server = AppServer.start();
        // A fresh token is made for the existing user with this phone and saved under access_token
        // in the app's account preferences.
        String token = server.users.newToken(server.users.find(phone));
        PreferencesManager.getAccountPrivatePreference(app).putString("access_token", token).commitImmediate();
        return token;
    }

    protected static void idle() {
        // Runs the main-looper tasks that fall due within the next 100 ms of looper time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The last script the bridges ran in the page. */
    protected String lastJs() {
        // Idles first so that scripts the bridges posted to the main thread have run before the
        // shadow is read.
        idle();
        return web.getLastEvaluatedJavascript();
    }

    protected String toolbarTitle() {
        return ((CommonWebToolbar) activity.findViewById(R.id.toolbar)).getTitleView().getText().toString();
    }
}
