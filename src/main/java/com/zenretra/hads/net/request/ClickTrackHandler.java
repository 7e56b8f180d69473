package com.zenretra.hads.net.request;

import com.zenretra.common.net.ResponseHandler;
import com.zenretra.common.net.ResponseMessage;
import java.net.HttpURLConnection;
import org.json.JSONObject;

/** Reads the answer of a tracking or config request. */
public class ClickTrackHandler extends ResponseHandler {
    /** A JSON answer gives its "code" and "data" (data as text); any other answer its HTTP status. */
    @Override
    public ResponseMessage handle(int what, int status, String body) {
        ResponseMessage msg = new ResponseMessage();
        msg.what = what;
        msg.code = status;
        msg.data = body;
        try {
            JSONObject o = new JSONObject(body);
            msg.code = o.optInt("code", status);
            Object data = o.opt("data");
            msg.data = data == null || data == JSONObject.NULL ? null : data.toString();
        } catch (Exception ignored) {
        }
        if (status >= HttpURLConnection.HTTP_BAD_REQUEST) {
            msg.error = new ResponseMessage.Error("http " + status);
        }
        return msg;
    }
}
