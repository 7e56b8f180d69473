/*
 * Exposes the six views of a smaller vertical card as public final fields: a CardView, a
 * RoundImageView, two TextViews and two layouts. It also holds the VerticalTwoProductItem shown. A
 * subclass supplies the views and implements setItem, and getItem returns the mItem field.
 */
package com.ralrotix.bussiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.bussiness.bean.VerticalTwoProductItem;

public abstract class VerticalMallItemTwoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final com.ralrotix.base.widge.RoundImageView productImage;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.LinearLayout mallTopLt;
    @NonNull
    public final android.widget.RelativeLayout rlTitle;

    /**
     * Unassigned by the constructor, so it is null until setItem stores an item.
     */
    @Nullable
    protected VerticalTwoProductItem mItem;

    /**
     * labelText and titleText are both TextViews, so passing them in the wrong order still
     * compiles.
     */
    protected VerticalMallItemTwoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView cardView,
            com.ralrotix.base.widge.RoundImageView productImage,
            android.widget.TextView labelText,
            android.widget.TextView titleText,
            android.widget.LinearLayout mallTopLt,
            android.widget.RelativeLayout rlTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.productImage = productImage;
        this.labelText = labelText;
        this.titleText = titleText;
        this.mallTopLt = mallTopLt;
        this.rlTitle = rlTitle;
    }

    public abstract void setItem(@Nullable VerticalTwoProductItem item);

    /**
     * A direct read, null before an item is stored.
     */
    @Nullable
    public VerticalTwoProductItem getItem() {
        return mItem;
    }

}
