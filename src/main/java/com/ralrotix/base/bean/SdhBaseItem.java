/*
 * Plain holder for one clickable item that MultiTypeAsyncAdapter can show, since it implements
 * IItem; OnBaseItemClickListener hands such an IItem back on a click. The action is kept twice, as
 * JSON text and as a parsed Action, and the position three times. Each setter writes only its own
 * field, so none of these copies stays in step with the others by itself.
 */
package com.ralrotix.base.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;

/**
 * A clickable item of a configured module.
 */
public class SdhBaseItem implements MultiTypeAsyncAdapter.IItem {
    /**
     * An int id, where SdhBaseBean keeps its id as text.
     */
    private int id;
    private String name;
    private String title;
    private String imgurl;
    private String after_click_img_url;
    /**
     * Setting this text neither parses nor replaces action; a caller that changes one must set the
     * other as well.
     */
    private String action_json_str;
    private Action action;
    private int position;
    private int listPositon;
    /**
     * Not derived from listPositon: the text and the int are set separately.
     */
    private String listPositonStr;
    private int tjType;
    private boolean must_login;
    private boolean must_wechat_auth;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getAfter_click_img_url() {
        return after_click_img_url;
    }

    public void setAfter_click_img_url(String after_click_img_url) {
        this.after_click_img_url = after_click_img_url;
    }

    public String getAction_json_str() {
        return action_json_str;
    }

    public void setAction_json_str(String action_json_str) {
        this.action_json_str = action_json_str;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getListPositon() {
        return listPositon;
    }

    public void setListPositon(int listPositon) {
        this.listPositon = listPositon;
    }

    public String getListPositonStr() {
        return listPositonStr;
    }

    public void setListPositonStr(String listPositonStr) {
        this.listPositonStr = listPositonStr;
    }

    public int getTjType() {
        return tjType;
    }

    public void setTjType(int tjType) {
        this.tjType = tjType;
    }

    public boolean isMust_login() {
        return must_login;
    }

    public void setMust_login(boolean must_login) {
        this.must_login = must_login;
    }

    public boolean isMust_wechat_auth() {
        return must_wechat_auth;
    }

    public void setMust_wechat_auth(boolean must_wechat_auth) {
        this.must_wechat_auth = must_wechat_auth;
    }

    /** Subclasses shown by MultiTypeAsyncAdapter name their layout and binding variable. */
    @Override
    public int getType() {
        // A plain SdhBaseItem reports type 0, and so does every subclass that does not override
        // this method.
        return 0;
    }

    @Override
    public int getVariableId() {
        // Also 0 unless overridden, as with getType.
        return 0;
    }
}
