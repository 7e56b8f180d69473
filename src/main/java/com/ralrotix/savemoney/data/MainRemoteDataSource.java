/*
 * Sends a task to the server only when its loading type is registered with a response type,
 * building the request body from the task's object, code and username and handing the callback to
 * NetRequest.post. The type table is filled once in a static block and only read afterwards;
 * saving does nothing here.
 */
package com.ralrotix.savemoney.data;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.bean.UserInfoBean;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksDataSource;
import com.ralrotix.base.net.NetRequest;
import com.ralrotix.savemoney.main.bean.AdScreenBean;
import com.ralrotix.savemoney.main.bean.AdvertiseGuideBean;
import com.ralrotix.savemoney.main.bean.MainTab;
import com.ralrotix.savemoney.my.bean.MinePageBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The savemoney module's server calls: each loading type is posted to the endpoint of the same
 * name, and the answer's data is read as the type listed for it below.
 */
public class MainRemoteDataSource implements TasksDataSource {
    private static final Gson GSON = new Gson();
    /**
     * Keyed by loading type; it is written only during class initialisation, and every later
     * access is a get.
     */
    private static final Map<String, Type> TYPES = new HashMap<>();

    static {
        // ---- app shell: splash, main tabs, mine, settings ----
        TYPES.put("main_activity_get_tab_icon", new TypeToken<ArrayList<MainTab>>() {}.getType());
        TYPES.put("main_activity_get_app_config", ConfigBean.class);
        TYPES.put("main_activity_get_start_adver", AdScreenBean.class);
        TYPES.put("main_activity_get_home_adver_guide", AdvertiseGuideBean.class);
        TYPES.put("main_activity_get_home_export", new TypeToken<ArrayList<SdhBaseBean>>() {}.getType());
        TYPES.put("loading_user_info", UserInfoBean.class);
        TYPES.put("loading_my_page", MinePageBean.class);
        TYPES.put("main_activity_get_app_version", ConfigBean.ProjectBean.class);

        // ---- home and classification (helper "home") ----
        Type classifyList = new TypeToken<ArrayList<com.ralrotix.savemoney.home.bean.ClassifyBean>>() {}.getType();
        // TypeToken subclasses keep the generic list type, which a Class object cannot express, so
        // answers decode into typed lists; classifyList and baseBeans are each shared by two
        // loading types.
        Type baseBeans = new TypeToken<ArrayList<SdhBaseBean>>() {}.getType();
        TYPES.put("sdm_fragment_loading_data", classifyList);
        TYPES.put("sub_classify_fragment_loading_data", classifyList);
        TYPES.put("main_activity_get_home_hotword", new TypeToken<ArrayList<com.ralrotix.mall.bean.HotKeyWordBean>>() {}.getType());
        TYPES.put("main_activity_get_home_float", new TypeToken<ArrayList<MainTab>>() {}.getType());
        TYPES.put("main_activity_get_home_float_cart", baseBeans);
        TYPES.put("main_activity_SecondFloor", baseBeans);
        TYPES.put("main_activity_homeTheme", com.ralrotix.savemoney.home.bean.HomeThemeBean.class);
        TYPES.put("category_fragment_loading_data", com.ralrotix.savemoney.classification.bean.CategoryListData.class);
        TYPES.put("classify_fragment_loading_data", com.ralrotix.bussiness.bean.ProductBean.class);
        TYPES.put("sdm_fragment_select_data", com.ralrotix.bussiness.bean.ProductBean.class);
    }

    @Override
    public void beginTask(Task task, LoadDataCallback callback) {
        Type type = TYPES.get(task.getLoadingType());
        // An unregistered loading type fails at once through the callback, before any request is
        // made.
        if (type == null) {
            callback.onLoadingFailed("unknown loading type " + task.getLoadingType());
            return;
        }
        NetRequest.post(task.getLoadingType(), params(task), type, callback);
    }

    /**
     * Remote answers are not stored by this source.
     */
    @Override
    public void saveData(Task task) {
    }

    /** The task's parameters as the request body: its JsonObject or Bundle, code and username. */
    private static JsonObject params(Task task) {
        JsonObject json = new JsonObject();
        Object object = task.getObject();
        if (object instanceof JsonObject) {
            // Deep-copied so adding code and username below does not alter the JsonObject the task
            // still holds.
            json = ((JsonObject) object).deepCopy();
        } else if (object instanceof Bundle) {
            Bundle bundle = (Bundle) object;
            // Each value is converted by Gson's toJsonTree, so a null value becomes JSON null; an
            // object that is neither a JsonObject nor a Bundle adds nothing to the body.
            for (String key : bundle.keySet()) {
                json.add(key, GSON.toJsonTree(bundle.get(key)));
            }
        }
        // code and username are added last, so they replace same-named keys from the object; a
        // task with a Bundle holding page=2, username u1 and no code yields
        // {"page":2,"username":"u1"}.
        if (task.getCode() != null) {
            json.addProperty("code", task.getCode());
        }
        if (task.getUsername() != null) {
            json.addProperty("username", task.getUsername());
        }
        return json;
    }
}
