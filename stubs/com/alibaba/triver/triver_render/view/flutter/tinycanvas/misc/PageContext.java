package com.alibaba.triver.triver_render.view.flutter.tinycanvas.misc;

/** Stand-in for the Triver tiny-canvas SDK (not served by any registry): the mini-app page that hosts a canvas. */
public interface PageContext {
    String getCanvasIdPrefix();

    boolean isActive();

    String getSessionId();

    String getAppId();

    String getPagePath();
}
