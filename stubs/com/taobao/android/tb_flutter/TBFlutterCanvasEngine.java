package com.taobao.android.tb_flutter;

/** Stand-in for Taobao's Flutter canvas engine (not served by any registry): native view sizes by handle. */
public final class TBFlutterCanvasEngine {
    public static final java.util.Map<Long, int[]> SIZES = new java.util.concurrent.ConcurrentHashMap<>();

    private TBFlutterCanvasEngine() {
    }

    public static void resizeCanvasView(long handle, int width, int height, int oldWidth, int oldHeight) {
        SIZES.put(handle, new int[]{width, height});
    }
}
