package com.ralrotix.savemoney.widget;

/** Whether the home lists may hand their views back to the shared recycled pool. */
public class ViewRecycleManager {
    private static final ViewRecycleManager INSTANCE = new ViewRecycleManager();
    private boolean recycle;

    public static ViewRecycleManager get() {
        return INSTANCE;
    }

    public void setRecycle(boolean recycle) {
        this.recycle = recycle;
    }

    public boolean isRecycle() {
        return recycle;
    }
}
