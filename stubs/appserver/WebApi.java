package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The server stand-in's endpoints for the web module: the H5 pages (web.json) that the web container
 * loads with the phead header, by GET (phead as a header) or POST (phead and the page's post data as
 * the body). A page that needs a user answers "not logged in" without a token; else it is rendered
 * for the user, with the posted fields echoed back.
 */
final class WebApi {
    private WebApi() {
    }

    static void register(AppServer server) {
        for (JsonElement e : AppServer.data("web.json").getAsJsonObject().getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject();
            server.route(page.get("path").getAsString(), req -> render(page, req));
        }
    }

    private static JsonObject render(JsonObject page, AppServer.Request req) throws AppServer.Failure {
        if (page.get("login").getAsBoolean()) {
            req.needUser();
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", page.get("title").getAsString());
        out.add("bridges", page.get("bridges"));
        out.add("user", req.user == null ? null : req.user.info);
        JsonObject posted = new JsonObject();
        for (Map.Entry<String, JsonElement> field : req.body.entrySet()) {
            if (!"phead".equals(field.getKey())) {
                posted.add(field.getKey(), field.getValue());
            }
        }
        out.add("params", posted);
        return out;
    }
}
