package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/** The server stand-in's endpoints for the account module's loading types. */
public final class AccountApi {
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> AUTH_REPORTS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    /** The verification code last sent to phone (what the SMS would carry), or null. */
    public static String codeFor(String phone) {
        return CODES.get(phone);
    }

    /** How many activation or lively reports ("activation", "lively") the server has counted. */
    public static int authReports(String kind) {
        int n = 0;
        for (Map.Entry<String, Integer> e : AUTH_REPORTS.entrySet()) {
            n += e.getKey().startsWith(kind + ":") ? e.getValue() : 0;
        }
        return n;
    }

    static void register(AppServer server) {
        Users users = server.users;
        server.route("account/get_verify", req -> {
            String phone = phone(req.str("username"));
            CODES.put(phone, String.valueOf(1000 + RANDOM.nextInt(9000)));
            return new JsonObject();
        });
        server.route("account/phone_number_login", req -> {
            if (req.integer("numType", 0) == 3) {
                throw new AppServer.Failure(1003, "本机号码认证不可用");
            }
            String phone = checkCode(req);
            Users.User user = registered(users.find(phone));
            if (!user.info.has("phone_number")) {
                user.info.addProperty("phone_number", phone);
                user.info.addProperty("account_type", 1);
            }
            return loginResult(user, users.newToken(user));
        });
        server.route("account/taobao_login", req -> {
            JsonObject tb = object(req);
            String key = "tb:" + first(tb, "openId", "userid", "nick");
            Users.User user = registered(users.find(key));
            bindTaobao(user, tb, key, users);
            return loginResult(user, users.newToken(user));
        });
        server.route("account/associate_phone", req -> bindPhone(req, checkCode(req), users));
        server.route("account/newUserAssociate", req -> {
            JsonObject tb = object(req);
            String phone = phone(str(tb, "phoneNumber"));
            String code = CODES.get(phone);
            if (code == null || !code.equals(str(tb, "code"))) {
                throw new AppServer.Failure(1002, "验证码错误");
            }
            CODES.remove(phone);
            return bindPhone(req, phone, users);
        });
        server.route("account/associate_taobao", req -> {
            Users.User user = req.needUser();
            JsonObject tb = object(req);
            bindTaobao(user, tb, "tb:" + first(tb, "openId", "userid", "nick"), users);
            return loginResult(user, token(req));
        });
        server.route("account/taobaoUnbind", req -> {
            Users.User user = req.needUser();
            user.info.remove("taobao_relation_id");
            user.info.remove("nick_name");
            user.info.addProperty("account_type", user.info.has("phone_number") ? 1 : 2);
            return user.info;
        });
        server.route("account/change_user_info", req -> {
            Users.User user = req.needUser();
            JsonObject change = object(req);
            JsonElement picture = change.remove("head_image_base64");
            if (picture != null && !picture.isJsonNull()) {
                byte[] jpeg = java.util.Base64.getMimeDecoder().decode(picture.getAsString());
                user.info.addProperty("head_image", ImgApi.upload("head" + user.id, jpeg));
            }
            for (Map.Entry<String, JsonElement> e : change.entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    user.info.add(e.getKey(), e.getValue());
                }
            }
            return user.info;
        });
        server.route("account/secondAuthResult", req -> {
            Users.User user = req.needUser();
            user.state.addProperty("second_auth", true);
            return loginResult(user, token(req));
        });
        server.route("account/goto_logout", req -> {
            req.needUser();
            users.endToken(token(req));
            return new JsonObject();
        });
        server.route("account/youzan_login", req -> {
            Users.User user = req.needUser();
            JsonObject yz = new JsonObject();
            yz.addProperty("access_token", "yz" + user.id);
            yz.addProperty("cookie_key", "open_cookie_" + user.id);
            yz.addProperty("cookie_value", user.id);
            user.state.addProperty("youzan", true);
            return yz;
        });
        server.route("account/youzan_logout", req -> {
            req.needUser().state.remove("youzan");
            return new JsonObject();
        });
        server.route("account/addAuthActivation", req -> authReport(req, "activation"));
        server.route("account/addAuthLively", req -> authReport(req, "lively"));
    }

    private static Users.User registered(Users.User user) {
        if (!user.info.has("register_date")) {
            user.info.addProperty("register_date", java.time.LocalDate.now().toString());
            user.info.addProperty("is_member", 0);
            user.info.addProperty("gender", -1);
        }
        return user;
    }

    private static JsonObject authReport(AppServer.Request req, String kind) {
        JsonElement phead = req.body.get("phead");
        String device = phead != null && phead.isJsonObject() ? str(phead.getAsJsonObject(), "phoneid") : "";
        JsonObject out = new JsonObject();
        out.addProperty("count", AUTH_REPORTS.merge(kind + ":" + device, 1, Integer::sum));
        return out;
    }

    private static JsonObject bindPhone(AppServer.Request req, String phone, Users users) throws AppServer.Failure {
        Users.User user = req.needUser();
        user.info.addProperty("phone_number", phone);
        user.info.addProperty("account_type", 3);
        users.alias(phone, user);
        return loginResult(user, token(req));
    }

    private static void bindTaobao(Users.User user, JsonObject tb, String key, Users users) {
        user.info.addProperty("taobao_relation_id", "rel" + user.id);
        user.info.addProperty("nick_name", str(tb, "nick"));
        user.info.addProperty("account_type", user.info.has("phone_number") ? 3 : 2);
        users.alias(key, user);
    }

    private static String checkCode(AppServer.Request req) throws AppServer.Failure {
        String phone = phone(req.str("username"));
        String code = CODES.get(phone);
        if (code == null || !code.equals(req.str("code"))) {
            throw new AppServer.Failure(1002, "验证码错误");
        }
        CODES.remove(phone);
        return phone;
    }

    private static String phone(String phone) throws AppServer.Failure {
        if (!phone.matches("1\\d{10}")) {
            throw new AppServer.Failure(1001, "请输入正确的手机号码");
        }
        return phone;
    }

    private static JsonObject loginResult(Users.User user, String token) {
        JsonObject out = new JsonObject();
        out.addProperty("status", 1);
        out.addProperty("msg", "登录成功");
        out.addProperty("logged_out", 0);
        out.addProperty("access_token", token);
        out.addProperty("second_auth_url", "");
        out.add("user_info", user.info);
        return out;
    }

    private static String token(AppServer.Request req) {
        JsonElement phead = req.body.get("phead");
        return phead != null && phead.isJsonObject() ? str(phead.getAsJsonObject(), "accessToken") : "";
    }

    private static JsonObject object(AppServer.Request req) {
        JsonElement o = req.body.get("object");
        return o != null && o.isJsonObject() ? o.getAsJsonObject() : new JsonObject();
    }

    private static String first(JsonObject o, String... keys) throws AppServer.Failure {
        for (String k : keys) {
            if (!str(o, k).isEmpty()) {
                return str(o, k);
            }
        }
        throw new AppServer.Failure(1004, "淘宝授权信息缺失");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
