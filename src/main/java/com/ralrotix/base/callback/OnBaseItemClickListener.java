/*
 * Receives the clicked MultiTypeAsyncAdapter item, such as an SdhBaseItem, which implements IItem.
 */
package com.ralrotix.base.callback;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;

public interface OnBaseItemClickListener {
    void onItemClick(MultiTypeAsyncAdapter.IItem itemData);
}
