/*
 * Binds one SelectGridInnerItem to a cell with a LinearLayout root, an image and two texts, and
 * turns a tap on the root into a call to the item's listener. setItem, or setVariable with id 3,
 * stores the item, sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2.
 * executeBindings clears the flags under the lock. It attaches the click callback only for bit 0x2
 * and refreshes the image, title and mark for either bit. Clicks arrive through
 * _internalCallbackOnClick, which reads the item that is current at tap time.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrotix.savemoney.generated.callback.OnClickListener;

public class FragmentSelectgridListItemBindingImpl extends FragmentSelectgridListItemBinding implements OnClickListener.Listener {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Built once in the constructor; its id 1 is the sourceId that _internalCallbackOnClick
     * switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public FragmentSelectgridListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views: index 0 is the root, index 1 the image, and indexes 2 and
        // 3 the two texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSelectgridListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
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
            setItem((com.ralrotix.savemoney.home.bean.SelectGridInnerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.savemoney.home.bean.SelectGridInnerItem item) {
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
        com.ralrotix.savemoney.home.bean.SelectGridInnerItem v = this.item;
        // Only invalidateAll sets bit 0x2, so the listener is attached once. setItem need not
        // reattach it, because the click handler reads this.item when tapped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item each view is passed null, so a recycled cell does not keep the old
            // item's texts.
            String markTitle = v != null ? v.getMarkTitle() : null;
            com.ralrotix.base.widge.ViewBindingAdapters.loadUrl(this.mboundView1, v != null ? v.getImgUrl() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, v != null ? v.getTitle() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, markTitle);
            // The mark is hidden for a null or empty markTitle: "" gives GONE, while "HOT" gives
            // VISIBLE.
            this.mboundView3.setVisibility(android.text.TextUtils.isEmpty(markTitle) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.ralrotix.savemoney.home.bean.SelectGridInnerItem v = this.item;
        switch (sourceId) {
            case 1: {
                // A tap with no item or no listener does nothing.
                if (v != null && v.getListener() != null) {
                    v.getListener().onItemClick(v);
                }
                break;
            }
        }
    }
}
