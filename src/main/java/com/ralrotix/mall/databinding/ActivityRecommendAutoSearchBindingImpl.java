/*
 * Binds the recommended-search dialog layout, whose views are only looked up and never filled from
 * data. The constructor resolves every view into the superclass's fields through mapBindings and
 * sets the full-rebind bit. The activity can be set as the model variable, but no view depends on
 * it. Because no field is observed, executeBindings only clears the dirty bits.
 */
package com.ralrotix.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrotix.base.widge.DelTextView;
import com.ralrotix.base.widge.SdhFontTextView;
import com.ralrotix.mall.R;
import com.ralrotix.mall.BR;

public class ActivityRecommendAutoSearchBindingImpl extends ActivityRecommendAutoSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Places each view id at a slot from 1 to 30 in the bindings array; slot 0 is the root
        // layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_info_top, 1);
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.rl_info, 3);
        sViewsWithIds.put(R.id.iv_search_mark, 4);
        sViewsWithIds.put(R.id.tv_shop_name, 5);
        sViewsWithIds.put(R.id.view_divider, 6);
        sViewsWithIds.put(R.id.tv_sales, 7);
        sViewsWithIds.put(R.id.tv_product_title, 8);
        sViewsWithIds.put(R.id.rl_quan, 9);
        sViewsWithIds.put(R.id.rl_coupon, 10);
        sViewsWithIds.put(R.id.textView2, 11);
        sViewsWithIds.put(R.id.tv_ticket, 12);
        sViewsWithIds.put(R.id.ll_red_packet, 13);
        sViewsWithIds.put(R.id.tv_red_value_text, 14);
        sViewsWithIds.put(R.id.recom_auto_yuan, 15);
        sViewsWithIds.put(R.id.tv_price, 16);
        sViewsWithIds.put(R.id.tv_before_price, 17);
        sViewsWithIds.put(R.id.recom_auto_goto, 18);
        sViewsWithIds.put(R.id.lt_recom_title, 19);
        sViewsWithIds.put(R.id.recom_auto_min_ct, 20);
        sViewsWithIds.put(R.id.recom_auto_min_pic, 21);
        sViewsWithIds.put(R.id.recom_auto_min_title, 22);
        sViewsWithIds.put(R.id.recom_auto_min_yuan, 23);
        sViewsWithIds.put(R.id.tv_min_price, 24);
        sViewsWithIds.put(R.id.recom_auto_ct, 25);
        sViewsWithIds.put(R.id.recommend_auto_pic, 26);
        sViewsWithIds.put(R.id.recommend_auto_title, 27);
        sViewsWithIds.put(R.id.recommend_auto_yuan, 28);
        sViewsWithIds.put(R.id.tv_recommend_price, 29);
        sViewsWithIds.put(R.id.iv_close, 30);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityRecommendAutoSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots: the root plus the 30 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityRecommendAutoSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange never has an id
        // to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.joooonho.SelectableRoundedImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (SdhFontTextView) bindings[23]
            , (SdhFontTextView) bindings[15]
            , (com.joooonho.SelectableRoundedImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (SdhFontTextView) bindings[28]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (DelTextView) bindings[17]
            , (SdhFontTextView) bindings[24]
            , (SdhFontTextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (SdhFontTextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[6]
            );
        // The root is kept in a field of its own; its tag is cleared after lookup.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules a pass, which only resets the flags here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the -1 initial value; 0x2 is the only bit this binding uses.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings, since nothing else
            // sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The model variable id carries the RecommendAutoSearchActivity. Any other id is reported
        // as unknown by returning false. A wrong type throws from the cast.
        if (BR.model == variableId) {
            setActivity((com.ralrotix.mall.search.dialog.RecommendAutoSearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.ralrotix.mall.search.dialog.RecommendAutoSearchActivity Activity) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, because
        // nothing in executeBindings reads it.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to turn into a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock is the whole pass; the views keep
            // whatever the layout itself set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
