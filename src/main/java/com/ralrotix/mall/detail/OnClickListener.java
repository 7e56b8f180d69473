/*
 * Callbacks that the detail page's list items invoke on the hosting page; CommendItem,
 * HeadProductTitleItem and HeadViewPagerItem each carry an instance in their onClickListener
 * field.
 */
package com.ralrotix.mall.detail;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;

public interface OnClickListener {
    void goToBuyClick(boolean showMemberPrice);

    void goToMiddleBuyClick(int type);

    void seeMoreCommendClick();

    void onCouponClick(String time);

    void onCartIconClick(boolean isJoined);

    void onSimilarItemClick(MultiTypeAsyncAdapter.IItem item);

    void onApplyCard();

    void onOpenCalcu(MultiTypeAsyncAdapter.IItem item);

    void onOpenBackLi();

    void onLookActivity();
}
