/*
 * Binds one zero-buy search result card to a SearchZeroBuyItem. It writes the title, image, price,
 * before-price, ticket, sales, red-packet and back-li texts, and shows or hides the coupon layout,
 * the red-packet view and the back-li row. setItem sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock, works out all values when either bit
 * is set, then writes them. A click on the card calls the item's ProductItemClick through
 * _internalCallbackOnClick.
 */
package com.ralrotix.bussiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.bussiness.BR;
import com.ralrotix.bussiness.R;

public class SearchZeroBuyItemLayoutBindingImpl extends SearchZeroBuyItemLayoutBinding implements com.ralrotix.bussiness.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no bound expression get slots 11 to 14 of the 15-slot bindings
        // array. They are handed to the superclass but never receive data.
        sViewsWithIds.put(R.id.rl_title, 11);
        sViewsWithIds.put(R.id.root_quan_money, 12);
        sViewsWithIds.put(R.id.textView2, 13);
        sViewsWithIds.put(R.id.search_zero_yuan, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout linearLayout;
    @NonNull
    private final android.widget.TextView backLiText;
    @NonNull
    private final android.widget.TextView redPacketView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public SearchZeroBuyItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 here must match the highest slot index plus one. The private constructor reads
        // slots 0 to 14 by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SearchZeroBuyItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must line up with both the superclass parameter order and the real view
        // class in the layout, or inflation throws a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (com.ralrotix.base.widge.RoundImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.ralrotix.base.widge.DelTextView) bindings[9]
            , (com.ralrotix.base.widge.SdhFontTextView) bindings[8]
            , (com.ralrotix.base.widge.SdhFontTextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.cardRoot.setTag(null);
        this.infoText.setTag(null);
        this.productImage.setTag(null);
        // These three views exist only in this class, so they are stored here after their tags are
        // cleared.
        this.linearLayout = (android.widget.LinearLayout) bindings[5];
        this.linearLayout.setTag(null);
        this.backLiText = (android.widget.TextView) bindings[6];
        this.backLiText.setTag(null);
        this.redPacketView = (android.widget.TextView) bindings[7];
        this.redPacketView.setTag(null);
        this.couponLayout.setTag(null);
        this.yuanPriceText.setTag(null);
        this.priceText.setTag(null);
        this.ticketText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.ralrotix.bussiness.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, so the starting all-ones value becomes
                // exactly 0x2. That is the full-bind state, which also attaches the click
                // listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only BR.item is accepted; any other id returns false and the binding is left as it is.
        if (BR.item == variableId) {
            setItem((com.ralrotix.bussiness.bean.SearchZeroBuyItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.bussiness.bean.SearchZeroBuyItem Item) {
        // Bit 0x1 triggers a data rebind but not reattaching the listener. The field is written
        // before the lock is taken.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the item show only after setItem
        // or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared atomically, so updates made during this pass set
            // new bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String yuanBeforePrice = null;
        java.lang.String itemRedPacket = null;
        int redPacketVisi = 0;
        int typeSaleVisi = 0;
        java.lang.String itemBackLiDes = null;
        java.lang.String itemProductImg = null;
        java.lang.String itemProductPrice = null;
        int couponLayoutVisi = 0;
        boolean showRedPacket = false;
        boolean isShowYuan = false;
        // A local copy of the item keeps every read in this pass on the same object.
        com.ralrotix.bussiness.bean.SearchZeroBuyItem item = this.item;
        com.ralrotix.base.bean.Coupon itemCoupon = null;
        java.lang.String itemCouponInfo = null;
        boolean itemCouponInfoJavaLangObjectNull = false;
        java.lang.String itemProductBeforePrice = null;
        java.lang.String itemProductSales = null;
        java.lang.String itemProductTicket = null;
        java.lang.String itemProductTitle = null;

        // This block runs when the item changed or everything was invalidated. With a null item
        // all texts stay null, and the item is still passed to the two ProductItemUtils checks as
        // it is.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.productBeforePrice
                    itemProductBeforePrice = item.getProductBeforePrice();
                    // read item.productTicket
                    itemProductTicket = item.getProductTicket();
                    // read item.productSales
                    itemProductSales = item.getProductSales();
                    // read item.redPacket
                    itemRedPacket = item.getRedPacket();
                    // read item.coupon
                    itemCoupon = item.getCoupon();
                    // read item.productTitle
                    itemProductTitle = item.getProductTitle();
                    // read item.backLiDes
                    itemBackLiDes = item.getBackLiDes();
                    // read item.productImg
                    itemProductImg = item.getProductImg();
                    // read item.productPrice
                    itemProductPrice = item.getProductPrice();
            }


            // read ProductItemUtils.isShowRedPacket(item)
            showRedPacket = com.ralrotix.bussiness.ProductItemUtils.isShowRedPacket(item);
            // read ProductItemUtils.isShowBackLi(item)
            isShowYuan = com.ralrotix.bussiness.ProductItemUtils.isShowBackLi(item);
            // The isShowRedPacket result drives redPacketView's visibility, and the isShowBackLi
            // result drives linearLayout's visibility.
            if((dirtyFlags & 0x3L) != 0) {
                if(showRedPacket) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isShowYuan) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read yuanPriceText.getResources().getString(R.string.yuan) + itemProductBeforePrice
            yuanBeforePrice = yuanPriceText.getResources().getString(R.string.yuan) + itemProductBeforePrice;
            // read ProductItemUtils.isShowRedPacket(item) ? View.VISIBLE : View.GONE
            redPacketVisi = ((showRedPacket) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read ProductItemUtils.isShowBackLi(item) ? View.VISIBLE : View.GONE
            typeSaleVisi = ((isShowYuan) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // A missing coupon and a missing info both leave itemCouponInfo null. Only a non-null info
        // makes couponLayout VISIBLE.
        if(itemCoupon != null) {
            // read item.coupon.info
            itemCouponInfo = itemCoupon.getInfo();
        }

            // read itemCouponInfo == null
            itemCouponInfoJavaLangObjectNull = ((itemCouponInfo) == (null));
            if((dirtyFlags & 0x3L) != 0) {
                if(itemCouponInfoJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read itemCouponInfo == null ? View.GONE : View.VISIBLE
            couponLayoutVisi = ((itemCouponInfoJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

        }
        // The listener is set only on a full invalidation, so later setItem calls reuse the
        // listener already attached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardRoot.setOnClickListener(clickListener);
        }
        // All views are written on every pass. infoText shows the sales string, and yuanPriceText
        // shows the R.string.yuan text followed by the before-price.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, itemProductSales);
            com.ralrotix.base.widge.ViewBindingAdapters.loadCompressUrl(this.productImage, itemProductImg);
            this.linearLayout.setVisibility(typeSaleVisi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.backLiText, itemBackLiDes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.redPacketView, itemRedPacket);
            this.redPacketView.setVisibility(redPacketVisi);
            this.couponLayout.setVisibility(couponLayoutVisi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yuanPriceText, yuanBeforePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, itemProductPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketText, itemProductTicket);
            // The title goes through bindTitle with the title alone; no self-sale flag or label is
            // passed.
            com.ralrotix.bussiness.adapter.ProductBindingAdapters.bindTitle(this.titleText, itemProductTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.ralrotix.bussiness.bean.SearchZeroBuyItem item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.productItemClick
        com.ralrotix.bussiness.listener.ProductItemClick itemProductItemClick = null;
        // item.productItemClick != null
        boolean itemProductItemClickJavaLangObjectNull = false;



        // The item is read at click time. Nothing happens when the item or its ProductItemClick is
        // null, and sourceId is not checked.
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
