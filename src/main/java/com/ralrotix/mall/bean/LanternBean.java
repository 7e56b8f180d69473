/*
 * A plain pair of strings, content and image, with a getter and setter for each.
 */
package com.ralrotix.mall.bean;

public class LanternBean {
    private String content;
    private String image;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
