/*
 * Finds the layout's views once, by id, through mapBindings and hands them to the base class. The
 * layout has no variables or expressions, so a binding pass only clears the dirty flag. The flag
 * and lock still serve the library's rebind scheduling.
 */
package com.ralrotix.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralrotix.account.R;
import com.ralrotix.account.widget.BlackVerifyLayout;

/** Binds layout activity_black_get_yzm. */
public class ActivityBlackGetYzmBindingImpl extends ActivityBlackGetYzmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, found without
        // an id, which is why the array has 7 slots for six views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.black_yzm_close, 1);
        sViewsWithIds.put(R.id.black_yzm_header, 2);
        sViewsWithIds.put(R.id.black_yzm_phone, 3);
        sViewsWithIds.put(R.id.black_yzm_verify, 4);
        sViewsWithIds.put(R.id.black_yzm_countdown, 5);
        sViewsWithIds.put(R.id.black_yzm_tip, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x1, the single
     * "everything" bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityBlackGetYzmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityBlackGetYzmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (BlackVerifyLayout) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's binding tag is cleared once mapping is done, and setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // There are no variables, so every id returns false.
        boolean variableSet = true;
            variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. Nothing is bound, so this only marks the
        // pass as done.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
