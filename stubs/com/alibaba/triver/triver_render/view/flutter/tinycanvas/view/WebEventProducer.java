package com.alibaba.triver.triver_render.view.flutter.tinycanvas.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** Stand-in for the Triver tiny-canvas SDK (not served by any registry): turns a view's touches into web touch events (touchstart/move/end/cancel with x, y). */
public class WebEventProducer {
    public interface WebEventHandler {
        void dispatchWebEvent(String eventType, MotionEvent motionEvent, JSONObject eventParam);
    }

    private final Context context;
    private final WebEventHandler handler;
    private List<String> bindEvents;

    public WebEventProducer(Context context, WebEventHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setBindEvents(List<String> bindEvents) {
        this.bindEvents = bindEvents;
    }

    public boolean bindTouchEvent(View view, boolean mixRender) {
        view.setOnTouchListener((v, e) -> dispatch(e, null));
        return true;
    }

    public boolean bindTouchEventForCube(View view, boolean mixRender) {
        if (bindEvents == null || bindEvents.isEmpty()) {
            return false;
        }
        view.setOnTouchListener((v, e) -> dispatch(e, bindEvents));
        return true;
    }

    public void unbindTouchEvent(View view) {
        view.setOnTouchListener(null);
    }

    private boolean dispatch(MotionEvent e, List<String> only) {
        String type;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: type = "touchstart"; break;
            case MotionEvent.ACTION_MOVE: type = "touchmove"; break;
            case MotionEvent.ACTION_UP: type = "touchend"; break;
            case MotionEvent.ACTION_CANCEL: type = "touchcancel"; break;
            default: return false;
        }
        if (only != null && !only.contains(type)) {
            return false;
        }
        JSONObject touch = new JSONObject();
        touch.put("x", e.getX());
        touch.put("y", e.getY());
        JSONArray touches = new JSONArray();
        touches.add(touch);
        JSONObject param = new JSONObject();
        param.put("touches", touches);
        param.put("timeStamp", e.getEventTime());
        handler.dispatchWebEvent(type, e, param);
        return true;
    }
}
