/*
 * Plain holder for the logged-in user's fields, filled through setters; UserInfoBean wraps it
 * together with an authorisation URL. Flags such as is_member and gender are ints and dates are
 * text, so no field is converted or checked here.
 */
package com.ralrotix.base.bean;

/**
 * The logged-in user as the server describes it; account_type 3 means a phone number is bound.
 */
public class UserInfo {
    /**
     * Setting it changes only this object; nothing here stores the token anywhere else.
     */
    private String access_token;
    private String phone_number;
    private String taobao_relation_id;
    /**
     * Compare with NetConstant.NetParams.ASSOCIATE_PHONE, which holds 3; an unset field reads 0,
     * which does not match it.
     */
    private int account_type;
    /**
     * head_image and taobao_head_image are separate pictures, and neither falls back to the other
     * here.
     */
    private String head_image;
    /**
     * An int rather than a boolean, and 0 until set.
     */
    private int is_member;
    private String name;
    private String nick_name;
    /**
     * A bare int whose values this class does not define.
     */
    private int gender;
    /**
     * A date kept as text and not parsed.
     */
    private String register_date;
    /**
     * Stored as given, with no parsing here.
     */
    private String withdraw_action;
    /**
     * Text, so ids must be compared with equals rather than ==.
     */
    private String user_id;
    private String taobao_head_image;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getTaobao_relation_id() {
        return taobao_relation_id;
    }

    public void setTaobao_relation_id(String taobao_relation_id) {
        this.taobao_relation_id = taobao_relation_id;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public int getIs_member() {
        return is_member;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public String getWithdraw_action() {
        return withdraw_action;
    }

    public void setWithdraw_action(String withdraw_action) {
        this.withdraw_action = withdraw_action;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTaobao_head_image() {
        return taobao_head_image;
    }

    public void setTaobao_head_image(String taobao_head_image) {
        this.taobao_head_image = taobao_head_image;
    }
}
