/*
 * Parses a JSON array of ad configs once in the constructor. On show it lists each config as
 * platform / type / code id in an AlertDialog. Tapping a row hands that config to an
 * AdDisplayHelper. A null or empty list shows a toast instead of the dialog, and a failed load is
 * shown as a toast of its message.
 */
package com.ralrotix.advertise.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrotix.advertise.iml.EmptyOnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.advertise.utils.AdDisplayHelper;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.ToastUtils;

import java.util.List;

/**
 * Lists the ad configs of a task (taskId -4); picking one shows that ad.
 */
public class AdConfigDialog {
    private final AppCompatActivity activity;
    private final List<AdConfigBean> configs;
    private final AdDisplayHelper helper = new AdDisplayHelper();

    public AdConfigDialog(AppCompatActivity activity, String configJson) {
        this.activity = activity;
        this.configs = GsonUtil.fromJsonArray(configJson, AdConfigBean.class);
    }

    public void show() {
        if (configs == null || configs.isEmpty()) {
            ToastUtils.showSysToast("没有广告配置");
            return;
        }
        // Rows keep the order of configs, so the tapped index which picks the same config from the
        // list.
        String[] items = new String[configs.size()];
        for (int i = 0; i < items.length; i++) {
            AdConfigBean c = configs.get(i);
            items[i] = c.getAdPlatform() + " / " + c.getAdType() + " / " + c.getAdCodeId();
        }
        new AlertDialog.Builder(activity).setTitle("广告配置").setItems(items, (dialog, which) -> {
            // init runs on every tap; showAd then destroys the loader from the previous tap, so
            // only the latest choice stays loaded.
            helper.init(activity, null);
            helper.showAd(configs.get(which), new EmptyOnLoadListener() {
                @Override
                public void onFail(String errorMsg) {
                    ToastUtils.showSysToast(errorMsg);
                }
            });
        }).show();
    }
}
