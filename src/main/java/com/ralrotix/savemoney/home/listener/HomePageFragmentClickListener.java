package com.ralrotix.savemoney.home.listener;

import android.view.View;

public interface HomePageFragmentClickListener {
    void clickRightCategoryIcon(View view);

    void topSearchLayoutClick(View view, String words);

    void clickNoviceCourse(View view);
}
