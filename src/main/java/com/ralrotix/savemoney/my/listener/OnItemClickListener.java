package com.ralrotix.savemoney.my.listener;

import com.ralrotix.base.bean.SdhBaseItem;

/** A click on a Mine page icon, banner or list row. */
public interface OnItemClickListener {
    void onItemClick(SdhBaseItem item);
}
