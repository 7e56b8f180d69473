/*
 * Shows one web page in an activity. ARouter fills action, url and title, and onCreate turns them
 * into a ConfigParams. An X5WebViewDelegate built from that ConfigParams then takes over the
 * inflated layout. Every later lifecycle, result and permission callback is forwarded to that
 * delegate, and Back reaches the activity only when the delegate does not consume it.
 */
package com.ralrotix.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.bean.ConfigParams;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.web.delegate.X5WebViewDelegate;

import org.json.JSONObject;

/**
 * The common web page: action {"launch":"/web/CommonWebViewActivity","launchParams":ConfigParams},
 * or a url and title, shown with the toolbar and the phead header.
 */
@Route(path = "/web/CommonWebViewActivity")
public class CommonWebViewActivity extends BaseActivity {
    @Autowired
    public String action;
    @Autowired
    public String url;
    @Autowired
    public String title;
    X5WebViewDelegate delegate;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Injection must run before the fields are read; until then action, url and title are all
        // null.
        ARouter.getInstance().inject(this);
        ConfigParams params = null;
        // action wins over url, so when both are set url and title are ignored. Only the
        // launchParams member of the action JSON is parsed; if the JSON is malformed the exception
        // is logged and params stays null.
        if (action != null) {
            try {
                params = GsonUtil.fromJson(new JSONObject(action).optString("launchParams"), ConfigParams.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url != null) {
            // A bare url turns on toolbar, title and head together, so url with title "Help" shows
            // "Help" in the toolbar above the page.
            params = new ConfigParams();
            params.setHtmlUrl(url);
            params.setTitle(title);
            params.setShowToolbar(true);
            params.setShowTitle(true);
            params.setWithHead(true);
        }
        // The layout is inflated without a parent, so the root's layout params from the XML are
        // not applied.
        View view = getLayoutInflater().inflate(R.layout.web_view_layout, null);
        setContentView(view);
        // When neither extra produced params, a default ConfigParams is passed, so the delegate
        // never receives null.
        delegate = new X5WebViewDelegate(this, params == null ? new ConfigParams() : params);
        delegate.isTransparent();
        delegate.setContentView(view, false);
    }

    @Override
    public void onBackPressed() {
        // A true result means the delegate consumed Back, so the activity stays open.
        if (!delegate.takeOverBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down first, the reverse of onCreate, where it was built after
        // super.
        delegate.onDestroy();
        super.onDestroy();
    }
}
