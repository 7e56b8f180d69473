package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/** The server stand-in's endpoints for the adver module's loading types. */
final class AdverApi {
    private AdverApi() {
    }

    static void register(AppServer server) {
        JsonObject data = AppServer.data("adver.json").getAsJsonObject();
        server.route("adver/netSignTask", req -> sign(data, req.needUser().state));
        server.route("adver/netSubmitTask", req -> submit(data, req.needUser().state, req.str("code"), req.str("username")));
        server.route("adver/netSubmitDouble", req -> {
            JsonObject state = req.needUser().state;
            JsonArray doubled = list(state, "adver_doubled");
            JsonObject out = new JsonObject();
            if (!req.str("code").isEmpty() && !doubled.contains(new com.google.gson.JsonPrimitive(req.str("code")))) {
                doubled.add(req.str("code"));
                int reward = state.has("adver_last_reward") ? state.get("adver_last_reward").getAsInt() : 0;
                state.addProperty("adver_coins", coins(state) + reward);
                out.addProperty("reward_amount", String.valueOf(reward));
            }
            return out;
        });
    }

    private static synchronized JsonObject sign(JsonObject data, JsonObject state) {
        String today = LocalDate.now().toString();
        String last = state.has("adver_sign_last") ? state.get("adver_sign_last").getAsString() : "";
        int days = state.has("adver_sign_days") ? state.get("adver_sign_days").getAsInt() : 0;
        JsonArray rewards = data.getAsJsonArray("sign_rewards");
        if (!today.equals(last)) {
            days = LocalDate.now().minusDays(1).toString().equals(last) ? days + 1 : 1;
            int amount = rewards.get(Math.min(days, rewards.size()) - 1).getAsInt();
            state.addProperty("adver_sign_last", today);
            state.addProperty("adver_sign_days", days);
            state.addProperty("adver_sign_amount", amount);
            state.addProperty("adver_coins", coins(state) + amount);
        }
        JsonObject out = new JsonObject();
        out.addProperty("advertId", data.get("advertId").getAsString());
        out.addProperty("sdhUpperLevelPage", data.get("sdhUpperLevelPage").getAsString());
        out.add("ad_config_list", data.get("ad_config_list"));
        out.addProperty("signTitle", String.format(data.get("sign_title").getAsString(), days));
        out.addProperty("signDescribe", data.get("sign_describe").getAsString());
        out.addProperty("amount", state.get("adver_sign_amount").getAsInt());
        out.addProperty("checked_in_days", days);
        out.add("can_join_task_info", data.get("can_join_task_info"));
        return out;
    }

    private static synchronized JsonObject submit(JsonObject data, JsonObject state, String taskId, String extra) throws AppServer.Failure {
        JsonElement task = data.getAsJsonObject("tasks").get(taskId);
        if (task == null) {
            throw new AppServer.Failure(404, "no such task: " + taskId);
        }
        JsonObject t = task.getAsJsonObject();
        JsonArray done = list(state, "adver_tasks_done");
        String key = extra.isEmpty() ? taskId : taskId + ":" + extra;
        JsonObject out = new JsonObject();
        out.addProperty("desc", t.get("rewardDesc").getAsString());
        if (done.contains(new com.google.gson.JsonPrimitive(key))) {
            out.addProperty("reward_amount", "");
        } else {
            done.add(key);
            int value = Integer.parseInt(t.get("rewardValue").getAsString());
            state.addProperty("adver_coins", coins(state) + value);
            state.addProperty("adver_last_reward", value);
            out.addProperty("reward_amount", String.valueOf(value));
        }
        out.add("ad_config_list", data.get("ad_config_list"));
        if (t.has("next_action")) {
            JsonObject next = new JsonObject();
            next.addProperty("action", t.get("next_action").getAsString());
            out.add("next_task_info", next);
        }
        return out;
    }

    private static int coins(JsonObject state) {
        return state.has("adver_coins") ? state.get("adver_coins").getAsInt() : 0;
    }

    private static JsonArray list(JsonObject state, String key) {
        if (!state.has(key)) {
            state.add(key, new JsonArray());
        }
        return state.getAsJsonArray(key);
    }
}
