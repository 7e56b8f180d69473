package com.alibaba.triver.triver_render.view.flutter.tinycanvas.plugin.callback;

import com.alibaba.fastjson.JSONObject;

/** Stand-in for the Triver tiny-canvas SDK (not served by any registry): a plugin call's result. */
public interface PluginCallback {
    void onResult(JSONObject result);
}
