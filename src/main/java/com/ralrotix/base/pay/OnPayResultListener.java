/*
 * Callback receiving a payment's status code and its memo text.
 */
package com.ralrotix.base.pay;

public interface OnPayResultListener {
    void onBackResult(String status, String memo);
}
