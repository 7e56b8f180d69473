/*
 * Binds a ClassifyOrderItem to a layout whose root is itself a FilterOrderView. Setting the item
 * raises bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. On either flag,
 * executeBindings reads the titles, listener and show type and passes all three to
 * HomeBindingAdapters.bindOrderView in one call.
 */
package com.ralrotix.savemoney.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ClassifyFragmentOrderViewBindingImpl extends ClassifyFragmentOrderViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // 代表数据是否经过更新了
    private long dirtyFlags = -1L;

    public ClassifyFragmentOrderViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root view is the order view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ClassifyFragmentOrderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.ralrotix.base.widge.FilterOrderView) bindings[0]
        );
        // The root is the only bound view, so clearing its tag and setting the root tag both apply
        // to the same FilterOrderView.
        this.orderView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits; the 0x3 checks in executeBindings still treat it as a
            // full pass.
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
        // Only id 3 is accepted; a value of another type for id 3 fails the cast.
        if (3 == variableId) {
            setOrderItem((com.ralrotix.savemoney.home.bean.ClassifyOrderItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderItem(@Nullable com.ralrotix.savemoney.home.bean.ClassifyOrderItem orderItem) {
        this.orderItem = orderItem;
        synchronized (this) {
            // Raises the data bit before notifying and scheduling, so the scheduled pass sees it.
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
        // Taking and zeroing the flags inside the lock keeps changes made during the pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String[] orderItemTitles = null;
        int orderItemShowType = 0;
        com.ralrotix.savemoney.home.bean.ClassifyOrderItem orderItem = this.orderItem;
        com.ralrotix.base.widge.FilterOrderView.OnFilterItemListener orderItemListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item bindOrderView receives null titles, a null listener and show type
            // 0.
            if (orderItem != null) {
                // read orderItem.listener
                orderItemListener = orderItem.getListener();
                // read orderItem.showType
                orderItemShowType = orderItem.getShowType();
                // read orderItem.titles
                orderItemTitles = orderItem.getTitles();
            }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Titles, listener and show type always travel together, so a change to any of them
            // rebinds all three.
            com.ralrotix.savemoney.home.adapter.HomeBindingAdapters.bindOrderView(this.orderView, orderItemTitles, orderItemListener, orderItemShowType);
        }
    }
}
