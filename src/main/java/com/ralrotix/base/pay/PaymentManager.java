/*
 * Dispatches a payment to WeChat or Alipay by the payType string, and only reaches the else branch
 * for any other value. listeners is a shared static map. The WeChat branch stores its listener
 * there under "wxpay", replacing any earlier one, until clearListeners empties the map. The Alipay
 * branch does not store its listener.
 */
package com.ralrotix.base.pay;

import android.app.Activity;

import com.socks.a.a_2;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付sdk
 */
public class PaymentManager {
    public static final String TAG = "PaymentSDK";
    public static Map<String, OnPayResultListener> listeners = new HashMap<>();


    /**
     * @param payType 支付类型
     * @param json    支付json
     */
    public static void pay(Activity ctx, String payType, String json, OnPayResultListener listener) {
        if ("wxpay".equals(payType)) {
            listeners.put("wxpay", listener);
            boolean pay = new WeChatPayment(ctx).pay(json, listener);
            a_2.b(TAG,"微信支付"+ pay );
        } else if ("alipay".equals(payType)) {
            AlipayPayment alipayPayment = new AlipayPayment(ctx);
            alipayPayment.pay(json, listener);
            a_2.b(TAG, "支付宝");
        } else {
            a_2.b(TAG,"未发现支付平台");
        }
    }

    public static void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }


}
