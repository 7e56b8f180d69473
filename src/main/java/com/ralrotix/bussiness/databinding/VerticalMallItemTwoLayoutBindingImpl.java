/*
 * Binds one VerticalTwoProductItem onto a product card and forwards taps on the card to the item's
 * click handler. Dirty bits work as in the other card binding: 0x1 means a new item and 0x2 means
 * a full refresh, and executeBindings clears them under the lock before it writes any view. From
 * the item's theme type it picks the description colour, and from its card type it shows or hides
 * the price prefix and note. The description and button are hidden when their text is empty.
 * Label, shop info, tags and button styling are handed to ProductBindingAdapters together with the
 * whole item.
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

import com.ralrotix.base.widge.RoundImageView;
import com.ralrotix.base.widge.ViewBindingAdapters;
import com.ralrotix.bussiness.BR;
import com.ralrotix.bussiness.R;
import com.ralrotix.bussiness.adapter.ProductBindingAdapters;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.bean.VerticalTwoProductItem;
import com.ralrotix.bussiness.generated.callback.OnClickListener;
import com.ralrotix.bussiness.listener.ProductItemClick;

public class VerticalMallItemTwoLayoutBindingImpl extends VerticalMallItemTwoLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 11 and 12 are found by resource id; slots 0 to 10 are the bound views cast in the
        // private constructor.
        sViewsWithIds.put(R.id.mall_top_lt, 11);
        sViewsWithIds.put(R.id.rl_title, 12);
    }
    // views
    @NonNull
    private final TextView productDesText;
    @NonNull
    private final ImageView shopInfoImage;
    @NonNull
    private final LinearLayout tagLayout;
    @NonNull
    private final TextView pricePrefixText;
    @NonNull
    private final TextView priceNoteText;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView buttonText;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback8;

    public VerticalMallItemTwoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array, one slot per view of the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VerticalMallItemTwoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor, and each index must match the view
        // type it is cast to.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (RoundImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[11]
            , (RelativeLayout) bindings[12]
            );
        this.cardView.setTag(null);
        this.productImage.setTag(null);
        this.labelText.setTag(null);
        this.titleText.setTag(null);
        // Views used only here are kept in private fields; each tag is cleared once the view has
        // been located.
        this.productDesText = (TextView) bindings[10];
        this.productDesText.setTag(null);
        this.shopInfoImage = (ImageView) bindings[2];
        this.shopInfoImage.setTag(null);
        this.tagLayout = (LinearLayout) bindings[5];
        this.tagLayout.setTag(null);
        this.pricePrefixText = (TextView) bindings[6];
        this.pricePrefixText.setTag(null);
        this.priceNoteText = (TextView) bindings[7];
        this.priceNoteText.setTag(null);
        this.priceText = (TextView) bindings[8];
        this.priceText.setTag(null);
        this.buttonText = (TextView) bindings[9];
        this.buttonText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit; this is harmless because the view writes test
                // mask 0x3.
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
        // Only BR.item is handled; other ids return false.
        if (BR.item == variableId) {
            setItem((VerticalTwoProductItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable VerticalTwoProductItem Item) {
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
        synchronized(this) {
            // Taking and zeroing the flags together keeps a concurrent setItem from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VerticalTwoProductItem item = mItem;
        long itemDirty = dirtyFlags & 0x3L;
        String productImg = null;
        String productDes;
        String productTitle;
        String productLabel;
        int desColor;
        int desVisibility;
        int cardTwoVisibility;
        String btnContent;
        String productPrice;
        int priceVisibility;
        int buttonVisibility;
        if (itemDirty != 0L) {
            int themeType;
            int cardType;
            // A null item gives themeType 0 and cardType 0, so the description is orange, and the
            // prefix and note are GONE while the price is INVISIBLE.
            if (item != null) {
                themeType = item.getThemeType();
                cardType = item.getCardType();
                productDes = item.getProductDes();
                productTitle = item.getProductTitle();
                productLabel = item.getProductLabel();
                productImg = item.getProductImg();
                btnContent = item.getBtnContent();
                productPrice = item.getProductPrice();
            }
            else {
                productDes = null;
                productTitle = null;
                productLabel = null;
                productImg = null;
                btnContent = null;
                productPrice = null;
                themeType = 0;
                cardType = 0;
            }
            // cardTwo stays 1 only for cardType exactly 2; for example cardType 3 clears it.
            int cardTwo = 1;
            int themeBlue;
            // Only themeType 2 selects the blue colour; every other value, including 0 for a null
            // item, falls back to orange.
            if (themeType == 2) {
                themeBlue = 1;
            }
            else {
                themeBlue = 0;
            }
            if (cardType != 2) {
                cardTwo = 0;
            }
            // A null or "" description or button text counts as empty.
            boolean desEmpty = TextUtils.isEmpty(productDes);
            boolean btnContentEmpty = TextUtils.isEmpty(btnContent);
            if (itemDirty != 0L) {
                if (themeBlue != 0) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (cardTwo != 0) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x800L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (desEmpty) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (btnContentEmpty) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            TextView colorView;
            int colorRes;
            if (themeBlue != 0) {
                colorView = this.productDesText;
                colorRes = R.color.level_list_blue;
            }
            else {
                colorView = this.productDesText;
                colorRes = R.color.level_list_orange;
            }
            // The colour resource is resolved through the description view, for example themeType
            // 2 gives the colour of R.color.level_list_blue.
            desColor = getColorFromResource(colorView, colorRes);
            desVisibility = desEmpty ? View.GONE : View.VISIBLE;
            cardTwoVisibility = cardTwo != 0 ? View.VISIBLE : View.GONE;
            // Outside card type 2 the price keeps its layout space, while the prefix and note give
            // theirs up.
            priceVisibility = cardTwo != 0 ? View.VISIBLE : View.INVISIBLE;
            // An empty button text removes the button from the layout entirely (GONE).
            buttonVisibility = btnContentEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            // Only reached without bits 0x1 or 0x2, and then no view is written, so these defaults
            // never reach the screen.
            productPrice = null;
            productDes = null;
            productTitle = null;
            productLabel = null;
            btnContent = null;
            desColor = 0;
            cardTwoVisibility = 0;
            desVisibility = 0;
            priceVisibility = 0;
            buttonVisibility = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // Set only on a full refresh; the listener looks up mItem when tapped, so it follows
            // later setItem calls.
            this.cardView.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.loadCompressUrl(this.productImage, productImg);
            TextViewBindingAdapter.setText(this.labelText, productLabel);
            // The adapters run after the plain text, colour and visibility writes for the same
            // view, so any change they make to that view is the one that stays.
            ProductBindingAdapters.bindLabel(this.labelText, (ProductItem) item);
            TextViewBindingAdapter.setText(this.titleText, productTitle);
            TextViewBindingAdapter.setText(this.productDesText, productDes);
            this.productDesText.setTextColor(desColor);
            this.productDesText.setVisibility(desVisibility);
            ProductBindingAdapters.bindShopInfo(this.shopInfoImage, (ProductItem) item);
            // bindTags and bindButton take the item as VerticalTwoProductItem, while bindLabel and
            // bindShopInfo take it cast to ProductItem; a null item passes through these casts as
            // null.
            ProductBindingAdapters.bindTags(this.tagLayout, item);
            this.pricePrefixText.setVisibility(cardTwoVisibility);
            this.priceNoteText.setVisibility(cardTwoVisibility);
            TextViewBindingAdapter.setText(this.priceText, productPrice);
            this.priceText.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(this.buttonText, btnContent);
            this.buttonText.setVisibility(buttonVisibility);
            ProductBindingAdapters.bindButton(this.buttonText, item);
        }
    }

    /**
     * The source id is not checked since only one callback exists; nothing happens when the item
     * or its ProductItemClick is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // item
        VerticalTwoProductItem item = mItem;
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
