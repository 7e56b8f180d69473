/*
 * Feeds a HeadViewPagerItem into the single BannerLayout that is the root of the layout. setItem
 * marks bit 0x1 and invalidateAll sets bit 0x2, each followed by a rebind request. executeBindings
 * takes and clears the bits under the lock. For either bit, it passes the item's image URLs, video
 * bean and scroll listener to DetailBindingAdapters.setBannerData. A null item sends three nulls
 * to that adapter.
 */
package com.ralrotix.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrotix.mall.BindingVariables;

public class HeadViewpagerItemLayoutBindingImpl extends HeadViewpagerItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public HeadViewpagerItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one bound view, found at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HeadViewpagerItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.ralrotix.mall.widget.BannerLayout) bindings[0]
        );
        // The banner is both the root and the base class's bannerLayout. Its tag is cleared once
        // mapBindings has used it.
        this.bannerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-rebind bit, which rebinds exactly as an
                // item change does here.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.item == variableId) {
            // Only item is accepted. A value of another type fails the cast, and other ids return
            // false.
            setItem((com.ralrotix.mall.detail.bean.recycle.HeadViewPagerItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.mall.detail.bean.recycle.HeadViewPagerItem Item) {
        this.item = Item;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked. Editing imgUrl or videoBean on the current item does
        // not refresh the banner until setItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a concurrent setItem is kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field / expression variables
        com.ralrotix.mall.widget.BannerLayout.OnBoundScrollListener itemOnBoundScrollListener = null;
        com.ralrotix.mall.bean.VideoBean itemVideoBean = null;
        java.util.List<java.lang.String> itemImgUrl = null;
        com.ralrotix.mall.detail.bean.recycle.HeadViewPagerItem Item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {

                if (Item != null) {
                    // read Item.onBoundScrollListener
                    itemOnBoundScrollListener = Item.onBoundScrollListener;
                    // read Item.videoBean
                    itemVideoBean = Item.videoBean;
                    // read Item.imgUrl
                    itemImgUrl = Item.imgUrl;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // This runs for either bit, so each setItem call, even with the same item, hands the
            // data to setBannerData again.
            com.ralrotix.mall.detail.DetailBindingAdapters.setBannerData(this.bannerLayout, itemImgUrl, itemVideoBean, itemOnBoundScrollListener);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
