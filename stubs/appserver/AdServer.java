package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the own ad SDK's server (com.zenretra).
 * It answers beside the app's server on 127.0.0.1:18080 (the SDK's address setting
 * qa_ad_server_url points there), over its data file adserver.json:
 * - req/init: the SDK's start. The app is found by appInfo.appKey and must be of its package; the
 *   answer is code 262 with the app's slot settings ("<slot>_<kind>" to config) in "data",
 *   which the SDK stores encrypted and parses. An unknown app gets code 404.
 * - req/hads: a house ad. The request is the SDK's AES/Base64 encoded JSON {pid, ver}; the answer
 *   is the placement's ad (statusCode 200, an HTML fragment and its native parts), or statusCode
 *   204 when the placement has none.
 */
final class AdServer {
    /** The SDK's request encoding (its CryptoUtil): AES/ECB/PKCS5 with this key, then Base64. */
    private static final byte[] KEY = "zenretra-ad-sdk!".getBytes(StandardCharsets.UTF_8);

    private AdServer() {
    }

    static void register(HttpServer http) {
        JsonObject data = AppServer.data("adserver.json").getAsJsonObject();
        http.createContext("/req/init", ex -> answer(ex, () -> init(data.getAsJsonObject("apps"), AppServer.read(ex.getRequestBody()))));
        http.createContext("/req/hads", ex -> answer(ex, () -> houseAd(data.getAsJsonObject("house_ads"), AppServer.read(ex.getRequestBody()))));
    }

    private static JsonObject init(JsonObject apps, String body) {
        JsonObject out = new JsonObject();
        JsonObject appInfo = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("appInfo");
        JsonObject app = appInfo == null ? null : apps.getAsJsonObject(appInfo.get("appKey").getAsString());
        if (app == null || !app.get("pkgName").equals(appInfo.get("pkgName"))) {
            out.addProperty("code", 404);
            out.addProperty("message", "unknown app");
            return out;
        }
        out.addProperty("code", 262);
        out.add("data", app.get("slots"));
        return out;
    }

    private static JsonObject houseAd(JsonObject ads, String body) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        String request = new String(c.doFinal(Base64.getDecoder().decode(body.trim())), StandardCharsets.UTF_8);
        JsonElement pid = JsonParser.parseString(request).getAsJsonObject().get("pid");
        JsonObject ad = pid == null ? null : ads.getAsJsonObject(pid.getAsString());
        if (ad == null) {
            JsonObject none = new JsonObject();
            none.addProperty("statusCode", 204);
            none.addProperty("message", "no ad for " + pid);
            return none;
        }
        JsonObject out = ad.deepCopy();
        out.addProperty("statusCode", 200);
        return out;
    }

    private interface Answer {
        JsonObject get() throws Exception;
    }

    private static void answer(HttpExchange ex, Answer answer) throws IOException {
        int status = 200;
        JsonObject out;
        try {
            out = answer.get();
        } catch (Exception e) {
            status = 400;
            out = new JsonObject();
            out.addProperty("message", String.valueOf(e));
        }
        AppServer.send(ex, status, out);
    }
}
