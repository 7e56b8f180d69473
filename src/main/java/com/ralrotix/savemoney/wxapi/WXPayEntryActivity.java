/*
 * Receives WeChat Pay results through the OpenSDK and forwards them to the OnPayResultListener
 * registered in PaymentManager under the key "wxpay". The SDK intent is handled on creation and on
 * each new intent, and the SDK calls back into onResp, which reports the result and closes the
 * activity.
 */
package com.ralrotix.savemoney.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.socks.a.a_2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = "YOUR_WECHAT_APP_ID";
        wxApi = WXAPIFactory.createWXAPI(this, appId, false);
        Intent intent = getIntent();

        wxApi.handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest SDK intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are reported, but the finish call below runs for every response type.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            OnPayResultListener listener = PaymentManager.listeners.get("wxpay");
            if (baseResp.errCode != 0) {
                // A default message is filled in only when the SDK gave none, and only for codes
                // -1 and -2. The numeric code reaches the listener as a string.
                if (TextUtils.isEmpty(baseResp.errStr)) {
                    if (baseResp.errCode == -1) {
                        baseResp.errStr = "应用签名错误";
                    } else if (baseResp.errCode == -2) {
                        baseResp.errStr = "用户取消支付";
                    }
                }
                if (null != listener) {
                    listener.onBackResult(String.valueOf(baseResp.errCode), baseResp.errStr);
                }
                a_2.b("PaymentSDK", new Object[]{baseResp.errStr});
            } else {
                if (null != listener) {
                    // Success is reported with code "9000" rather than the SDK's 0.
                    listener.onBackResult("9000", "微信支付成功");
                }
                a_2.b("PaymentSDK", new Object[]{"微信支付成功"});
            }
        }
        finish();
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }
}
