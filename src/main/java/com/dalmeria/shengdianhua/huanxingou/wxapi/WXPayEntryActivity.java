/*
 * Receives WeChat Pay results and passes them to the listener registered under "wxpay" in
 * PaymentManager.listeners. onCreate builds an IWXAPI for the app id and hands it the launching
 * intent. onNewIntent hands it later intents, with this activity as the event handler. Only
 * responses of type 5 are reported, and the activity finishes after every response.
 */
package com.dalmeria.shengdianhua.huanxingou.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.socks.a.a_2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralrotix.base.pay.OnPayResultListener;
import com.ralrotix.base.pay.PaymentManager;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onNewIntent relies on this field, so the API must be created here before any intent is
        // handled.
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        Intent intent = getIntent();
        this.wxApi.handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the latest intent rather than the one that first started the
        // activity.
        setIntent(intent);
        this.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == 5) {
            OnPayResultListener onPayResultListener = PaymentManager.listeners.get("wxpay");
            // An empty errStr is filled only for codes -1 and -2; other codes keep it empty. The
            // code is reported as text, so -2 becomes "-2" with the cancel message.
            if (baseResp.errCode != 0) {
                if (TextUtils.isEmpty(baseResp.errStr)) {
                    if (baseResp.errCode == -1) {
                        baseResp.errStr = "应用签名错误";
                    } else if (baseResp.errCode == -2) {
                        baseResp.errStr = "用户取消支付";
                    }
                }
                // With no registered listener, the result is only logged.
                if (onPayResultListener != null) {
                    onPayResultListener.onBackResult(String.valueOf(baseResp.errCode), baseResp.errStr);
                }
                a_2.b("PaymentSDK", new Object[]{baseResp.errStr});
            } else {
                if (onPayResultListener != null) {
                    // Success is reported with the fixed code "9000", not with errCode 0.
                    onPayResultListener.onBackResult("9000", "微信支付成功");
                }
                a_2.b("PaymentSDK", new Object[]{"微信支付成功"});
            }
        }
        // Finishes for every response type, including those of types other than 5.
        finish();
    }
}
