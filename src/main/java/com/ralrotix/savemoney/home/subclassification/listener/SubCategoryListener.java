package com.ralrotix.savemoney.home.subclassification.listener;

public interface SubCategoryListener {
    void onRightCategoryClick();

    void onCategoryCloseClick();

    void onMarkViewClick();
}
