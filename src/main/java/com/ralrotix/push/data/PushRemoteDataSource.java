/*
 * Turns a Task into a server POST chosen by its loading type and reports the outcome through the
 * callback passed in.
 */
package com.ralrotix.push.data;

import com.google.gson.JsonObject;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksDataSource;
import com.ralrotix.base.net.NetRequest;
import com.ralrotix.push.bean.MsgTaskResultBean;

/** The push module's server calls, by loading type. */
public class PushRemoteDataSource implements TasksDataSource {

    @Override
    @SuppressWarnings("unchecked")
    public void beginTask(Task task, LoadDataCallback callback) {
        switch (task.getLoadingType()) {
            case "update_client_id":
                // The task object must already be a JsonObject body; any other type fails the cast
                // with ClassCastException before any request is sent.
                NetRequest.post("v1/push/update_client_id", (JsonObject) task.getObject(), callback);
                break;
            case "request_msg_task":
                JsonObject params = new JsonObject();
                // The task object must be an Integer task id, sent as taskId; the reply is parsed
                // into MsgTaskResultBean.
                params.addProperty("taskId", (Integer) task.getObject());
                NetRequest.post("v1/push/msg_task", params, MsgTaskResultBean.class, callback);
                break;
            default:
                // An unknown type fails through the callback rather than throwing, so the caller
                // still hears back.
                callback.onLoadingFailed("unknown loading type " + task.getLoadingType());
        }
    }

    @Override
    public void saveData(Task task) {
    }
}
