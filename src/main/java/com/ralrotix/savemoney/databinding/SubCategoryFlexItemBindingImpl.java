/*
 * Shows one sub-category as a single TextView. setItem stores the ThirdCategoryItem and flags a
 * rebind, and executeBindings writes its name and selected state. Taps go through mCallback1 to
 * _internalCallbackOnClick, which hands the current item to the item's listener. Dirty bit 0x2,
 * the full invalidate, also installs the click listener, while bit 0x1 marks a new item.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrotix.savemoney.generated.callback.OnClickListener;

public class SubCategoryFlexItemBindingImpl extends SubCategoryFlexItemBinding implements OnClickListener.Listener {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no extra ids, the root TextView is the only slot, hence 1 slot in mapBindings and only
     * bindings[0] being read.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.TextView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public SubCategoryFlexItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SubCategoryFlexItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Built once with this binding and source id 1; _internalCallbackOnClick switches on that
        // same id.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (3 == variableId) {
            setItem((com.ralrotix.savemoney.home.bean.ThirdCategoryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.savemoney.home.bean.ThirdCategoryItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrotix.savemoney.home.bean.ThirdCategoryItem v = this.item;
        // The listener is only set on a full invalidate, which the constructor triggers. Because
        // the callback reads this.item when tapped, a new item needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // Example: after construction and setItem the flags are 0x3, so text and selection are
        // written; a later setItem gives 0x1, which still passes the 0x3 mask. A null item leaves
        // the old name and selection on screen.
        if ((dirtyFlags & 0x3L) != 0 && v != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, v.getName());
            com.ralrotix.bussiness.binding.SelectedStateAdapter.bindSelected(this.mboundView0, v.isSelect());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the item at click time, so a tap after setItem reports the new item; a null item
        // or null listener makes the tap do nothing.
        com.ralrotix.savemoney.home.bean.ThirdCategoryItem v = this.item;
        switch (sourceId) {
            case 1: {
                if (v != null && v.getOnItemClickListener() != null) {
                    v.getOnItemClickListener().onItemClick(v);
                }
                break;
            }
        }
    }
}
