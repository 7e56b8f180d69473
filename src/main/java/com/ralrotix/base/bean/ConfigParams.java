/*
 * Describes how a web page should be opened. It holds the URL and title, optional post data with a
 * usePost switch, and booleans for the header, title, toolbar, immersive title bar, back handling,
 * lifecycle callbacks, and reloads after coin or login events. The nested DataBean has only
 * getters, so its three fields can be filled only by something that writes fields directly, such
 * as a JSON parser.
 */
package com.ralrotix.base.bean;

/**
 * How a web page is opened: URL, title, post data and toolbar/reload switches.
 */
public class ConfigParams {
    private String htmlUrl;
    private String title;
    private DataBean data;
    /**
     * postData and usePost are independent. Nothing here requires post data when usePost is true,
     * or clears it when usePost is false.
     */
    private String postData;
    /**
     * Each boolean from here down is false when unset, so a bare instance has every switch off.
     */
    private boolean usePost;
    private boolean withHead;
    private boolean showTitle;
    private boolean showToolbar;
    private boolean titleBarImmerse;
    private boolean takeOverBackPressed;
    private boolean callbackWhenResumeAndPause;
    private boolean reloadWhenAddCoin;
    private boolean reloadWhenLogin;

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getPostData() {
        return postData;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }

    public boolean isUsePost() {
        return usePost;
    }

    public void setUsePost(boolean usePost) {
        this.usePost = usePost;
    }

    public boolean isWithHead() {
        return withHead;
    }

    public void setWithHead(boolean withHead) {
        this.withHead = withHead;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowToolbar() {
        return showToolbar;
    }

    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    public boolean isTitleBarImmerse() {
        return titleBarImmerse;
    }

    public void setTitleBarImmerse(boolean titleBarImmerse) {
        this.titleBarImmerse = titleBarImmerse;
    }

    public boolean isTakeOverBackPressed() {
        return takeOverBackPressed;
    }

    public void setTakeOverBackPressed(boolean takeOverBackPressed) {
        this.takeOverBackPressed = takeOverBackPressed;
    }

    public boolean isCallbackWhenResumeAndPause() {
        return callbackWhenResumeAndPause;
    }

    public void setCallbackWhenResumeAndPause(boolean callbackWhenResumeAndPause) {
        this.callbackWhenResumeAndPause = callbackWhenResumeAndPause;
    }

    public boolean isReloadWhenAddCoin() {
        return reloadWhenAddCoin;
    }

    public void setReloadWhenAddCoin(boolean reloadWhenAddCoin) {
        this.reloadWhenAddCoin = reloadWhenAddCoin;
    }

    public boolean isReloadWhenLogin() {
        return reloadWhenLogin;
    }

    public void setReloadWhenLogin(boolean reloadWhenLogin) {
        this.reloadWhenLogin = reloadWhenLogin;
    }

    /** The page's extra settings: its own user agent, the step counter, the WeChat pay referer. */
    public static class DataBean {
        /**
         * Null when absent.
         */
        private String ua;
        /**
         * Its getter, getStep_init, uses a get prefix rather than the is prefix the outer class
         * uses for booleans; it returns false when the value is absent.
         */
        private boolean step_init;
        private String wechat_pay_domain;

        public String getUa() {
            return ua;
        }

        public boolean getStep_init() {
            return step_init;
        }

        public String getWechat_pay_domain() {
            return wechat_pay_domain;
        }
    }
}
