package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The server stand-in's endpoints for the base layer: the event log (one event or a batch, as
 * EventUploader sends them) and the old statistics log (StatisticsManager). Events are checked
 * (event id, log type, phead, sign, time) and kept; a batch with a bad event is refused whole.
 */
public final class BaseApi {
    private static final List<String> LOG_TYPES = Arrays.asList("view", "click", "state");
    private static final List<JsonObject> EVENTS = new ArrayList<>();
    private static final List<JsonObject> STATISTICS = new ArrayList<>();

    private BaseApi() {
    }

    static void register(AppServer server) {
        server.route("v1/burying/common_log", req -> {
            check(req.body);
            return received(Arrays.asList(req.body));
        });
        server.route("v1/burying/common_log/batch", req -> {
            JsonElement list = req.body.get("list");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                throw new AppServer.Failure(400, "empty batch");
            }
            List<JsonObject> batch = new ArrayList<>();
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject()) {
                    throw new AppServer.Failure(400, "event is not an object");
                }
                check(e.getAsJsonObject());
                batch.add(e.getAsJsonObject());
            }
            return received(batch);
        });
        server.route("v1/statistics/log", req -> {
            if (!Arrays.asList("view", "click").contains(req.str("logType")) || req.str("sign").isEmpty()) {
                throw new AppServer.Failure(400, "bad statistics log");
            }
            synchronized (STATISTICS) {
                STATISTICS.add(req.body);
                return String.valueOf(STATISTICS.size());
            }
        });
    }

    private static void check(JsonObject event) throws AppServer.Failure {
        String eventId = text(event, "eventId");
        if (eventId.isEmpty()) {
            throw new AppServer.Failure(400, "event without eventId");
        }
        if (!LOG_TYPES.contains(text(event, "logType"))) {
            throw new AppServer.Failure(400, "bad logType of event " + eventId);
        }
        if (!event.has("phead") || !event.get("phead").isJsonObject() || text(event, "sign").isEmpty()) {
            throw new AppServer.Failure(400, "unsigned event " + eventId);
        }
        if (!event.has("createTime") || event.get("createTime").getAsLong() <= 0) {
            throw new AppServer.Failure(400, "event " + eventId + " without time");
        }
    }

    private static JsonObject received(List<JsonObject> batch) {
        JsonObject data = new JsonObject();
        synchronized (EVENTS) {
            EVENTS.addAll(batch);
            data.addProperty("received", batch.size());
            data.addProperty("total", EVENTS.size());
        }
        return data;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The events received so far. */
    public static List<JsonObject> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    /** The statistics logs received so far. */
    public static List<JsonObject> statistics() {
        synchronized (STATISTICS) {
            return new ArrayList<>(STATISTICS);
        }
    }
}
