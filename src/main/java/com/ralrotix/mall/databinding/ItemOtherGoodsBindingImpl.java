/*
 * Shows an OtherGoodsItem with a product image, a title, a price, and a before price prefixed with
 * the R.string.yuan text. A tap on the root passes the item to its
 * OneBuyNoDialog.OnItemClickListener. setItem records bit 0x1 and invalidateAll bit 0x2, each
 * requesting a rebind. executeBindings takes and clears the bits under the lock. It attaches the
 * root click listener only on 0x2 and refreshes the four content views on either bit. The
 * superclass receives no views, so all five live in private fields here.
 */
package com.ralrotix.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrotix.mall.BindingVariables;
import com.ralrotix.mall.R;

public class ItemOtherGoodsBindingImpl extends ItemOtherGoodsBinding implements com.ralrotix.mall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view is located by id alone. All five are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final com.joooonho.SelectableRoundedImageView productImageView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final com.ralrotix.base.widge.SdhFontTextView priceView;
    @NonNull
    private final com.ralrotix.base.widge.DelTextView beforePriceView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ItemOtherGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 the root, 1 the image, 2 the title, 3 the price and 4 the before
        // price.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemOtherGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productImageView = (com.joooonho.SelectableRoundedImageView) bindings[1];
        this.productImageView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.priceView = (com.ralrotix.base.widge.SdhFontTextView) bindings[3];
        this.priceView.setTag(null);
        this.beforePriceView = (com.ralrotix.base.widge.DelTextView) bindings[4];
        this.beforePriceView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.ralrotix.mall.generated.callback.OnClickListener(this, 1);
        // Starts with the full-rebind bit, so the first pass attaches the root listener and fills
        // all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits, because a full rebind already covers an item change.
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
            // A value that is not an OtherGoodsItem fails the cast, and other ids return false.
            setItem((com.ralrotix.mall.detail.bean.OtherGoodsItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.mall.detail.bean.OtherGoodsItem Item) {
        this.item = Item;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Item fields are not observed, so call setItem again after changing them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setItem during binding is kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field / expression variables
        java.lang.String beforePriceText = null;
        java.lang.String itemProductTitle = null;
        java.lang.String itemProductImg = null;
        java.lang.String itemProductPrice = null;
        com.ralrotix.mall.detail.bean.OtherGoodsItem Item = this.item;
        java.lang.String itemProductBeforePrice = null;

        // For example, productBeforePrice "120" becomes the yuan text followed by 120. With no
        // item, the result ends in the text null, because Java concatenation prints a null
        // reference that way.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Item != null) {
                    // read Item.productBeforePrice
                    itemProductBeforePrice = Item.getProductBeforePrice();
                    // read Item.productTitle
                    itemProductTitle = Item.getProductTitle();
                    // read Item.productImg
                    itemProductImg = Item.getProductImg();
                    // read Item.productPrice
                    itemProductPrice = Item.getProductPrice();
                }


                // read (beforePriceView.getResources().getString(R.string.yuan)) + (Item.productBeforePrice)
                beforePriceText = (beforePriceView.getResources().getString(R.string.yuan)) + (itemProductBeforePrice);
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is attached only on a full rebind. It stays valid across item changes
            // because the click reads the current item.
            this.rootLayout.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Image, title and price take the item's raw strings, which are null when no item is
            // set.
            com.ralrotix.base.widge.ViewBindingAdapters.loadUrl(this.productImageView, itemProductImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemProductTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, itemProductPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.beforePriceView, beforePriceText);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ralrotix.mall.detail.bean.OtherGoodsItem Item = this.item;

        // There is a single callback, so sourceId is ignored. Nothing happens when the item or its
        // listener is null; otherwise onItemClick receives the item.
        if (Item != null) {
            // Item.listener
            com.ralrotix.mall.detail.fragment.OneBuyNoDialog.OnItemClickListener ListenerItem = Item.getListener();

                if (ListenerItem != null) {

                    ListenerItem.onItemClick(Item);
                }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
