package com.alibaba.triver.triver_render.view.flutter.tinycanvas.canvas;

/** Stand-in for the Triver tiny-canvas SDK (not served by any registry): the base of canvas holders; ResultCallback gets a canvas call's result. */
public class CanvasCallback {
    public interface ResultCallback {
        void onResult(Object result);
    }
}
