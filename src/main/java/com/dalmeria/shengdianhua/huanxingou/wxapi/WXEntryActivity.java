/*
 * Handles callbacks from WeChat on top of the Umeng WXCallbackActivity base, mainly the result of
 * a WeChat login. A successful SendAuth response stores its code in authCode and posts message 0
 * to the handler, which calls requestToken. requestToken sends the app id and code to the backend
 * greet endpoint. A token saves the union id, posts on the "sdhWxAuthSuccess" channel and closes
 * the activity; a failed login posts on "sdhWxAuthFail" instead. Incoming WeChat messages tagged
 * "wxToShengdianhua" launch the app. onDestroy drops any pending message 0 so no token request
 * starts after the activity is gone.
 */
package com.dalmeria.shengdianhua.huanxingou.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.socks.a.a_2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.ralrotix.account.AccountManager;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.net.CustomBody;
import com.ralrotix.base.net.NetWorkManager;
import com.ralrotix.base.net.transformer.ResponseTransformer;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.savemoney.main.bean.TokenBean;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import io.reactivex.functions.Consumer;

public class WXEntryActivity extends WXCallbackActivity {
    /**
     * Written in onResp from the SendAuth response and read when the handler processes message 0,
     * so it must be set before that message is sent.
     */
    private String authCode = "";
    /**
     * Only message 0 does anything here. Returning false lets Handler's own handleMessage run as
     * well, which is the default no-op for a plain Handler.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                WXEntryActivity.this.requestToken(WXEntryActivity.this.authCode);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Builds a JSON body of appid and code and posts it through postGreet. subscribeOn io keeps
     * the network call off the main thread. The success consumer casts whatever handleResult emits
     * to TokenBean.
     */
    private void requestToken(String code) {
        WxAppService wxAppService = NetWorkManager.getInstance().getRetrofit().create(WxAppService.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appid", "YOUR_WECHAT_APP_ID");
        jsonObject.addProperty("code", code);

        wxAppService.postGreet(CustomBody.getData(jsonObject))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new Consumer() {
                    @Override
                    public final void accept(Object obj) throws Exception {
                        handleToken((TokenBean) obj);
                    }

                    // With a token, it saves the union id, signals success and closes. With a null
                    // token, it shows a server error toast and closes.
                    public void handleToken(TokenBean tokenBean) throws Exception {
                        a_2.c("getAccess_token", "getAccess_token:" + tokenBean.toString());
                        if (tokenBean != null) {
                            AccountManager.getInstance().saveUnionId(tokenBean.getUnionid());
                            // The posted value is null, so the post itself is the success signal
                            // to channel subscribers.
                            EventBus2.getInstance().getChannel("sdhWxAuthSuccess").postValue(null);
                            WXEntryActivity.this.closeActivity();
                            return;
                        }
                        // There is no observeOn, so this consumer can run on an io thread, and the
                        // toast is posted to the UI thread.
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showSingleToast(ContextUtil.get().getContext(), "服务器异常，请稍后重试！");
                                WXEntryActivity.this.closeActivity();
                            }
                        });
                    }

                }, new Consumer() {
                    @Override
                    public final void accept(Object obj) throws Exception {
                        handleError((Throwable) obj);
                    }

                    // Network or transform errors get the same toast and close as a null token,
                    // then the error message is logged.
                    public void handleError(Throwable th) throws Exception {
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showSingleToast(ContextUtil.get().getContext(), "服务器异常，请稍后重试！");
                                WXEntryActivity.this.closeActivity();
                            }
                        });
                        a_2.c("getAccess_token", "throwable:" + th.getMessage());
                    }

                });
    }

    /**
     * The base class handles the request first. The app is launched only when every link in the
     * chain is non-null and the message ext equals "wxToShengdianhua".
     */
    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
        ShowMessageFromWX.Req req;
        WXMediaMessage mediaMessage;
        if (baseReq != null && (baseReq instanceof ShowMessageFromWX.Req) && (req = (ShowMessageFromWX.Req) baseReq) != null && (mediaMessage = req.message) != null && "wxToShengdianhua".equals(mediaMessage.messageExt)) {
            startActivity(getPackageManager().getLaunchIntentForPackage("com.dalmeria.shengdianhua.huanxingou"));
        }
    }

    /**
     * A null response closes without calling super.onResp. Every non-null response reaches
     * super.onResp after the branch below.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp == null) {
            closeActivity();
            return;
        } else if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            onAuthFailed();
            a_2.c("onResp", "ERR_USER_CANCEL");
        } else {
            a_2.c("onResp", "ERR_OK");
            // A successful response that is not a SendAuth.Resp simply closes without any event.
            if (baseResp instanceof SendAuth.Resp) {
                this.authCode = ((SendAuth.Resp) baseResp).code;
                // requestToken runs later, when the handler processes message 0, and reads the
                // authCode assigned just above.
                this.handler.sendEmptyMessage(0);
                a_2.c("onResp-code :", "received");
            } else {
                closeActivity();
            }
        }
        super.onResp(baseResp);
    }

    /**
     * finish is posted to the UI thread so this method can be called from the io-thread consumers
     * above.
     */
    private void closeActivity() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                WXEntryActivity.this.finish();
            }
        });
    }

    private void onAuthFailed() {
        EventBus2.getInstance().getChannel("sdhWxAuthFail").postValue(null);
        closeActivity();
    }

    /**
     * Removing message 0 stops a queued requestToken from running after destroy, and the handler
     * is then nulled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeMessages(0);
            this.handler = null;
        }
    }
}
