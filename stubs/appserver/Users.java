package appserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** The server stand-in's users: one per phone number (or Taobao id), each with its tokens and state. */
public class Users {
    public static class User {
        public final String id;
        /** The user's info as the app reads it (user_info); each module keeps its own keys in {@link #state}. */
        public final JsonObject info = new JsonObject();
        public final JsonObject state = new JsonObject();

        User(String id) {
            this.id = id;
            info.addProperty("user_id", id);
        }
    }

    private final Map<String, User> byKey = new ConcurrentHashMap<>();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();

    /** The user known under key (a phone number, a Taobao id), made on first use. */
    public User find(String key) {
        return byKey.computeIfAbsent(key, k -> new User(String.valueOf(10000 + byKey.size())));
    }

    /** Lets one more key (a bound phone or Taobao account) name the same user. */
    public void alias(String key, User user) {
        byKey.put(key, user);
    }

    public User byToken(String token) {
        return token == null || token.isEmpty() ? null : byToken.get(token);
    }

    public String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, user);
        return token;
    }

    public void endToken(String token) {
        if (token != null) {
            byToken.remove(token);
        }
    }
}
