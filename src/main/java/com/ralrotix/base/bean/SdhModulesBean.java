/*
 * Plain holder for one configured page module, filled through setters; draw_data stays unparsed
 * text, so reading its items is left to the caller.
 */
package com.ralrotix.base.bean;

/**
 * A configured page module: its type, title, draw data (JSON array) and jump action.
 */
public class SdhModulesBean {
    /**
     * An int type, 0 until set.
     */
    private int type;
    private String title;
    private String draw_data;
    private String jump_action;
    private String jump_desc;
    /**
     * Held as text rather than a boolean, and null until set. This field and leftImgUrl use
     * camelCase, unlike the snake_case fields above, so a JSON key must match each spelling
     * exactly.
     */
    private String jumpActionIsFocus;
    private String leftImgUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDraw_data() {
        return draw_data;
    }

    public void setDraw_data(String draw_data) {
        this.draw_data = draw_data;
    }

    public String getJump_action() {
        return jump_action;
    }

    public void setJump_action(String jump_action) {
        this.jump_action = jump_action;
    }

    public String getJump_desc() {
        return jump_desc;
    }

    public void setJump_desc(String jump_desc) {
        this.jump_desc = jump_desc;
    }

    public String getJumpActionIsFocus() {
        return jumpActionIsFocus;
    }

    public void setJumpActionIsFocus(String jumpActionIsFocus) {
        this.jumpActionIsFocus = jumpActionIsFocus;
    }

    public String getLeftImgUrl() {
        return leftImgUrl;
    }

    public void setLeftImgUrl(String leftImgUrl) {
        this.leftImgUrl = leftImgUrl;
    }
}
