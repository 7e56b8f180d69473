/*
 * The callback contract a search page implements, so its views can report button, keyword and
 * label taps back to it.
 */
package com.ralrotix.mall.search.listener;

import android.view.View;

public interface OnClickListener {
    void onBackIconClick(View view);

    void onSearchBtnClick(View view);

    void onDeleteBtnClick(View view);

    void onArrowDownClick(View view);

    void onTextClearClick(View view);

    void onKeywordItemClick(View view, String keyword, int position);

    /**
     * A label tap also carries its source id, its search way and whether it is a hot label.
     */
    void onLabelTextClick(String keyword, int position, int sourceId, int searchWay, boolean hotLabel);
}
