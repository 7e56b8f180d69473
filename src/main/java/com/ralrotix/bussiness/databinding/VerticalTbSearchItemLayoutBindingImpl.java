/*
 * Binds one search-result product item to a vertical card: it fills the texts, images and the
 * visibility of the shop name, red-packet, ticket, price and presale rows, and sends clicks on the
 * card to the item's own click handler. setProductItem and invalidateAll set bits in a shared
 * dirty mask under the object lock and request a rebind. executeBindings then takes and clears the
 * mask, reads each item field once, works out the visibilities and writes them to the views. The
 * shop name is hidden for zero-purchase items, and bit 0x2 alone attaches the click listener.
 */
package com.ralrotix.bussiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrotix.base.bean.Coupon;
import com.ralrotix.base.bean.PreSaleInfoBean;
import com.ralrotix.bussiness.BR;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.bussiness.R;
import com.ralrotix.bussiness.listener.ProductItemClick;

/**
 * Implements the callback listener so that the one click listener, with source id 1, calls back
 * into _internalCallbackOnClick.
 */
public class VerticalTbSearchItemLayoutBindingImpl extends VerticalTbSearchItemLayoutBinding implements com.ralrotix.bussiness.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 15 to 21 of the bindings array, so mapBindings is asked for 22
     * slots, indexes 0 to 21. Slot 14 is a tagged view here and holds tvSales.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mall_top_lt, 15);
        sViewsWithIds.put(R.id.rl_title, 16);
        sViewsWithIds.put(R.id.rl_price, 17);
        sViewsWithIds.put(R.id.tv_daoshou, 18);
        sViewsWithIds.put(R.id.tv_price_title, 19);
        sViewsWithIds.put(R.id.root_quan_money, 20);
        sViewsWithIds.put(R.id.rl_presell, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * This view and the other private views below are held by this class rather than by the base
     * class. tvSales is among them, taken from slot 14.
     */
    @NonNull
    private final android.widget.TextView tvRedPacket;
    @NonNull
    private final android.widget.TextView tvPrice;
    @NonNull
    private final android.widget.TextView tvSales;
    @NonNull
    private final android.widget.LinearLayout llPriceRow;
    @NonNull
    private final android.widget.TextView tvTicket;
    @NonNull
    private final android.widget.LinearLayout llTicketRow;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener itemClickListener;

    /**
     * Gathers the root's views into a 22-element array and passes it to the private constructor,
     * which hands out each view by its slot.
     */
    public VerticalTbSearchItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private VerticalTbSearchItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange always
        // returning false. Base-class views are passed by slot index.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (com.ralrotix.base.widge.RoundImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (com.ralrotix.base.widge.SdhFontTextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing each tag removes the layout's binding marker from the view. Views reached only
        // through the id table are left as they are.
        this.cardRoot.setTag(null);
        this.tvCoupon.setTag(null);
        this.ivProduct.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRedPacket = (android.widget.TextView) bindings[10];
        this.tvRedPacket.setTag(null);
        this.tvPrice = (android.widget.TextView) bindings[12];
        this.tvPrice.setTag(null);
        this.tvSales = (android.widget.TextView) bindings[14];
        this.tvSales.setTag(null);
        this.llPriceRow = (android.widget.LinearLayout) bindings[3];
        this.llPriceRow.setTag(null);
        this.tvTicket = (android.widget.TextView) bindings[4];
        this.tvTicket.setTag(null);
        this.llTicketRow = (android.widget.LinearLayout) bindings[9];
        this.llTicketRow.setTag(null);
        this.llPresell.setTag(null);
        this.ivShopLogo.setTag(null);
        this.tvDeposit.setTag(null);
        this.tvInfo.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        itemClickListener = new com.ralrotix.bussiness.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, which sets both the card listener and all content.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of ORing into it. With 0x2 set, both the listener
                // branch and the content branch, which tests the mask 0x3, run on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, that is, between a setter or invalidateAll and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted. Any other id returns false, and a value that is
        // not a SearchTbProductItem fails the cast with a ClassCastException.
        if (BR.productItem == variableId) {
            setProductItem((com.ralrotix.bussiness.bean.SearchTbProductItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductItem(@Nullable com.ralrotix.bussiness.bean.SearchTbProductItem ProductItem) {
        // Sets only bit 0x1, so the next pass refreshes content but does not attach the click
        // listener again.
        this.mProductItem = ProductItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.productItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of the item is observed, so changing the item's fields in place never triggers
        // a rebind; only another setProductItem or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the mask and clears it under the lock. A setter that runs during
            // this pass then sets fresh bits and schedules its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that the whole pass works on one item even if the field is
        // replaced meanwhile.
        com.ralrotix.bussiness.bean.SearchTbProductItem productItem = mProductItem;
        java.lang.String deposit = null;
        java.lang.String productSales = null;
        java.lang.String shopLogo = null;
        java.lang.String productTicket = null;
        java.lang.String redPacket = null;
        java.lang.String title = null;
        java.lang.String productPrice = null;
        java.lang.String info = null;
        int productTicketGONE = 0;
        int productPriceGONE = 0;
        java.lang.String name = null;
        java.lang.String couponInfo = null;
        java.lang.String productImg = null;
        int redPacketVISIBLE = 0;
        int presellVisibility = 0;
        boolean productItemIs_zero_purchase1 = false;

        // With a null item every string stays null and the zero-purchase value stays 0, so the
        // item counts as not zero-purchase and its shop name is then hidden only because it is
        // empty.
        if ((dirtyFlags & 0x3L) != 0) {
                PreSaleInfoBean preSaleInfoBean = null;
                Coupon coupon = null;
                // read productItem.is_zero_purchase
                int productItemIs_zero_purchase = 0;

                if (productItem != null) {
                    // read productItem.shopName
                    name = productItem.getShopName();
                    // read productItem.preSaleInfoBean
                    preSaleInfoBean = productItem.getPreSaleInfoBean();
                    // read productItem.shopLogo
                    shopLogo = productItem.getShopLogo();
                    // read productItem.is_zero_purchase
                    productItemIs_zero_purchase = productItem.getIs_zero_purchase();
                    // read productItem.productTicket
                    productTicket = productItem.getProductTicket();
                    // read productItem.productSales
                    productSales = productItem.getProductSales();
                    // read productItem.redPacket
                    redPacket = productItem.getRedPacket();
                    // read productItem.coupon
                    coupon = productItem.getCoupon();
                    // read productItem.productTitle
                    title = productItem.getProductTitle();
                    // read productItem.productImg
                    productImg = productItem.getProductImg();
                    // read productItem.productPrice
                    productPrice = productItem.getProductPrice();
                }

                // The red-packet and ticket visibility come from these ProductItemUtils checks and
                // not from the strings read above, so the texts may be set on views that stay
                // hidden.
                boolean productItemHasRedPacket = ProductItemUtils.isShowRedPacket(productItem);
                boolean productItemHasTicket = ProductItemUtils.hasTicket(productItem);

                if((dirtyFlags & 0x3L) != 0) {
                    if(productItemHasRedPacket) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(productItemHasTicket) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                if (preSaleInfoBean != null) {
                    // read productItem.preSaleInfoBean.deposit
                    deposit = preSaleInfoBean.getDeposit();
                    // read productItem.preSaleInfoBean.info
                    info = preSaleInfoBean.getInfo();
                }

                // read productItem.is_zero_purchase == 1
                productItemIs_zero_purchase1 = (productItemIs_zero_purchase) == (1);
                // Only is_zero_purchase exactly 1 counts as zero-purchase.
                redPacketVISIBLE = ((productItemHasRedPacket) ? (View.VISIBLE) : (View.GONE));
                productTicketGONE = ((productItemHasTicket) ? (View.VISIBLE) : (View.GONE));

                // Bit 0x40 marks the items that are not zero-purchase; the shop-name check further
                // down reads this bit from the local mask.
                if((dirtyFlags & 0x3L) != 0) {
                    if(productItemIs_zero_purchase1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                if (coupon != null) {
                    // read productItem.coupon.info
                    couponInfo = coupon.getInfo();
                }
            // The presale row shows only when the presale info is non-empty. The price row depends
            // only on the coupon's info: a coupon whose info is "" gives non-null, so llPriceRow
            // is VISIBLE, while a missing coupon or null info gives GONE.
            boolean infoEmpty = android.text.TextUtils.isEmpty(info);
            boolean couponInfoNull = (couponInfo) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(infoEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(couponInfoNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                productPriceGONE = ((couponInfoNull) ? (View.GONE) : (View.VISIBLE));
                presellVisibility = ((infoEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // the shop name is only checked when the item is not a zero-purchase item
        boolean nameEmpty = false;
        // The name is checked only when bit 0x40 was set just above. For example, an
        // is_zero_purchase of 2 sets 0x40, so a shop name of "" gives nameEmpty true.
        if ((dirtyFlags & 0x40L) != 0) {
                nameEmpty = android.text.TextUtils.isEmpty(name);
        }
        int nameVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
                // Zero-purchase forces the name hidden even when one exists. For example,
                // is_zero_purchase 1 with the name "A" gives GONE, 0 with "A" gives VISIBLE, and 0
                // with null or "" gives GONE.
                if (productItemIs_zero_purchase1) {
                    nameEmpty = true;
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(nameEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                nameVisibility = ((nameEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // The listener is attached only on a full rebind such as the one after construction; a
        // plain item change with 0x1 leaves it in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardRoot.setOnClickListener(itemClickListener);
        }
        // Every content view is written on each content pass, null texts included, so a reused
        // view never keeps the values of the item it showed before.
        if ((dirtyFlags & 0x3L) != 0) {
            // The shop name goes into the tvCoupon view, and nameVisibility, worked out above,
            // controls whether that view shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoupon, name);
            this.tvCoupon.setVisibility(nameVisibility);
            com.ralrotix.base.widge.ViewBindingAdapters.loadCompressUrl(this.ivProduct, productImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRedPacket, redPacket);
            this.tvRedPacket.setVisibility(redPacketVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, productPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSales, productSales);
            this.llPriceRow.setVisibility(productPriceGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTicket, productTicket);
            this.llTicketRow.setVisibility(productTicketGONE);
            this.llPresell.setVisibility(presellVisibility);
            com.ralrotix.base.widge.ViewBindingAdapters.loadUrlGone(this.ivShopLogo, shopLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeposit, deposit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfo, info);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }

    /**
     * Reads the item at click time, so the click goes to whichever item is bound now. It does
     * nothing when the item or its click handler is null, and sourceId is not checked because only
     * one listener exists.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        com.ralrotix.bussiness.bean.SearchTbProductItem productItem = mProductItem;
        // productItem != null
        boolean productItemJavaLangObjectNull = false;

        productItemJavaLangObjectNull = (productItem) != (null);
        if (productItemJavaLangObjectNull) {
            ProductItemClick productItemClick = productItem.getProductItemClick();
            if (productItemClick != null) {
                productItemClick.onProductItemClick(productItem);
            }
        }
    }
    // bit 0x1: productItem changed, bit 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
