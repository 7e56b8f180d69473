/*
 * Wires the sub-classification screen's views to a SubClassifyViewModel. The constructor maps
 * eleven id-tagged views plus the root into a bindings array, passes them to the superclass and
 * builds three click callbacks. The first binding pass attaches those callbacks to the category
 * arrow, the close icon and the mask view. After that, each tap goes through
 * _internalCallbackOnClick, which looks up the model's SubCategoryListener at tap time.
 * mDirtyFlags is guarded by synchronized(this) and records pending work: bit 0x1 for a new model,
 * bit 0x2 for a full invalidation.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrotix.savemoney.generated.callback.OnClickListener;

public class ActivitySubClassifyBindingImpl extends ActivitySubClassifyBinding implements OnClickListener.Listener {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.title_bar, 1);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.tab_layout, 2);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.iv_category_arrow, 3);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.view_pager, 4);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.no_data_view, 5);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.category_popup, 6);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.mask_view, 7);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.category_panel, 8);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.category_header, 9);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.iv_category_close, 10);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.category_recycler_view, 11);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivitySubClassifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 covers slot 0 for the root layout plus the eleven slots listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivitySubClassifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as local field count means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (com.ralrotix.base.widge.CommonWebToolbar) bindings[1]
                , (com.ralrotix.base.widge.tablayout.TabLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[4]
                , (com.ralrotix.base.widge.NoDataView) bindings[5]
                , (android.widget.FrameLayout) bindings[6]
                , (android.view.View) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.view.View) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The numbers 1, 2 and 3 come back as sourceId in _internalCallbackOnClick, so they must
        // stay in step with its cases.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (3 == variableId) {
            // For id 3, a value of another type throws ClassCastException from this cast; any
            // other id is ignored and reported with false.
            setViewModel((com.ralrotix.savemoney.home.subclassification.SubClassifyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralrotix.savemoney.home.subclassification.SubClassifyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Only bit 0x1 is set, and executeBindings acts on bit 0x2 alone. A new model
            // therefore causes a rebind but no listener is reattached; clicks still pick up the
            // new model because they read this.viewModel when they fire.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set by a setter while this
            // pass runs are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrotix.savemoney.home.subclassification.SubClassifyViewModel v = this.viewModel;
        // Bit 0x2 is set only by invalidateAll, so listeners are attached on the first pass and
        // after each explicit invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.categoryArrow.setOnClickListener(mCallback1);
            this.categoryClose.setOnClickListener(mCallback2);
            this.maskView.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.ralrotix.savemoney.home.subclassification.SubClassifyViewModel v = this.viewModel;
        switch (sourceId) {
            case 1: {
                // Each case re-reads the listener from the current model, so a null model or null
                // listener turns the tap into a no-op. Source 1 is the category arrow, 2 the close
                // icon and 3 the mask view.
                com.ralrotix.savemoney.home.subclassification.listener.SubCategoryListener l = v != null ? v.getSubCategoryListener() : null;
                if (l != null) {
                    l.onRightCategoryClick();
                }
                break;
            }
            case 2: {
                com.ralrotix.savemoney.home.subclassification.listener.SubCategoryListener l = v != null ? v.getSubCategoryListener() : null;
                if (l != null) {
                    l.onCategoryCloseClick();
                }
                break;
            }
            case 3: {
                com.ralrotix.savemoney.home.subclassification.listener.SubCategoryListener l = v != null ? v.getSubCategoryListener() : null;
                if (l != null) {
                    l.onMarkViewClick();
                }
                break;
            }
        }
    }
}
