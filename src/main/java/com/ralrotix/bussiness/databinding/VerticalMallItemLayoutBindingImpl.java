/*
 * Binds one VerticalProductItem onto a product card and forwards taps on the card to the item's
 * click handler. The constructor looks up 25 views once with mapBindings and then calls
 * invalidateAll. setItem and invalidateAll only record dirty bits (0x1 for a new item, 0x2 for a
 * full refresh) and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, derives texts and visibilities from the item, and writes them into the views. The
 * click listener is attached only on a pass that carries bit 0x2, so it depends on invalidateAll
 * having run.
 */
package com.ralrotix.bussiness.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrotix.base.bean.Coupon;
import com.ralrotix.base.widge.RoundImageView;
import com.ralrotix.base.widge.SdhFontTextView;
import com.ralrotix.base.widge.ViewBindingAdapters;
import com.ralrotix.bussiness.BR;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.bussiness.R;
import com.ralrotix.bussiness.adapter.ProductBindingAdapters;
import com.ralrotix.bussiness.bean.VerticalProductItem;
import com.ralrotix.bussiness.generated.callback.OnClickListener;
import com.ralrotix.bussiness.listener.ProductItemClick;

public class VerticalMallItemLayoutBindingImpl extends VerticalMallItemLayoutBinding implements OnClickListener.Listener {

    /**
     * No other layouts are included, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 19 to 24 are views found by resource id; slots 0 to 18 are the views this class binds,
     * and their indices must match the casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mall_top_lt, 19);
        sViewsWithIds.put(R.id.rl_title, 20);
        sViewsWithIds.put(R.id.textView2, 21);
        sViewsWithIds.put(R.id.origin_yuan, 22);
        sViewsWithIds.put(R.id.disc_shop_logo, 23);
        sViewsWithIds.put(R.id.disc_yuan, 24);
    }
    // views
    @NonNull
    private final TextView redPacketText;
    @NonNull
    private final ImageView zeroPurchaseIcon;
    @NonNull
    private final ImageView leftImage;
    @NonNull
    private final TextView productDesText;
    @NonNull
    private final LinearLayout couponCardLayout;
    @NonNull
    private final TextView backLiDesText;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * mapBindings walks the root view into a 25-slot array, one slot per view of the layout, which
     * the private constructor then casts into fields.
     */
    public VerticalMallItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private VerticalMallItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed to the base binding in its constructor's parameter order, so each
        // array index here must point at a view of the cast type or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (SdhFontTextView) bindings[14]
            , (ImageView) bindings[23]
            , (SdhFontTextView) bindings[24]
            , (TextView) bindings[16]
            , (RoundImageView) bindings[1]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[12]
            , (ImageView) bindings[11]
            , (TextView) bindings[13]
            , (SdhFontTextView) bindings[22]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[21]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            );
        // Each bound view's tag is set to null once mapBindings has located it, so the view
        // carries no tag after construction.
        this.cardView.setTag(null);
        this.koiFishTag.setTag(null);
        this.salesText.setTag(null);
        this.priceText.setTag(null);
        this.zeroPurchaseSalesText.setTag(null);
        this.productImage.setTag(null);
        // These six views are used only by this class, so they are held in private fields instead
        // of base fields.
        this.redPacketText = (TextView) bindings[10];
        this.redPacketText.setTag(null);
        this.zeroPurchaseIcon = (ImageView) bindings[18];
        this.zeroPurchaseIcon.setTag(null);
        this.leftImage = (ImageView) bindings[2];
        this.leftImage.setTag(null);
        this.productDesText = (TextView) bindings[4];
        this.productDesText.setTag(null);
        this.couponCardLayout = (LinearLayout) bindings[8];
        this.couponCardLayout.setTag(null);
        this.backLiDesText = (TextView) bindings[9];
        this.backLiDesText.setTag(null);
        this.originPriceText.setTag(null);
        this.shopLogoImage.setTag(null);
        this.shopDescText.setTag(null);
        this.couponLayout.setTag(null);
        this.shopInfoLayout.setTag(null);
        this.ticketText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs the first full bind, which also attaches the card click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped, but nothing is
                // lost because the view updates in executeBindings run whenever either bit of mask
                // 0x3 is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones initial value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false, and a value of the wrong type for
        // BR.item throws ClassCastException on the cast.
        if (BR.item == variableId) {
            setItem((VerticalProductItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable VerticalProductItem Item) {
        // A null item is allowed; the next pass then fills every text with null and uses the
        // defaults from the null branch below.
        this.mItem = Item;
        synchronized(this) {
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
        // Snapshotting and clearing under the lock means a setItem that arrives while the views
        // are being written sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VerticalProductItem item = mItem;
        // Non-zero when a new item was set (0x1) or everything was invalidated (0x2).
        long itemDirty = dirtyFlags & 0x3L;
        int zeroPurchase;
        int ticketVisibility;
        int couponCardVisibility;
        String titleImageLabel;
        String shopLogo;
        int selfSaleVisibility;
        String shopDesc;
        String productBeforePrice;
        boolean selfSale;
        String productTicket;
        String redPacket;
        int couponVisibility;
        String imgLeftUrl;
        String productDes;
        String productTitle;
        String backLiDes;
        String productImg;
        String productPrice;
        int shopInfoVisibility;
        int salesVisibility;
        String productSales;
        int zeroPurchaseVisibility;
        if (itemDirty != 0L) {
            Coupon coupon;
            int isZeroPurchase;
            if (item != null) {
                titleImageLabel = item.getTitle_image_label();
                shopLogo = item.getShopLogo();
                isZeroPurchase = item.getIs_zero_purchase();
                shopDesc = item.getShopDesc();
                productBeforePrice = item.getProductBeforePrice();
                selfSale = item.isSelfSale();
                productTicket = item.getProductTicket();
                productSales = item.getProductSales();
                redPacket = item.getRedPacket();
                coupon = item.getCoupon();
                imgLeftUrl = item.getImgLeftUrl();
                productDes = item.getProductDes();
                productTitle = item.getProductTitle();
                backLiDes = item.getBackLiDes();
                productImg = item.getProductImg();
                productPrice = item.getProductPrice();
            }
            else {
                // With no item, isZeroPurchase 0 and selfSale false make the sales text, shop info
                // and koi fish tag logic take their non-zero-purchase, non-self-sale paths.
                isZeroPurchase = 0;
                titleImageLabel = null;
                shopLogo = null;
                shopDesc = null;
                productBeforePrice = null;
                selfSale = false;
                productTicket = null;
                productSales = null;
                redPacket = null;
                coupon = null;
                imgLeftUrl = null;
                productDes = null;
                productTitle = null;
                backLiDes = null;
                productImg = null;
                productPrice = null;
            }
            if (itemDirty != 0L) {
                if (selfSale) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x80L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x40L;
                }
            }
            // Both helpers get the item even when it is null.
            boolean ticketCard = ProductItemUtils.isShowRedPacket(item);
            boolean couponCard = ProductItemUtils.isShowBackLi(item);
            if ((dirtyFlags & 0x3L) != 0L) {
                if (ticketCard) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (couponCard) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // Only the exact value 1 counts as a zero purchase; for example 2 gives zeroPurchase 0
            // and the normal sales text.
            if (isZeroPurchase == 1) {
                zeroPurchase = 1;
            }
            else {
                zeroPurchase = 0;
            }
            // Self-sale items show the description and hide the shop info; other items do the
            // reverse.
            selfSaleVisibility = selfSale ? View.VISIBLE : View.GONE;
            shopInfoVisibility = selfSale ? View.GONE : View.VISIBLE;
            ticketVisibility = ticketCard ? View.VISIBLE : View.GONE;
            couponCardVisibility = couponCard ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0L) {
                // Bit 0x1000 is set only for items that are not zero purchases, and it decides
                // below whether the koi fish description is read.
                if (zeroPurchase != 0) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x800L | 0x2000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x1000L;
                }
            }
            String couponInfo = coupon != null ? coupon.getInfo() : null;
            // For isZeroPurchase 1, salesText becomes GONE while zeroPurchaseSalesText and
            // zeroPurchaseIcon become VISIBLE; any other value gives the reverse.
            salesVisibility = zeroPurchase != 0 ? View.GONE : View.VISIBLE;
            zeroPurchaseVisibility = zeroPurchase != 0 ? View.VISIBLE : View.GONE;
            int couponInfoNull;
            // Only a null coupon or a null info string hides the coupon layout; an empty info
            // string still leaves it VISIBLE.
            if (couponInfo == null) {
                couponInfoNull = 1;
            }
            else {
                couponInfoNull = 0;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (couponInfoNull != 0) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            couponVisibility = couponInfoNull != 0 ? View.GONE : View.VISIBLE;
        }
        else {
            // Reached only when neither bit of 0x3 is set, and the view writes below check the
            // same mask, so these zeros are never written to a view.
            productPrice = null;
            couponVisibility = 0;
            titleImageLabel = null;
            zeroPurchase = 0;
            couponCardVisibility = 0;
            selfSaleVisibility = 0;
            shopLogo = null;
            ticketVisibility = 0;
            shopDesc = null;
            productBeforePrice = null;
            shopInfoVisibility = 0;
            productTicket = null;
            productSales = null;
            selfSale = false;
            salesVisibility = 0;
            redPacket = null;
            zeroPurchaseVisibility = 0;
            imgLeftUrl = null;
            productDes = null;
            productTitle = null;
            backLiDes = null;
            productImg = null;
        }
        // the koi fish description is only read when the item is not a zero purchase
        boolean koiFishHidden;
        if ((0x1000L & dirtyFlags) != 0L) {
            // TextUtils.isEmpty treats both null and "" as empty, so a missing description hides
            // the tag.
            koiFishHidden = TextUtils.isEmpty(item != null ? item.getKoiFishDesc() : null);
        }
        else {
            koiFishHidden = false;
        }
        long bindDirty = dirtyFlags & 0x3L;
        int koiFishVisibility;
        if (bindDirty != 0L) {
            // A zero purchase always hides the koi fish tag, whatever the description holds; for
            // example isZeroPurchase 1 with a non-empty description still gives GONE.
            if (zeroPurchase != 0) {
                koiFishHidden = true;
            }
            if (bindDirty != 0L) {
                if (koiFishHidden) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            koiFishVisibility = koiFishHidden ? View.GONE : View.VISIBLE;
        }
        else {
            koiFishVisibility = 0;
        }

        // Attached only on passes carrying 0x2, so a plain setItem does not reattach it; the
        // listener reads mItem at click time, so it still serves items set later.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is rewritten on any item change, because a single item change dirties all
            // derived values at once.
            this.koiFishTag.setVisibility(koiFishVisibility);
            TextViewBindingAdapter.setText(this.salesText, productSales);
            this.salesText.setVisibility(salesVisibility);
            // Price formatting is left to ProductBindingAdapters.bindPrice, which receives the raw
            // price string.
            ProductBindingAdapters.bindPrice(this.priceText, productPrice);
            TextViewBindingAdapter.setText(this.zeroPurchaseSalesText, productSales);
            this.zeroPurchaseSalesText.setVisibility(zeroPurchaseVisibility);
            ViewBindingAdapters.loadCompressUrl(this.productImage, productImg);
            TextViewBindingAdapter.setText(this.redPacketText, redPacket);
            this.redPacketText.setVisibility(ticketVisibility);
            this.zeroPurchaseIcon.setVisibility(zeroPurchaseVisibility);
            // Both image URLs go to ViewBindingAdapters.loadUrlGone, and the product image goes to
            // loadCompressUrl; null URLs are passed through unchanged.
            ViewBindingAdapters.loadUrlGone(this.leftImage, imgLeftUrl);
            TextViewBindingAdapter.setText(this.productDesText, productDes);
            this.productDesText.setVisibility(selfSaleVisibility);
            this.couponCardLayout.setVisibility(couponCardVisibility);
            TextViewBindingAdapter.setText(this.backLiDesText, backLiDes);
            TextViewBindingAdapter.setText(this.originPriceText, productBeforePrice);
            ViewBindingAdapters.loadUrlGone(this.shopLogoImage, shopLogo);
            TextViewBindingAdapter.setText(this.shopDescText, shopDesc);
            this.couponLayout.setVisibility(couponVisibility);
            this.shopInfoLayout.setVisibility(shopInfoVisibility);
            TextViewBindingAdapter.setText(this.ticketText, productTicket);
            // The title adapter also receives selfSale and the label image value, so it can
            // combine them with the title text.
            ProductBindingAdapters.bindTitleWithLabel(this.titleText, productTitle, selfSale, titleImageLabel);
        }
    }

    /**
     * sourceId is ignored because this class registers only one callback; the click is dropped
     * when there is no item or the item has no ProductItemClick.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // item
        VerticalProductItem item = mItem;
        // item != null
        boolean ItemNull = false;
        // item.productItemClick
        ProductItemClick itemProductItemClick = null;
        // item.productItemClick != null
        boolean ItemProductItemClickNull = false;

        ItemNull = (item) != (null);
        if (ItemNull) {

            itemProductItemClick = item.getProductItemClick();

            ItemProductItemClickNull = (itemProductItemClick) != (null);
            if (ItemProductItemClickNull) {

                itemProductItemClick.onProductItemClick(item);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
