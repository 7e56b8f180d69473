/*
 * Builds the concrete binding for the sub-category fragment. mapBindings walks the inflated tree
 * into a seven-slot array: slot 0 is the root RelativeLayout and slots 1 to 6 are the views whose
 * ids sViewsWithIds lists. The private constructor hands those slots to the base class. State is
 * one dirty-flag word guarded by this object's lock. setViewModel and invalidateAll set bits and
 * request a rebind, and executeBindings later takes and clears them.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SubClassifyFragmentBindingImpl extends SubClassifyFragmentBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each layout id to its slot in the bindings array, and the constructor's casts rely
        // on this order. For example, swipe_layout in slot 1 becomes refreshLayout and
        // sdh_search_orderview_no in slot 6 becomes topOrderView, so a change here must be matched
        // there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.swipe_layout, 1);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.swipe_target, 2);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.swipe_load_more_footer, 3);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.no_data_view, 4);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.sdh_search_orderview, 5);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.sdh_search_orderview_no, 6);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation. The initial -1 has every bit
     * set, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public SubClassifyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SubClassifyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.ralrotix.base.widge.NoDataView) bindings[4]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
                , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.ralrotix.base.widge.FilterOrderView) bindings[5]
                , (com.ralrotix.base.widge.FilterOrderView) bindings[6]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 bit is folded into a full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the only one accepted. Any other id returns false, so the caller knows
        // the variable was not set here.
        if (3 == variableId) {
            setViewModel((com.ralrotix.savemoney.home.subclassification.SubClassifyFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralrotix.savemoney.home.subclassification.SubClassifyFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives during the rebind
        // sets fresh bits and schedules another pass. After this runs, hasPendingBindings returns
        // false until another setter or invalidateAll.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrotix.savemoney.home.subclassification.SubClassifyFragmentViewModel v = this.viewModel;
        
    }
}
