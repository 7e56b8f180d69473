package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The server stand-in's endpoints for the push module's loading types. */
final class PushApi {
    /** Push registration id -> the user it is bound to (absent = not bound). */
    static final Map<String, String> DEVICES = new ConcurrentHashMap<>();

    private PushApi() {
    }

    static void register(AppServer server) {
        JsonObject tasks = new JsonObject();
        for (JsonElement e : AppServer.data("push.json").getAsJsonObject().getAsJsonArray("tasks")) {
            tasks.add(e.getAsJsonObject().get("id").getAsString(), e);
        }
        // update_client_id: logoutToken 1 binds the push id to the signed-in user, 0 unbinds it
        server.route("v1/push/update_client_id", req -> {
            String gtId = req.str("gtId");
            if (gtId.isEmpty()) {
                throw new AppServer.Failure(400, "gtId missing");
            }
            JsonObject out = new JsonObject();
            if (req.integer("logoutToken", 0) == 1) {
                DEVICES.put(gtId, req.needUser().id);
            } else {
                DEVICES.remove(gtId);
            }
            out.addProperty("bound", DEVICES.containsKey(gtId));
            return out;
        });
        // request_msg_task: a push task's type and whether it has expired
        server.route("v1/push/msg_task", req -> {
            JsonObject task = tasks.getAsJsonObject(req.str("taskId"));
            if (task == null) {
                throw new AppServer.Failure(404, "task not found");
            }
            JsonObject out = new JsonObject();
            out.addProperty("type", task.get("type").getAsInt());
            out.addProperty("expire", task.get("expire_at").getAsLong() < System.currentTimeMillis());
            out.add("title", task.get("title"));
            out.add("content", task.get("content"));
            out.add("action", task.get("action"));
            return out;
        });
    }
}
