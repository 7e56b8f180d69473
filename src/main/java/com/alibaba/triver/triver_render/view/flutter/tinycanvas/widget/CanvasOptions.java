/*
 * Holds three boolean rendering switches for a canvas, all false by default. TinyCanvasWidget
 * reads preserveBackBuffer from it when building the native canvas arguments.
 */
package com.alibaba.triver.triver_render.view.flutter.tinycanvas.widget;

public class CanvasOptions {

    private boolean msaa;
    private boolean debug;
    private boolean preserveBackBuffer;

    public boolean isMsaa() {
        return msaa;
    }

    public void setMsaa(boolean msaa) {
        this.msaa = msaa;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isPreserveBackBuffer() {
        return preserveBackBuffer;
    }

    public void setPreserveBackBuffer(boolean preserveBackBuffer) {
        this.preserveBackBuffer = preserveBackBuffer;
    }
}
