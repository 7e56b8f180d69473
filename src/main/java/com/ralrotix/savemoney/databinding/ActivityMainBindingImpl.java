/*
 * Maps the main layout's views into slots of a bindings array, passes them to the parent's fields
 * and tracks pending work in a bit mask: 0x1 after a new view model, 0x2 after invalidateAll.
 * executeBindings takes and clears that mask under the object's lock.
 */
package com.ralrotix.savemoney.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Generated-style binding of activity_main.xml. */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root view and the six ids take slots 1 to 6, which must match the casts in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.float_view, 1);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.splash_layout, 2);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.tab_divider, 3);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.tab_view, 4);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.theme_background, 5);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.view_pager, 6);
    }

    @NonNull
    private final android.view.View mboundView0;
    private long mDirtyFlags = -1;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (com.ralrotix.savemoney.widget.MainTabView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (androidx.viewpager.widget.ViewPager) bindings[6]);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting with a full invalidation makes the first binding pass run even if no view model
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, since 0x2 already stands for rebinding everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 1 is BR.viewmodel; any other id returns false so the caller can tell this layout has no
        // such variable, and a value of another type fails the cast.
        if (1 == variableId) {
            setViewModel((com.ralrotix.savemoney.main.viewholder.MainViewHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.ralrotix.savemoney.main.viewholder.MainViewHolder viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change that arrives while binding runs sets fresh
            // flags and is handled by a later pass.
            mDirtyFlags = 0;
        }
        final com.ralrotix.savemoney.main.viewholder.MainViewHolder v = mViewModel;
    }
}
