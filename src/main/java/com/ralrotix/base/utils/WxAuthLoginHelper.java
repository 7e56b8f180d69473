/*
 * Registers the app with the WeChat SDK and sends a user-info authorization request. The answer
 * arrives later through the SDK's callback activity, not from this method.
 */
package com.ralrotix.base.utils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts WeChat sign-in; WeChat answers in wxapi.WXEntryActivity.
 */
public class WxAuthLoginHelper {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public void gotoWeiXin() {
        IWXAPI api = WXAPIFactory.createWXAPI(ContextUtil.get().getContext(), WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        // Without the client installed, a toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showSysToast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "sdh_wx_login";
        api.sendReq(req);
    }
}
