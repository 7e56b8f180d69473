/*
 * Hosts one native canvas inside an Android FrameLayout and relays its output and touch input over
 * a message channel. Callers first call create to build the container, then updateCanvas with a
 * CanvasInfo. The first accepted update builds the NativeCanvas and its CanvasHandle, while later
 * updates rebind touch and resize the canvas to the new size. toTempFilePath, toDataUrl and
 * sendData forward to the native canvas and answer through sendResult. A WebEventProducer turns
 * touches on the container into events sent with sendEvent. dispose unbinds touch, releases the
 * handle and drops the channel, so later results and events are discarded.
 */
package com.alibaba.triver.triver_render.view.flutter.tinycanvas.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.canvas.CanvasCallback;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.canvas.CanvasConfig;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.canvas.CanvasHandle;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.canvas.NativeCanvas;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.common.CanvasConstants;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.common.CanvasLogger;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.common.CanvasUtils;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.misc.CanvasMessageChannel;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.misc.PageContext;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.plugin.PluginHub;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.plugin.callback.PluginCallback;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.view.ExternalSurfaceCanvasView;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.view.WebEventProducer;
import com.taobao.android.tb_flutter.TBFlutterCanvasEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TinyCanvasWidget {

    private Context context;
    private PageContext pageContext;
    private CanvasInfo canvasInfo;
    private boolean disposed;
    private CanvasMessageChannel messageChannel;
    private FrameLayout container;
    private View canvasView;
    /**
     * Set true by the first updateCanvasInfo call. That call then skips the size check, because
     * createCanvasHandle has just sized the canvas.
     */
    private volatile boolean initialized = false;
    private final Object lock = new Object();
    /**
     * Read when the canvas is created and when touch is bound, so it must be set before the first
     * updateCanvas to take effect there.
     */
    private volatile boolean cubeMode;
    /**
     * Becomes true only after a bind succeeds. Leaving it false lets a later bind attempt run
     * again.
     */
    private volatile boolean touchBound;
    /**
     * Null until the first accepted update builds it. create releases it and resets it to null.
     */
    private volatile CanvasHandle canvasHandle;
    private WebEventProducer webEventProducer;

    public TinyCanvasWidget(Context context) {
        this.context = context;
        init();
    }

    /**
     * Starts with a fresh CanvasInfo, so the first update compares against default values, such as
     * mixRender false.
     */
    private void init() {

        this.disposed = false;
        this.canvasInfo = new CanvasInfo();
    }

    public View create(int width, int height) {
        return this.create(width, height, null);
    }

    /**
     * Releases any earlier handle and clears it, so the next updateCanvas builds a new canvas
     * inside the new container.
     */
    public View create(int width, int height, PageContext pageContext) {
        this.setPageContext(pageContext);
        if (canvasHandle != null) {
            canvasHandle.release();
        }
        canvasHandle = null;
        this.container = createContainer(this.context);
        return this.container;
    }

    public void updateCanvas(CanvasInfo canvasInfo) {
        // Passing the current CanvasInfo object again is a no-op, so callers must pass a new
        // instance to apply changes.
        if (canvasInfo == null || canvasInfo == this.canvasInfo) {
            return;
        }

        // Requires create to have run and dispose not to have run.
        if (!this.isActive()) {
            log("updateCanvas fail, not active");
            return;
        }
        updateCanvasInfo(canvasInfo);
    }

    /**
     * The native canvas yields image bytes, which saveTempFile hands to the file saver on the main
     * thread. The saver's result, either file paths or an error, is then sent back through the
     * callback.
     */
    public void toTempFilePath(Object data, Object callback) {
        if (reportIfNoCanvas(callback)) {
            return;
        }
        getNativeCanvas().toTempFilePath(data, new CanvasCallback.ResultCallback() {
            @Override
            public void onResult(final Object result) {
                saveTempFile(result, data, callback);
            }
        });
    }

    /**
     * The native result is expected to be a map. A null result, or a missing or empty "base64"
     * entry, is reported as "toDataURL result empty". Otherwise the answer carries "base64" and
     * "format".
     */
    public void toDataUrl(Object data, Object callback) {
        if (reportIfNoCanvas(callback)) {
            return;
        }
        getNativeCanvas().toDataURL(data, new CanvasCallback.ResultCallback() {
            @Override
            public void onResult(final Object result) {
                JSONObject responseObj = new JSONObject();
                if (result == null) {
                    responseObj.put("error", "toDataURL result empty");
                    sendResult(responseObj, callback);
                    return;
                }

                final Map<String, Object> frameData = (Map<String, Object>) result;
                String base64 = (String) frameData.get("base64");
                if (TextUtils.isEmpty(base64)) {
                    responseObj.put("error", "toDataURL result empty");
                } else {
                    responseObj.put("base64", base64);
                    responseObj.put("format", frameData.get("format"));
                }

                sendResult(responseObj, callback);
            }
        });
    }

    /**
     * Whatever the native canvas returns, including null, is sent back under the "data" key.
     */
    public void sendData(Object data, Object callback) {
        if (reportIfNoCanvas(callback)) {
            return;
        }
        getNativeCanvas().sendData(data, new CanvasCallback.ResultCallback() {
            @Override
            public void onResult(final Object result) {
                JSONObject responseObj = new JSONObject();
                responseObj.put("data", result);
                sendResult(responseObj, callback);
            }
        });
    }

    /**
     * Returns true after sending a "canvas not ready" error when no handle or canvas exists yet,
     * so the caller stops there.
     */
    private boolean reportIfNoCanvas(Object callback) {
        if (getNativeCanvas() != null) {
            return false;
        }
        JSONObject responseObj = new JSONObject();
        responseObj.put("error", "canvas not ready");
        sendResult(responseObj, callback);
        return true;
    }

    /**
     * Passes false for the mode change, so an existing binding is kept. Only a missing binding,
     * for example after an earlier failed bind, is attempted again.
     */
    public void refreshTouchBinding() {
        if (!this.canvasInfo.isOffscreen()) {
            this.bindTouchEvents(this.canvasInfo.isMixRender(), false, this.canvasInfo.getEventNames());
        }
    }

    /**
     * Repeated calls return early. Touch is unbound first, while the container and producer are
     * still in place, and the handle is released after that.
     */
    public void dispose() {
        log(" dispose");
        if (disposed) {
            return;
        }

        unbindTouch();
        if (canvasHandle != null) {
            canvasHandle.release();
        }
        // With the channel cleared, sendResult and sendEvent silently drop anything produced
        // afterwards.
        this.messageChannel = null;
        this.disposed = true;
    }

    /**
     * Keeps the first non-null page context. Later calls with another context, or with null, leave
     * it unchanged.
     */
    private void setPageContext(PageContext pageContext) {
        if (this.pageContext != null) {
            return;
        }
        this.pageContext = pageContext;
    }

    @SuppressLint("DefaultLocale")
    private void updateCanvasInfo(CanvasInfo canvasInfo) {
        try {
            boolean isInit = !initialized;
            initialized = true;
            // 1. record properties
            int inputWidth = canvasInfo.getWidth();
            int inputHeight = canvasInfo.getHeight();
            boolean mixRender = canvasInfo.isMixRender();
            //混合渲染模式是否改变
            boolean mixRenderModeChanged = mixRender != this.canvasInfo.isMixRender();
            this.canvasInfo = canvasInfo;
            if (!canvasInfo.isOffscreen()) {
                // 2. binding events
                this.bindTouchEvents(mixRender, mixRenderModeChanged, canvasInfo.getEventNames());
                // The background colour is applied only outside cube mode and only while the page
                // context is missing or inactive.
                if (!cubeMode && !isPageActive()) {
                    this.container.setBackgroundColor(CanvasUtils.parseColor(canvasInfo.getBackgroundColor(), false));
                }
            }

            // This call does nothing once a handle exists, so only the first update (or the first
            // after create) builds a canvas.
            this.createCanvasHandle(canvasInfo);
            // On later updates, the canvas follows the new size. For example, a handle reporting
            // 300x150 and an input of 320x160 leads to resizeCanvas(320, 160).
            if (!isInit) {
                int flutterViewWidth = this.canvasHandle.getWidth();
                int flutterViewHeight = this.canvasHandle.getHeight();
                if (flutterViewWidth != inputWidth || flutterViewHeight != inputHeight) {
                    this.log(String.format("changeCanvasDimTo(px):(%d,%d)->(%d,%d)",
                            flutterViewWidth, flutterViewHeight, inputWidth, inputHeight));
                    this.resizeCanvas(inputWidth, inputHeight);
                }
            }
        } catch (Exception e) {
            // Any failure is logged at info level and swallowed, so the caller never sees an
            // exception.
            CanvasLogger.info(CanvasConstants.TAG, e);
        }
    }

    private void createCanvasHandle(CanvasInfo canvasInfo) {
        if (canvasHandle != null) {
            return;
        }

        final String appId = getAppId();
        final String canvasDomId = canvasInfo.getCanvasDomId();
        try {
            final String sessionId = canvasInfo.getSessionId();
            final String canvasId = canvasInfo.getCanvasId();
            final boolean nested = canvasInfo.isNested();
            // Width and height go in as floats, so 300 becomes "300.0" in the extra-info JSON.
            final String extraInfo = this.buildExtraInfo(canvasInfo.getWidth(), canvasInfo.getHeight());
            Map<String, Object> args = new HashMap<>();
            args.put("sessionId", sessionId);
            args.put("canvasId", canvasId);
            args.put("extraInfo", extraInfo);
            args.put("asyncRender", false);
            args.put("isOffscreen", canvasInfo.isOffscreen());
            args.put("canvasWidth", canvasInfo.getWidth());
            args.put("canvasHeight", canvasInfo.getHeight());
            args.put("preserveBackBuffer", canvasInfo.getOptions().isPreserveBackBuffer());
            // Without a page context, no canvas id prefix is passed.
            args.put("canvasIdPrefix", pageContext != null ? pageContext.getCanvasIdPrefix() : null);
            args.put("devicePixelRatio", 1);
            args.put("renderScene", this.cubeMode ? "cube" : "web");
            NativeCanvas canvas = new NativeCanvas(context, args);
            // The canvas is sized to the requested width and height before its view is attached.
            canvas.resize(canvasInfo.getWidth(), canvasInfo.getHeight());
            View canvasView = null;
            // Offscreen canvases get no view, so canvasView is stored as null.
            if (!canvasInfo.isOffscreen()) {
                canvasView = this.attachCanvas(container, canvas);
            }
            this.canvasView = canvasView;
            // The container must be a ResizableFrameLayout. If an overriding createContainer
            // returns another type, the cast throws, the catch logs the error and canvasHandle
            // stays null.
            final ResizableFrameLayout parent = (ResizableFrameLayout) this.container;
            final CanvasConfig config = new CanvasConfig();
            config.parent = container;
            config.canvas = canvas;
            config.appId = appId;
            config.canvasDomId = canvasDomId;
            config.cube = this.cubeMode;
            config.nested = nested;
            // These are the sizes last recorded by onSizeChanged, which are 0 before the first
            // layout. CanvasHandle compares them with the canvas size.
            config.width = parent.width;
            config.height = parent.height;
            this.canvasHandle = new CanvasHandle(config);
        } catch (Exception e) {
            CanvasLogger.error(CanvasConstants.TAG, e);
        }
    }

    private View attachCanvas(ViewGroup parent, NativeCanvas canvas) {
        // Returns the canvas view after adding it to the parent through CanvasUtils.attachView.
        View canvasView = canvas.getView();
        CanvasUtils.attachView(parent, canvas.getView());
        return canvasView;
    }


    private void saveTempFile(Object bytes, Object data, Object callback) {
        // The result is posted to the main thread before the file saver is called.
        CanvasUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                byte[] outBytes = null;
                // Null bytes are logged and still passed to the saver as a null "bytes" entry.
                if (bytes != null) {
                    log("toTempFilePath result:" + ((byte[]) bytes).length);
                    outBytes = (byte[]) bytes;
                } else {
                    log("toTempFilePath result empty!");
                }
                Map<String, Object> argsObj = new HashMap<>();
                argsObj.put("appId", getAppId());
                // The file id is the current time in milliseconds as a string, so two saves in the
                // same millisecond get the same id.
                argsObj.put("id", String.valueOf(System.currentTimeMillis()));
                argsObj.put("bytes", outBytes);
                argsObj.put("sessionId", pageContext != null ? pageContext.getSessionId() : null);

                PluginHub.getInstance().getFileSaver().saveFile(argsObj, new PluginCallback() {
                    @Override
                    public void onResult(JSONObject resultObj) {
                        CanvasLogger.info("toTempFilePath save finished:" + resultObj);
                        final JSONObject obj = new JSONObject();
                        // If the saver's result contains an "error" key, only that error is
                        // forwarded. Otherwise both path fields are forwarded.
                        if (resultObj.containsKey("error")) {
                            obj.put("error", resultObj.getString("error"));
                            CanvasLogger.info("toTempFilePath save to file fail");
                        } else {
                            obj.put("apFilePath", resultObj.getString("apFilePath"));
                            obj.put("tempFilePath", resultObj.getString("tempFilePath"));
                        }

                        sendResult(obj, callback);
                    }
                });
            }
        });
    }

    /**
     * Does nothing before a handle exists.
     */
    private void resizeCanvas(int newWidth, int newHeight) {
        if (canvasHandle != null) {
            canvasHandle.resize(newWidth, newHeight);
        }
    }

    /**
     * Binds touch listeners on the container, not on the canvas view. The listeners only return
     * once already bound, unless the mix-render mode changed, in which case the old binding is
     * removed first.
     */
    private void bindTouchEvents(boolean mixRender, boolean mixRenderModeChanged, List<String> eventNames) {
        View canvasView = currentView();
        if (canvasView == null) {
            return;
        }

        if (mixRenderModeChanged) {
            // unbindTouch discards the producer and clears touchBound, so the code below binds
            // again using the new mode.
            this.unbindTouch();
        }

        if (touchBound) {
            return;
        }

        // Cube mode binds only when event names are given. Otherwise nothing is bound and
        // touchBound stays false.
        if (this.cubeMode && (eventNames == null || eventNames.isEmpty())) {
            return;
        }

        // The producer is created lazily here and discarded by unbindTouch, so each rebind gets a
        // new one.
        if (webEventProducer == null) {
            webEventProducer = createWebEventProducer();
        }

        boolean bindResult = false;
        if (this.cubeMode) {
            webEventProducer.setBindEvents(eventNames);
            bindResult = webEventProducer.bindTouchEventForCube(canvasView, mixRender);
            this.log("bindTouchEvent(cube): result=" + bindResult);
        } else {
            bindResult = webEventProducer.bindTouchEvent(canvasView, mixRender);
            this.log("bindTouchEvent(web): mixRender=" + CanvasUtils.isMixRender(canvasView) + ",bindResult=" + bindResult);
        }

        // A failed bind leaves the flag false, so the next updateCanvas or refreshTouchBinding
        // tries again.
        touchBound = bindResult;
    }

    private void unbindTouch() {
        // Without a container, nothing is unbound and touchBound keeps its value.
        View view = currentView();
        if (view == null) {
            return;
        }

        if (webEventProducer != null) {
            webEventProducer.unbindTouchEvent(view);
            webEventProducer = null;
        }
        this.touchBound = false;
    }

    /**
     * Returns the container itself, which is null until create runs.
     */
    private View currentView() {
        if (this.container == null) {
            return null;
        }

        return this.container;
    }

    /**
     * Subclasses may supply their own producer. The default handler ignores the MotionEvent and
     * forwards only the type and parameters.
     */
    protected WebEventProducer createWebEventProducer() {
        return new WebEventProducer(this.context, new WebEventProducer.WebEventHandler() {

            @Override
            public void dispatchWebEvent(String eventType, MotionEvent motionEvent, JSONObject eventParam) {
                sendEvent(eventType, eventParam);
            }
        });
    }

    private void sendResult(JSONObject result, Object callback) {
        if (messageChannel != null) {
            messageChannel.sendResult(result, callback);
        }
    }

    private void sendEvent(String type, JSONObject eventObj) {
        if (messageChannel != null) {
            // Mutates the caller's event object by adding the canvas DOM id as "element" when that
            // id is non-empty.
            if (!TextUtils.isEmpty(getCanvasDomId())) {
                eventObj.put("element", getCanvasDomId());
            }
            messageChannel.sendEvent(type, eventObj);
        }
    }

    /**
     * Returns a JSON string with appId, width, height, page path and DOM id. If building it
     * throws, it logs the error and returns an empty string.
     */
    private String buildExtraInfo(float width, float height) {
        try {
            Map<String, String> extraInfoMap = new HashMap<>();
            extraInfoMap.put("appId", getAppId());
            extraInfoMap.put("width", String.valueOf(width));
            extraInfoMap.put("height", String.valueOf(height));
            extraInfoMap.put("pagePath", getPagePath());
            extraInfoMap.put("canvasDomId", getCanvasDomId());
            return JSONObject.toJSONString(extraInfoMap);
        } catch (Exception e) {
            CanvasLogger.error(CanvasConstants.TAG, e);
        }

        return "";
    }

    public boolean isActive() {
        // True once create has run and until dispose runs. It does not depend on whether a canvas
        // handle exists.
        return this.container != null && !this.disposed;
    }

    public boolean isPageActive() {
        return this.pageContext != null && this.pageContext.isActive();
    }

    public boolean isDisposed() {
        return this.disposed;
    }

    public PageContext getPageContext() {
        return this.pageContext;
    }

    public String getAppId() {
        return this.pageContext != null ? this.pageContext.getAppId() : "[AppIdStub]";
    }

    public String getCanvasDomId() {
        return this.canvasInfo != null ? this.canvasInfo.getCanvasDomId() : "[CanvasDomIdStub]";
    }

    private String getPagePath() {
        return this.pageContext != null ? this.pageContext.getPagePath() : "[PagePathStub]";
    }

    public NativeCanvas getNativeCanvas() {
        // Null until a handle has been built by the first accepted update.
        return this.canvasHandle == null ? null : this.canvasHandle.getCanvas();
    }

    public void onAttached() {
    }

    public View getCanvasView() {
        return canvasView;
    }


    public void setCubeMode(boolean cubeMode) {
        this.cubeMode = cubeMode;
    }

    private ExternalSurfaceCanvasView findExternalSurfaceView() {
        if (this.container != null) {
            View subView = this.container.getChildAt(0);
            if (subView instanceof ExternalSurfaceCanvasView) {
                return (ExternalSurfaceCanvasView) subView;
            }
        }
        return null;
    }

    protected FrameLayout createContainer(Context context) {
        return new ResizableFrameLayout(context);
    }

    /**
     * Records the layout size that createCanvasHandle copies into the handle config. It also
     * resizes the canvas view when the container's size changes.
     */
    private class ResizableFrameLayout extends FrameLayout {

        public int width;
        public int height;

        ResizableFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            this.width = w;
            this.height = h;
            if (canvasHandle != null && canvasHandle.getCanvas() != null) {
                // A handle value of 0 skips the engine resize. The recorded width and height are
                // still updated.
                long handle = canvasHandle.getCanvas().ensureHandle();
                if (handle != 0) {
                    TBFlutterCanvasEngine.resizeCanvasView(handle, w, h, oldw, oldh);
                }
            }
        }
    }

    public void setMessageChannel(CanvasMessageChannel messageChannel) {
        this.messageChannel = messageChannel;
    }

    private void log(String message) {
        // Prefixes each message with this instance's hash code, so logs from several widgets can
        // be told apart.
        CanvasLogger.info(String.format("TinyCanvasWidget(%s):%s", String.valueOf(this.hashCode()), message));
    }

}
