/*
 * Binds one CategoryRightItem to a LinearLayout section made of a title text and a nested
 * RecyclerView. Setting the item raises bit 0x1 and requests a rebind, and invalidateAll sets bit
 * 0x2. executeBindings reads the name, children and span count under mask 0x3 and hands the list
 * and span count to CategoryRightBindingAdapters.bindChildren. Unlike the grid and left rows it
 * has no click handling.
 */
package com.ralrotix.savemoney.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.savemoney.classification.bean.CategoryRightItem;

public class CategoryRightItemBindingImpl extends CategoryRightItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    // 代表数据是否经过更新了
    private long dirtyFlags = -1L;

    public CategoryRightItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: slot 0 the root, 1 the title text and 2 the RecyclerView; the super call
        // receives the list before the title, so the indices are not in parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CategoryRightItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);

        // Starts the first rebind with flag 0x2, which the 0x3 tests below treat as a full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 has no action of its own in this binding; it simply satisfies the 0x3 mask
            // so every view is rebound.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted; other ids return false and change nothing.
        if (3 == variableId) {
            setRightItem((CategoryRightItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRightItem(@Nullable CategoryRightItem rightItem) {
        this.rightItem = rightItem;
        synchronized (this) {
            // Marks the item as changed; notifyPropertyChanged then tells observers of id 3 and
            // requestRebind schedules executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * 出发数据更新
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change made during this pass stays pending
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String rightItemName = null;
        int rightItemSpanCount = 0;
        java.util.List<com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter.IItem> rightItemChildren = null;
        CategoryRightItem rightItem = this.rightItem;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item the children stay null and the span count stays 0, and those
            // defaults are what bindChildren receives.
            if (rightItem != null) {
                // read rightItem.children
                rightItemChildren = rightItem.getChildren();
                // read rightItem.spanCount
                rightItemSpanCount = rightItem.getSpanCount();
                // read rightItem.name
                rightItemName = rightItem.getName();
            }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The children list and span count go to the RecyclerView together in one call, so any
            // change to either rebinds both; the title is then set from the name.
            com.ralrotix.savemoney.classification.adapter.CategoryRightBindingAdapters.bindChildren(this.recyclerView, rightItemChildren, rightItemSpanCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, rightItemName);
        }
    }
}
