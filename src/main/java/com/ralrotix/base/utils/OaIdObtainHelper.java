package com.ralrotix.base.utils;

import android.app.Application;

import com.google.gson.JsonObject;

/**
 * The advertising ids (OAID, VAID, AAID) sent in the request header. They come from the device
 * makers' MSA service, which this build does not carry, so they are stored empty and the header
 * sends them as "".
 */
public class OaIdObtainHelper {
    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }

    private final AppIdsUpdater updater;

    public OaIdObtainHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Application application) {
        JsonObject ids = new JsonObject();
        ids.addProperty("oaid", "");
        ids.addProperty("vaid", "");
        ids.addProperty("aaid", "");
        AppUtils.saveOaIdPhone(ids.toString());
        if (updater != null) {
            updater.onIdsValid(ids.toString());
        }
    }
}
