package com.ralrotix.base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralrotix.base.data.LoadDataCallback;

public interface IPushService extends IProvider {
    String getRegistrationId();

    void register();

    void bindAccount();

    void logout();

    void requestMsgTask(int taskId, LoadDataCallback callback);

    String getSubscribeList(String itemId);

    String getNotifyItemId(String itemId);

    void saveNotifyMessageInfo(String json);

    /**
     * Reserves a reminder for a product that is not on sale yet: kept as notify info
     * (itemId, title, content, image, start_time, action) like the web page's reservations.
     */
    default void subscribe(String itemId, String title, String content, String image, long startTime, String action) {
        com.google.gson.JsonObject info = new com.google.gson.JsonObject();
        info.addProperty("itemId", itemId);
        info.addProperty("title", title);
        info.addProperty("content", content);
        info.addProperty("image", image);
        info.addProperty("start_time", startTime);
        info.addProperty("action", action);
        saveNotifyMessageInfo(info.toString());
    }
}
