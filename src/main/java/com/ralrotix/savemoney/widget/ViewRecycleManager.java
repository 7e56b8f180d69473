package com.ralrotix.savemoney.widget;

/** Holds whether list item views may be recycled (the 精选 feed turns it off). */
public class ViewRecycleManager {
    private static final ViewRecycleManager INSTANCE = new ViewRecycleManager();
    private boolean recycle = true;

    public static ViewRecycleManager get() {
        return INSTANCE;
    }

    public void setRecycle(boolean recycle) {
        this.recycle = recycle;
    }
}
