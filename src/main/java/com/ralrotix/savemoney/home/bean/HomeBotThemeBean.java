/*
 * Holds a theme style number and a background image URL in public, mutable fields.
 */
package com.ralrotix.savemoney.home.bean;

public class HomeBotThemeBean {
    public int themeStyle;
    public String themeBgUrl;
}
