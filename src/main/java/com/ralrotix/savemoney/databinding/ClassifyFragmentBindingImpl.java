/*
 * Holds the view references for a fragment layout rooted at a RelativeLayout, containing a refresh
 * layout with a RecyclerView and footer, an empty-state view and an order view. None of these
 * views has a bound value: they are located by id and exposed as fields. The ClassifyViewModel
 * variable is stored but executeBindings writes nothing to the views. The dirty flags only track
 * whether that empty pass has run.
 */
package com.ralrotix.savemoney.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.savemoney.R;

public class ClassifyFragmentBindingImpl extends ClassifyFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id is mapped to a fixed slot of the bindings array; the constructor casts slot 1 to
        // the refresh layout, 2 to the RecyclerView, 3 to the footer, 4 to the empty-state view
        // and 5 to the order view.
        sViewsWithIds.put(R.id.swipe_layout, 1);
        sViewsWithIds.put(R.id.swipe_target, 2);
        sViewsWithIds.put(R.id.swipe_load_more_footer, 3);
        sViewsWithIds.put(R.id.no_data_view, 4);
        sViewsWithIds.put(R.id.sdh_search_orderview, 5);
    }

    // 代表数据是否经过更新了
    private long dirtyFlags = -1L;

    public ClassifyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root in slot 0 plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ClassifyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.ralrotix.base.widge.NoDataView) bindings[4], (RelativeLayout) bindings[0], (com.ralrotix.base.widge.FilterOrderView) bindings[5], (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1], (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[2]

        );
        // Only the root carries a binding tag here; the other views were found by id, so their
        // tags are left alone.
        this.contentLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag value ever set; executeBindings just clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is taken as the view model; other ids return false.
        if (3 == variableId) {
            setViewModel((com.ralrotix.savemoney.home.classification.ClassifyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralrotix.savemoney.home.classification.ClassifyViewModel viewModel) {
        // Only stores the reference. executeBindings reads no variables, so this raises no dirty
        // bit and requests no rebind.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * 出发数据更新
     */
    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, and afterwards hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
