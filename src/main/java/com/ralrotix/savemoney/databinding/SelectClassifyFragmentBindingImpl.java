/*
 * Holds the views of a list layout under a FrameLayout root: a refresh layout, a list, a footer
 * and an empty view. It also keeps a SelectClassifyViewModel reference, but binds no value to any
 * view. The constructor maps five views, clears the root's tag and runs invalidateAll.
 * executeBindings only clears mDirtyFlags, so each pass just resets the flags.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrotix.savemoney.home.classification.SelectClassifyViewModel;

public class SelectClassifyFragmentBindingImpl extends SelectClassifyFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.swipe_layout, 1);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.swipe_target, 2);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.swipe_load_more_footer, 3);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.no_data_view, 4);
    }

    private long mDirtyFlags = -1L;

    public SelectClassifyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 5 slots, indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SelectClassifyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Declares no observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (com.ralrotix.base.widge.NoDataView) bindings[4]
                , (android.widget.FrameLayout) bindings[0]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
                , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[3]
                , (com.ralrotix.web.view.SdhRecyclerView) bindings[2]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2, the full-rebind bit. No code tests it, but while it is set
            // hasPendingBindings reports true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the view model. Any other id returns false.
        if (3 == variableId) {
            setViewModel((SelectClassifyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectClassifyViewModel ViewModel) {
        // Only stores the model: no flag is set, no rebind is requested, and executeBindings does
        // not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock; no view is updated in this pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
