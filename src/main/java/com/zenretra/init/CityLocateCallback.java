/*
 * Handles the reply to the area lookup sent by AdInitBase.requestInit. It drops any text before
 * the first brace, parses the rest as JSON, and stores cid as the city code along with a province
 * code derived from it.
 */
package com.zenretra.init;

import android.content.Context;

import com.zenretra.device.DeviceInfo;
import com.zenretra.common.net.ResponseMessage;
import com.zenretra.common.store.PrefsUtil;

import org.json.JSONObject;

final class CityLocateCallback implements ResponseMessage.ResponseListener {

    final Context context;

    CityLocateCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onResponse(final Object result) {
        final ResponseMessage response = (ResponseMessage) result;
        switch (response.code) {
            case 263: {
                String info = (String) response.data;
                final int i = info.indexOf("{");
                if (i < 0) {
                    return;
                }
                info = info.substring(i);
                try {
                    final JSONObject json = new JSONObject(info);
                    final String cid = json.optString("cid");
                    String provinceCode = cid;
                    // Keeps the first two characters and appends four zeros, so cid 110105 gives
                    // 110000; a shorter cid, including the empty string from optString, is stored
                    // unchanged.
                    if (cid.length() >= 2) {
                        provinceCode = cid.substring(0, 2) + "0000";
                    }
                    // Written only after parsing succeeds, which marks the lookup done for this
                    // app version.
                    PrefsUtil.put(context, "self_version",
                            DeviceInfo.getInstance(context).getVersionName());
                    PrefsUtil.put(context, "area_ct", cid);
                    PrefsUtil.put(context, "area_pro", provinceCode);
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void onError(final Object result) {
    }
}
