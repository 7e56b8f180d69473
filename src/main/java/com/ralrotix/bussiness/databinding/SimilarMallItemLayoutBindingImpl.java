/*
 * Binds one similar-product item to a card layout. setProductItem stores the item and marks it
 * dirty, and the next executeBindings copies its fields into the card's views. The setter,
 * invalidateAll and executeBindings share one dirty-bit field, always read or written inside
 * synchronized(this). Bit 0x1 means the item changed, and bit 0x2 means every binding must be
 * redone, including the click listener. The constructor looks up each view once from the array
 * that mapBindings fills, and a click on the card root is passed back through
 * _internalCallbackOnClick to the click handler held by the current item.
 */
package com.ralrotix.bussiness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrotix.base.bean.Coupon;
import com.ralrotix.base.widge.DelTextView;
import com.ralrotix.base.widge.ViewBindingAdapters;
import com.ralrotix.bussiness.BR;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.bussiness.R;
import com.ralrotix.bussiness.bean.SimilarProductItem;
import com.ralrotix.bussiness.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that the card's click listener calls back into this
 * binding and does not have to hold the item itself.
 */
public class SimilarMallItemLayoutBindingImpl extends SimilarMallItemLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id rather than by binding tag get the fixed slots 12 to 15 of the mapped
        // array. They are handed to the base class, and executeBindings never writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 12);
        sViewsWithIds.put(R.id.textView2, 13);
        sViewsWithIds.put(R.id.tv_daoshou, 14);
        sViewsWithIds.put(R.id.tv_price_title, 15);
    }

    // bit 0x1: product item changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final DelTextView beforePriceView;
    @NonNull
    private final ImageView zeroPurchaseIcon;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final LinearLayout selfSaleLayout;
    @NonNull
    private final TextView redPacketLabel;
    @NonNull
    private final TextView redPacketText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public SimilarMallItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 16-slot array. The private constructor then
        // casts each slot to its expected view type, so a layout whose views don't match these
        // types fails here with a ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SimilarMallItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing each view's tag removes the layout marker that mapBindings used to find it, so
        // no leftover binding tags stay on the views.
        this.cardRoot.setTag(null);
        this.productImage.setTag(null);
        // Views the base class doesn't keep are held here as final fields, because executeBindings
        // writes to them directly.
        this.beforePriceView = (com.ralrotix.base.widge.DelTextView) bindings[10];
        this.beforePriceView.setTag(null);
        this.zeroPurchaseIcon = (android.widget.ImageView) bindings[2];
        this.zeroPurchaseIcon.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.selfSaleLayout = (android.widget.LinearLayout) bindings[6];
        this.selfSaleLayout.setTag(null);
        this.redPacketLabel = (android.widget.TextView) bindings[7];
        this.redPacketLabel.setTag(null);
        this.redPacketText = (android.widget.TextView) bindings[8];
        this.redPacketText.setTag(null);
        this.couponLayout.setTag(null);
        this.salesText.setTag(null);
        this.priceText.setTag(null);
        this.ticketText.setTag(null);
        // Registers this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // The field starts at -1, but invalidateAll overwrites it with 0x2. The first
        // executeBindings therefore attaches the click listener and fills every view from whatever
        // item is set by then, which may be null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, so a pending 0x1 is dropped. That
                // is harmless, because 0x2 alone passes the 0x3 mask that gates every view update.
                mDirtyFlags = 0x2L;
        }
        // requestRebind only schedules executeBindings, so the views change later and not during
        // this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from any setter or invalidateAll call until executeBindings takes the bits
        // and clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the productItem variable is known here. Any other id returns false so the caller
        // can tell the value was not accepted.
        if (BR.productItem == variableId) {
            setProductItem((com.ralrotix.bussiness.bean.SimilarProductItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductItem(@Nullable com.ralrotix.bussiness.bean.SimilarProductItem ProductItem) {
        // A null item is accepted. On the next bind it makes every text null and hides the
        // zero-purchase icon and the coupon layout.
        this.productItem = ProductItem;
        synchronized(this) {
            // The OR keeps any pending 0x2, so a full rebind requested earlier is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.productItem);
        // notifyPropertyChanged tells observers of this binding about the new value, and
        // requestRebind then schedules executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside the item after setProductItem
        // are not seen. The item must be set again to refresh the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock. A setProductItem call that lands while
            // this method runs sets a fresh bit and triggers another pass, instead of being wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimilarProductItem productItem = this.productItem;
        // Example: after construction plus one setProductItem the bits are 0x2 | 0x1 = 0x3, so
        // itemDirty is nonzero, the listener is attached and every view is written. A later
        // setProductItem on its own gives 0x1, which rewrites the views but skips the listener.
        long itemDirty = dirtyFlags & 0x3L;
        String redPacketLabelText;
        int redPacketVisibility;
        int selfSaleVisibility;
        String beforePriceText;
        int zeroPurchaseVisibility;
        String productTicket;
        String productSales;
        String redPacket;
        String productTitle;
        int couponVisibility;
        String productPrice;
        String productImg;

        if (itemDirty != 0) {
            boolean isRedPacketCash = ProductItemUtils.isRedPacketCash(productItem);
            boolean hasRedPacket = ProductItemUtils.isShowRedPacket(productItem);
            boolean isSelfSaleShown = ProductItemUtils.isSelfSaleShown(productItem);
            if (itemDirty != 0) {
                // These higher bits only record, in the local copy, which branch each condition
                // took. They sit above 0x3, so the mask tests below still see only the original
                // two bits.
                dirtyFlags |= isRedPacketCash ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasRedPacket ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isSelfSaleShown ? 0x800L : 0x400L;
            }
            int productItemIsZeroPurchase;
            String productBeforePrice;
            Coupon productItemCoupon;
            if (productItem != null) {
                productItemIsZeroPurchase = productItem.getIs_zero_purchase();
                productBeforePrice = productItem.getProductBeforePrice();
                productTicket = productItem.getProductTicket();
                productSales = productItem.getProductSales();
                redPacket = productItem.getRedPacket();
                productItemCoupon = productItem.getCoupon();
                productTitle = productItem.getProductTitle();
                productImg = productItem.getProductImg();
                productPrice = productItem.getProductPrice();
            } else {
                productPrice = null;
                productItemIsZeroPurchase = 0;
                productBeforePrice = null;
                productTicket = null;
                productSales = null;
                redPacket = null;
                productItemCoupon = null;
                productTitle = null;
                productImg = null;
            }
            redPacketLabelText = isRedPacketCash
                    ? redPacketLabel.getResources().getString(R.string.back_red_packet_cash)
                    : redPacketLabel.getResources().getString(R.string.back_red_packet);
            // Hidden parts use GONE rather than INVISIBLE, so they take up no space in the card.
            redPacketVisibility = hasRedPacket ? View.VISIBLE : View.GONE;
            selfSaleVisibility = isSelfSaleShown ? View.VISIBLE : View.GONE;
            // Only the exact value 1 shows the zero-purchase icon; 0, 2 or any negative value
            // hides it.
            boolean zeroPurchase = productItemIsZeroPurchase == 1;
            // The text is the fixed prefix, then the R.string.yuan text, then the before-price
            // string, with no separator after the currency text.
            beforePriceText = "\u539f\u4ef7 " + beforePriceView.getResources().getString(R.string.yuan) + productBeforePrice;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= zeroPurchase ? 0x20L : 0x10L;
            }
            // The coupon layout is hidden when either the coupon or its info is null. An empty
            // info string still counts as present and keeps the layout visible.
            String couponInfo = productItemCoupon != null ? productItemCoupon.getInfo() : null;
            zeroPurchaseVisibility = zeroPurchase ? View.VISIBLE : View.GONE;
            boolean noCouponInfo = couponInfo == null;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= noCouponInfo ? 0x200L : 0x100L;
            }
            couponVisibility = noCouponInfo ? View.GONE : View.VISIBLE;
        } else {
            // These placeholders are never written to the views. itemDirty was zero, and no bit
            // inside 0x3 is added later, so the view-update block below is skipped as well.
            productImg = null;
            productTitle = null;
            zeroPurchaseVisibility = 0;
            redPacket = null;
            couponVisibility = 0;
            redPacketLabelText = null;
            beforePriceText = null;
            productSales = null;
            redPacketVisibility = 0;
            selfSaleVisibility = 0;
            productPrice = null;
            productTicket = null;
        }
        // Only a full rebind reattaches the listener. The listener needs no item, because the
        // click handler reads the current item at the moment of the click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardRoot.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is rewritten together whenever the item changed or a full rebind was
            // requested; no field is checked for a change on its own.
            ViewBindingAdapters.loadWidthHeightUrl(this.productImage, productImg);
            TextViewBindingAdapter.setText(this.beforePriceView, beforePriceText);
            this.zeroPurchaseIcon.setVisibility(zeroPurchaseVisibility);
            TextViewBindingAdapter.setText(this.titleView, productTitle);
            this.selfSaleLayout.setVisibility(selfSaleVisibility);
            TextViewBindingAdapter.setText(this.redPacketLabel, redPacketLabelText);
            TextViewBindingAdapter.setText(this.redPacketText, redPacket);
            this.redPacketText.setVisibility(redPacketVisibility);
            this.couponLayout.setVisibility(couponVisibility);
            TextViewBindingAdapter.setText(this.salesText, productSales);
            TextViewBindingAdapter.setText(this.priceText, productPrice);
            TextViewBindingAdapter.setText(this.ticketText, productTicket);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // The item and its handler are read at click time, so the handler of the most recently set
        // item receives the click. A null item or a null handler makes the click do nothing, and
        // sourceId and the clicked view are ignored.
        com.ralrotix.bussiness.bean.SimilarProductItem productItem = this.productItem;
        boolean productItemJavaLangObjectNull = false;


        productItemJavaLangObjectNull = (productItem) != (null);
        if (productItemJavaLangObjectNull) {


            com.ralrotix.bussiness.listener.ProductItemClick productItemClick = (productItem.getProductItemClick());
            boolean productItemClickJavaLangObjectNull = false;


            productItemClickJavaLangObjectNull = (productItemClick) != (null);
            if (productItemClickJavaLangObjectNull) {

                productItemClick.onProductItemClick(productItem);
            }
        }
    }
}
