/*
 * Shows a HotProductItem in a card with an image loaded from productImg, a title, a price, and an
 * old price prefixed with the R.string.yuan text. A tap on the card passes the item to its
 * listener. setItem records bit 0x1 and invalidateAll bit 0x2, both followed by a rebind request.
 * executeBindings takes and clears the bits under the lock and reads the item through its getters.
 * It updates the four views on either bit and attaches the card's click listener only on 0x2. The
 * click handler reads the item at click time.
 */
package com.ralrotix.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrotix.mall.BindingVariables;
import com.ralrotix.mall.R;

public class ItemHotProductViewBindingImpl extends ItemHotProductViewBinding implements com.ralrotix.mall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // hot_pro_yuan has an id but no binding expression. mapBindings puts it at slot 5, which
        // the constructor passes to the base class.
        sViewsWithIds.put(R.id.hot_pro_yuan, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ItemHotProductViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: 0 is the card root, 1 to 4 are tagged bound views, and 5 is the
        // id-only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemHotProductViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.ralrotix.base.widge.DelTextView) bindings[4]
                , (com.joooonho.SelectableRoundedImageView) bindings[1]
                , (com.ralrotix.base.widge.SdhFontTextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (com.ralrotix.base.widge.SdhFontTextView) bindings[5]
        );
        // Clears the markers mapBindings used to find each bound view.
        this.beforePriceView.setTag(null);
        this.productImageView.setTag(null);
        this.priceView.setTag(null);
        this.titleView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.ralrotix.mall.generated.callback.OnClickListener(this, 1);
        // Starts with the full-rebind bit, so the first pass sets the texts, loads the image and
        // attaches the card listener.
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
            // Only item is accepted, and any other id returns false. A value that is not a
            // HotProductItem fails the cast.
            setItem((com.ralrotix.mall.bean.HotProductItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.mall.bean.HotProductItem Item) {
        this.item = Item;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Item values are read through getters only during executeBindings, so later changes to
        // the item show only after setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock, so a setItem arriving
            // mid-bind is picked up by the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field / expression variables
        java.lang.String beforePriceText = null;
        java.lang.String itemProductTitle = null;
        java.lang.String itemProductImg = null;
        java.lang.String itemProductPrice = null;
        com.ralrotix.mall.bean.HotProductItem Item = this.item;
        java.lang.String itemProductBeforePrice = null;

        // With a null item every text stays null except beforePriceText, which becomes the yuan
        // text followed by null, since Java concatenation prints a null reference that way. For
        // example, productBeforePrice "59" gives the yuan text followed by 59.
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
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.beforePriceView, beforePriceText);
            // loadUrl receives the raw productImg string, including null when there is no item.
            com.ralrotix.base.widge.ViewBindingAdapters.loadUrl(this.productImageView, itemProductImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, itemProductPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemProductTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full rebind, because the callback never changes and reads the
            // current item itself.
            this.cardView.setOnClickListener(mCallback6);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ralrotix.mall.bean.HotProductItem Item = this.item;

        // sourceId is not checked because this layout has only one callback. A null item or null
        // listener makes the click do nothing; otherwise the listener receives the item itself.
        if (Item != null) {
            // Item.listener
            com.ralrotix.base.callback.OnBaseItemClickListener ListenerItem = Item.getListener();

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
