/*
 * Binds a SelectFlashSaleInnerItem onto one list row. It fills in the title, the image, the sale
 * price, a yuan-prefixed discount price and a sale total. It also shows either the sale-total text
 * or an image, depending on whether the sale is finished. Changes are tracked as bits in
 * mDirtyFlags, set by setItem (0x1) and invalidateAll (0x2), and applied by executeBindings, which
 * snapshots and clears them under the lock. A click anywhere on the root layout hands the current
 * item to its own listener, and that listener is attached only on a full rebind, which the
 * constructor starts.
 */
package com.ralrotix.savemoney.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.generated.callback.OnClickListener;

public class FragmentSelectFlashsaleListItemBindingImpl extends FragmentSelectFlashsaleListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the yuan label is found by id, into slot 7; slots 0 to 6 are tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flash_sale_yuan_item, 7);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public FragmentSelectFlashsaleListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentSelectFlashsaleListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image passed up is slot 1, while the field mboundView1 is slot 2, so the numbered
        // field names do not match slot numbers. Slot order here is 6 discount price, 1 image, 5
        // sale price, 4 title and 7 yuan label.
        super(bindingComponent, root, 0
                , (com.ralrotix.base.widge.DelTextView) bindings[6]
                , (com.ralrotix.base.widge.RoundImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
        );
        // Clears the mapping tags on the four base-class views that executeBindings writes to.
        this.disPrice.setTag(null);
        this.image.setTag(null);
        this.salePrice.setTag(null);
        this.title.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 becomes mboundView1 and slot 3 becomes mboundView2; the sale-finished visibility
        // switch below works on these two.
        this.mboundView1 = (android.widget.ImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[3];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // invalidate target instances
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the bits with 0x2 still satisfies the 0x3 mask, so a full rebind also
            // re-reads the item.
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
        // Only id 3 is handled; any other id returns false.
        if (3 == variableId) {
            setItem((com.ralrotix.savemoney.home.bean.SelectFlashSaleInnerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.savemoney.home.bean.SelectFlashSaleInnerItem Item) {
        this.item = Item;
        synchronized (this) {
            // 0x1 makes the next pass re-read the item but does not re-attach the click listener.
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
            // Snapshot-and-clear under the lock keeps any bits set during this pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringFormatItemGetDisPriceCharSequenceItemGetDisPrice = null;
        java.lang.String itemGetSaleTotalJavaLangStringNullItemGetSaleTotal = null;
        java.lang.String itemGetTitleJavaLangStringNullItemGetTitle = null;
        com.ralrotix.savemoney.home.bean.SelectFlashSaleInnerItem item = this.item;
        java.lang.String itemGetDisPriceJavaLangStringNullItemGetDisPrice = null;
        java.lang.String itemGetImgUrlJavaLangStringNullItemGetImgUrl = null;
        // Both visibility values start at 0, but they are always overwritten inside the 0x3 block
        // before the matching 0x3 block uses them.
        int itemIsSaleFinishViewGONEViewVISIBLE = 0;
        int itemIsSaleFinishViewVISIBLEViewGONE = 0;
        // With a null item isSaleFinish stays false, so the row is shown as not finished.
        boolean itemIsSaleFinish = false;
        java.lang.String itemGetSalePriceJavaLangStringNullItemGetSalePrice = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // All six getters are read together because the single 0x1 bit covers the whole
                // item; there is no per-property tracking.
                if (item != null) {
                    // read item.getDisPrice()
                    itemGetDisPriceJavaLangStringNullItemGetDisPrice = item.getDisPrice();
                    // read item.getImgUrl()
                    itemGetImgUrlJavaLangStringNullItemGetImgUrl = item.getImgUrl();
                    // read item.getSaleTotal()
                    itemGetSaleTotalJavaLangStringNullItemGetSaleTotal = item.getSaleTotal();
                    // read item.isSaleFinish()
                    itemIsSaleFinish = item.isSaleFinish();
                    // read item.getSalePrice()
                    itemGetSalePriceJavaLangStringNullItemGetSalePrice = item.getSalePrice();
                    // read item.getTitle()
                    itemGetTitleJavaLangStringNullItemGetTitle = item.getTitle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsSaleFinish) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read R.string.yuan + item.getDisPrice()
                stringFormatItemGetDisPriceCharSequenceItemGetDisPrice = this.disPrice.getResources().getString(R.string.yuan) + (itemGetDisPriceJavaLangStringNullItemGetDisPrice);
                // read item.isSaleFinish() ? android.view.View.GONE : android.view.View.VISIBLE
                itemIsSaleFinishViewGONEViewVISIBLE = ((itemIsSaleFinish) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read item.isSaleFinish() ? android.view.View.VISIBLE : android.view.View.GONE
                itemIsSaleFinishViewVISIBLEViewGONE = ((itemIsSaleFinish) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is the yuan resource string followed by the discount price, so a price of
            // "19.9" gives the yuan string then "19.9". With a null item or price, Java
            // concatenation appends the four letters null instead.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.disPrice, stringFormatItemGetDisPriceCharSequenceItemGetDisPrice);
            // loadUrl receives null when the item is null.
            com.ralrotix.base.widge.ViewBindingAdapters.loadUrl(this.image, itemGetImgUrlJavaLangStringNullItemGetImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.salePrice, itemGetSalePriceJavaLangStringNullItemGetSalePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemGetTitleJavaLangStringNullItemGetTitle);

            // When the sale is finished, mboundView1 (slot 2) is VISIBLE and mboundView2 is GONE;
            // otherwise it is the reverse, so exactly one of the two shows.
            this.mboundView1.setVisibility(itemIsSaleFinishViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemGetSaleTotalJavaLangStringNullItemGetSaleTotal);

            // For a null item isSaleFinish is false, so the sale-total view stays VISIBLE.
            this.mboundView2.setVisibility(itemIsSaleFinishViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full rebind, so it stays in place through later setItem calls.
            this.mboundView0.setOnClickListener(mCallback);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.getListener()
        com.ralrotix.savemoney.home.listener.OnItemClickListener itemGetListener = null;
        // item
        com.ralrotix.savemoney.home.bean.SelectFlashSaleInnerItem item = this.item;
        // item.getListener() != null
        boolean itemGetListenerJavaLangObjectNull = false;


        // The item is read into a local once, and a click does nothing when the item or its
        // listener is null. sourceId is ignored since id 1 is the only callback.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            itemGetListener = item.getListener();

            itemGetListenerJavaLangObjectNull = (itemGetListener) != (null);
            if (itemGetListenerJavaLangObjectNull) {


                itemGetListener.onItemClick(item);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
