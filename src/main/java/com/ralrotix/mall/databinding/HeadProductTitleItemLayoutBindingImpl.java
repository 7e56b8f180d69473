/*
 * Binds a HeadProductTitleItem onto a product-detail header layout. Text fields from the item go
 * into text views, and its price, coupon, rebate, member-style and page-state values become
 * VISIBLE (0) or GONE (8) for sections of the layout. The constructor finds every view through
 * mapBindings, clears their tags, creates eight click callbacks and calls invalidateAll. setItem
 * and invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings later
 * consumes those bits under the object's lock. Item values are read only inside executeBindings,
 * while click listeners are attached once and look up the current item at click time, forwarding
 * to the item's onClickListener.
 */
package com.ralrotix.mall.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrotix.base.widge.DelTextView;
import com.ralrotix.base.widge.SdhFontTextView;
import com.ralrotix.base.widge.ViewBindingAdapters;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;
import com.ralrotix.mall.detail.DetailBindingAdapters;
import com.ralrotix.mall.detail.bean.recycle.HeadProductTitleItem;
import com.ralrotix.mall.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that each wrapped click arrives at
 * _internalCallbackOnClick carrying the integer id it was created with.
 */
public class HeadProductTitleItemLayoutBindingImpl extends HeadProductTitleItemLayoutBinding implements OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression; each gets a fixed slot in the bindings array
     * so the private constructor can hand it to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 53 to 66 come after slots 0 to 52, so the array from mapBindings needs 67 entries;
        // changing a slot here requires the matching index in the private constructor to change
        // too.
        sViewsWithIds.put(R.id.tv_price_title_zero, 53);
        sViewsWithIds.put(R.id.zero_fuli_ic, 54);
        sViewsWithIds.put(R.id.zero_frist_ic, 55);
        sViewsWithIds.put(R.id.origin_yuan, 56);
        sViewsWithIds.put(R.id.disc_shop_logo, 57);
        sViewsWithIds.put(R.id.disc_yuan, 58);
        sViewsWithIds.put(R.id.detail_have_sale_lt, 59);
        sViewsWithIds.put(R.id.vip_backli_tip, 60);
        sViewsWithIds.put(R.id.vip_backli_yuan, 61);
        sViewsWithIds.put(R.id.vip_quan_yuan, 62);
        sViewsWithIds.put(R.id.vip_single_tip, 63);
        sViewsWithIds.put(R.id.vip_single_yuan, 64);
        sViewsWithIds.put(R.id.vip_yuan, 65);
        sViewsWithIds.put(R.id.zero_detail_path_ic, 66);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Visible only when pageState is 2, together with mboundView45, mboundView51 and mboundView6.
     */
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView14;
    /**
     * Visible only when pageState is 1.
     */
    @NonNull
    private final FrameLayout mboundView16;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final TextView mboundView20;
    /**
     * Visible only when rebateType is 2 or 3.
     */
    @NonNull
    private final LinearLayout mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final TextView mboundView24;
    @NonNull
    private final LinearLayout mboundView25;
    @NonNull
    private final TextView mboundView26;
    /**
     * Visible only when isNewMemberStyle is 2; style 1 shows newMemberLayout instead.
     */
    @NonNull
    private final LinearLayout mboundView27;
    @NonNull
    private final LinearLayout mboundView28;
    /**
     * Gets no text or visibility in this class, only the click listener with id 2, which passes
     * middleMember to goToMiddleBuyClick.
     */
    @NonNull
    private final RelativeLayout mboundView29;
    @NonNull
    private final TextView mboundView32;
    @NonNull
    private final TextView mboundView33;
    /**
     * GONE when hasCoupon is true and VISIBLE otherwise, the opposite of couponLayout,
     * couponCalcLayout, mboundView28 and mboundView46.
     */
    @NonNull
    private final RelativeLayout mboundView34;
    @NonNull
    private final TextView mboundView36;
    @NonNull
    private final LinearLayout mboundView37;
    /**
     * Visible only for pageState 0, which is also the value used while no item is set.
     */
    @NonNull
    private final LinearLayout mboundView38;
    @NonNull
    private final TextView mboundView40;
    @NonNull
    private final TextView mboundView41;
    @NonNull
    private final FrameLayout mboundView42;
    @NonNull
    private final LinearLayout mboundView45;
    @NonNull
    private final LinearLayout mboundView46;
    @NonNull
    private final TextView mboundView47;
    @NonNull
    private final LinearLayout mboundView48;
    @NonNull
    private final TextView mboundView49;
    /**
     * Shows sales as plain text; mboundView14 receives the same sales string through
     * DetailBindingAdapters.setDetailText.
     */
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView50;
    @NonNull
    private final RelativeLayout mboundView51;
    @NonNull
    private final TextView mboundView6;
    /**
     * Visible whenever pageState is not 2, so it is always in the opposite state to mboundView1.
     */
    @NonNull
    private final FrameLayout mboundView7;
    /**
     * Its background is chosen from isCircleBg through DetailBindingAdapters.setCircleBackground.
     */
    @NonNull
    private final RelativeLayout mboundView8;
    /**
     * Each callback wraps this binding and a fixed id given in the constructor; the click switch
     * uses that id, not the number in the field name, so this one (id 8, on backLiText) calls
     * onOpenBackLi.
     */
    @Nullable
    private final View.OnClickListener mCallback41;
    /**
     * Id 7, attached to mboundView42; the only callback that leads to onApplyCard.
     */
    @Nullable
    private final View.OnClickListener mCallback53;
    /**
     * Id 6, attached to couponCalcLayout; passes the whole current item to onOpenCalcu.
     */
    @Nullable
    private final View.OnClickListener mCallback50;
    /**
     * Id 1, attached to newMemberLayout; also calls onOpenCalcu with the item, like id 6.
     */
    @Nullable
    private final View.OnClickListener mCallback47;
    @Nullable
    private final View.OnClickListener mCallback45;
    @Nullable
    private final View.OnClickListener mCallback52;
    @Nullable
    private final View.OnClickListener mCallback48;
    @Nullable
    private final View.OnClickListener mCallback51;

    // 0x1: item changed, 0x2: click listeners still to be bound
    private long mDirtyFlags = -1L;

    /**
     * Called with the inflated root; mapBindings walks it and returns a 67-slot array indexed by
     * the layout's slot numbers, which the private constructor then unpacks.
     */
    public HeadProductTitleItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to the view type the superclass expects; argument order must match the
     * superclass constructor and each index must match the layout, or a ClassCastException or a
     * wrong view results. The 0 is the number of observable fields tracked, which is why
     * onFieldChange never has work to do.
     */
    private HeadProductTitleItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[39]
            , (LinearLayout) bindings[59]
            , (TextView) bindings[13]
            , (SdhFontTextView) bindings[12]
            , (ImageView) bindings[57]
            , (SdhFontTextView) bindings[58]
            , (TextView) bindings[10]
            , (ImageView) bindings[9]
            , (TextView) bindings[11]
            , (SdhFontTextView) bindings[56]
            , (RelativeLayout) bindings[17]
            , (DelTextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[53]
            , (TextView) bindings[2]
            , (TextView) bindings[15]
            , (TextView) bindings[30]
            , (TextView) bindings[60]
            , (TextView) bindings[61]
            , (TextView) bindings[43]
            , (TextView) bindings[44]
            , (TextView) bindings[31]
            , (TextView) bindings[62]
            , (SdhFontTextView) bindings[35]
            , (TextView) bindings[63]
            , (TextView) bindings[64]
            , (TextView) bindings[65]
            , (ImageView) bindings[66]
            , (ImageView) bindings[55]
            , (ImageView) bindings[54]
            , (TextView) bindings[52]
            );
        // Tags are cleared once the views are held in fields, so the views no longer carry the
        // layout's binding markers.
        this.couponLayout.setTag(null);
        this.couponCalcLayout.setTag(null);
        this.koiFishText.setTag(null);
        this.finalPriceText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (FrameLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (RelativeLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView32 = (TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (RelativeLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView36 = (TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (LinearLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (LinearLayout) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView40 = (TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (TextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (FrameLayout) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView45 = (LinearLayout) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (LinearLayout) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (TextView) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView48 = (LinearLayout) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView49 = (TextView) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView50 = (TextView) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView51 = (RelativeLayout) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.beforePriceText.setTag(null);
        this.shopLogoImage.setTag(null);
        this.shopDescText.setTag(null);
        this.newMemberLayout.setTag(null);
        this.originPriceText.setTag(null);
        this.sourceText.setTag(null);
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        this.redPacketText.setTag(null);
        this.memberTip.setTag(null);
        this.vipRedPacketText.setTag(null);
        this.vipCouponText.setTag(null);
        this.vipRedPacketPriceText.setTag(null);
        this.backLiText.setTag(null);
        // Links the root view to this binding so the binding can be fetched again from the view.
        setRootTag(root);
        // listeners
        mCallback41 = new OnClickListener(this, 8);
        mCallback53 = new OnClickListener(this, 7);
        mCallback50 = new OnClickListener(this, 6);
        mCallback47 = new OnClickListener(this, 1);
        mCallback45 = new OnClickListener(this, 5);
        mCallback52 = new OnClickListener(this, 4);
        mCallback48 = new OnClickListener(this, 3);
        mCallback51 = new OnClickListener(this, 2);
        // Must stay last: it sets bit 0x2 and schedules the first executeBindings, which attaches
        // every click listener and also applies item values, using defaults while no item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it now, so several changes
        // before the next frame collapse into one pass.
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
        if (BR.item == variableId) {
            setItem((HeadProductTitleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable HeadProductTitleItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told the item property changed before the rebind is
        // requested.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mItem once into a local keeps every value of this pass from the same item even
        // if setItem runs meanwhile.
        HeadProductTitleItem item = mItem;
        String itemFinalPrice = null;
        String itemYueSheng = null;
        String itemShopLogo = null;
        String itemTitle = null;
        String itemSource = null;
        String itemCouponValue = null;
        String itemCouponTimeShow = null;
        String itemBeforePrice = null;
        String itemRedPacketValue = null;
        String itemShopDesc = null;
        String itemSales = null;
        boolean itemIsCircleBg = false;
        boolean itemPostage = false;
        boolean itemRebateType2 = false;
        boolean itemRebateType3 = false;
        String originPriceWithYuan = null;
        String memberTipText = null;
        String redBagText = null;
        int couponVisibility = 0;
        int noCouponVisibility = 0;
        int yueShengVisibility = 0;
        int pageState0Visibility = 0;
        int pageState1Visibility = 0;
        int pageState2Visibility = 0;
        int pageStateNot2Visibility = 0;
        int rebateType3Visibility = 0;
        int redPacketVisibility = 0;
        int newMemberStyle1Visibility = 0;
        int newMemberStyle2Visibility = 0;
        int koiFishVisibility = 0;

        // With a null item every local keeps its default: pageState 0, no coupon, rebateType 0,
        // member style 0 and null strings. Traced through, that shows mboundView38 and
        // mboundView34, hides the coupon sections, and gives memberTip hpti_open_nian_sheng and
        // mboundView22 detail_head_no_redbag.
        if ((dirtyFlags & 0x3L) != 0) {
            int itemPageState = 0;
            boolean itemHasCoupon = false;
            int itemRebateType = 0;
            int itemIsNewMemberStyle = 0;
            String itemKoiFishDesc = null;

                if (item != null) {
                    itemShopLogo = item.shopLogo;
                    itemTitle = item.title;
                    itemYueSheng = item.getYueSheng();
                    itemPageState = item.pageState;
                    itemSource = item.source;
                    itemCouponValue = item.couponValue;
                    itemHasCoupon = item.hasCoupon;
                    itemCouponTimeShow = item.couponTimeShow;
                    itemBeforePrice = item.beforePrice;
                    itemRebateType = item.rebateType;
                    itemFinalPrice = item.finalPrice;
                    itemRedPacketValue = item.redPacketValue;
                    itemShopDesc = item.shopDesc;
                    itemIsNewMemberStyle = item.isNewMemberStyle;
                    itemSales = item.sales;
                    itemIsCircleBg = item.isCircleBg;
                    itemKoiFishDesc = item.koiFishDesc;
                    itemPostage = item.postage;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHasCoupon) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x100000000L;
                }
            }
            // TextUtils.isEmpty treats both null and an empty string as empty, so a missing or
            // blank yueSheng, redPacketValue or koiFishDesc hides its section.
            boolean yueShengEmpty = TextUtils.isEmpty(itemYueSheng);
            boolean pageState0 = (itemPageState == 0);
            boolean pageState1 = (itemPageState == 1);
            boolean pageState2 = (itemPageState == 2);
            // View.VISIBLE is 0 and View.GONE is 8; noCouponVisibility and couponVisibility are
            // always opposite, e.g. hasCoupon true gives 8 and 0.
            noCouponVisibility = (itemHasCoupon) ? (8) : (0);
            couponVisibility = (itemHasCoupon) ? (0) : (8);
            // The yuan resource is read through originPriceText's resources at bind time and put
            // in front of beforePrice, so a beforePrice of 99 yields the resource text followed by
            // 99.
            originPriceWithYuan = originPriceText.getResources().getString(R.string.yuan) + itemBeforePrice;
            // Only rebate types 1, 2 and 3 are tested; any other value, including the default 0,
            // counts as none of them.
            boolean rebateType1 = (itemRebateType == 1);
            itemRebateType2 = (itemRebateType == 2);
            itemRebateType3 = (itemRebateType == 3);
            boolean redPacketEmpty = TextUtils.isEmpty(itemRedPacketValue);
            // isNewMemberStyle 1 and 2 choose between newMemberLayout and mboundView27; any other
            // value hides both.
            boolean newMemberStyle1 = (itemIsNewMemberStyle == 1);
            boolean newMemberStyle2 = (itemIsNewMemberStyle == 2);
            boolean koiFishEmpty = TextUtils.isEmpty(itemKoiFishDesc);
            if((dirtyFlags & 0x3L) != 0) {
                if(yueShengEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(pageState0) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(pageState1) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(pageState2) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(rebateType1) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemRebateType2) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemRebateType3) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(redPacketEmpty) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(newMemberStyle1) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(newMemberStyle2) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(koiFishEmpty) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            // Page state picks which header block shows: 0 shows mboundView38, 1 shows
            // mboundView16, 2 shows mboundView1, mboundView45, mboundView51 and mboundView6 and
            // hides mboundView7; e.g. pageState 3 leaves only mboundView7 of these visible.
            yueShengVisibility = (yueShengEmpty) ? (8) : (0);
            pageState0Visibility = (pageState0) ? (0) : (8);
            pageState1Visibility = (pageState1) ? (0) : (8);
            pageStateNot2Visibility = (pageState2) ? (8) : (0);
            pageState2Visibility = (pageState2) ? (0) : (8);
            // memberTip gets hpti_member_order_tip only for rebateType 1; every other type,
            // including 0 from a null item, gets hpti_open_nian_sheng.
            if (rebateType1) {
                memberTipText = memberTip.getResources().getString(R.string.hpti_member_order_tip);
            }
            else {
                memberTipText = memberTip.getResources().getString(R.string.hpti_open_nian_sheng);
            }
            // Rebate type 3 alone shows mboundView23 and mboundView24 and switches mboundView22 to
            // detail_head_redbag.
            rebateType3Visibility = (itemRebateType3) ? (0) : (8);
            if (itemRebateType3) {
                redBagText = mboundView22.getResources().getString(R.string.detail_head_redbag);
            }
            else {
                redBagText = mboundView22.getResources().getString(R.string.detail_head_no_redbag);
            }
            koiFishVisibility = (koiFishEmpty) ? (8) : (0);
            newMemberStyle2Visibility = (newMemberStyle2) ? (0) : (8);
            redPacketVisibility = (redPacketEmpty) ? (8) : (0);
            newMemberStyle1Visibility = (newMemberStyle1) ? (0) : (8);
        }
        // the rebate tip is shown for rebate types 2 and 3
        int rebateTipVisibility = 0;
        // itemRebateType2 and itemRebateType3 are declared outside the first block so they are
        // still readable here; both start false, so with no item the tip stays hidden. Type 2
        // shows mboundView21 but keeps mboundView23 and mboundView24 gone.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean rebateType2Or3 = itemRebateType2 || itemRebateType3;
            if((dirtyFlags & 0x3L) != 0) {
                if(rebateType2Or3) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            rebateTipVisibility = (rebateType2Or3) ? (0) : (8);
        }
        // All value setters run together whenever bit 0x1 or 0x2 is set, so every view is
        // rewritten on each item change, not only those whose source changed.
        if ((dirtyFlags & 0x3L) != 0) {
                this.couponLayout.setVisibility(couponVisibility);
                this.couponCalcLayout.setVisibility(couponVisibility);
                this.koiFishText.setVisibility(koiFishVisibility);
                // finalPrice goes to both finalPriceText and priceText; couponValue is written to
                // four views and redPacketValue to six, so a change in how one of them is shown
                // may need the same change in the others.
                TextViewBindingAdapter.setText(this.finalPriceText, itemFinalPrice);
                this.mboundView1.setVisibility(pageState2Visibility);
                // setDetailText is used for sales on mboundView14 and for couponTimeShow on
                // mboundView20 and mboundView41, while mboundView32 gets couponTimeShow through
                // setDetailTimeText instead.
                DetailBindingAdapters.setDetailText(this.mboundView14, itemSales);
                this.mboundView16.setVisibility(pageState1Visibility);
                TextViewBindingAdapter.setText(this.mboundView19, itemCouponValue);
                DetailBindingAdapters.setDetailText(this.mboundView20, itemCouponTimeShow);
                this.mboundView21.setVisibility(rebateTipVisibility);
                TextViewBindingAdapter.setText(this.mboundView22, redBagText);
                this.mboundView23.setVisibility(rebateType3Visibility);
                TextViewBindingAdapter.setText(this.mboundView24, itemRedPacketValue);
                this.mboundView24.setVisibility(rebateType3Visibility);
                this.mboundView25.setVisibility(yueShengVisibility);
                TextViewBindingAdapter.setText(this.mboundView26, itemYueSheng);
                this.mboundView27.setVisibility(newMemberStyle2Visibility);
                this.mboundView28.setVisibility(couponVisibility);
                DetailBindingAdapters.setDetailTimeText(this.mboundView32, itemCouponTimeShow);
                this.mboundView34.setVisibility(noCouponVisibility);
                this.mboundView38.setVisibility(pageState0Visibility);
                TextViewBindingAdapter.setText(this.mboundView40, itemCouponValue);
                DetailBindingAdapters.setDetailText(this.mboundView41, itemCouponTimeShow);
                this.mboundView45.setVisibility(pageState2Visibility);
                this.mboundView46.setVisibility(couponVisibility);
                TextViewBindingAdapter.setText(this.mboundView47, itemCouponValue);
                this.mboundView48.setVisibility(redPacketVisibility);
                TextViewBindingAdapter.setText(this.mboundView49, itemRedPacketValue);
                TextViewBindingAdapter.setText(this.mboundView5, itemSales);
                TextViewBindingAdapter.setText(this.mboundView50, itemRedPacketValue);
                this.mboundView51.setVisibility(pageState2Visibility);
                // mboundView6 gets both a visibility and a title built by setTitleWithPostage from
                // postage and title; titleText receives the plain title.
                this.mboundView6.setVisibility(pageState2Visibility);
                DetailBindingAdapters.setTitleWithPostage(this.mboundView6, itemPostage, itemTitle);
                this.mboundView7.setVisibility(pageStateNot2Visibility);
                DetailBindingAdapters.setCircleBackground(this.mboundView8, itemIsCircleBg);
                TextViewBindingAdapter.setText(this.beforePriceText, itemBeforePrice);
                ViewBindingAdapters.loadUrlGone(this.shopLogoImage, itemShopLogo);
                TextViewBindingAdapter.setText(this.shopDescText, itemShopDesc);
                this.newMemberLayout.setVisibility(newMemberStyle1Visibility);
                TextViewBindingAdapter.setText(this.originPriceText, originPriceWithYuan);
                TextViewBindingAdapter.setText(this.sourceText, itemSource);
                TextViewBindingAdapter.setText(this.priceText, itemFinalPrice);
                TextViewBindingAdapter.setText(this.titleText, itemTitle);
                TextViewBindingAdapter.setText(this.redPacketText, itemRedPacketValue);
                TextViewBindingAdapter.setText(this.memberTip, memberTipText);
                TextViewBindingAdapter.setText(this.vipRedPacketText, itemRedPacketValue);
                TextViewBindingAdapter.setText(this.vipCouponText, itemCouponValue);
                TextViewBindingAdapter.setText(this.vipRedPacketPriceText, itemRedPacketValue);
        }
        // mboundView29, mboundView33, mboundView36, mboundView37 and mboundView42 receive only a
        // listener in this class, no value or visibility.
        if ((dirtyFlags & 0x2L) != 0) {
                this.couponCalcLayout.setOnClickListener(mCallback50);
                this.mboundView29.setOnClickListener(mCallback51);
                this.mboundView33.setOnClickListener(mCallback48);
                this.mboundView36.setOnClickListener(mCallback52);
                this.mboundView37.setOnClickListener(mCallback45);
                this.mboundView42.setOnClickListener(mCallback53);
                this.newMemberLayout.setOnClickListener(mCallback47);
                this.backLiText.setOnClickListener(mCallback41);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            // Id 8 comes from backLiText and, like id 5 from mboundView37, calls onOpenBackLi.
            case 8: {
                // localize variables for thread safety
                HeadProductTitleItem item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item.onClickListener
                com.ralrotix.mall.detail.OnClickListener itemOnClickListener = null;
                // item.onClickListener != null
                boolean itemOnClickListenerJavaLangObjectNull = false;

                // The null checks run on the local copy, so the item cannot turn null between the
                // check and the call.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    itemOnClickListener = item.onClickListener;

                    itemOnClickListenerJavaLangObjectNull = (itemOnClickListener) != (null);
                    if (itemOnClickListenerJavaLangObjectNull) {
                        itemOnClickListener.onOpenBackLi();
                    }
                }
                break;
            }
            // Id 7 comes from mboundView42 and is the only id that calls onApplyCard.
            case 7: {
                // localize variables for thread safety
                HeadProductTitleItem item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item.onClickListener
                com.ralrotix.mall.detail.OnClickListener itemOnClickListener = null;
                // item.onClickListener != null
                boolean itemOnClickListenerJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    itemOnClickListener = item.onClickListener;

                    itemOnClickListenerJavaLangObjectNull = (itemOnClickListener) != (null);
                    if (itemOnClickListenerJavaLangObjectNull) {
                        itemOnClickListener.onApplyCard();
                    }
                }
                break;
            }
            // Id 6 is couponCalcLayout; it passes the whole current item to onOpenCalcu, as id 1
            // from newMemberLayout does.
            case 6: {
                // localize variables for thread safety
                HeadProductTitleItem item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item.onClickListener
                com.ralrotix.mall.detail.OnClickListener itemOnClickListener = null;
                // item.onClickListener != null
                boolean itemOnClickListenerJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    itemOnClickListener = item.onClickListener;

                    itemOnClickListenerJavaLangObjectNull = (itemOnClickListener) != (null);
                    if (itemOnClickListenerJavaLangObjectNull) {
                        itemOnClickListener.onOpenCalcu(item);
                    }
                }
                break;
            }
            // Id 5 comes from mboundView37 and shares the onOpenBackLi call with id 8.
            case 5: {
                // localize variables for thread safety
                HeadProductTitleItem item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item.onClickListener
                com.ralrotix.mall.detail.OnClickListener itemOnClickListener = null;
                // item.onClickListener != null
                boolean itemOnClickListenerJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    itemOnClickListener = item.onClickListener;

                    itemOnClickListenerJavaLangObjectNull = (itemOnClickListener) != (null);
                    if (itemOnClickListenerJavaLangObjectNull) {
                        itemOnClickListener.onOpenBackLi();
                    }
                }
                break;
            }
            // Id 4 from mboundView36 passes item.middleMember read at click time, so a later
            // change to that field on the same item is seen without rebinding.
            case 4: {
                // localize variables for thread safety
                HeadProductTitleItem item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item.onClickListener
                com.ralrotix.mall.detail.OnClickListener itemOnClickListener = null;
                // item.onClickListener != null
                boolean itemOnClickListenerJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    itemOnClickListener = item.onClickListener;

                    itemOnClickListenerJavaLangObjectNull = (itemOnClickListener) != (null);
                    if (itemOnClickListenerJavaLangObjectNull) {
                        itemOnClickListener.goToMiddleBuyClick(item.middleMember);
                    }
                }
                break;
            }
            // Id 3 from mboundView33 is the only id that passes middleQuan.
            case 3: {
                // localize variables for thread safety
                HeadProductTitleItem item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item.onClickListener
                com.ralrotix.mall.detail.OnClickListener itemOnClickListener = null;
                // item.onClickListener != null
                boolean itemOnClickListenerJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    itemOnClickListener = item.onClickListener;

                    itemOnClickListenerJavaLangObjectNull = (itemOnClickListener) != (null);
                    if (itemOnClickListenerJavaLangObjectNull) {
                        itemOnClickListener.goToMiddleBuyClick(item.middleQuan);
                    }
                }
                break;
            }
            // Id 2 from mboundView29 passes middleMember, the same as id 4.
            case 2: {
                // localize variables for thread safety
                HeadProductTitleItem item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item.onClickListener
                com.ralrotix.mall.detail.OnClickListener itemOnClickListener = null;
                // item.onClickListener != null
                boolean itemOnClickListenerJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    itemOnClickListener = item.onClickListener;

                    itemOnClickListenerJavaLangObjectNull = (itemOnClickListener) != (null);
                    if (itemOnClickListenerJavaLangObjectNull) {
                        itemOnClickListener.goToMiddleBuyClick(item.middleMember);
                    }
                }
                break;
            }
            // Id 1 from newMemberLayout, which is visible only when isNewMemberStyle is 1.
            case 1: {
                // localize variables for thread safety
                HeadProductTitleItem item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item.onClickListener
                com.ralrotix.mall.detail.OnClickListener itemOnClickListener = null;
                // item.onClickListener != null
                boolean itemOnClickListenerJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    itemOnClickListener = item.onClickListener;

                    itemOnClickListenerJavaLangObjectNull = (itemOnClickListener) != (null);
                    if (itemOnClickListenerJavaLangObjectNull) {
                        itemOnClickListener.onOpenCalcu(item);
                    }
                }
                break;
            }
            // Ids outside 1 to 8 are never created in the constructor and are ignored.
            default:
                break;
        }
    }
}
