/*
 * Holds the top and bottom mood configurations. Each is a ThemeBean carrying a tone number,
 * search-box colour strings, an image URL, an action string, a title and a remark. Neither class
 * declares setters, and each getter returns its field unchanged: null, or 0 for page_tone, when
 * never filled.
 */
package com.ralrotix.savemoney.home.bean;

public class HomeThemeBean {
    private ThemeBean top_mood_config;
    private ThemeBean bottom_mood_config;

    public ThemeBean getTop_mood_config() {
        return top_mood_config;
    }

    public ThemeBean getBottom_mood_config() {
        return bottom_mood_config;
    }

    public static class ThemeBean {
        private int page_tone;
        private String search_box_color;
        private String search_box_font_color;
        private String remark;
        private String imgurl;
        private String action_json_str;
        private String title;

        public int getPage_tone() {
            return page_tone;
        }

        public String getSearch_box_color() {
            return search_box_color;
        }

        public String getSearch_box_font_color() {
            return search_box_font_color;
        }

        public String getRemark() {
            return remark;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getAction_json_str() {
            return action_json_str;
        }

        public String getTitle() {
            return title;
        }
    }
}
