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
}
