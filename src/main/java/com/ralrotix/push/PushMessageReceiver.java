/*
 * Receives JPush callbacks and turns incoming custom messages and arrived notifications into
 * MessageInfo objects handed to PushManager.onJiguangMessage. Both paths parse the JSON extras
 * with PushDataParser, fill an empty title or content from the message's own fields, and copy a
 * non-empty server message id. Opening a notification launches an app by package name, routes its
 * response_params to the main page and logs a click statistic tagged with
 * JPushHelper.PUSH_CHANNEL. The remaining callbacks only log or defer to the superclass.
 */
package com.ralrotix.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.socks.log.Logger;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.TestUtil;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.push.bean.MessageInfo;
import com.ralrotix.push.data.PushDataParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：针对接收到的推送内容，实现自己的处理
 * <p>
 * 需要继承自JPushMessageReceiver
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    /**
     * 收到自定义消息时回调
     *
     * @param context 上下文
     * @param message 消息
     */
    @Override
    public void onMessage(Context context, CustomMessage message) {
        Logger.e(TAG, "[onMessage] " + message);

        // Stays null when extra is not valid JSON, and in that case nothing is passed to
        // PushManager.
        MessageInfo messageInfo = null;
        try {
            messageInfo = PushDataParser.parseMessageInfoFromJSONObject(new JSONObject(message.extra));
            // Values from the extras take priority; the SDK title and message only fill what the
            // payload left empty, e.g. extras with no title take message.title.
            if (TextUtils.isEmpty(messageInfo.getTitle())) {
                messageInfo.setTitle(message.title);
            }
            if (TextUtils.isEmpty(messageInfo.getContent())) {
                messageInfo.setContent(message.message);
            }
            // The server id is only overwritten by a non-empty messageId, so an id parsed from the
            // extras survives when the SDK supplies none.
            if (!TextUtils.isEmpty(message.messageId)) {
                messageInfo.setServerId(message.messageId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (messageInfo != null) {
            // PushManager is obtained with the context from ContextUtil, not the context passed to
            // this callback.
            PushManager.getInstance(ContextUtil.get().getContext()).onJiguangMessage(messageInfo);
        }
    }

    private void ignoreCustomMessage(Context context, CustomMessage message) {

    }

    /**
     * 通知栏点击时回调
     * <p>
     * 这里处理自定义点击动作
     *
     * @param context 上下文
     * @param message 消息
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Logger.e(TAG, "[onNotifyMessageOpened] " + message);

        //启动应用
        try {
            // If notificationExtras is not valid JSON, the launch and routing are skipped, but the
            // statistic below is still logged.
            JSONObject jsonObject = new JSONObject(message.notificationExtras);
            String data = jsonObject.optString("response_params");
            // Builds the launch intent for a fixed package name rather than for the package of the
            // given context.
            Intent i = context.getPackageManager().getLaunchIntentForPackage("com.dalmeria.shengdianhua.huanxingou");
            context.startActivity(i);
            // Routing runs only when response_params is present; optString returns an empty string
            // for a missing key, which TextUtils.isEmpty treats as absent, so the app is just
            // brought to the front.
            if (!TextUtils.isEmpty(data)) {
                ARouterUtils.newIMainService().openMainPage(context, jsonObject.optString("response_params"));
            }

            if (TestUtil.isDebugMode()) {
                ToastUtils.showSysToast("极光通道打开");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after the try, so each open is counted even when the extras fail to parse; msgId
        // and title identify the notification, and the value is always 0.0.
        StatisticsLogger.logClickDouble("receive_push", message.msgId, 0.0, message.notificationTitle, JPushHelper.PUSH_CHANNEL, new String[0]);
    }

    /**
     * 多按钮通知回调。
     *
     * @param context 上下文
     * @param intent  点击按钮通知的intent，其中包含了是哪个按钮、通知消息内容等参数。
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Logger.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The pressed button is identified by a string extra stored under the SDK's action-extra
        // key.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            // Without that extra there is no button to identify, so the callback stops after
            // logging.
            Logger.print(TAG, new Object[]{"ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null"});
            return;
        }
        // Known values only produce a log line; no button starts any action here.
        if (nActionExtra.equals("my_extra1")) {
            Logger.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Logger.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Logger.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Logger.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * 通知到达时回调
     *
     * @param context 上下文
     * @param message 消息
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Logger.e(TAG, "[onNotifyMessageArrived] " + message);

        // Parsing is tried first through a JSONObject; if that constructor throws, messageInfo
        // stays null and the raw extras string is parsed below instead.
        MessageInfo messageInfo = null;
        try {
            messageInfo = PushDataParser.parseMessageInfoFromJSONObject(new JSONObject(message.notificationExtras));
            if (TextUtils.isEmpty(messageInfo.getTitle())) {
                messageInfo.setTitle(message.notificationTitle);
            }
            if (TextUtils.isEmpty(messageInfo.getContent())) {
                messageInfo.setContent(message.notificationContent);
            }
            if (!TextUtils.isEmpty(message.msgId)) {
                messageInfo.setServerId(message.msgId);
            }

            if (TestUtil.isDebugMode()) {
                ToastUtils.showSysToast("收到了通知，");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.print(TAG, new Object[]{e.toString()});
        }

        if (messageInfo == null) {
            // Fallback path: the raw notificationExtras string goes to the parser's String
            // overload, and the same title, content and server-id fill-in is then applied.
            messageInfo = PushDataParser.parseMessageInfoFromJSONObject(message.notificationExtras);
            if (TextUtils.isEmpty(messageInfo.getTitle())) {
                messageInfo.setTitle(message.notificationTitle);
            }
            if (TextUtils.isEmpty(messageInfo.getContent())) {
                messageInfo.setContent(message.notificationContent);
            }
            if (!TextUtils.isEmpty(message.msgId)) {
                messageInfo.setServerId(message.msgId);
            }
        }
        // Logs whether the message was handed to PushManager.
        if (messageInfo != null) {
            PushManager.getInstance(ContextUtil.get().getContext()).onJiguangMessage(messageInfo);
            Logger.print(TAG, new Object[]{"保存进去"});
        } else {
            Logger.print(TAG, new Object[]{"保存失败"});
        }
    }

    /**
     * 通知清除时回调
     *
     * @param context 上下文
     * @param message 消息
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Logger.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    /**
     * 注册成功回调
     *
     * @param context        上下文
     * @param registrationId 注册id
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        Logger.e(TAG, "[onRegister] " + registrationId);
    }

    /**
     * 链接改变回调
     *
     * @param context        上下文
     * @param isConnected 是否新建链接
     */
    @Override
    public void onConnected(Context context, boolean isConnected) {
        Logger.e(TAG, "[onConnected] " + isConnected);
    }

    /**
     *代码指令下发回调，设备别名，标签等
     * @param context 上下文
     * @param cmdMessage 消息
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Logger.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    /**
     * Tag, alias and mobile-number results are left entirely to JPushMessageReceiver's default
     * handling.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // Runs the default handling first, then logs the notification switch state and its source.
        super.onNotificationSettingsCheck(context, isOn, source);
        Logger.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
