/*
 * Models the server's answer to a login or bind request. It carries the access token, a
 * second-auth URL, the user, an Action to open next, and optional data for switching to another
 * account. status, logged_out and display_window are ints that default to 0 when absent. A missing
 * status therefore reads as 0, which matches neither -3 nor 1, so callers have to treat it as a
 * case of its own.
 */
package com.ralrotix.base.bean;

/**
 * A login/bind answer: status (-3 failed, 1 bound), msg, logged_out (1 = banned), the token, the second-auth URL, the user and the action to open next.
 */
public class LoginResult {
    private int status;
    private String msg;
    private int logged_out;
    private String access_token;
    private String second_auth_url;
    private UserInfo user_info;
    /**
     * Null when the answer gives no next step, so check it before calling getLaunch on it.
     */
    private Action forward_action;
    /**
     * Null when absent. When present, its token, second-auth URL and user are kept apart from the
     * top-level ones, and nothing here merges them.
     */
    private CutoverAccountInfo cutover_account_info;
    /**
     * An int with no values defined in this class; it is 0 when absent.
     */
    private int display_window;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getLogged_out() {
        return logged_out;
    }

    public void setLogged_out(int logged_out) {
        this.logged_out = logged_out;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getSecond_auth_url() {
        return second_auth_url;
    }

    public void setSecond_auth_url(String second_auth_url) {
        this.second_auth_url = second_auth_url;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }

    public Action getForward_action() {
        return forward_action;
    }

    public void setForward_action(Action forward_action) {
        this.forward_action = forward_action;
    }

    public CutoverAccountInfo getCutover_account_info() {
        return cutover_account_info;
    }

    public void setCutover_account_info(CutoverAccountInfo cutover_account_info) {
        this.cutover_account_info = cutover_account_info;
    }

    public int getDisplay_window() {
        return display_window;
    }

    public void setDisplay_window(int display_window) {
        this.display_window = display_window;
    }

    /**
     * Another account's user, access token, second-auth URL and a tip text, each with its own
     * getter and setter and each null when missing.
     */
    public static class CutoverAccountInfo {
        private UserInfo cutover_user_info;
        private String cutover_access_token;
        private String cutover_second_auth_url;
        private String cutover_tip;

        public UserInfo getCutover_user_info() {
            return cutover_user_info;
        }

        public void setCutover_user_info(UserInfo cutover_user_info) {
            this.cutover_user_info = cutover_user_info;
        }

        public String getCutover_access_token() {
            return cutover_access_token;
        }

        public void setCutover_access_token(String cutover_access_token) {
            this.cutover_access_token = cutover_access_token;
        }

        public String getCutover_second_auth_url() {
            return cutover_second_auth_url;
        }

        public void setCutover_second_auth_url(String cutover_second_auth_url) {
            this.cutover_second_auth_url = cutover_second_auth_url;
        }

        public String getCutover_tip() {
            return cutover_tip;
        }

        public void setCutover_tip(String cutover_tip) {
            this.cutover_tip = cutover_tip;
        }
    }
}
