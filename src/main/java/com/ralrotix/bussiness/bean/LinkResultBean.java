/*
 * A plain holder with a getter and setter per field. Nothing here checks api_id or which link
 * field is filled, so the mapping in the class comment is applied by whoever reads the bean.
 */
package com.ralrotix.bussiness.bean;

/** The server's buy link for a product: api_id 8/11 schema link, 9 JD, else unsupported. */
public class LinkResultBean {
    /**
     * Compared as an int; it reads 0 until set.
     */
    private int api_id;
    private String type;
    private String schema_url;
    private String url;
    private String action;

    public int getApi_id() {
        return api_id;
    }

    public void setApi_id(int api_id) {
        this.api_id = api_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSchema_url() {
        return schema_url;
    }

    public void setSchema_url(String schema_url) {
        this.schema_url = schema_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
