/*
 * Concrete binding for fragment_search_result. mapBindings fills a six-slot array, with slot 0 as
 * the root and slots 1 to 5 from sViewsWithIds, and the private constructor casts those slots into
 * the typed fields. Nothing is bound from the model and no listener is set. The only state is
 * mDirtyFlags under synchronized(this), set by invalidateAll, cleared by executeBindings and read
 * by hasPendingBindings.
 */
package com.ralrotix.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;

public class FragmentSearchResultBindingImpl extends FragmentSearchResultBinding {
    /**
     * View ID to slot index. hot_words_view maps to 2 and recycler_view to 4, and those slots feed
     * the two RecyclerView fields, so the indices must not be swapped.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.filter_order_view, 1);
        sViewsWithIds.put(R.id.hot_words_view, 2);
        sViewsWithIds.put(R.id.no_data_view, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
    }

    /**
     * Starts with all bits set, so a pending rebind is reported from construction on.
     */
    private long mDirtyFlags = -1L;

    public FragmentSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus five mapped views, whose top index is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.ralrotix.mall.widget.SchFilterOrderView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.ralrotix.base.widge.NoDataView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind after the root is tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            // Accepts only BR.model. A value that is not a SearchResultViewModel fails at the
            // cast, and any other ID returns false.
            setViewModel((com.ralrotix.mall.search.SearchResultViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.ralrotix.mall.search.SearchResultViewModel value) {
        // Only stores the model and requests no rebind, because no view reads it here.
        this.mViewModel = value;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the pending state and applies nothing to the views.
            mDirtyFlags = 0;
        }
    }
}
