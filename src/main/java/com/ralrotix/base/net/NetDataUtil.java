/*
 * Assembles the phead object of common request parameters that CustomBody adds to every body it
 * signs. It looks up the account and push services through ARouter. It then fills device, app,
 * network, account and advertising-id fields from Machine, AppUtils, ChannelUtil and the account
 * preferences. Many fields are sent as fixed empty strings or -1, so the key set stays the same on
 * every request. When context is null, the services are still looked up but an empty object is
 * returned.
 */
package com.ralrotix.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.ralrotix.base.channel.ChannelUtil;
import com.ralrotix.base.provider.IAccountService;
import com.ralrotix.base.provider.IPushService;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.Machine;
import com.ralrotix.base.utils.PreferencesManager;

import org.json.JSONObject;

/**
 * 封装公共参数
 *
 */
public class NetDataUtil {

    public static JsonObject getPheadGson(Context context) {
        IAccountService userUtils = (IAccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
        // Falls back to an empty string when there is no user info, so phone_number is present
        // even for logged-out users.
        String phoneNumber = "";
        if (userUtils.getUserInfo() != null) {
            phoneNumber = userUtils.getUserInfo().getPhone_number();
        }

        IPushService pushService = (IPushService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation();

        JsonObject phead = new JsonObject();
        // Every field is inside this check, so a null context yields an empty phead.
        if (context != null) {
            phead.addProperty("pversion", 30);
            phead.addProperty("cversionname", Machine.buildVersion(context));
            // phoneid and androidId below carry the same Android id value.
            phead.addProperty("phoneid", Machine.getAndroidId(context));
            phead.addProperty("imei", Machine.getIMEI(context));
            phead.addProperty("idfa", "");
            phead.addProperty("cversion", Machine.buildVersionCode(context));
            phead.addProperty("channel", ChannelUtil.getChannelId(context));
            phead.addProperty("original_channel", -1);
            phead.addProperty("activity_channel", -1);
            phead.addProperty("lang", Machine.language(context));// 语言 cn/en/...
            phead.addProperty("local", "");
            phead.addProperty("sdk", Build.VERSION.SDK_INT);
            phead.addProperty("imsi", Machine.getCnUser(context));
            // Joins release and SDK level, e.g. release "10" with SDK 29 gives "10-29".
            phead.addProperty("sys", Build.VERSION.RELEASE + "-" + Build.VERSION.SDK_INT);// 系统版本
            phead.addProperty("dpi", Machine.getDisplay(context));
            phead.addProperty("phone", Build.MODEL);// 机型

            // Read from the account private preferences and empty when no token was stored.
            String accessToken  = PreferencesManager.getAccountPrivatePreference(context).getString("access_token", "");
            phead.addProperty("accessToken", accessToken);// token
            phead.addProperty("resolution", "");// 分辨率
            phead.addProperty("net", Machine.buildNetworkState(context));// 网络环境
            phead.addProperty("cip", "");
            phead.addProperty("lng", "");
            phead.addProperty("lat", "");
            phead.addProperty("cityid", "");
            phead.addProperty("gcityid", "");
            phead.addProperty("platform", "android");
            phead.addProperty("cversionname", Machine.buildVersion(context));
            phead.addProperty("advid", "");
            phead.addProperty("time_zone", "");
            phead.addProperty("timezoneid", "");
            phead.addProperty("userCreateTime", "");
            phead.addProperty("phone_number", phoneNumber);
            phead.addProperty("referrer", "");
            phead.addProperty("androidId", Machine.getAndroidId(context));
            phead.addProperty("carrier", "");
            phead.addProperty("mac", Machine.getMacAddress(context));
            // -1 when gender_system was never saved.
            phead.addProperty("gender", PreferencesManager.getAccountPrivatePreference(context).getInt("gender_system", -1));
            phead.addProperty("available_capacity", -1);
            phead.addProperty("capacity", -1);
            phead.addProperty("memory", -1);
            phead.addProperty("serial_id", -1);
            phead.addProperty("brand", "");
            phead.addProperty("channel_name", "");
            phead.addProperty("ph", "");
            phead.addProperty("pw", "");
            phead.addProperty("densty", "");
            phead.addProperty("vendor", "");
            phead.addProperty("ua", Machine.getSystemUa());
            phead.addProperty("shumeiid", "");
            // The same 17412 that CustomBody writes into the signature string.
            phead.addProperty("prdid", 17412);
            phead.addProperty("isInstallTaobao", AppUtils.hasInstallTaoBao(context));
            phead.addProperty("isInstallAlipay", AppUtils.hasInstallAliPay(context));
            // Sent as 1 or 0 rather than a boolean.
            phead.addProperty("isMember", userUtils.isTaobaoBound() ? 1 : 0);
            phead.addProperty("wechatUnionid", userUtils.getWechatId());
            phead.addProperty("registrationId", pushService.getRegistrationId());
            phead.addProperty("ip", Machine.getIPAddress(context));

            // getOaIdPhone returns JSON text; oaid, vaid and aaid are copied from it, with
            // optString giving an empty string for a missing key.
            String oaid = AppUtils.getOaIdPhone();
            if (!TextUtils.isEmpty(oaid)) {
                try{
                    JSONObject jsonObject = new JSONObject(oaid);
                    phead.addProperty("oaid", jsonObject.optString("oaid"));
                    phead.addProperty("vaid", jsonObject.optString("vaid"));
                    phead.addProperty("aaid", jsonObject.optString("aaid"));
                }catch (Exception e ){
                    e.printStackTrace();
                }
            }

        }
        return phead;
    }


}
