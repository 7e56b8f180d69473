package com.ralrotix.base.bean;

/**
 * Whether the user is new to zero-price buying (1 = new).
 */
public class ZeroIdentityBean {
    private int is_zero_purchase_new_user;

    public int getIs_zero_purchase_new_user() {
        return is_zero_purchase_new_user;
    }

    public void setIs_zero_purchase_new_user(int is_zero_purchase_new_user) {
        this.is_zero_purchase_new_user = is_zero_purchase_new_user;
    }
}
