/*
 * Carries a keyword with an image string and the int is_host, all plain fields with matching
 * accessors.
 */
package com.ralrotix.mall.bean;

public class HotKeyWordBean {
    private String word;
    /**
     * An int, not a boolean; it reads 0 until set.
     */
    private int is_host;
    private String image;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getIs_host() {
        return is_host;
    }

    public void setIs_host(int is_host) {
        this.is_host = is_host;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
