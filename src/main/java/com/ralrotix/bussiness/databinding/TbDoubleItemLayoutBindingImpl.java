/*
 * Binds one double-column product item to a card layout. The views are the product image, price,
 * ticket, sales, shop name and logo, red packet, coupon and presale deposit and info, plus a title
 * built from the title text, the self-sale flag and an image label. setProductItem stores the item
 * and sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings takes and clears those bits
 * under synchronized(this) before writing the views. The shop-info layout's visibility follows
 * ProductItemUtils.isSelfSaleShown, while the raw isSelfSale value goes only to the title adapter.
 * A click on the card root is passed back through _internalCallbackOnClick to the current item's
 * click handler.
 */
package com.ralrotix.bussiness.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrotix.base.bean.Coupon;
import com.ralrotix.base.bean.PreSaleInfoBean;
import com.ralrotix.base.widge.ViewBindingAdapters;
import com.ralrotix.bussiness.BR;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.bussiness.R;
import com.ralrotix.bussiness.adapter.ProductBindingAdapters;
import com.ralrotix.bussiness.bean.TbDoubleProductItem;
import com.ralrotix.bussiness.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the card root's listener can call back into this binding
 * when it is clicked.
 */
public class TbDoubleItemLayoutBindingImpl extends TbDoubleItemLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by binding tag take the fixed slots 14 to 19. They are
        // passed to the base class, and executeBindings never writes to them.
        sViewsWithIds.put(R.id.rl_title, 14);
        sViewsWithIds.put(R.id.rl_price, 15);
        sViewsWithIds.put(R.id.tv_daoshou, 16);
        sViewsWithIds.put(R.id.tv_price_title, 17);
        sViewsWithIds.put(R.id.root_quan_money, 18);
        sViewsWithIds.put(R.id.rl_presell, 19);
    }

    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    // bit 0x1: product item changed, bit 0x2: full rebind requested
    private long dirtyFlags = -1;
    /**
     * Each of these views is cast from a fixed slot of the mapped array in the constructor, and
     * only executeBindings writes to it.
     */
    @NonNull
    private final TextView priceView;
    @NonNull
    private final LinearLayout couponInfoLayout;
    @NonNull
    private final TextView ticketView;
    @NonNull
    private final TextView shopNameView;
    @NonNull
    private final TextView salesView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final LinearLayout shopInfoLayout;
    @NonNull
    private final TextView redPacketView;

    public TbDoubleItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 20-slot array in one pass over the root. A view whose type differs
        // from the cast in the private constructor fails there with a ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private TbDoubleItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[16]
                , (com.ralrotix.base.widge.SdhFontTextView) bindings[4]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[6]
        );
        // Clearing the tags removes the layout markers that mapBindings used to find these views,
        // so no binding tags remain on them.
        this.cardRoot.setTag(null);
        this.productImage.setTag(null);
        this.priceView = (android.widget.TextView) bindings[10];
        this.priceView.setTag(null);
        this.couponInfoLayout = (android.widget.LinearLayout) bindings[11];
        this.couponInfoLayout.setTag(null);
        this.ticketView = (android.widget.TextView) bindings[12];
        this.ticketView.setTag(null);
        this.shopNameView = (android.widget.TextView) bindings[13];
        this.shopNameView.setTag(null);
        this.salesView = (android.widget.TextView) bindings[2];
        this.salesView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.shopInfoLayout = (android.widget.LinearLayout) bindings[7];
        this.shopInfoLayout.setTag(null);
        this.redPacketView = (android.widget.TextView) bindings[8];
        this.redPacketView.setTag(null);
        this.presaleLayout.setTag(null);
        this.shopLogoImage.setTag(null);
        this.depositText.setTag(null);
        this.presaleInfoText.setTag(null);
        // Registers this binding on the root view so the binding can be looked up from that view.
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // Replaces the starting value of -1 with 0x2, so the first bind attaches the listener and
        // writes every view, even if no item has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. A pending 0x1 is dropped, which changes nothing,
            // because 0x2 alone passes the 0x3 mask that gates the view updates.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from any setter or invalidation until executeBindings clears the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any variable id other than productItem returns false, which tells the caller the value
        // was not taken.
        if (BR.productItem == variableId) {
            setProductItem((TbDoubleProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProductItem(@Nullable TbDoubleProductItem ProductItem) {
        // A null item is allowed. On the next bind the self-sale flag becomes false, all texts
        // become null, and the shop name, sales, presale and coupon views are hidden.
        this.productItem = ProductItem;
        synchronized (this) {
            // The OR keeps a pending 0x2, so an earlier full-rebind request survives a later item
            // change.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.productItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so edits made inside the item after it is set stay
        // invisible until setProductItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        // This local copy shadows the field of the same name. this.dirtyFlags is the shared state,
        // and the local only steers this pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are taken and cleared under the lock, so a setProductItem call that arrives
            // during this pass leaves a new bit and schedules another pass rather than being lost.
            this.dirtyFlags = 0;
        }
        TbDoubleProductItem productItem = this.productItem;
        // Example: construction followed by setProductItem gives 0x2 | 0x1 = 0x3. The listener is
        // set and every view is written. A later setProductItem on its own gives 0x1, so the views
        // are rewritten but the listener is left as is.
        long itemDirty = dirtyFlags & 0x3L;
        // 0 is View.VISIBLE. The coupon layout stays visible unless the coupon info below turns
        // out to be null.
        int couponInfoVisibility = 0;
        String productItemProductImg = null;
        String productItemShopName;
        int selfSaleVisibility;
        String presaleInfo;
        String productItemTitleImageLabel;
        String productItemShopLogo;
        boolean productItemSelfSale;
        String productItemProductSales;
        String productItemRedPacket;
        int presaleVisibility;
        String productItemProductTitle;
        String productItemProductPrice;
        int redPacketVisibility;
        String deposit;
        int salesVisibility;
        int shopNameVisibility;
        String productItemProductTicket;

        if (itemDirty != 0) {
            PreSaleInfoBean productItemPreSaleInfoBean;
            Coupon productItemCoupon;
            if (productItem != null) {
                productItemShopName = productItem.getShopName();
                productItemPreSaleInfoBean = productItem.getPreSaleInfoBean();
                productItemTitleImageLabel = productItem.getTitle_image_label();
                productItemShopLogo = productItem.getShopLogo();
                // The raw self-sale flag goes only to the title adapter. The shop-info layout uses
                // ProductItemUtils.isSelfSaleShown instead.
                productItemSelfSale = productItem.isSelfSale();
                productItemProductTicket = productItem.getProductTicket();
                productItemProductSales = productItem.getProductSales();
                productItemRedPacket = productItem.getRedPacket();
                productItemCoupon = productItem.getCoupon();
                productItemProductTitle = productItem.getProductTitle();
                productItemProductImg = productItem.getProductImg();
                productItemProductPrice = productItem.getProductPrice();
            } else {
                productItemShopName = null;
                productItemPreSaleInfoBean = null;
                productItemTitleImageLabel = null;
                productItemShopLogo = null;
                productItemProductTicket = null;
                productItemProductSales = null;
                productItemRedPacket = null;
                productItemCoupon = null;
                productItemProductTitle = null;
                productItemProductImg = null;
                productItemProductPrice = null;
                productItemSelfSale = false;
            }
            // Both helpers are called even when the item is null, after the null branch above has
            // set the defaults.
            boolean productItemHasRedPacket = ProductItemUtils.isShowRedPacket(productItem);
            boolean productItemIsSelfSaleShown = ProductItemUtils.isSelfSaleShown(productItem);
            if (itemDirty != 0) {
                // Bits above 0x3 only record, in the local copy, which branch each condition took.
                // They don't affect the 0x3 mask tests that follow.
                dirtyFlags |= productItemHasRedPacket ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= productItemIsSelfSaleShown ? 0x2000L : 0x1000L;
            }
            // TextUtils.isEmpty is true for null and for "", so the shop name and sales hide in
            // both cases. A value of " " is not empty and stays visible.
            boolean productItemShopNameEmpty = TextUtils.isEmpty(productItemShopName);
            boolean productItemProductSalesEmpty = TextUtils.isEmpty(productItemProductSales);
            redPacketVisibility = productItemHasRedPacket ? View.VISIBLE : View.GONE;
            selfSaleVisibility = productItemIsSelfSaleShown ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= productItemShopNameEmpty ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= productItemProductSalesEmpty ? 0x80L : 0x40L;
            }
            // When the presale bean is null, both deposit and info become null, and the presale
            // layout is hidden.
            if (productItemPreSaleInfoBean != null) {
                deposit = productItemPreSaleInfoBean.getDeposit();
                presaleInfo = productItemPreSaleInfoBean.getInfo();
            } else {
                presaleInfo = null;
                deposit = null;
            }
            String productItemCouponInfo = null;
            if (productItemCoupon != null) {
                productItemCouponInfo = productItemCoupon.getInfo();
            }
            shopNameVisibility = productItemShopNameEmpty ? View.GONE : View.VISIBLE;
            salesVisibility = productItemProductSalesEmpty ? View.GONE : View.VISIBLE;
            // Presale visibility depends only on the info text. A non-empty deposit with empty
            // info still hides the whole presale layout.
            boolean presaleInfoEmpty = TextUtils.isEmpty(presaleInfo);
            boolean productItemCouponInfoNull = productItemCouponInfo == null;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= presaleInfoEmpty ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= productItemCouponInfoNull ? 0x800L : 0x400L;
            }
            presaleVisibility = presaleInfoEmpty ? View.GONE : View.VISIBLE;
            // Only a null coupon or null info hides the coupon layout; an empty info string leaves
            // it visible.
            if (productItemCouponInfoNull) {
                couponInfoVisibility = View.GONE;
            }
        } else {
            // These placeholders never reach the views. itemDirty is zero here, and the 0x3 test
            // that guards the view updates stays false.
            productItemProductPrice = null;
            productItemProductTicket = null;
            productItemShopName = null;
            productItemProductSales = null;
            productItemProductTitle = null;
            productItemTitleImageLabel = null;
            productItemRedPacket = null;
            productItemShopLogo = null;
            deposit = null;
            presaleInfo = null;
            shopNameVisibility = 0;
            salesVisibility = 0;
            productItemSelfSale = false;
            selfSaleVisibility = 0;
            redPacketVisibility = 0;
            presaleVisibility = 0;
        }
        // The listener is attached only on a full rebind. It holds no item, because the click path
        // reads this.productItem when the click happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardRoot.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When the item changed or a full rebind was requested, all views are rewritten in one
            // block; no field is compared with its previous value.
            ViewBindingAdapters.loadWidthHeightUrl(this.productImage, productItemProductImg);
            TextViewBindingAdapter.setText(this.priceView, productItemProductPrice);
            this.couponInfoLayout.setVisibility(couponInfoVisibility);
            TextViewBindingAdapter.setText(this.ticketView, productItemProductTicket);
            TextViewBindingAdapter.setText(this.shopNameView, productItemShopName);
            this.shopNameView.setVisibility(shopNameVisibility);
            TextViewBindingAdapter.setText(this.salesView, productItemProductSales);
            this.salesView.setVisibility(salesVisibility);
            // The title view gets its text through ProductBindingAdapters, which receives the
            // title, the raw self-sale flag and the image label together.
            ProductBindingAdapters.bindTitleWithLabel(this.titleView, productItemProductTitle, productItemSelfSale, productItemTitleImageLabel);
            // The shop-info layout is shown or hidden by the isSelfSaleShown result, not by the
            // red-packet or shop-name checks.
            this.shopInfoLayout.setVisibility(selfSaleVisibility);
            TextViewBindingAdapter.setText(this.redPacketView, productItemRedPacket);
            this.redPacketView.setVisibility(redPacketVisibility);
            this.presaleLayout.setVisibility(presaleVisibility);
            ViewBindingAdapters.loadUrlGone(this.shopLogoImage, productItemShopLogo);
            TextViewBindingAdapter.setText(this.depositText, deposit);
            TextViewBindingAdapter.setText(this.presaleInfoText, presaleInfo);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // The item and its handler are read at click time, so the latest item's handler receives
        // the click. A null item or a null handler turns the click into a no-op, and sourceId and
        // the clicked view are not used.
        com.ralrotix.bussiness.bean.TbDoubleProductItem productItem = this.productItem;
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
