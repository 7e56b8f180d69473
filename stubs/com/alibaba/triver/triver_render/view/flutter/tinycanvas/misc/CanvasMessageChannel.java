package com.alibaba.triver.triver_render.view.flutter.tinycanvas.misc;

import com.alibaba.fastjson.JSONObject;

/** Stand-in for the Triver tiny-canvas SDK (not served by any registry): the channel to the page's JS: call results and canvas events. */
public interface CanvasMessageChannel {
    void sendResult(JSONObject result, Object callback);

    void sendEvent(String type, JSONObject event);
}
