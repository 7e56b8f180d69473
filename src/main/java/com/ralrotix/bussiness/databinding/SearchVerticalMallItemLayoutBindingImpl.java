/*
 * Binds one search-result product row to its card layout. It copies a SearchResultProductItem's
 * texts and image URLs into the views and decides which views are VISIBLE or GONE. setItem stores
 * the item and sets dirty bit 0x1, and invalidateAll sets bit 0x2; both request a rebind.
 * executeBindings then takes and clears mDirtyFlags under the lock, reads the item once and writes
 * every view in one pass. The zero-purchase, self-sale, red-packet, back-li and coupon states each
 * switch their own group of views. Clicks on the card go through _internalCallbackOnClick to the
 * item's ProductItemClick.
 */
package com.ralrotix.bussiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.bussiness.BR;
import com.ralrotix.bussiness.R;

public class SearchVerticalMallItemLayoutBindingImpl extends SearchVerticalMallItemLayoutBinding implements com.ralrotix.bussiness.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get fixed slots 20 to 24 of the 25-slot
        // bindings array. The constructor passes some of them to the superclass but never writes
        // data to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 20);
        sViewsWithIds.put(R.id.textView2, 21);
        sViewsWithIds.put(R.id.origin_yuan, 22);
        sViewsWithIds.put(R.id.disc_shop_logo, 23);
        sViewsWithIds.put(R.id.disc_yuan, 24);
    }
    // views
    @NonNull
    private final android.widget.TextView redPacketView;
    @NonNull
    private final android.widget.ImageView zeroBuyBadge;
    @NonNull
    private final android.widget.ImageView leftImage;
    @NonNull
    private final android.widget.TextView descText;
    @NonNull
    private final android.widget.LinearLayout bottomLayout;
    @NonNull
    private final android.widget.TextView backLiText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * mapBindings walks root and fills a 25-slot array whose indices are fixed by the layout. The
     * private constructor below casts each slot, so a layout change must move these indices, the
     * counts and sViewsWithIds together.
     */
    public SearchVerticalMallItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private SearchVerticalMallItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional: each index must match both the superclass constructor's
        // parameter order and the real view class. Otherwise inflation fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (com.ralrotix.base.widge.SdhFontTextView) bindings[14]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (com.ralrotix.base.widge.SdhFontTextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (com.ralrotix.base.widge.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (com.ralrotix.base.widge.SdhFontTextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's tag is reset to null once the view has been located, so the lookup
        // tags from the layout do not stay on the views.
        this.cardRoot.setTag(null);
        this.kFishDescText.setTag(null);
        this.salesText.setTag(null);
        this.priceText.setTag(null);
        this.shopNameText.setTag(null);
        this.badgeText.setTag(null);
        this.productImage.setTag(null);
        // These six views are held only by this class and not by the superclass, so they are taken
        // from their slots and stored here.
        this.redPacketView = (android.widget.TextView) bindings[10];
        this.redPacketView.setTag(null);
        this.zeroBuyBadge = (android.widget.ImageView) bindings[17];
        this.zeroBuyBadge.setTag(null);
        this.leftImage = (android.widget.ImageView) bindings[2];
        this.leftImage.setTag(null);
        this.descText = (android.widget.TextView) bindings[4];
        this.descText.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[8];
        this.bottomLayout.setTag(null);
        this.backLiText = (android.widget.TextView) bindings[9];
        this.backLiText.setTag(null);
        this.beforePriceText.setTag(null);
        this.shopLogoImage.setTag(null);
        this.shopDescText.setTag(null);
        this.rightLayout.setTag(null);
        this.leftLayout.setTag(null);
        this.ticketText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.ralrotix.bussiness.generated.callback.OnClickListener(this, 1);
        // Called last, after every field is set. It schedules the first full bind, which needs bit
        // 0x2 so the click listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed, so the all-ones starting value becomes exactly
                // 0x2. executeBindings reads this as "bind everything and attach the listener".
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a bind is still pending. executeBindings clears the flags to 0
            // when it takes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false and changes nothing. The cast
        // throws if a non-null variable is not a SearchResultProductItem.
        if (BR.item == variableId) {
            setItem((com.ralrotix.bussiness.bean.SearchResultProductItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.bussiness.bean.SearchResultProductItem Item) {
        // The field is written outside the lock. Bit 0x1 marks only a data change, so a setItem
        // alone rebinds the views but does not reattach the click listener.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the superclass is given a count of 0). Changes made
        // inside the item after setItem stay off screen until setItem or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setItem that arrives during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy of the item is used so every read in this pass comes from one object, even
        // if setItem swaps the field meanwhile.
        com.ralrotix.bussiness.bean.SearchResultProductItem item = this.item;
        int itemIsZeroPurchase = 0;
        java.lang.String itemProductTicket = null;
        boolean isShowYuan = false;
        boolean isShowYuan1 = false;
        java.lang.String itemRedPacket = null;
        java.lang.String itemBackLiDes = null;
        java.lang.String itemKoiFishDesc = null;
        java.lang.String itemProductSales = null;
        int redPacketVisi = 0;
        int bottomLayoutVisi = 0;
        com.ralrotix.base.bean.Coupon itemCoupon = null;
        java.lang.String itemCouponInfo = null;
        boolean itemCouponInfoJavaLangObjectNull = false;
        int rightLayoutVisi = 0;
        java.lang.String itemImgLeftUrl = null;
        int leftLayoutVisi = 0;
        java.lang.String itemProductImg = null;
        java.lang.String itemProductPrice = null;
        java.lang.String itemShopName = null;
        java.lang.String itemProductTitle = null;
        java.lang.String itemProductDes = null;
        int descVisi = 0;
        boolean shopNameEmpty = false;
        int shopNameVisi = 0;
        java.lang.String title_image_label = null;
        int salesVisi = 0;
        boolean itemIsZeroPurchaseVi = false;
        boolean koiFishEmpty = false;
        int kfishVisi = 0;
        java.lang.String shopLogo = null;
        java.lang.String itemShopDesc = null;
        java.lang.String itemProductBeforePrice = null;
        int badgeVisi = 0;
        boolean itemSelfSale = false;

        // Mask 0x3 is true when the item changed or after invalidateAll. With a null item every
        // getter is skipped, so texts stay null, is_zero_purchase stays 0 and selfSale stays
        // false. The row then shows as a non-zero-purchase, non-self-sale item, with leftLayout
        // visible and descText gone.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.shopName
                    itemShopName = item.getShopName();
                    // read item.title_image_label
                    title_image_label = item.getTitle_image_label();
                    // read item.shopLogo
                    shopLogo = item.getShopLogo();
                    // read item.is_zero_purchase
                    itemIsZeroPurchase = item.getIs_zero_purchase();
                    // read item.shopDesc
                    itemShopDesc = item.getShopDesc();
                    // read item.productBeforePrice
                    itemProductBeforePrice = item.getProductBeforePrice();
                    // read item.selfSale
                    itemSelfSale = item.isSelfSale();
                    // read item.productTicket
                    itemProductTicket = item.getProductTicket();
                    // read item.productSales
                    itemProductSales = item.getProductSales();
                    // read item.redPacket
                    itemRedPacket = item.getRedPacket();
                    // read item.coupon
                    itemCoupon = item.getCoupon();
                    // read item.imgLeftUrl
                    itemImgLeftUrl = item.getImgLeftUrl();
                    // read item.productDes
                    itemProductDes = item.getProductDes();
                    // read item.productTitle
                    itemProductTitle = item.getProductTitle();
                    // read item.backLiDes
                    itemBackLiDes = item.getBackLiDes();
                    // read item.productImg
                    itemProductImg = item.getProductImg();
                    // read item.productPrice
                    itemProductPrice = item.getProductPrice();
            }


            if((dirtyFlags & 0x3L) != 0) {
                if(itemSelfSale) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x100L;
                }
            }

            // read ProductItemUtils.isShowRedPacket(item)
            isShowYuan = com.ralrotix.bussiness.ProductItemUtils.isShowRedPacket(item);
            // read ProductItemUtils.isShowBackLi(item)
            isShowYuan1 = com.ralrotix.bussiness.ProductItemUtils.isShowBackLi(item);
            if((dirtyFlags & 0x3L) != 0) {
                if(isShowYuan) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isShowYuan1) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


                // read itemIsZeroPurchase == 1
                itemIsZeroPurchaseVi = (itemIsZeroPurchase) == (1);
                // read itemSelfSale ? View.VISIBLE : View.GONE
                descVisi = ((itemSelfSale) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read itemSelfSale ? View.GONE : View.VISIBLE
                leftLayoutVisi = ((itemSelfSale) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ProductItemUtils.isShowRedPacket(item) ? View.VISIBLE : View.GONE
                redPacketVisi = ((isShowYuan) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ProductItemUtils.isShowBackLi(item) ? View.VISIBLE : View.GONE
                bottomLayoutVisi = ((isShowYuan1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Only non-zero-purchase items set bits 0x400 and 0x10000. Those bits gate the
            // shop-name emptiness check and the koi-fish read below, so a zero-purchase item skips
            // both.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsZeroPurchaseVi) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            // Coupon info is read only when a coupon exists. A null coupon and a null info both
            // leave itemCouponInfo null, which makes rightLayout GONE; any non-null info makes it
            // VISIBLE.
            if(itemCoupon != null) {
                // read item.coupon.info
                itemCouponInfo = itemCoupon.getInfo();
            }
                // read itemIsZeroPurchase == 1 ? View.GONE : View.VISIBLE
                salesVisi = ((itemIsZeroPurchaseVi) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read itemIsZeroPurchase == 1 ? View.VISIBLE : View.GONE
                badgeVisi = ((itemIsZeroPurchaseVi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.coupon.info == null
                itemCouponInfoJavaLangObjectNull = ((itemCouponInfo) == (null));
            if((dirtyFlags & 0x3L) != 0) {
                if(itemCouponInfoJavaLangObjectNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                // read item.coupon.info == null ? View.GONE : View.VISIBLE
                rightLayoutVisi = ((itemCouponInfoJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // This check runs only for non-zero-purchase items. For example, if is_zero_purchase is 0
        // and getShopName returns null, isEmpty is true and shopNameText becomes GONE.
        if ((dirtyFlags & 0x400L) != 0) {
            // read TextUtils.isEmpty(itemShopName)
            shopNameEmpty = android.text.TextUtils.isEmpty(itemShopName);
        }

        // koiFishDesc is read here rather than with the other getters, so it is fetched only when
        // the item is not zero-purchase.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (item != null) {
                // read item.koiFishDesc
                itemKoiFishDesc = item.getKoiFishDesc();
            }
            // read TextUtils.isEmpty(itemKoiFishDesc)
            koiFishEmpty = android.text.TextUtils.isEmpty(itemKoiFishDesc);
        }

        // The two emptiness flags come from different paths. For is_zero_purchase 1 the checks
        // above were skipped and the flags are set true just below. For any other value they hold
        // the TextUtils results.
        if ((dirtyFlags & 0x3L) != 0) {

                // zero-purchase items always hide the shop name and the koi fish text
                if (itemIsZeroPurchaseVi) {
                    shopNameEmpty = true;
                }
                if (itemIsZeroPurchaseVi) {
                    koiFishEmpty = true;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(shopNameEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(koiFishEmpty) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // read shopNameEmpty ? View.GONE : View.VISIBLE
                shopNameVisi = ((shopNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read koiFishEmpty ? View.GONE : View.VISIBLE
                kfishVisi = ((koiFishEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Only bit 0x2 attaches the listener, so it is set once per full invalidation and not on
        // every setItem. The same listener object stays attached when the row is rebound to
        // another item.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardRoot.setOnClickListener(clickListener);
        }
        // Every bound view is rewritten on any change, even when its value is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            this.kFishDescText.setVisibility(kfishVisi);
            // salesText and badgeText receive the same sales string but have opposite
            // visibilities. For is_zero_purchase 1 only badgeText and zeroBuyBadge show; for any
            // other value only salesText shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.salesText, itemProductSales);
            this.salesText.setVisibility(salesVisi);
            com.ralrotix.bussiness.adapter.ProductBindingAdapters.bindPrice(this.priceText, itemProductPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameText, itemShopName);
            this.shopNameText.setVisibility(shopNameVisi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, itemProductSales);
            this.badgeText.setVisibility(badgeVisi);
            com.ralrotix.base.widge.ViewBindingAdapters.loadCompressUrl(this.productImage, itemProductImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.redPacketView, itemRedPacket);
            this.redPacketView.setVisibility(redPacketVisi);
            this.zeroBuyBadge.setVisibility(badgeVisi);
            com.ralrotix.base.widge.ViewBindingAdapters.loadUrlGone(this.leftImage, itemImgLeftUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, itemProductDes);
            this.descText.setVisibility(descVisi);
            this.bottomLayout.setVisibility(bottomLayoutVisi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.backLiText, itemBackLiDes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.beforePriceText, itemProductBeforePrice);
            com.ralrotix.base.widge.ViewBindingAdapters.loadUrlGone(this.shopLogoImage, shopLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopDescText, itemShopDesc);
            this.rightLayout.setVisibility(rightLayoutVisi);
            // descText and leftLayout also have opposite visibilities. A self-sale item shows
            // descText and hides leftLayout; otherwise leftLayout shows and descText is gone.
            this.leftLayout.setVisibility(leftLayoutVisi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketText, itemProductTicket);
            // The title adapter also receives the selfSale flag and title_image_label, so a change
            // to either one changes how the title is drawn.
            com.ralrotix.bussiness.adapter.ProductBindingAdapters.bindTitleWithLabel(this.titleText, itemProductTitle, itemSelfSale, title_image_label);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.ralrotix.bussiness.bean.SearchResultProductItem item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.productItemClick
        com.ralrotix.bussiness.listener.ProductItemClick itemProductItemClick = null;
        // item.productItemClick != null
        boolean itemProductItemClickJavaLangObjectNull = false;



        // The item is read from the field when the click happens, so the callback reports the item
        // bound at that moment. sourceId is not checked, and the click does nothing when the item
        // or its ProductItemClick is null.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            itemProductItemClick = item.getProductItemClick();

            itemProductItemClickJavaLangObjectNull = (itemProductItemClick) != (null);
            if (itemProductItemClickJavaLangObjectNull) {


                itemProductItemClick.onProductItemClick(item);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
