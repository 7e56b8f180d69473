/*
 * Carries the settings for one canvas from a caller to TinyCanvasWidget.updateCanvas. These
 * settings are session and canvas ids, DOM id, pixel size, mix-render and offscreen flags,
 * background colour, event names, the nested flag and rendering options. The widget compares a new
 * instance with its current one to detect a mix-render change. It then copies the fields into the
 * native canvas arguments and handle config.
 */
package com.alibaba.triver.triver_render.view.flutter.tinycanvas.widget;

import java.util.List;

public class CanvasInfo {
    private String sessionId;
    private String canvasId;
    /**
     * Defaults to an empty string, so sendEvent adds no "element" field until a DOM id is set.
     */
    private String canvasDomId = "";
    /**
     * Width and height start at 0 and are passed as-is to the canvas resize and to the extra-info
     * string.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Defaults to false. A widget's initial CanvasInfo therefore counts a first update with
     * mixRender true as a mode change.
     */
    private boolean mixRender = false;
    /**
     * When true, the widget skips attaching a view, binding touch and setting the background.
     */
    private boolean offscreen = false;
    private String backgroundColor;
    /**
     * Null by default. In cube mode, a null or empty list means no touch binding is made.
     */
    private List<String> eventNames;
    private boolean nested = false;
    /**
     * Starts as a fresh CanvasOptions, so getOptions is non-null unless setOptions is given null.
     */
    private CanvasOptions options = new CanvasOptions();

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCanvasId() {
        return canvasId;
    }

    public void setCanvasId(String canvasId) {
        this.canvasId = canvasId;
    }

    public void setCanvasDomId(String canvasDomId) {
        this.canvasDomId = canvasDomId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMixRender(boolean mixRender) {
        this.mixRender = mixRender;
    }

    public void setOffscreen(boolean offscreen) {
        this.offscreen = offscreen;
    }


    public String getCanvasDomId() {
        return canvasDomId;
    }


    public String getSessionId() {
        return sessionId;
    }


    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isMixRender() {
        return mixRender;
    }

    public boolean isOffscreen() {
        return offscreen;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public List<String> getEventNames() {
        return eventNames;
    }

    public void setEventNames(List<String> eventNames) {
        this.eventNames = eventNames;
    }

    public void setNested(boolean nested) {
        this.nested = nested;
    }

    public boolean isNested() {
        return this.nested;
    }

    public CanvasOptions getOptions() {
        return options;
    }

    public void setOptions(CanvasOptions options) {
        this.options = options;
    }

}
