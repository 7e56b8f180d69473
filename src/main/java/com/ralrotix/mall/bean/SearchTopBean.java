/*
 * Describes one search setting: a key, the source and way ints, trace and last-action strings, an
 * environment, a selected value, api_id, a name and description, and a list of ConditionsBean
 * entries. It is plain data with no logic; SearchResultBean returns these as tabs and
 * SearchFragmentBean keeps a list of them.
 */
package com.ralrotix.mall.bean;

import java.util.List;

public class SearchTopBean {
    private String searchKey;
    /**
     * searchSource, searchWay and source are separate ints with no link kept between them here;
     * each reads 0 until set.
     */
    private int searchSource;
    private int searchWay;
    private int source;
    private String lastAction;
    private String traceInfo;
    private String environment;
    /**
     * selected is an int rather than a boolean, so any value, not just 0 and 1, can be stored.
     */
    private int selected;
    /**
     * An int here, while PreSearchBean keeps api_id as a String.
     */
    private int api_id;
    private String name;
    private String description;
    /**
     * conditions is stored by reference; it is null until set, and the getter hands back the same
     * list.
     */
    private List<ConditionsBean> conditions;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public int getSearchSource() {
        return searchSource;
    }

    public void setSearchSource(int searchSource) {
        this.searchSource = searchSource;
    }

    public int getSearchWay() {
        return searchWay;
    }

    public void setSearchWay(int searchWay) {
        this.searchWay = searchWay;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getLastAction() {
        return lastAction;
    }

    public void setLastAction(String lastAction) {
        this.lastAction = lastAction;
    }

    public String getTraceInfo() {
        return traceInfo;
    }

    public void setTraceInfo(String traceInfo) {
        this.traceInfo = traceInfo;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getApi_id() {
        return api_id;
    }

    public void setApi_id(int api_id) {
        this.api_id = api_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ConditionsBean> getConditions() {
        return conditions;
    }

    public void setConditions(List<ConditionsBean> conditions) {
        this.conditions = conditions;
    }

    /**
     * Static nested type, so it can be created without a SearchTopBean; it pairs the ints field
     * and sort_type with a key string.
     */
    public static class ConditionsBean {
        private int field;
        private int sort_type;
        private String key;

        public int getField() {
            return field;
        }

        public void setField(int field) {
            this.field = field;
        }

        public int getSort_type() {
            return sort_type;
        }

        public void setSort_type(int sort_type) {
            this.sort_type = sort_type;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
