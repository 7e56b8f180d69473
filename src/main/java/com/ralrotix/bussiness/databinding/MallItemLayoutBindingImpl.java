/*
 * Shows a ProductItem on a card with an image and three text views, the last one filled from
 * getRedPacket. setItem raises bit 0x1 and invalidateAll bit 0x2 in mDirtyFlags, both under the
 * object's lock and each followed by a rebind request. executeBindings then takes the bits and
 * applies them.
 */
package com.ralrotix.bussiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrotix.base.widge.ViewBindingAdapters;
import com.ralrotix.bussiness.BR;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.generated.callback.OnClickListener;

/** Binds a ProductItem row: image, title, price, DESCMallItemLayout; a card click goes to the item's ProductItemClick. */
public class MallItemLayoutBindingImpl extends MallItemLayoutBinding implements OnClickListener.Listener {
    private final View.OnClickListener clickListener;
    /**
     * Replaced by 0x2 in the constructor's invalidateAll, so the all-ones value is never seen by
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MallItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are cast, in order, to the card, image, title, price and description
        // views by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private MallItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[0], (ImageView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4]);
        this.cardRoot.setTag(null);
        this.productImage.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        // Id 1 is passed back as sourceId on each click and is not used, because the card has one
        // click source.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1. That is harmless, because 0x2 on its own also triggers
            // the full view refresh.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first bind, and after every setItem or
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other ids leave the binding unchanged and return false. A non-ProductItem value throws
        // ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((ProductItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ProductItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags inside one lock, so a setItem during binding is kept for the
        // following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductItem item = this.item;
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardRoot.setOnClickListener(clickListener);
        }
        // Example: flags 0x1 after a second setItem rewrite the image and texts but leave the
        // listener alone. 0x2 or 0x3 does both. A null item sends null to each setter.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.loadCompressUrl(this.productImage, item == null ? null : item.getProductImg());
            TextViewBindingAdapter.setText(this.titleText, item == null ? null : item.getProductTitle());
            TextViewBindingAdapter.setText(this.priceText, item == null ? null : item.getProductPrice());
            TextViewBindingAdapter.setText(this.descText, item == null ? null : item.getRedPacket());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ProductItem item = this.item;
        // The item is fetched when the click happens. Without an item or a ProductItemClick
        // handler the click is dropped.
        if (item != null && item.getProductItemClick() != null) {
            item.getProductItemClick().onProductItemClick(item);
        }
    }
}
