package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The server stand-in's endpoints for the main module's loading types: the app shell's section
 * (tabs, config, start ad, pop-ups, exports, user info, mine page, version), then helper home's.
 */
final class MainApi {
    private MainApi() {
    }

    static void register(AppServer server) {
        JsonObject data = AppServer.data("main.json").getAsJsonObject();

        // ---- app shell (helper app) ----
        server.route("main_activity_get_tab_icon", req -> data.get("tabs"));
        server.route("main_activity_get_app_config", req -> data.get("config"));
        server.route("main_activity_get_app_version", req -> data.get("app_version"));
        server.route("main_activity_get_start_adver", req -> orEmpty(data.getAsJsonObject("start_adver").get(req.str("username"))));
        server.route("main_activity_get_home_adver_guide", req -> orEmpty(data.getAsJsonObject("guides").get(req.str("from_id"))));
        server.route("main_activity_get_home_export", req -> {
            JsonElement list = data.getAsJsonObject("exports").get(req.str("code"));
            return list == null ? new JsonArray() : list;
        });
        server.route("loading_user_info", req -> {
            JsonObject out = new JsonObject();
            if (req.user != null) {
                out.add("userInfo", req.user.info);
                out.addProperty("autoUrl", "http://127.0.0.1:18080/page/auth?user=" + req.user.id);
            }
            return out;
        });
        server.route("loading_my_page", req -> {
            boolean member = req.user != null && req.user.info.has("is_member") && req.user.info.get("is_member").getAsInt() == 1;
            boolean showPush = req.integer("display_getui_config", 0) == 1;
            JsonObject out = new JsonObject();
            out.add("member_desc_info", data.getAsJsonObject("member_desc_info").get(member ? "member" : "guest"));
            JsonArray modules = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("modules")) {
                JsonObject module = e.getAsJsonObject().deepCopy();
                if (module.get("type").getAsInt() == 7 && !showPush) {
                    continue;
                }
                module.addProperty("draw_data", module.get("draw_data").toString());
                modules.add(module);
            }
            out.add("modules", modules);
            return out;
        });
        server.route("main_pre_search", req -> {
            JsonObject found = MallApi.search(req);
            JsonArray products = found.getAsJsonArray("products");
            JsonObject out = new JsonObject();
            out.addProperty("key", req.str("key"));
            out.addProperty("environment", found.get("environment").getAsString());
            for (JsonElement tab : found.getAsJsonArray("tabs")) {
                if (tab.getAsJsonObject().get("selected").getAsInt() == 1) {
                    out.addProperty("api_id", tab.getAsJsonObject().get("api_id").getAsString());
                }
            }
            if (products.size() == 1) {
                out.add("product", products.get(0));
            }
            return out;
        });
        server.route("shop_extra/wechat/greet", req -> {
            if (req.str("code").isEmpty()) {
                throw new AppServer.Failure(400, "no code");
            }
            JsonObject out = new JsonObject();
            out.addProperty("unionid", "union-" + req.str("appid") + "-" + req.str("code"));
            if (req.user != null) {
                req.user.state.addProperty("unionid", out.get("unionid").getAsString());
            }
            return out;
        });

        // ---- home and classification (helper home) ----
        HomeApi.register(server);
    }

    private static JsonElement orEmpty(JsonElement e) {
        return e == null ? new JsonObject() : e;
    }
}
