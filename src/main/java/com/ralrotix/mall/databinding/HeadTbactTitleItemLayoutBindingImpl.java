/*
 * Binds a TbActTitleItem to a header row of price, deposit, presale info, coupon and red packet
 * texts, shows or hides its sections, and sends clicks on three containers to the item's
 * onClickListener. setItem and invalidateAll only record bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads each item field
 * once, derives the display values and writes them to the views. Bit 0x1 means the item changed
 * and bit 0x2 means a full rebind. Click listeners are attached only on 0x2, while view contents
 * refresh on either bit. Clicks read the item when they happen, so they act on whichever item is
 * current then.
 */
package com.ralrotix.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrotix.mall.BindingVariables;
import com.ralrotix.mall.R;

/**
 * Implements the callback Listener so the three OnClickListener objects made in the constructor
 * can call back into _internalCallbackOnClick.
 */
public class HeadTbactTitleItemLayoutBindingImpl extends HeadTbactTitleItemLayoutBinding implements com.ralrotix.mall.generated.callback.OnClickListener.Listener {

    /**
     * This layout has no included sub-layouts, so mapBindings gets null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These views have an id but no binding expression. mapBindings stores each one at its
        // slot, 15 to 20 of the bindings array, so the constructor can hand it to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_detail_handsel, 15);
        sViewsWithIds.put(R.id.head_detail_end_Sell, 16);
        sViewsWithIds.put(R.id.head_detail_tbdown, 17);
        sViewsWithIds.put(R.id.vip_desc, 18);
        sViewsWithIds.put(R.id.vip_yuan, 19);
        sViewsWithIds.put(R.id.iv_post, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * These views are held only by this class. They are taken from tagged slots of the bindings
     * array in the constructor and written only by executeBindings.
     */
    @NonNull
    private final com.ralrotix.base.widge.SdhFontTextView depositView;
    @NonNull
    private final android.widget.TextView couponView;
    @NonNull
    private final android.widget.FrameLayout applyCardLayout;
    @NonNull
    private final android.widget.TextView infoView;
    @NonNull
    private final android.widget.TextView priceView;
    @NonNull
    private final android.widget.TextView couponLabelView;
    @NonNull
    private final android.widget.LinearLayout rebateLayout;
    @NonNull
    private final android.widget.TextView redPacketView;
    @NonNull
    private final android.widget.LinearLayout normalPriceLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * mCallback1, mCallback2 and mCallback3 are created once in the constructor and attached in
     * executeBindings only when the full-rebind bit 0x2 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Scans root for 21 views (slots 0 to 20) through mapBindings and passes the resulting array
     * to the private constructor.
     */
    public HeadTbactTitleItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private HeadTbactTitleItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the eleven views it exposes, including the id-only views at
        // slots 15 to 20. A cast fails with ClassCastException if the layout's view type at that
        // slot differs.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[16]
                , (android.widget.LinearLayout) bindings[15]
                , (com.ralrotix.mall.detail.view.TbActDownView) bindings[17]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[14]
                , (com.ralrotix.base.widge.SdhFontTextView) bindings[18]
                , (android.widget.TextView) bindings[13]
                , (com.ralrotix.base.widge.SdhFontTextView) bindings[19]
        );
        // Clearing each tag removes the marker mapBindings used to find the view, which leaves the
        // tag free for other code.
        this.couponLayout.setTag(null);
        this.secondCouponLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.depositView = (com.ralrotix.base.widge.SdhFontTextView) bindings[1];
        this.depositView.setTag(null);
        this.couponView = (android.widget.TextView) bindings[11];
        this.couponView.setTag(null);
        this.applyCardLayout = (android.widget.FrameLayout) bindings[12];
        this.applyCardLayout.setTag(null);
        this.infoView = (android.widget.TextView) bindings[2];
        this.infoView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[3];
        this.priceView.setTag(null);
        this.couponLabelView = (android.widget.TextView) bindings[6];
        this.couponLabelView.setTag(null);
        this.rebateLayout = (android.widget.LinearLayout) bindings[7];
        this.rebateLayout.setTag(null);
        this.redPacketView = (android.widget.TextView) bindings[8];
        this.redPacketView.setTag(null);
        this.normalPriceLayout = (android.widget.LinearLayout) bindings[9];
        this.normalPriceLayout.setTag(null);
        this.preSaleLayout.setTag(null);
        this.titleView.setTag(null);
        this.redPacketValueView.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback3 = new com.ralrotix.mall.generated.callback.OnClickListener(this, 3);
        // Each callback carries its source id (3, 1 or 2), and _internalCallbackOnClick switches
        // on that id to pick the handler.
        mCallback1 = new com.ralrotix.mall.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.ralrotix.mall.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit, which replaces the all-ones starting value, so the first
        // executeBindings attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because a full rebind already covers any pending item
            // change: both bits lead to the same view writes.
            mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several setItem
        // calls before the next pass cost one bind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether an item change or a full rebind, means executeBindings has not
            // yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted, and any other id returns false. A non-null value
        // that is not a TbActTitleItem fails the cast with ClassCastException.
        if (BindingVariables.item == variableId) {
            setItem((com.ralrotix.mall.detail.bean.recycle.TbActTitleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.mall.detail.bean.recycle.TbActTitleItem Item) {
        // The reference is stored before the bit is set, so the next pass reads the new item.
        // Passing null is allowed, and executeBindings then keeps every value at its default.
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that item changed, then schedules the view update.
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked. Changing fields on the current item does not refresh
        // the views until setItem or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a setItem that arrives during
        // binding sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field / expression variables
        java.lang.String itemFinalPrice = null;
        com.ralrotix.base.bean.PreSaleInfoBean itemPreSaleInfoBean = null;
        java.lang.String priceText = null;
        int couponVisibility = 0;
        boolean itemPostage = false;
        java.lang.String itemPreSaleInfoBeanDeposit = null;
        int itemRebateType = 0;
        java.lang.String itemTitle = null;
        int preSaleVisibility = 0;
        java.lang.String itemRedPacketValue = null;
        int itemPageState = 0;
        int normalVisibility = 0;
        boolean pagePre = false;
        int rebateVisibility = 0;
        java.lang.String itemCouponValue = null;
        boolean pageNormal = false;
        java.lang.String itemPreSaleInfoBeanInfo = null;
        boolean itemHasCoupon = false;
        boolean itemRebateType2 = false;
        boolean itemRebateType3 = false;
        boolean showRebate = false;
        boolean infoEmpty = false;
        int infoVisibility = 0;
        // The item is read once into a local, so every value below comes from the same item even
        // if setItem runs meanwhile.
        com.ralrotix.mall.detail.bean.recycle.TbActTitleItem Item = this.item;

        // The block runs when either bit is set. With a null item the fields keep the defaults
        // above (null strings, false, 0), so pageState counts as 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Item != null) {
                    // read Item.finalPrice
                    itemFinalPrice = Item.finalPrice;
                    // read Item.preSaleInfoBean
                    itemPreSaleInfoBean = Item.preSaleInfoBean;
                    // read Item.redPacketValue
                    itemRedPacketValue = Item.redPacketValue;
                    // read Item.title
                    itemTitle = Item.title;
                    // read Item.pageState
                    itemPageState = Item.pageState;
                    // read Item.couponValue
                    itemCouponValue = Item.couponValue;
                    // read Item.hasCoupon
                    itemHasCoupon = Item.hasCoupon;
                    // read Item.postage
                    itemPostage = Item.postage;
                    // read Item.rebateType
                    itemRebateType = Item.rebateType;
                }
            // hasCoupon drives both coupon layouts together: true gives VISIBLE and false gives
            // GONE. Next, priceText joins the R.string.yuan text with finalPrice. A null
            // finalPrice appends the text null, because Java string concatenation prints a null
            // reference that way.
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemHasCoupon) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read (priceView.getResources().getString(R.string.yuan)) + (Item.finalPrice)
                priceText = (priceView.getResources().getString(R.string.yuan)) + (itemFinalPrice);
                // read Item.pageState == 0
                pageNormal = (itemPageState) == (0);
                // read Item.pageState == 1
                pagePre = (itemPageState) == (1);
                // read Item.hasCoupon ? View.VISIBLE : View.GONE
                couponVisibility = ((itemHasCoupon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Item.rebateType == 2
                itemRebateType2 = (itemRebateType) == (2);
        // pageState picks the price section. 0 shows normalPriceLayout and hides preSaleLayout, 1
        // does the reverse, and any other value, such as 2, hides both.
        if ((dirtyFlags & 0x3L) != 0) {
            if(pageNormal) {
                        dirtyFlags |= 0x80L;
            }
            else {
                        dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if(pagePre) {
                        dirtyFlags |= 0x20L;
            }
            else {
                        dirtyFlags |= 0x10L;
            }
        }
        // When rebateType is not 2, this sets 0x100, the bit that is tested later before checking
        // rebateType == 3.
        if ((dirtyFlags & 0x3L) != 0) {
            if(itemRebateType2) {
                        dirtyFlags |= 0x200L;
            }
            else {
                        dirtyFlags |= 0x100L;
            }
        }

                // A null preSaleInfoBean leaves deposit and info null, which empties depositView
                // and hides infoView.
                if (itemPreSaleInfoBean != null) {
                    // read Item.preSaleInfoBean.deposit
                    itemPreSaleInfoBeanDeposit = itemPreSaleInfoBean.getDeposit();
                    // read Item.preSaleInfoBean.info
                    itemPreSaleInfoBeanInfo = itemPreSaleInfoBean.getInfo();
                }
                // read pageNormal ? View.VISIBLE : View.GONE
                normalVisibility = ((pageNormal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read pagePre ? View.VISIBLE : View.GONE
                preSaleVisibility = ((pagePre) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read TextUtils.isEmpty(Item.preSaleInfoBean.info)
                infoEmpty = (android.text.TextUtils.isEmpty(itemPreSaleInfoBeanInfo));
        // TextUtils.isEmpty treats null and "" alike, so either one hides infoView. For example,
        // info "" gives GONE, while info with any text gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            if(infoEmpty) {
                        dirtyFlags |= 0x800L;
            }
            else {
                        dirtyFlags |= 0x400L;
            }
        }


                // read TextUtils.isEmpty(Item.preSaleInfoBean.info) ? View.GONE : View.VISIBLE
                infoVisibility = ((infoEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // read Item.rebateType == 3, only needed when the rebate type is not 2
        itemRebateType3 = ((dirtyFlags & 0x100L) != 0) && ((itemRebateType) == (3));
        // The rebate row shows only for rebateType 2 or 3. Type 3 gives itemRebateType2 false,
        // then bit 0x100 set, itemRebateType3 true and showRebate true. Type 2 yields true
        // directly. Type 0 or 1 gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read Item.rebateType == 2 ? true : Item.rebateType == 3
                showRebate = ((itemRebateType2) ? (true) : (itemRebateType3));
            if ((dirtyFlags & 0x3L) != 0) {
                if(showRebate) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read showRebate ? View.VISIBLE : View.GONE
                rebateVisibility = ((showRebate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags &0x2L) != 0) {

            // Listeners are attached only on a full rebind, since the callbacks never change.
            // mCallback1 and mCallback2 both lead to onLookActivity, and mCallback3 leads to
            // onApplyCard.
            this.couponLayout.setOnClickListener(mCallback1);
            this.secondCouponLayout.setOnClickListener(mCallback2);
            this.applyCardLayout.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags &0x3L) != 0) {

            // Both coupon layouts share one visibility. couponView and couponLabelView both show
            // couponValue, and redPacketView and redPacketValueView both show redPacketValue.
            this.couponLayout.setVisibility(couponVisibility);
            this.secondCouponLayout.setVisibility(couponVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.depositView, itemPreSaleInfoBeanDeposit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponView, itemCouponValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoView, itemPreSaleInfoBeanInfo);
            this.infoView.setVisibility(infoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, priceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponLabelView, itemCouponValue);
            this.rebateLayout.setVisibility(rebateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.redPacketView, itemRedPacketValue);
            this.normalPriceLayout.setVisibility(normalVisibility);
            this.preSaleLayout.setVisibility(preSaleVisibility);
            // postage and title both go to DetailBindingAdapters.setTbActTitle, so titleView is
            // updated through that adapter rather than through plain setText.
            com.ralrotix.mall.detail.DetailBindingAdapters.setTbActTitle(this.titleView, itemPostage, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.redPacketValueView, itemRedPacketValue);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to each callback in the constructor: 3 from
        // applyCardLayout, 1 from couponLayout and 2 from secondCouponLayout.
        switch (sourceId){
            case 3: {
                // localize variables for thread safety
                com.ralrotix.mall.detail.bean.recycle.TbActTitleItem Item = this.item;

                // The item and its onClickListener are read at click time. If either is null, the
                // click does nothing.
                if (Item != null) {
                    // Item.onClickListener
                    com.ralrotix.mall.detail.OnClickListener itemOnClickListener = Item.onClickListener;

                    if (itemOnClickListener != null) {
                        itemOnClickListener.onApplyCard();
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.ralrotix.mall.detail.bean.recycle.TbActTitleItem Item = this.item;

                if (Item != null) {
                    // Item.onClickListener
                    com.ralrotix.mall.detail.OnClickListener itemOnClickListener = Item.onClickListener;

                    if (itemOnClickListener != null) {
                        itemOnClickListener.onLookActivity();
                    }
                }
                break;
            }
            // This matches case 1, so a tap on either coupon layout leads to onLookActivity.
            case 2: {
                // localize variables for thread safety
                com.ralrotix.mall.detail.bean.recycle.TbActTitleItem Item = this.item;

                if (Item != null) {
                    // Item.onClickListener
                    com.ralrotix.mall.detail.OnClickListener itemOnClickListener = Item.onClickListener;

                    if (itemOnClickListener != null) {
                        itemOnClickListener.onLookActivity();
                    }
                }
                break;
            }
            // Unknown ids are ignored.
            default:
                break;
        }
    }
}
