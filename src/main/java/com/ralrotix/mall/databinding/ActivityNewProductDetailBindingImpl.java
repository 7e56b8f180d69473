/*
 * Concrete binding for activity_new_product_detail, with no binding expressions. It finds the
 * RecyclerView by id and stores the view model. Its dirty-flag cycle, invalidateAll followed later
 * by executeBindings, does nothing except clear the flag.
 */
package com.ralrotix.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;

public class ActivityNewProductDetailBindingImpl extends ActivityNewProductDetailBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 of the bindings array; slot 0 holds the root.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    private long mDirtyFlags = -1L;

    public ActivityNewProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 2: the root plus the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityNewProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so that it can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which here only resets the flag to 0.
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
        if (BR.model == variableId) {
            setViewModel((com.ralrotix.mall.detail.NewProductDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.ralrotix.mall.detail.NewProductDetailViewModel value) {
        // Only stores the value; nothing is rebound, because the layout has no expressions that
        // read it.
        this.mViewModel = value;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count is 0), so no change ever needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
