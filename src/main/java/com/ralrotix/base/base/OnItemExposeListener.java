/*
 * Callback taking the adapter position of an item reported as exposed.
 */
package com.ralrotix.base.base;

public interface OnItemExposeListener {
    void onItemExpose(int position);
}
