/*
 * Binds one product item to a vertical card: it fills the texts, images and the visibility of the
 * red-packet, ticket, price and presale rows from the item, and sends clicks on the card to the
 * item's own click handler. setProductItem and invalidateAll set bits in a shared dirty mask under
 * the object lock and then request a rebind. executeBindings later takes and clears that mask,
 * reads each item field once, works out the visibilities and writes them to the views. Bit 0x2
 * alone attaches the click listener, while either 0x1 or 0x2 refreshes all content.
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
 * Implements the callback listener so that the one click listener built in the constructor, with
 * source id 1, calls back into _internalCallbackOnClick.
 */
public class VerticalTbActivityItemLayoutBindingImpl extends VerticalTbActivityItemLayoutBinding implements com.ralrotix.bussiness.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 14 to 20 of the bindings array, so mapBindings is asked for 21
     * slots, indexes 0 to 20; the lower slots are reached through the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mall_top_lt, 14);
        sViewsWithIds.put(R.id.rl_title, 15);
        sViewsWithIds.put(R.id.rl_price, 16);
        sViewsWithIds.put(R.id.tv_daoshou, 17);
        sViewsWithIds.put(R.id.tv_price_title, 18);
        sViewsWithIds.put(R.id.root_quan_money, 19);
        sViewsWithIds.put(R.id.rl_presell, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * This view and the other private views below are held by this class rather than by the base
     * class, and the constructor fills them from fixed slots of the bindings array.
     */
    @NonNull
    private final android.widget.TextView tvRedPacket;
    @NonNull
    private final android.widget.TextView tvPrice;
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
     * Gathers the root's views into a 21-element array and passes it to the private constructor,
     * which hands out each view by its slot.
     */
    public VerticalTbActivityItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private VerticalTbActivityItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (com.ralrotix.base.widge.RoundImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (com.ralrotix.base.widge.SdhFontTextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing each tag removes the layout's binding marker from the view. Views reached only
        // through the id table, such as slots 14 to 20, are not cleared here.
        this.cardRoot.setTag(null);
        this.tvSales.setTag(null);
        this.ivProduct.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRedPacket = (android.widget.TextView) bindings[10];
        this.tvRedPacket.setTag(null);
        this.tvPrice = (android.widget.TextView) bindings[12];
        this.tvPrice.setTag(null);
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
                // Replaces the mask instead of ORing into it. With 0x2 set, executeBindings runs
                // both the listener branch and the content branch, which tests the mask 0x3.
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
        // Only this one variable id is accepted. Any other id returns false and changes nothing,
        // and a value of another type fails the cast with a ClassCastException.
        if (BR.productItem == variableId) {
            setProductItem((com.ralrotix.bussiness.bean.TbProductItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductItem(@Nullable com.ralrotix.bussiness.bean.TbProductItem ProductItem) {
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
        com.ralrotix.bussiness.bean.TbProductItem productItem = mProductItem;
        java.lang.String productSales = null;
        java.lang.String redPacket = null;
        java.lang.String couponInfo = null;
        java.lang.String productImg = null;
        java.lang.String shopLogo = null;
        java.lang.String productTicket = null;
        java.lang.String deposit = null;
        int productTicketVISIBLE = 0;
        java.lang.String productPrice = null;
        java.lang.String info = null;
        java.lang.String title = null;
        int productPriceGONE = 0;
        int redPacketVISIBLE = 0;
        int presellVisibility = 0;

        // With a null item every string stays null, and both ProductItemUtils checks receive null;
        // what they return then decides the red-packet and ticket rows.
        if ((dirtyFlags & 0x3L) != 0) {
                PreSaleInfoBean preSaleInfoBean = null;
                Coupon coupon = null;

                if (productItem != null) {
                    // read productItem.preSaleInfoBean
                    preSaleInfoBean = productItem.getPreSaleInfoBean();
                    // read productItem.shopLogo
                    shopLogo = productItem.getShopLogo();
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

                // The red-packet and ticket visibility come from these checks and not from the
                // strings read above, so a non-null redPacket text can still end up hidden.
                boolean productItemHasRedPacket = ProductItemUtils.isShowRedPacket(productItem);
                boolean productItemHasTicket = ProductItemUtils.hasTicket(productItem);
                if((dirtyFlags & 0x3L) != 0) {
                    if(productItemHasRedPacket) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(productItemHasTicket) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                if (preSaleInfoBean != null) {
                    // read productItem.preSaleInfoBean.deposit
                    deposit = preSaleInfoBean.getDeposit();
                    // read productItem.preSaleInfoBean.info
                    info = preSaleInfoBean.getInfo();
                }
                if (coupon != null) {
                    // read productItem.coupon.info
                    couponInfo = coupon.getInfo();
                }

                redPacketVISIBLE = ((productItemHasRedPacket) ? (View.VISIBLE) : (View.GONE));
                productTicketVISIBLE = ((productItemHasTicket) ? (View.VISIBLE) : (View.GONE));
            // The presale row shows only when the presale info is non-empty, so null or "" hides
            // it. The price row depends only on the coupon's info: a coupon whose info is "" gives
            // non-null, so the row is VISIBLE, while a missing coupon or null info gives GONE.
            boolean infoEmpty = android.text.TextUtils.isEmpty(info);
            boolean couponInfoNull = (couponInfo) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(infoEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(couponInfoNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                presellVisibility = ((infoEmpty) ? (View.GONE) : (View.VISIBLE));
                productPriceGONE = ((couponInfoNull) ? (View.GONE) : (View.VISIBLE));
        }
        // The listener is attached only on a full rebind such as the one after construction; a
        // plain item change with 0x1 leaves it in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardRoot.setOnClickListener(itemClickListener);
        }
        // Every content view is written on each content pass, null texts included, so a reused
        // view never keeps the values of the item it showed before.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSales, productSales);
            com.ralrotix.base.widge.ViewBindingAdapters.loadCompressUrl(this.ivProduct, productImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRedPacket, redPacket);
            this.tvRedPacket.setVisibility(redPacketVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, productPrice);
            this.llPriceRow.setVisibility(productPriceGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTicket, productTicket);
            this.llTicketRow.setVisibility(productTicketVISIBLE);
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
        com.ralrotix.bussiness.bean.TbProductItem productItem = mProductItem;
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
