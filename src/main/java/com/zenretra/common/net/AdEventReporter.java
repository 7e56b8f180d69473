/*
 * Sends HTTP requests for the ad SDK. Each public entry point turns its input into a byte body or
 * none, plus a content type and a message number, and hands them to call. call runs the request on
 * the shared pool and lets the caller's ResponseHandler turn the status and body into a
 * ResponseMessage. The result is posted to the main thread, so listeners never run on the worker
 * thread. Failures before or during the request go through fail, which reaches the same listener's
 * onError with the exception's text.
 */
package com.zenretra.common.net;

import android.os.Handler;
import android.os.Looper;
import com.zenretra.common.thread.pool.ThreadPoolManager;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/** The ad SDK's HTTP calls: each runs on the pool and its message goes to the listener on the main thread. */
public final class AdEventReporter {
    /**
     * One handler bound to the main looper carries every listener callback, whether from call or
     * from fail.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdEventReporter() {
    }

    public static void post(String url, String body, ResponseHandler handler, ResponseMessage.ResponseListener listener) {
        // A null body stays null, so call sends no body and the request stays a GET. Otherwise the
        // JSON is sent as UTF-8 under message number 262.
        call(url, body == null ? null : body.getBytes(StandardCharsets.UTF_8), "application/json", 262, handler, listener);
    }

    public static void send(String url, int what, ResponseHandler handler, ResponseMessage.ResponseListener listener) {
        // No body is sent, so this is a GET. The caller's message number is passed through
        // unchanged.
        call(url, null, null, what, handler, listener);
    }

    public static void send(String url, StringEntity entity, ResponseHandler handler, ResponseMessage.ResponseListener listener) {
        try {
            // The entity is read into bytes on the caller's thread before the pool is used, so a
            // read failure is caught right here.
            call(url, EntityUtils.toByteArray(entity), "text/plain", 256, handler, listener);
        } catch (Exception e) {
            // The message number 256 is kept on the error, so the listener sees the same number it
            // would have got from call.
            fail(256, e, listener);
        }
    }

    /** Requests go out at once, so nothing is held back here. */
    public static void flush() {
    }

    private static void call(final String url, final byte[] body, final String type, final int what,
                             final ResponseHandler handler, final ResponseMessage.ResponseListener listener) {
        // Everything below runs on a pool thread. The method itself returns at once, before any
        // network activity.
        ThreadPoolManager.getInstance().execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                // Connecting and reading each get a 5000 ms limit. Passing either limit throws,
                // and the catch below turns that into onError.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                // A body is written only when one is given. Leaving out setRequestMethod keeps
                // HttpURLConnection's default of GET.
                if (body != null) {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", type + "; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
                // getResponseCode sends the request and waits for the status line.
                int status = conn.getResponseCode();
                // Statuses below 400 are read from the normal stream, and 400 and above from the
                // error stream. For example, a 404 body is read from getErrorStream, which can be
                // null, so the loop below checks in first.
                InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream() : conn.getErrorStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // Reads in blocks of 4096 bytes until read returns -1. A null stream gives an
                // empty body.
                for (int n; in != null && (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                // The handler decides what the listener sees: a message with error left null
                // counts as success, anything else goes to onError.
                final ResponseMessage msg = handler.handle(what, status, bytes.toString("UTF-8"));
                if (listener != null) {
                    // Without a listener the result is dropped, but the request is still made and
                    // handled.
                    MAIN.post(() -> {
                        if (msg.error == null) {
                            listener.onResponse(msg);
                        } else {
                            listener.onError(msg);
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception from connecting, writing, reading or the handler ends here. The
                // finally block below still disconnects.
                fail(what, e, listener);
            } finally {
                // Runs on success and failure alike, so every opened connection is disconnected.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }

    /**
     * Builds an error-only message: code and data stay at their defaults, and the error text is
     * the exception's toString, such as "java.net.SocketTimeoutException: ..." on a timeout.
     */
    private static void fail(int what, Exception e, final ResponseMessage.ResponseListener listener) {
        if (listener != null) {
            final ResponseMessage msg = new ResponseMessage();
            msg.what = what;
            msg.error = new ResponseMessage.Error(String.valueOf(e));
            MAIN.post(() -> listener.onError(msg));
        }
    }
}
