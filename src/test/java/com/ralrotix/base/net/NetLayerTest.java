/*
 * Robolectric tests of the network layer against the local test server that BaseTestSupport.start
 * brings up. Request bodies built by CustomBody are serialized into an okio buffer, so the phead,
 * the MD5 sign and the optional timed signature can be checked against values the test computes
 * itself. Canned responses and a transport error are pushed through ResponseTransformer, and real
 * posts go through NetRequest, with the test idling the main looper until the callbacks arrive.
 * The statistics loggers are checked by reading back, through BaseApi.statistics(), the records
 * that the server received.
 */
package com.ralrotix.base.net;

import static com.ralrotix.base.BaseTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrotix.base.BaseTestSupport;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.net.exception.ApiException;
import com.ralrotix.base.net.transformer.ResponseTransformer;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.MD5Util;
import com.ralrotix.base.utils.Machine;
import com.ralrotix.base.utils.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import appserver.BaseApi;
import io.reactivex.Observable;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class NetLayerTest {
    /**
     * Kept for the preference and Android id lookups that the expected values need.
     */
    private Application app;

    @Before
    public void setUp() {
        app = BaseTestSupport.start();
    }

    /**
     * The body goes through writeTo and is parsed back from UTF-8, so the assertions see exactly
     * the bytes a request would send.
     */
    private static JsonObject bodyOf(JsonObject params) throws Exception {
        Buffer buffer = new Buffer();
        CustomBody.getData(params).writeTo(buffer);
        return JsonParser.parseString(buffer.readUtf8()).getAsJsonObject();
    }

    @Test
    public void customBodySignsTheFieldsWithThePhead() throws Exception {
        // commitImmediate stores the token before the body is built; the phead must then carry
        // this exact value.
        PreferencesManager.getAccountPrivatePreference(app).putString("access_token", "tok-base-1").commitImmediate();
        JsonObject params = new JsonObject();
        params.addProperty("page", 2);
        params.addProperty("key", "shoes");
        JsonObject body = bodyOf(params);

        JsonObject phead = body.getAsJsonObject("phead");
        assertEquals("tok-base-1", phead.get("accessToken").getAsString());
        assertEquals("android", phead.get("platform").getAsString());
        assertEquals(30000, phead.get("channel").getAsInt());
        // The sign is recomputed independently. Drop "sign", sort the keys ascending, wrap the
        // result in the secret on both sides, hash it with MD5 and uppercase it. A match proves
        // the body was signed over every other field, phead included.
        JsonObject unsigned = body.deepCopy();
        unsigned.remove("sign");
        String sorted = com.ralrotix.base.utils.AscSortJsonUtils.sortJson(JSONObject.parseObject(new com.google.gson.Gson().toJson(unsigned)));
        assertEquals(MD5Util.EncoderByMd5("SIGN_SECRET_PLACEHOLDER" + sorted + "SIGN_SECRET_PLACEHOLDER").toUpperCase(),
                body.get("sign").getAsString());
        // Without a task_type the body carries no signature field.
        assertFalse(body.has("signature"));
    }

    @Test
    public void aTaskTypeAddsATimedSignatureOutsideTheSign() throws Exception {
        JsonObject params = new JsonObject();
        params.addProperty("task_type", 7);
        JsonObject body = bodyOf(params);

        // The timestamp is read back from the body because it is set when the body is built and
        // can't be predicted.
        long ts = body.get("timestamp").getAsLong();
        // The signature joins the secret, the Android id, a fixed value, task type 7, the
        // timestamp and the secret again with '|', and unlike sign it is not uppercased.
        String expected = MD5Util.EncoderByMd5("SIGN_SECRET_PLACEHOLDER|" + Machine.getAndroidId(app) + "|17412|7|" + ts + "|SIGN_SECRET_PLACEHOLDER");
        assertEquals(expected, body.get("signature").getAsString());
        // Removing sign, signature and timestamp and signing what is left must reproduce sign, so
        // sign covers neither the signature nor the timestamp.
        JsonObject signedPart = body.deepCopy();
        signedPart.remove("sign");
        signedPart.remove("signature");
        signedPart.remove("timestamp");
        assertEquals(CustomBody.getSign(JSONObject.parseObject(new com.google.gson.Gson().toJson(signedPart))), body.get("sign").getAsString());
    }

    @Test
    public void responseTransformerTurnsServerErrorsIntoApiExceptions() {
        CustomResponse<String> refused = new com.google.gson.Gson().fromJson(
                "{\"success\":false,\"errCode\":401,\"errMsg\":\"not logged in\",\"data\":null}",
                new com.google.gson.reflect.TypeToken<CustomResponse<String>>() { }.getType());
        // materialize() wraps the error in a Notification, so blockingFirst() returns it instead
        // of throwing.
        Throwable error = Observable.just(refused).compose(ResponseTransformer.<String>handleResult()).materialize().blockingFirst().getError();
        assertTrue(error instanceof ApiException);
        // errCode and errMsg become the exception's code and message.
        assertEquals(401, ((ApiException) error).getCode());
        assertEquals("not logged in", error.getMessage());

        CustomNewResponse<Object> newRefused = new com.google.gson.Gson().fromJson("{\"code\":-5,\"message\":\"bad\",\"data\":{}}",
                new com.google.gson.reflect.TypeToken<CustomNewResponse<Object>>() { }.getType());
        // The newer response shape reports its failure through "code", and -5 passes into the
        // exception unchanged.
        Throwable newError = Observable.just(newRefused).compose(ResponseTransformer.handleNewResult()).materialize().blockingFirst().getError();
        assertEquals(-5, ((ApiException) newError).getCode());
        // A transport error becomes an ApiException too.
        Throwable io = Observable.<CustomResponse<String>>error(new java.net.ConnectException()).compose(ResponseTransformer.<String>handleResult())
                .materialize().blockingFirst().getError();
        assertTrue(io instanceof ApiException);
    }

    @Test
    public void netRequestPostsToTheServerAndAnswersOnTheMainThread() {
        // The atomic references serve as holders that the anonymous callbacks can write to and the
        // await condition can read.
        AtomicReference<String> ok = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        JsonObject good = new JsonObject();
        good.addProperty("logType", "click");
        NetRequest.post("v1/statistics/log", good, new LoadDataCallback<String>() {
            @Override
            public void onLoadingSuccess(String data) {
                thread.set(Thread.currentThread());
                ok.set(data);
            }

            @Override
            public void onLoadingFailed(String msg) {
                // A failure is stored with a prefix in ok, so the matches() check below fails and
                // prints the server's message.
                ok.set("failed: " + msg);
            }
        });
        JsonObject bad = new JsonObject();
        bad.addProperty("logType", "swipe");
        // The server rejects the "swipe" log type, so this post checks the failure path and its
        // message.
        NetRequest.post("v1/statistics/log", bad, new LoadDataCallback<String>() {
            @Override
            public void onLoadingSuccess(String data) {
                failed.set("succeeded");
            }

            @Override
            public void onLoadingFailed(String msg) {
                failed.set(msg);
            }
        });
        // await idles the main looper between checks, which lets callbacks posted there run.
        await(() -> ok.get() != null && failed.get() != null);
        // On success the data is a quoted run of digits, such as "\"123\"".
        assertTrue(ok.get(), ok.get().matches("\"\\d+\""));
        assertEquals(android.os.Looper.getMainLooper().getThread(), thread.get());
        assertEquals("bad statistics log", failed.get());
    }

    @Test
    public void statisticsLogsReachTheServer() {
        // Of the seven arguments, the assertions below tie "base_stat_page" to page,
        // "base_stat_ck" to ckModule, "4" to position, "fn" to functionid and "p1" to param1.
        StatisticsLogger.logClick("base_stat_page", "base_stat_ck", "4", "fn", "ct", "p0", "p1");
        // A position of 3 passed as a double arrives as "3.0", and null extras leave no
        // extraProperties field.
        StatisticsLogger.logViewDouble("base_stat_page", "base_stat_view", 3, null, null);
        StatisticsManager.getInstance().uploadJson("{\"logType\":\"view\",\"ckModule\":\"base_stat_json\"}");
        // Uploads are asynchronous, so the test waits until all three records have reached the
        // server.
        await(() -> find("base_stat_ck") != null && find("base_stat_view") != null && find("base_stat_json") != null);

        JsonObject click = find("base_stat_ck");
        assertEquals("click", click.get("logType").getAsString());
        assertEquals("base_stat_page", click.get("page").getAsString());
        assertEquals("4", click.get("position").getAsString());
        assertEquals("fn", click.get("functionid").getAsString());
        assertEquals("p1", click.get("param1").getAsString());
        assertTrue(click.has("phead"));
        assertEquals("3.0", find("base_stat_view").get("position").getAsString());
        assertNull(find("base_stat_view").get("extraProperties"));
    }

    /**
     * Returns the first received record with this ckModule, or null while it hasn't arrived; the
     * await condition relies on that null.
     */
    private static JsonObject find(String ckModule) {
        for (JsonObject o : BaseApi.statistics()) {
            if (o.has("ckModule") && ckModule.equals(o.get("ckModule").getAsString())) {
                return o;
            }
        }
        return null;
    }
}
