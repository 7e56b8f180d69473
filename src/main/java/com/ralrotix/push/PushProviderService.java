package com.ralrotix.push;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.provider.IPushService;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.push.data.PushRemoteDataSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's push service: JPush registration, binding the registration id to the account on the
 * server (type 1; 0 on logout), push tasks, and the web pages' subscribed-notice store (item id to
 * message JSON, in preferences).
 */
@Route(path = "/push/provider/PushProviderService")
public class PushProviderService implements IPushService {
    private static final String NOTIFY_KEY = "push_notify_item_";
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getRegistrationId() {
        return JPushHelper.getRegistrationId();
    }

    @Override
    public void register() {
        JPushHelper.initJPush((android.app.Application) context);
    }

    @Override
    public void bindAccount() {
        PushManager.getInstance(context).updateClientId(1, getRegistrationId());
    }

    @Override
    public void logout() {
        PushManager.getInstance(context).updateClientId(0, getRegistrationId());
    }

    @Override
    public void requestMsgTask(int taskId, LoadDataCallback callback) {
        Task task = new Task();
        task.setLoadingType("request_msg_task");
        task.setObject(taskId);
        new PushRemoteDataSource().beginTask(task, callback);
    }

    /** The item's subscribed notices as a JSON array of their texts, "[]" when there is none. */
    @Override
    public String getSubscribeList(String itemId) {
        String notice = prefs().getString(NOTIFY_KEY + itemId, "");
        JSONArray list = new JSONArray();
        if (!notice.isEmpty()) {
            list.put(notice);
        }
        return list.toString();
    }

    /** "1" when the item has a subscribed notice, else "0". */
    @Override
    public String getNotifyItemId(String itemId) {
        return prefs().getString(NOTIFY_KEY + itemId, "").isEmpty() ? "0" : "1";
    }

    /** Stores a page's notice JSON under its itemId. */
    @Override
    public void saveNotifyMessageInfo(String json) {
        try {
            String itemId = new JSONObject(json).optString("itemId");
            if (!itemId.isEmpty()) {
                prefs().putString(NOTIFY_KEY + itemId, json).commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private PreferencesManager prefs() {
        return PreferencesManager.getDefaultSharedPreference(context);
    }
}
