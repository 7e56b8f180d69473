/*
 * Callbacks through which an ad slot reports that its page was shown and clicked.
 */
package com.ralrotix.base.base;

public interface BaseClickListener {
    void pageShow();

    void pageClick();
}
