/*
 * Turns an account Task into a JSON POST to account/{loadingType} and decodes the reply into the
 * bean that the loading type calls for. Each outcome is reported through the task's callback:
 * success with the parsed object, or failure with the server message, an exception message or a
 * fixed network message.
 */
package com.ralrotix.account.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrotix.account.IConst;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.bean.YzLoginBean;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksDataSource;
import com.ralrotix.base.net.CustomBody;
import com.ralrotix.base.net.NetWorkManager;
import com.ralrotix.base.utils.GsonUtil;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Sends the account module's tasks to the server and hands each answer to the task's callback. */
public class LoginRemoteDataSource implements TasksDataSource {

    @Override
    public void beginTask(final Task task, final LoadDataCallback callback) {
        final String type = task.getLoadingType();
        // The five task fields always go in, with null ones as JSON null. The object is added only
        // when set, serialized by a plain Gson.
        JsonObject body = new JsonObject();
        body.addProperty("username", task.getUsername());
        body.addProperty("code", task.getCode());
        body.addProperty("verifyType", task.getVerifyType());
        body.addProperty("numType", task.getNumType());
        body.addProperty("account_type", task.getAccount_type());
        if (task.getObject() != null) {
            body.add("object", new Gson().toJsonTree(task.getObject()));
        }
        NetWorkManager.getInstance().getRetrofit().create(AccountNetService.class)
                .post(type, CustomBody.getData(body)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a body only for 2xx replies, so error replies are read from
                    // the error body and go through the same checks. If neither body exists, the
                    // exception ends in the catch below.
                    String text = response.body() != null ? response.body().string() : response.errorBody().string();
                    // Verify-code requests hand back the raw text, with no success check.
                    if (IConst.NET_TYPE.GET_VERIFY.equals(type)) {
                        callback.onLoadingSuccess(text);
                        return;
                    }
                    JsonObject answer = JsonParser.parseString(text).getAsJsonObject();
                    // The reply must be a JSON object with a boolean success. When it is false,
                    // errMsg becomes the failure message.
                    if (!answer.get("success").getAsBoolean()) {
                        callback.onLoadingFailed(answer.get("errMsg").getAsString());
                        return;
                    }
                    callback.onLoadingSuccess(parse(type, answer.get("data")));
                } catch (Exception e) {
                    callback.onLoadingFailed(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures such as no connection or a timeout get a fixed message; the
                // cause is dropped.
                callback.onLoadingFailed("网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void saveData(Task task) {
    }

    /**
     * For example, CHANGE_USER_INFO data becomes a UserInfo, which AccountManager.changeUserInfo
     * tests with instanceof. Any unlisted type gets the raw JSON text of data.
     */
    private static Object parse(String type, JsonElement data) {
        switch (type) {
            case IConst.NET_TYPE.PHONE_NUMBER_LOGIN:
            case IConst.NET_TYPE.TAOBAO_LOGIN:
            case IConst.NET_TYPE.ASSOCIATE_PHONE:
            case IConst.NET_TYPE.ASSOCIATE_TAOBAO:
            case IConst.NET_TYPE.NEW_USER_ASSOCIATE:
            case IConst.NET_TYPE.SECOND_AUTH_RESULT:
                return GsonUtil.fromJson(data.toString(), LoginResult.class);
            case IConst.NET_TYPE.YOUZAN_LOGIN:
                return GsonUtil.fromJson(data.toString(), YzLoginBean.class);
            case IConst.NET_TYPE.CHANGE_USER_INFO:
            case IConst.NET_TYPE.TAOBAO_UNBIND:
                return GsonUtil.fromJson(data.toString(), UserInfo.class);
            default:
                return data.toString();
        }
    }
}
