/*
 * Wraps a NativeCanvas taken from a CanvasConfig and forwards release and resize calls to it. When
 * no canvas is held, the width and height getters return 0 and the other calls do nothing.
 */
package com.alibaba.triver.triver_render.view.flutter.tinycanvas.canvas;

public class CanvasHandle extends CanvasCallback {
    private NativeCanvas canvas;

    public CanvasHandle(CanvasConfig canvasConfig) {
        this.canvas = canvasConfig.canvas;
        // Calls ensureHandle only when the canvas size differs from the container size recorded in
        // the config. For example, a canvas resized to 300x150 inside a container not yet laid out
        // (recorded as 0x0) triggers the call.
        if (this.canvas.getWidth() != canvasConfig.width || this.canvas.getHeight() != canvasConfig.height) {
            this.canvas.ensureHandle();
        }
    }

    public void release() {
        destroyNative();
    }

    public void resize(int newWidth, int newHeight) {
        if (this.canvas != null) {
            this.canvas.resize(newWidth, newHeight);
        }
    }

    private void destroyNative() {
        if (this.canvas != null) {
            this.canvas.destroy();
        }
    }

    public int getWidth() {
        return this.canvas == null ? 0 : this.canvas.getWidth();
    }

    public int getHeight() {
        return this.canvas == null ? 0 : this.canvas.getHeight();
    }

    public NativeCanvas getCanvas() {
        return this.canvas;
    }

}
