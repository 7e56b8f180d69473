package com.ralrotix.savemoney.main.bean;

/** One bottom tab (or float entry) from main_activity_get_tab_icon / main_activity_get_home_float. */
public class MainTab {
    private String id;
    private String name;
    private String title;
    private String imgurl;
    private String action_json_str;
    private ActionBean action;
    private transient boolean skip;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getAction_json_str() {
        return action_json_str;
    }

    public ActionBean getAction() {
        return action;
    }

    public boolean isSkip() {
        return skip;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }

    public static class ActionBean {
        private String launch;
        private String secondLaunch;
        private boolean must_login;
        private LaunchParamsBean launchParams;

        public String getLaunch() {
            return launch;
        }

        public String getSecondLaunch() {
            return secondLaunch;
        }

        public boolean isMust_login() {
            return must_login;
        }

        public LaunchParamsBean getLaunchParams() {
            return launchParams;
        }

        public static class LaunchParamsBean {
            private String htmlUrl;
            private String title;
            private boolean needLoad;

            public String getHtmlUrl() {
                return htmlUrl;
            }

            public String getTitle() {
                return title;
            }

            public boolean isNeedLoad() {
                return needLoad;
            }

            public void setNeedLoad(boolean needLoad) {
                this.needLoad = needLoad;
            }
        }
    }
}
