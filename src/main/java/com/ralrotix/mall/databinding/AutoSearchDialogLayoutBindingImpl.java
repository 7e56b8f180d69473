/*
 * Concrete binding for auto_search_dialog_layout. mapBindings fills an eleven-slot array from the
 * root view tree, with slot 0 as the root and slots 1 to 10 from sViewsWithIds. The private
 * constructor then casts those slots into the typed fields. No listeners are attached and no
 * expressions are bound. The only state is mDirtyFlags, guarded by synchronized(this):
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.ralrotix.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;

public class AutoSearchDialogLayoutBindingImpl extends AutoSearchDialogLayoutBinding {
    /**
     * Key is the view's resource ID and value is its slot in the bindings array. For example,
     * tv_price maps to 8, and slot 8 is cast to DelTextView in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.iv_product_img, 2);
        sViewsWithIds.put(R.id.iv_see_detail, 3);
        sViewsWithIds.put(R.id.iv_seek_more, 4);
        sViewsWithIds.put(R.id.tv_coupon, 5);
        sViewsWithIds.put(R.id.tv_final_price, 6);
        sViewsWithIds.put(R.id.tv_platform, 7);
        sViewsWithIds.put(R.id.tv_price, 8);
        sViewsWithIds.put(R.id.tv_sales, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
    }

    /**
     * All bits are set at first, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AutoSearchDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover the root plus the ten mapped IDs, whose highest index is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private AutoSearchDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (com.ralrotix.base.widge.DelTextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag and schedules a rebind once the fields and the root tag are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        if (BR.model == variableId) {
            // The variable ID is BR.model, but the value is cast to AutoSearchDialogActivity. Any
            // other type throws ClassCastException, and any other ID returns false.
            setActivity((com.ralrotix.mall.search.dialog.AutoSearchDialogActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable com.ralrotix.mall.search.dialog.AutoSearchDialogActivity value) {
        // Only stores the reference and triggers no rebind, since nothing in this binding reads
        // it.
        this.mActivity = value;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply to the views, so running the bindings only marks the
            // binding clean.
            mDirtyFlags = 0;
        }
    }
}
