package com.ralrotix.savemoney.my.listener;

import android.view.View;

/** Clicks of the Mine page's header and rows. */
public interface OnClickListener {
    void gotoLoginClick();

    void gotoGetMoney(View view);

    void gotoOpenMember();
}
