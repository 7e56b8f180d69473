/*
 * Turns a Task into a POST to one of three adver endpoints, chosen by the task's loading type. The
 * JSON parameters are the task code and, when present, the username; sign-in also sends
 * verifyType. Sign-in and submit responses are parsed as CheckBean and RewardBean, and the doubled
 * reward is posted without a response class. Any other loading type fails the callback without a
 * request.
 */
package com.ralrotix.advertise.net;

import com.google.gson.JsonObject;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksDataSource;
import com.ralrotix.base.net.NetRequest;

/**
 * The adver module's server calls: sign-in (netSignTask, a CheckBean), a finished task's reward
 * (netSubmitTask, a RewardBean) and the doubled reward (netSubmitDouble).
 */
public class AdverRemoteDataSource implements TasksDataSource {

    @Override
    @SuppressWarnings("unchecked")
    public void beginTask(Task task, LoadDataCallback callback) {
        JsonObject params = new JsonObject();
        params.addProperty("code", task.getCode());
        if (task.getUsername() != null) {
            params.addProperty("username", task.getUsername());
        }
        // String.valueOf turns a null loading type into "null", which reaches the default branch
        // instead of throwing in the switch.
        switch (String.valueOf(task.getLoadingType())) {
            case "netSignTask":
                params.addProperty("verifyType", task.getVerifyType());
                NetRequest.post("adver/netSignTask", params, CheckBean.class, callback);
                break;
            case "netSubmitTask":
                NetRequest.post("adver/netSubmitTask", params, RewardBean.class, callback);
                break;
            case "netSubmitDouble":
                NetRequest.post("adver/netSubmitDouble", params, callback);
                break;
            default:
                callback.onLoadingFailed("unknown loading type " + task.getLoadingType());
        }
    }

    @Override
    public void saveData(Task task) {
    }
}
