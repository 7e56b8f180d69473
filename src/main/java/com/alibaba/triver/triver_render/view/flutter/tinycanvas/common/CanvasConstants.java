/*
 * Holds shared constants for the tiny canvas code: a buffer size, default sizes, and the string
 * keys and event names used in command maps, native canvas arguments, touch input and extra
 * options. The class has no behaviour; each value is a compile-time constant that is inlined where
 * it is used.
 */
package com.alibaba.triver.triver_render.view.flutter.tinycanvas.common;

public class CanvasConstants {

    /**
     * Equal to 8 * 1024 = 8192.
     */
    public static final int MAX_BUFFER_SIZE = 8 * 1024;

    // Basic config
    public static final int DEFAULT_SIZE = 160;
    public static final float DEFAULT_SCALE = 0.9f;
    public static final String DEFAULT_PAGE_ID = "DefaultPageId";

    // Commands
    public static final String PATH_KEY = "path";
    /**
     * Holds the same text as PATH_KEY, so both constants read and write the same map entry.
     */
    public static final String PATH_ALIAS_KEY = "path";
    /**
     * Matches the literal "sessionId" that TinyCanvasWidget writes directly into its argument
     * maps, so changing this constant does not change those maps.
     */
    public static final String SESSION_ID_KEY = "sessionId";
    public static final String EVENT_KEY = "event";
    public static final String TYPE_KEY = "type";
    public static final String EVENT_NAME_KEY = "eventName";
    public static final String EVENT_ID_KEY = "eventId";
    public static final String MESSAGE_KEY = "message";
    public static final String EXT_PARAM_KEY = "extParam";
    public static final String SELF_DRAW_KEY = "selfdraw";
    /**
     * Matches the literal "appId" used directly in TinyCanvasWidget's argument and extra-info
     * maps.
     */
    public static final String APP_ID_KEY = "appId";
    /**
     * Matches the literal "bytes" key that TinyCanvasWidget writes when handing image data to the
     * file saver.
     */
    public static final String BYTES_KEY = "bytes";
    public static final String TINY_CANVAS_FEATURE_KEY = "tinyCanvasFeature";
    public static final String TINY_APP_ENV_KEY = "tinyAppEnv";
    public static final String TINY_JS_CHANNEL_KEY = "tinyJsChannel";
    public static final String CANVAS_SESSION_PAYLOAD_KEY = "canvasSessionPayload";

    // Native canvas
    public static final String TAG = "Canvas:Tiny";
    public static final String ARGS_KEY = "args";
    public static final String ACTIONS_KEY = "actions";
    public static final String DISABLE_SCROLL_KEY = "disableScroll";
    public static final String BACKGROUND_COLOR_KEY = "backgroundColor";
    public static final String DATA_KEY = "data";
    public static final String DRAW_KEY = "draw";
    public static final String NESTED_KEY = "nested";
    public static final String CALL_ID_KEY = "callId";
    public static final String ADD_COLOR_STOP_METHOD = "addColorStop";
    public static final String RESERVE_KEY = "reserve";
    public static final String DRAW_IMAGE_METHOD = "drawImage";
    public static final String CREATE_PATTERN_METHOD = "createPattern";
    public static final String CANVAS_KEY = "canvas";

    // Input
    public static final String ON_TAP_EVENT = "onTap";
    /**
     * The touch event names all follow the same "on" plus gesture pattern as ON_TAP_EVENT.
     */
    public static final String ON_LONG_TAP_EVENT = "onLongTap";
    public static final String ON_TOUCH_START_EVENT = "onTouchStart";
    public static final String ON_TOUCH_MOVE_EVENT = "onTouchMove";
    public static final String ON_TOUCH_END_EVENT = "onTouchEnd";
    public static final String ON_TOUCH_CANCEL_EVENT = "onTouchCancel";
    public static final String TIME_STAMP_KEY = "timeStamp";
    /**
     * The send, receive and callback timestamp keys are separate entries, so one event map can
     * carry all three next to TIME_STAMP_KEY.
     */
    public static final String SEND_TIMESTAMP_KEY = "sendTimestamp";
    public static final String RECEIVE_TIMESTAMP_KEY = "receiveTimestamp";
    public static final String CALLBACK_TIMESTAMP_KEY = "callbackTimestamp";

    // Extra args
    public static final String DEBUG_KEY = "tiny_native_canvas_debug";
    /**
     * These extra-argument keys are matched as exact strings, so their spelling must stay as
     * written for lookups to succeed.
     */
    public static final String MSAA_KEY = "native_canvas_msaa";
    public static final String PRESERVE_BACK_BUFFER_KEY = "tiny_native_canvas_perservebackbuffer";
    public static final String FRAME_COMPARE_KEY = "tiny_nativeCanvasFrameCompare";

}
