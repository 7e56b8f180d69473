package com.alibaba.triver.triver_render.view.flutter.tinycanvas.canvas;

import android.view.ViewGroup;

/** Stand-in for the Triver tiny-canvas SDK (not served by any registry): what a CanvasHandle is made from. */
public class CanvasConfig {
    public NativeCanvas canvas;
    public int width;
    public int height;
    public ViewGroup parent;
    public String appId;
    public String canvasDomId;
    public boolean cube;
    public boolean nested;
}
