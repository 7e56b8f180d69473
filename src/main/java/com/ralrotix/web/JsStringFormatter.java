/*
 * Turns a JS function name or call into a javascript: URL that carries extra arguments. format
 * quotes string data as a JSON string literal and writes other objects with String.valueOf.
 * formatCallback passes a quoted message and quoted data. Every path ends in addArgs, which
 * appends after any arguments already present.
 */
package com.ralrotix.web;

import org.json.JSONObject;

/** Builds the javascript: calls that the container runs in the page. */
public class JsStringFormatter {
    private static final String PREFIX = "javascript:";

    public static String format(String javascript, String data) {
        return addArgs(javascript, JSONObject.quote(data));
    }

    public static String format(String javascript, Object data) {
        if (data instanceof String) {
            return format(javascript, (String) data);
        }
        return addArgs(javascript, String.valueOf(data));
    }

    /**
     * The message id is the hash code of the trimmed text, so " a " and "a" share an id, and
     * distinct messages can share one too.
     */
    public static int getMessageWhat(String message) {
        return message.trim().hashCode();
    }

    public static String formatCallback(String javascript, String message, Object data) {
        // Null data becomes "". Data is always turned into a string and quoted, so a number 5
        // reaches the page as "5".
        return addArgs(javascript, JSONObject.quote(message) + "," + JSONObject.quote(data == null ? "" : String.valueOf(data)));
    }

    static String addArgs(String javascript, String args) {
        String js = javascript.trim();
        if (!js.startsWith(PREFIX)) {
            js = PREFIX + js;
        }
        int open = js.indexOf('(');
        int close = js.lastIndexOf(')');
        // No '(' at all, or a last ')' that comes before the '(', is treated as a bare name: "cb"
        // with args "1" gives "javascript:cb(1)".
        if (open < 0 || close < open) {
            return js + "(" + args + ")";
        }
        String inner = js.substring(open + 1, close).trim();
        // New args go after the existing ones: "cb('x')" with args "1" gives
        // "javascript:cb('x',1)". Any text after the last ')' is kept.
        return js.substring(0, open + 1) + (inner.isEmpty() ? args : inner + "," + args) + js.substring(close);
    }
}
