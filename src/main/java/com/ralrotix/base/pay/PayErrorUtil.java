/*
 * Picks the text shown for a failed payment. Known codes map to fixed messages. A null code is
 * switched on as an empty string, so it matches no case. Any unmatched code falls back to the
 * given message, or to a generic failure text when that message is null or empty.
 */
package com.ralrotix.base.pay;

import android.text.TextUtils;

/**
 * The message shown for a failed payment: Alipay's result codes and WeChat's errCode, else the
 * platform's own message.
 */
public class PayErrorUtil {
    public static String getErrorMessage(String code, String message) {
        String text;
        switch (code == null ? "" : code) {
            case "8000":
                text = "支付结果确认中";
                break;
            case "4000":
                text = "订单支付失败";
                break;
            case "5000":
                text = "重复请求";
                break;
            case "6001":
            // The code -2 shares the cancellation text with 6001.
            case "-2":
                text = "用户取消支付";
                break;
            case "6002":
                text = "网络连接出错";
                break;
            case "6004":
                text = "支付结果未知";
                break;
            default:
                text = null;
        }
        if (text != null) {
            return text;
        }
        return TextUtils.isEmpty(message) ? "支付失败" : message;
    }
}
