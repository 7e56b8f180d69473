/*
 * Shows a TestItem's name in a TextView and keeps it current by observing the item. setItem
 * registers the item as observed local field 0 and marks it dirty. A change notification with
 * field id 0 then marks it dirty again through onFieldChange. executeBindings reads the name
 * whenever the item bit or the full-rebind bit is set, and writes it into the TextView, or writes
 * null when there is no item.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SdmHomeTestLayoutBindingImpl extends SdmHomeTestLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public SdmHomeTestLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses two slots: 0 for the RelativeLayout root and 1 for the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SdmHomeTestLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Declares one observed local field, which setItem uses for the item.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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
            setItem((com.ralrotix.savemoney.home.bean.TestItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.savemoney.home.bean.TestItem Item) {
        // Registers the item as observed local field 0, so its change notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.ralrotix.savemoney.home.bean.TestItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.ralrotix.savemoney.home.bean.TestItem Item, int fieldId) {
        // Only field id 0 marks the item dirty. Any other field id returns false and requests
        // nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        com.ralrotix.savemoney.home.bean.TestItem item = this.item;

        // The 0x3 mask matches either the item bit (0x1) or the full-rebind bit (0x2), following
        // the mapping below. For example, after the constructor's invalidateAll, dirtyFlags is
        // 0x2, so the name is read, or stays null if no item has been set yet.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same mask, so a missing item writes null into the TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
