/*
 * Holds the optional fields of a profile change request, with gender boxed so that an unset value
 * stays null rather than 0.
 */
package com.ralrotix.base.bean;

/**
 * The fields of a change_user_info request; those left unset (null) are not sent.
 */
public class ChangeUserInfo {
    private Integer gender;
    private String head_image_base64;
    private String name;

    public Integer getGender() {
        return gender;
    }

    /**
     * Takes a primitive int, so once set, gender can't be cleared back to null through this
     * setter.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHead_image_base64() {
        return head_image_base64;
    }

    public void setHead_image_base64(String head_image_base64) {
        this.head_image_base64 = head_image_base64;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
