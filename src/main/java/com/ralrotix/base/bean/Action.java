/*
 * Holds one route-launch action the server sends: the route to open, an optional second route, and
 * a nested LaunchParamsBean with the page URL, title and trace_info. Every field starts null, and
 * the getters and setters neither check nor copy what they are given.
 */
package com.ralrotix.base.bean;

/**
 * An action the server sends: launch is the route to open, secondLaunch a second route or tab, launchParams its parameters.
 */
public class Action {
    private String launch;
    private String secondLaunch;
    private LaunchParamsBean launchParams;

    public String getLaunch() {
        return launch;
    }

    public void setLaunch(String launch) {
        this.launch = launch;
    }

    public String getSecondLaunch() {
        return secondLaunch;
    }

    public void setSecondLaunch(String secondLaunch) {
        this.secondLaunch = secondLaunch;
    }

    public LaunchParamsBean getLaunchParams() {
        return launchParams;
    }

    public void setLaunchParams(LaunchParamsBean launchParams) {
        this.launchParams = launchParams;
    }

    /**
     * The three parameters of the launched route, all null until set; nothing here checks that
     * htmlUrl is a well-formed URL or that title is non-empty.
     */
    public static class LaunchParamsBean {
        private String trace_info;
        private String htmlUrl;
        private String title;

        public String getTrace_info() {
            return trace_info;
        }

        public void setTrace_info(String trace_info) {
            this.trace_info = trace_info;
        }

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
    }
}
