/*
 * One grid icon: an action string, image URL, title, content and a badge, all read through getters
 * only.
 */
package com.ralrotix.savemoney.home.bean;

public class SelectGridInnerBean {
    private String action_json_str;
    private String imgurl;
    private String title;
    private String content;
    /**
     * Null when the icon has no badge object, so check it before calling getText.
     */
    private BadgeBean badge;

    public String getAction_json_str() {
        return action_json_str;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public BadgeBean getBadge() {
        return badge;
    }

    public static class BadgeBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
