package com.ralrotix.push.data;

import com.ralrotix.push.bean.MessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push's extras JSON as a message: server_id, title, content, notify_type, pass_through,
 * response_params (the action JSON), client_stat, task_id, icon_url, time.
 */
public class PushDataParser {

    public static MessageInfo parseMessageInfoFromJSONObject(JSONObject json) {
        MessageInfo info = new MessageInfo();
        info.setServerId(json.optString("server_id", null));
        info.setTitle(json.optString("title", null));
        info.setContent(json.optString("content", null));
        info.setNotifyType(json.optInt("notify_type", 2));
        info.setPassThrough(json.optInt("pass_through"));
        Object params = json.opt("response_params");
        info.setResponseParams(params == null ? null : params.toString());
        info.setClientStat(json.optInt("client_stat"));
        info.setTaskId(json.optInt("task_id"));
        info.setIconUrl(json.optString("icon_url", null));
        info.setTime(json.optLong("time"));
        return info;
    }

    /** Extras that are not JSON give a message with no fields set. */
    public static MessageInfo parseMessageInfoFromJSONObject(String json) {
        try {
            return parseMessageInfoFromJSONObject(new JSONObject(json));
        } catch (JSONException | NullPointerException e) {
            return parseMessageInfoFromJSONObject(new JSONObject());
        }
    }
}
