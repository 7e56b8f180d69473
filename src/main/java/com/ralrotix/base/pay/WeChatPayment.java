/*
 * Sends a WeChat Pay request: pay copies seven order fields from the JSON into a PayReq, registers
 * an API object for its appId, and hands the request to the WeChat app. Failures report code
 * "4000" through the listener and return false; otherwise the return value is whether sendReq
 * accepted the request.
 */
package com.ralrotix.base.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WeChatPayment implements IPayable {
    Activity activity;

    public WeChatPayment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean pay(String json, OnPayResultListener listener) {
        PayReq req = new PayReq();
        try {
            // getString throws on a missing key, so all seven keys are required, and the catch
            // calls the listener directly, so listener must be non-null.
            JSONObject obj = new JSONObject(json);
            req.appId = obj.getString("appId");
            req.partnerId = obj.getString("partnerId");// 商户号
            req.prepayId = obj.getString("prepayId");// 预支付交易会话ID
            req.packageValue = obj.getString("package");
            req.nonceStr = obj.getString("nonceStr");// 随机字符串
            req.timeStamp = obj.getString("timeStamp");
            req.sign = obj.getString("sign");
            // transaction reuses nonceStr as the request identifier.
            req.transaction = req.nonceStr;
        } catch (Exception e) {
            listener.onBackResult("4000", "解析错误");
            return false;
        }
        if (!TextUtils.isEmpty(req.appId)) {
            api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), req.appId, true);
            api.registerApp(req.appId);
        }


        // api starts null in each new instance, so an empty appId also ends in the failure branch.
        if (api != null && api.isWXAppInstalled()) {
            return api.sendReq(req);
        } else {
            listener.onBackResult("4000", "解析错误");
        }
        return false;
    }

    IWXAPI api;

}
