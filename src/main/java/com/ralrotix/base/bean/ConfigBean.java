/*
 * Models the server's startup configuration as four nested blocks: switches, constants, URLs and
 * the newest app version. AppConfigInfo parses, caches and persists one instance of it, and reads
 * config_switch.global_login to decide whether login is on. Every block is a plain mutable holder:
 * any block can be null, missing booleans read as false and missing ints as 0. Callers therefore
 * have to null-check each level before reading a value.
 */
package com.ralrotix.base.bean;

/**
 * The app configuration the server sends at start: switches, constants, image URLs and the newest app version.
 */
public class ConfigBean {
    /**
     * Switch block; AppConfigInfo.getServiceLogin treats a null block as login off.
     */
    private ConfigSwitchBean config_switch;
    private ConfigConstant config_constant;
    private UrlsBean urls;
    private ProjectBean project;

    /**
     * AppConfigInfo hands out this same object from its cache. Changes made through setters on it
     * are seen by later getConfig calls, but they reach the preferences only when a save method
     * runs.
     */
    public ConfigSwitchBean getConfig_switch() {
        return config_switch;
    }

    public void setConfig_switch(ConfigSwitchBean config_switch) {
        this.config_switch = config_switch;
    }

    public ConfigConstant getConfig_constant() {
        return config_constant;
    }

    public void setConfig_constant(ConfigConstant config_constant) {
        this.config_constant = config_constant;
    }

    public UrlsBean getUrls() {
        return urls;
    }

    public void setUrls(UrlsBean urls) {
        this.urls = urls;
    }

    public ProjectBean getProject() {
        return project;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
    }

    /**
     * Server switches: thirteen booleans and three ints. Because each defaults to false or 0, a
     * key the server leaves out looks exactly like a switch set off or a value of 0.
     */
    public static class ConfigSwitchBean {
        private boolean close_tb_login_type;
        private boolean constraint_associate;
        private boolean constraint_login;
        private boolean newPeopleNeedBind;
        private boolean open_taobao_client;
        private boolean open_one_click_login;
        private boolean precise_search_style;
        private boolean open_twice_auth_dialog;
        private boolean need_bind_phone_after_login;
        private boolean mineBindPhone;
        /**
         * The switch AppConfigInfo.getServiceLogin reads to answer whether login is on.
         */
        private boolean global_login;
        private boolean app_auto_check_in;
        private boolean showSearchCourse;
        /**
         * login_type here and loginType in ConfigConstant are separate fields in different blocks;
         * nothing in this class keeps them in step.
         */
        private int login_type;
        /**
         * A plain int with no unit or bound set here; it is 0 when the server leaves it out.
         */
        private int searchCourseMaxTime;
        /**
         * Also 0 when left out, and not checked for negative values.
         */
        private int app_delay_check_in_value;

        public boolean isClose_tb_login_type() {
            return close_tb_login_type;
        }

        public void setClose_tb_login_type(boolean close_tb_login_type) {
            this.close_tb_login_type = close_tb_login_type;
        }

        public boolean isConstraint_associate() {
            return constraint_associate;
        }

        public void setConstraint_associate(boolean constraint_associate) {
            this.constraint_associate = constraint_associate;
        }

        public boolean isConstraint_login() {
            return constraint_login;
        }

        public void setConstraint_login(boolean constraint_login) {
            this.constraint_login = constraint_login;
        }

        public boolean isNewPeopleNeedBind() {
            return newPeopleNeedBind;
        }

        public void setNewPeopleNeedBind(boolean newPeopleNeedBind) {
            this.newPeopleNeedBind = newPeopleNeedBind;
        }

        public boolean isOpen_taobao_client() {
            return open_taobao_client;
        }

        public void setOpen_taobao_client(boolean open_taobao_client) {
            this.open_taobao_client = open_taobao_client;
        }

        public boolean isOpen_one_click_login() {
            return open_one_click_login;
        }

        public void setOpen_one_click_login(boolean open_one_click_login) {
            this.open_one_click_login = open_one_click_login;
        }

        public boolean isPrecise_search_style() {
            return precise_search_style;
        }

        public void setPrecise_search_style(boolean precise_search_style) {
            this.precise_search_style = precise_search_style;
        }

        public boolean isOpen_twice_auth_dialog() {
            return open_twice_auth_dialog;
        }

        public void setOpen_twice_auth_dialog(boolean open_twice_auth_dialog) {
            this.open_twice_auth_dialog = open_twice_auth_dialog;
        }

        public boolean isNeed_bind_phone_after_login() {
            return need_bind_phone_after_login;
        }

        public void setNeed_bind_phone_after_login(boolean need_bind_phone_after_login) {
            this.need_bind_phone_after_login = need_bind_phone_after_login;
        }

        public boolean isMineBindPhone() {
            return mineBindPhone;
        }

        public void setMineBindPhone(boolean mineBindPhone) {
            this.mineBindPhone = mineBindPhone;
        }

        public boolean isGlobal_login() {
            return global_login;
        }

        public void setGlobal_login(boolean global_login) {
            this.global_login = global_login;
        }

        public boolean isApp_auto_check_in() {
            return app_auto_check_in;
        }

        public void setApp_auto_check_in(boolean app_auto_check_in) {
            this.app_auto_check_in = app_auto_check_in;
        }

        public boolean isShowSearchCourse() {
            return showSearchCourse;
        }

        public void setShowSearchCourse(boolean showSearchCourse) {
            this.showSearchCourse = showSearchCourse;
        }

        public int getLogin_type() {
            return login_type;
        }

        public void setLogin_type(int login_type) {
            this.login_type = login_type;
        }

        public int getSearchCourseMaxTime() {
            return searchCourseMaxTime;
        }

        public void setSearchCourseMaxTime(int searchCourseMaxTime) {
            this.searchCourseMaxTime = searchCourseMaxTime;
        }

        public int getApp_delay_check_in_value() {
            return app_delay_check_in_value;
        }

        public void setApp_delay_check_in_value(int app_delay_check_in_value) {
            this.app_delay_check_in_value = app_delay_check_in_value;
        }
    }

    /**
     * Constants: list sizes, search bar texts, a style number, a browse time and the phone-login
     * page settings. The list-size ints are 0 when missing, so a caller using them as sizes has to
     * handle 0 itself.
     */
    public static class ConfigConstant {
        /**
         * A plain string, null when missing; nothing here checks its form.
         */
        private String webBindPhone;
        /**
         * Nested block that is null when missing and independent of the switch block.
         */
        private PhoneLoginConfig phoneLoginConfig;
        private int loginType;
        /**
         * This is one of three list-size ints (main, search, similar products), each defaulting to
         * 0.
         */
        private int mainProductListNum;
        private String searchTitle;
        private String searchRightTitle;
        private int searchProductListNum;
        private int productSimilarListNum;
        /**
         * A style number whose values are not defined in this class.
         */
        private int detailMemberStyle;
        /**
         * UrlsBean has a field of the same name; the two are separate fields in different blocks
         * and nothing here links them.
         */
        private String beginner_guidance;
        /**
         * 0 when missing; this class fixes no unit for it.
         */
        private int browseTime;

        public String getWebBindPhone() {
            return webBindPhone;
        }

        public void setWebBindPhone(String webBindPhone) {
            this.webBindPhone = webBindPhone;
        }

        public PhoneLoginConfig getPhoneLoginConfig() {
            return phoneLoginConfig;
        }

        public void setPhoneLoginConfig(PhoneLoginConfig phoneLoginConfig) {
            this.phoneLoginConfig = phoneLoginConfig;
        }

        public int getLoginType() {
            return loginType;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public int getMainProductListNum() {
            return mainProductListNum;
        }

        public void setMainProductListNum(int mainProductListNum) {
            this.mainProductListNum = mainProductListNum;
        }

        public String getSearchTitle() {
            return searchTitle;
        }

        public void setSearchTitle(String searchTitle) {
            this.searchTitle = searchTitle;
        }

        public String getSearchRightTitle() {
            return searchRightTitle;
        }

        public void setSearchRightTitle(String searchRightTitle) {
            this.searchRightTitle = searchRightTitle;
        }

        public int getSearchProductListNum() {
            return searchProductListNum;
        }

        public void setSearchProductListNum(int searchProductListNum) {
            this.searchProductListNum = searchProductListNum;
        }

        public int getProductSimilarListNum() {
            return productSimilarListNum;
        }

        public void setProductSimilarListNum(int productSimilarListNum) {
            this.productSimilarListNum = productSimilarListNum;
        }

        public int getDetailMemberStyle() {
            return detailMemberStyle;
        }

        public void setDetailMemberStyle(int detailMemberStyle) {
            this.detailMemberStyle = detailMemberStyle;
        }

        public String getBeginner_guidance() {
            return beginner_guidance;
        }

        public void setBeginner_guidance(String beginner_guidance) {
            this.beginner_guidance = beginner_guidance;
        }

        public int getBrowseTime() {
            return browseTime;
        }

        public void setBrowseTime(int browseTime) {
            this.browseTime = browseTime;
        }
    }

    /**
     * URLs and action strings for images and pages. Each is null when missing, and none is checked
     * for form here.
     */
    public static class UrlsBean {
        private String newPeopleBg;
        private String newPeopleBtnBg;
        private String newbies_guide;
        private String beginner_guidance;
        private String red_packet_regulation;
        private String member_process_entry;
        private String account_security_action;
        private String taobao_newer_url;

        public String getNewPeopleBg() {
            return newPeopleBg;
        }

        public void setNewPeopleBg(String newPeopleBg) {
            this.newPeopleBg = newPeopleBg;
        }

        public String getNewPeopleBtnBg() {
            return newPeopleBtnBg;
        }

        public void setNewPeopleBtnBg(String newPeopleBtnBg) {
            this.newPeopleBtnBg = newPeopleBtnBg;
        }

        public String getNewbies_guide() {
            return newbies_guide;
        }

        public void setNewbies_guide(String newbies_guide) {
            this.newbies_guide = newbies_guide;
        }

        public String getBeginner_guidance() {
            return beginner_guidance;
        }

        public void setBeginner_guidance(String beginner_guidance) {
            this.beginner_guidance = beginner_guidance;
        }

        public String getRed_packet_regulation() {
            return red_packet_regulation;
        }

        public void setRed_packet_regulation(String red_packet_regulation) {
            this.red_packet_regulation = red_packet_regulation;
        }

        public String getMember_process_entry() {
            return member_process_entry;
        }

        public void setMember_process_entry(String member_process_entry) {
            this.member_process_entry = member_process_entry;
        }

        public String getAccount_security_action() {
            return account_security_action;
        }

        public void setAccount_security_action(String account_security_action) {
            this.account_security_action = account_security_action;
        }

        public String getTaobao_newer_url() {
            return taobao_newer_url;
        }

        public void setTaobao_newer_url(String taobao_newer_url) {
            this.taobao_newer_url = taobao_newer_url;
        }
    }

    /**
     * Settings for the phone login page: an image URL, a background color and four action strings.
     * backgroup_color is kept as text, so parsing it into a color falls to whoever reads it.
     */
    public static class PhoneLoginConfig {
        private String image_url;
        private String backgroup_color;
        private String activate_all_privilege_action;
        private String activate_partial_privilege_action;
        private String in_member_promotion_page_action;
        private String query_koi_card_order_action;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getBackgroup_color() {
            return backgroup_color;
        }

        public void setBackgroup_color(String backgroup_color) {
            this.backgroup_color = backgroup_color;
        }

        public String getActivate_all_privilege_action() {
            return activate_all_privilege_action;
        }

        public void setActivate_all_privilege_action(String activate_all_privilege_action) {
            this.activate_all_privilege_action = activate_all_privilege_action;
        }

        public String getActivate_partial_privilege_action() {
            return activate_partial_privilege_action;
        }

        public void setActivate_partial_privilege_action(String activate_partial_privilege_action) {
            this.activate_partial_privilege_action = activate_partial_privilege_action;
        }

        public String getIn_member_promotion_page_action() {
            return in_member_promotion_page_action;
        }

        public void setIn_member_promotion_page_action(String in_member_promotion_page_action) {
            this.in_member_promotion_page_action = in_member_promotion_page_action;
        }

        public String getQuery_koi_card_order_action() {
            return query_koi_card_order_action;
        }

        public void setQuery_koi_card_order_action(String query_koi_card_order_action) {
            this.query_koi_card_order_action = query_koi_card_order_action;
        }
    }

    /**
     * The newest version the server offers: a numeric code, a display name, a download URL and
     * update notes. This class does no version comparison itself.
     */
    public static class ProjectBean {
        /**
         * 0 when missing. A check such as version_code greater than the installed code is then
         * false; for example, 0 > 12 is false, so an absent value never looks newer.
         */
        private int version_code;
        private String version_name;
        /**
         * Null when missing; nothing here checks that it is a URL.
         */
        private String download_url;
        private String update_desc;

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getUpdate_desc() {
            return update_desc;
        }

        public void setUpdate_desc(String update_desc) {
            this.update_desc = update_desc;
        }
    }
}
