package appserver;

import com.google.gson.JsonObject;

/** The server stand-in's endpoints for the buss module's loading types. */
final class BussApi {
    private BussApi() {
    }

    static void register(AppServer server) {
        JsonObject platforms = AppServer.data("buss.json").getAsJsonObject().getAsJsonObject("platforms");
        // loadLink: the buy link of an item on its platform (url, app schema, and the page action to fall back on)
        server.route("v1/buss/load_link", req -> {
            String itemId = req.str("item_id");
            if (itemId.isEmpty() || "0".equals(itemId)) {
                throw new AppServer.Failure(404, "商品已下架");
            }
            JsonObject platform = platforms.getAsJsonObject(req.str("platform"));
            if (platform == null) {
                throw new AppServer.Failure(400, "暂不支持该平台");
            }
            JsonObject link = new JsonObject();
            link.addProperty("api_id", platform.get("api_id").getAsInt());
            link.addProperty("type", platform.get("type").getAsString());
            link.addProperty("schema_url", fill(platform.get("schema_url").getAsString(), req));
            String url = fill(platform.get("url").getAsString(), req);
            link.addProperty("url", url);
            JsonObject params = new JsonObject();
            params.addProperty("htmlUrl", url);
            JsonObject action = new JsonObject();
            action.addProperty("launch", "/web/CommonWebViewActivity");
            action.add("launchParams", params);
            link.addProperty("action", action.toString());
            return link;
        });
    }

    private static String fill(String template, AppServer.Request req) {
        return template.replace("{item_id}", req.str("item_id")).replace("{link_pid}", req.str("link_pid"))
                .replace("{trace_info}", req.str("trace_info"));
    }
}
