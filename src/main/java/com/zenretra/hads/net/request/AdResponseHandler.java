/*
 * Turns a house ad server answer into an AdContent, and sends the request that fetches one. load
 * puts the placement id and SDK version into a JSON body, encrypts it and hands it to
 * AdEventReporter with a new AdResponseHandler, whose handle then reads the answer. Both paths
 * report with message code 256. A failure before sending goes straight to the listener's onError.
 */
package com.zenretra.hads.net.request;

import com.zenretra.common.net.AdEventReporter;
import com.zenretra.common.net.ResponseHandler;
import com.zenretra.common.net.ResponseMessage;
import com.zenretra.common.util.CryptoUtil;
import com.zenretra.device.AdConfig;
import com.zenretra.hads.bean.NativeAdData;
import com.zenretra.hads.model.AdContent;
import com.zenretra.hads.protocol.AdConstants;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

/** Reads a house ad answer. */
public class AdResponseHandler extends ResponseHandler {
    /** The house ad of the answer (the answer itself or its "data"): message 256 with an AdContent. */
    @Override
    public ResponseMessage handle(int what, int status, String body) {
        // what is 256 and code is the HTTP status whether or not parsing works; a body that isn't
        // JSON leaves data unset and sets error instead.
        ResponseMessage msg = new ResponseMessage();
        msg.what = 256;
        msg.code = status;
        try {
            JSONObject o = new JSONObject(body);
            // A wrapped answer such as {"data":{"templateType":12}} is read from its inner object;
            // a bare answer is read as it is.
            if (o.optJSONObject("data") != null) {
                o = o.getJSONObject("data");
            }
            AdContent ad = new AdContent();
            // A missing statusCode falls back to the HTTP status, and a missing sourceName falls
            // back to "hads".
            ad.statusCode = o.optInt("statusCode", status);
            ad.message = o.optString("message");
            ad.sourceName = o.optString("sourceName", "hads");
            ad.templateType = o.optInt("templateType");
            ad.content = o.optString("content");
            JSONArray urls = o.optJSONArray("trackingUrls");
            // A missing trackingUrls array leaves the list empty rather than failing.
            for (int i = 0; urls != null && i < urls.length(); i++) {
                ad.trackingUrls.add(urls.optString(i));
            }
            // nativeAdData stays null unless the answer has a "native" object.
            JSONObject n = o.optJSONObject("native");
            if (n != null) {
                NativeAdData data = new NativeAdData();
                data.title = n.optString("title");
                data.info = n.optString("info");
                data.mainImg = n.optString("mainImg");
                data.iconImg = n.optString("iconImg");
                JSONArray imgs = n.optJSONArray("imgs");
                for (int i = 0; imgs != null && i < imgs.length(); i++) {
                    data.imgs.add(imgs.optString(i));
                }
                data.videoDuration = n.optInt("videoDuration");
                data.adType = n.optInt("adType");
                data.adPatternType = n.optInt("adPatternType");
                ad.nativeAdData = data;
            }
            msg.data = ad;
        } catch (Exception e) {
            msg.error = new ResponseMessage.Error("bad ad answer: " + e.getMessage());
        }
        return msg;
    }

    /** Asks the house ad server at ad.requestUrl for the ad of ad.placementId. */
    public static void load(AdConfig ad, ResponseMessage.ResponseListener listener) {
        try {
            JSONObject body = new JSONObject();
            body.put(new String(ParamKeys.PLACEMENT_KEY), ad.placementId);
            body.put(new String(ParamKeys.VERSION_KEY), AdConstants.SDK_VERSION);
            // The encrypted JSON is sent as a UTF-8 string body.
            AdEventReporter.send(ad.requestUrl, new StringEntity(CryptoUtil.encrypt(body.toString()), "utf-8"), new AdResponseHandler(), listener);
        } catch (Exception e) {
            // A failure while building or sending is reported with the same code 256 and the
            // exception's text.
            ResponseMessage msg = new ResponseMessage();
            msg.what = 256;
            msg.error = new ResponseMessage.Error(String.valueOf(e));
            listener.onError(msg);
        }
    }
}
