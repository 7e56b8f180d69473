/*
 * Binds one BannerInnerItem to its layout: setItem stores the item and marks bit 0x1, and
 * invalidateAll marks bit 0x2. When either bit is set and an item exists, executeBindings loads
 * the item's image URL into bannerImg with Glide and makes the root view forward taps to the
 * item's listener.
 */
package com.ralrotix.savemoney.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Generated-style binding of banner_inner_item.xml. */
public class BannerInnerItemBindingImpl extends BannerInnerItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.banner_img, 1);
    }

    @NonNull
    private final android.view.View mboundView0;
    private long mDirtyFlags = -1;

    public BannerInnerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers the root in slot 0 and banner_img in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BannerInnerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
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
            // Any pending bit, including the 0x2 set during construction, counts as unbound work.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 3 is accepted; other ids return false without touching the item.
        if (3 == variableId) {
            setItem((com.ralrotix.savemoney.my.bean.BannerInnerItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.savemoney.my.bean.BannerInnerItem item) {
        this.mItem = item;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.ralrotix.savemoney.my.bean.BannerInnerItem v = mItem;
        // Mask 0x3 covers both a new item and a full invalidation. With a null item nothing is
        // bound, so the image and click listener keep whatever an earlier item left.
        if ((dirtyFlags & 0x3L) != 0 && v != null) {
            com.bumptech.glide.Glide.with(mboundView0.getContext()).load(v.getImgurl()).into(bannerImg);
            // The lambda captures this pass's item but reads its listener at tap time, so a
            // listener set later on the same item is still used.
            mboundView0.setOnClickListener(view -> { if (v.getListener() != null) v.getListener().onItemClick(v); });
        }
    }
}
