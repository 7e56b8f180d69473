package com.alibaba.triver.triver_render.view.flutter.tinycanvas.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;

import com.alibaba.triver.triver_render.view.flutter.tinycanvas.view.ExternalSurfaceCanvasView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Triver tiny-canvas SDK (not served by any registry): the native canvas (a view drawn into a bitmap of the canvas size). */
public class NativeCanvas {
    private static long nextHandle = 1;
    private final Map<String, Object> args;
    private final ExternalSurfaceCanvasView view;
    private int width;
    private int height;
    private long handle;
    private boolean destroyed;

    public NativeCanvas(Context context, Map<String, Object> args) {
        this.args = args;
        this.view = new ExternalSurfaceCanvasView(context);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public synchronized long ensureHandle() {
        if (handle == 0 && !destroyed) {
            handle = nextHandle++;
        }
        return handle;
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void destroy() {
        destroyed = true;
        handle = 0;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public android.view.View getView() {
        return view;
    }

    private byte[] png() {
        if (destroyed || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public void toTempFilePath(Object data, CanvasCallback.ResultCallback callback) {
        callback.onResult(png());
    }

    public void toDataURL(Object data, CanvasCallback.ResultCallback callback) {
        byte[] png = png();
        if (png == null) {
            callback.onResult(null);
            return;
        }
        Map<String, Object> frame = new HashMap<>();
        frame.put("base64", Base64.encodeToString(png, Base64.NO_WRAP));
        frame.put("format", "png");
        callback.onResult(frame);
    }

    public void sendData(Object data, CanvasCallback.ResultCallback callback) {
        callback.onResult(destroyed ? null : data);
    }
}
