/*
 * Builds the concrete binding for new_auto_search_activity_layout by walking the inflated tree
 * once. It collects the views whose ids are in a static id-to-slot table and casts each slot into
 * the base class's typed fields. There are no expressions to evaluate: executeBindings only clears
 * the dirty flag, and setActivity stores the activity without requesting a rebind. setVariable
 * accepts only the BR.model id and routes it to setActivity.
 */
package com.ralrotix.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;

public class NewAutoSearchActivityLayoutBindingImpl extends NewAutoSearchActivityLayoutBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, which is why the
     * table starts at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers run from 1 to 29 in the order of the base constructor's parameters. Adding
        // a view means shifting every later slot together with its cast.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.iv_presale_shop_logo, 2);
        sViewsWithIds.put(R.id.iv_product_img, 3);
        sViewsWithIds.put(R.id.iv_see_detail, 4);
        sViewsWithIds.put(R.id.iv_seek_more, 5);
        sViewsWithIds.put(R.id.iv_shop_logo, 6);
        sViewsWithIds.put(R.id.layout_precise_style, 7);
        sViewsWithIds.put(R.id.ll_coupon, 8);
        sViewsWithIds.put(R.id.ll_coupon_label, 9);
        sViewsWithIds.put(R.id.ll_normal_price, 10);
        sViewsWithIds.put(R.id.ll_presale, 11);
        sViewsWithIds.put(R.id.ll_red_packet, 12);
        sViewsWithIds.put(R.id.ll_red_packet_label, 13);
        sViewsWithIds.put(R.id.rl_info_top, 14);
        sViewsWithIds.put(R.id.tv_coupon, 15);
        sViewsWithIds.put(R.id.tv_coupon_value, 16);
        sViewsWithIds.put(R.id.tv_final_price, 17);
        sViewsWithIds.put(R.id.tv_koi_fish_desc, 18);
        sViewsWithIds.put(R.id.tv_presale_deposit, 19);
        sViewsWithIds.put(R.id.tv_presale_final_price, 20);
        sViewsWithIds.put(R.id.tv_presale_info, 21);
        sViewsWithIds.put(R.id.tv_price, 22);
        sViewsWithIds.put(R.id.tv_red_packet, 23);
        sViewsWithIds.put(R.id.tv_red_packet_value, 24);
        sViewsWithIds.put(R.id.tv_sales, 25);
        sViewsWithIds.put(R.id.tv_see_more_one, 26);
        sViewsWithIds.put(R.id.tv_shop_desc, 27);
        sViewsWithIds.put(R.id.tv_shop_name, 28);
        sViewsWithIds.put(R.id.tv_title, 29);
    }

    /**
     * All bits are set so the binding counts as pending from construction. invalidateAll then
     * narrows this to 1.
     */
    private long mDirtyFlags = -1L;

    public NewAutoSearchActivityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 30 slots: the root in slot 0 plus the 29 mapped views. For example, iv_close lands
        // in slot 1 and tv_title in slot 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }

    private NewAutoSearchActivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because no observable is tracked.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (com.ralrotix.base.widge.SdhFontTextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (com.ralrotix.base.widge.DelTextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[29]);
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root so it can be found again from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is read and written only under this lock.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false. A non-null value that is not a NewAutoSearchDialogActivity
        // makes the cast throw ClassCastException, while null passes through.
        if (BR.model == variableId) {
            setActivity((com.ralrotix.mall.search.dialog.NewAutoSearchDialogActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable com.ralrotix.mall.search.dialog.NewAutoSearchDialogActivity value) {
        // Only the field changes: no flag is set and no rebind is requested.
        this.mActivity = value;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag ends the pass, since no view is written from any variable.
            mDirtyFlags = 0;
        }
    }
}
