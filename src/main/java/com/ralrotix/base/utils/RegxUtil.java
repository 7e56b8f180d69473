package com.ralrotix.base.utils;

/**
 * The search keyword in typed or pasted text: the text inside 【】 or 「」 when there is one, else
 * the trimmed text.
 */
public class RegxUtil {
    public static String matchText(String text) {
        if (text == null) {
            return "";
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[【「]([^】」]+)[】」]").matcher(text);
        return m.find() ? m.group(1).trim() : text.trim();
    }
}
