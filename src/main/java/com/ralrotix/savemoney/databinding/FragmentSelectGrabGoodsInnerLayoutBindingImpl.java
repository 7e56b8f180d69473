/*
 * Binds a SelectGrabGoodsInnerItem onto a small goods card. The image URL goes into the image
 * view, the final price goes through a custom adapter, and the discount price is prefixed with the
 * yuan string. The card has no click handling. setItem sets bit 0x1 and invalidateAll sets 0x2 in
 * mDirtyFlags, and executeBindings reads and clears those bits under the lock, then writes all
 * three views when either bit is set.
 */
package com.ralrotix.savemoney.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.savemoney.R;

public class FragmentSelectGrabGoodsInnerLayoutBindingImpl extends FragmentSelectGrabGoodsInnerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 and 5 are found by id; slots 0 to 3 are tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.grad_goods_inner_rt, 4);
        sViewsWithIds.put(R.id.grad_goods_inner_yuan, 5);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSelectGrabGoodsInnerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentSelectGrabGoodsInnerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed up is 3 discount price, 1 image, 2 final price, 4 inner container and
        // 5 yuan label.
        super(bindingComponent, root, 0
                , (com.ralrotix.base.widge.DelTextView) bindings[3]
                , (com.joooonho.SelectableRoundedImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        // Only the views this class writes to have their mapping tags cleared.
        this.disPrice.setTag(null);
        this.image.setTag(null);
        this.finalPrice.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting with 0x2 still meets the 0x3 mask, so the item is re-read on a full
            // rebind.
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
        // Only variable id 3 is accepted, and the cast fails for a value of any other type.
        if (3 == variableId) {
            setItem((com.ralrotix.savemoney.home.bean.SelectGrabGoodsInnerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.savemoney.home.bean.SelectGrabGoodsInnerItem Item) {
        this.item = Item;
        synchronized (this) {
            // notifyPropertyChanged tells observers of this binding about the change, then
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so only setItem and invalidateAll trigger rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Because the bits are cleared under the lock, changes made during the pass set new
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringFormatItemGetDisPriceCharSequenceItemGetDisPrice = null;
        java.lang.String itemGetDisPriceJavaLangStringNullItemGetDisPrice = null;
        java.lang.String itemGetImgJavaLangStringNullItemGetImg = null;
        java.lang.String itemGetFinal_priceJavaLangStringNullItemGetFinal_price = null;
        com.ralrotix.savemoney.home.bean.SelectGrabGoodsInnerItem item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {



                // All three values stay null when item is null, and they are still passed to the
                // adapters below.
                if (item != null) {
                    // read item.getFinal_price()
                    itemGetFinal_priceJavaLangStringNullItemGetFinal_price = item.getFinal_price();
                    // read item.getDiscount_price()
                    itemGetDisPriceJavaLangStringNullItemGetDisPrice = item.getDiscount_price();
                    // read item.getImg()
                    itemGetImgJavaLangStringNullItemGetImg = item.getImg();
                }
                // read R.string.yuan + item.getDiscount_price()
                stringFormatItemGetDisPriceCharSequenceItemGetDisPrice = this.disPrice.getResources().getString(R.string.yuan) + (itemGetDisPriceJavaLangStringNullItemGetDisPrice);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is the yuan string plus getDiscount_price(); with a null price, Java
            // concatenation appends null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.disPrice, stringFormatItemGetDisPriceCharSequenceItemGetDisPrice);
            com.ralrotix.base.widge.ViewBindingAdapters.loadUrl(this.image, itemGetImgJavaLangStringNullItemGetImg);
            // The final price goes through setFinalPrice rather than plain setText, so any
            // formatting is that adapter's.
            com.ralrotix.savemoney.classification.adapter.CategoryRightBindingAdapters.setFinalPrice(this.finalPrice, itemGetFinal_priceJavaLangStringNullItemGetFinal_price);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
