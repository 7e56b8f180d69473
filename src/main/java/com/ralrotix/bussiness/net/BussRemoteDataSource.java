package com.ralrotix.bussiness.net;

import com.google.gson.JsonObject;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksDataSource;
import com.ralrotix.base.net.NetRequest;
import com.ralrotix.bussiness.bean.LinkResultBean;

/** The bussiness module's server calls, by loading type. */
public class BussRemoteDataSource implements TasksDataSource {

    @Override
    @SuppressWarnings("unchecked")
    public void beginTask(Task task, LoadDataCallback callback) {
        if ("loadLink".equals(task.getLoadingType())) {
            JsonObject params = new JsonObject();
            params.addProperty("link_pid", task.getCode());
            params.addProperty("item_id", String.valueOf(task.getObject()));
            params.addProperty("platform", task.getVerifyType());
            params.addProperty("trace_info", task.getUsername());
            params.addProperty("environment", task.getPhoneNumber());
            NetRequest.post("v1/buss/load_link", params, LinkResultBean.class, callback);
        } else {
            callback.onLoadingFailed("unknown loading type " + task.getLoadingType());
        }
    }

    @Override
    public void saveData(Task task) {
    }
}
