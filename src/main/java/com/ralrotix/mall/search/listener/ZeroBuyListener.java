/*
 * A callback that receives one action string from its caller.
 */
package com.ralrotix.mall.search.listener;

public interface ZeroBuyListener {
    void onAction(String action);
}
