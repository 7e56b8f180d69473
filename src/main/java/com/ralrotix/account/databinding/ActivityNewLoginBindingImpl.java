/*
 * Finds the login layout's views, hands them to ActivityNewLoginBinding, and then keeps the
 * dirty-flag state that the data binding runtime polls. The static id table maps each view id to a
 * slot in the array that mapBindings fills, with slot 0 as the root LinearLayout, and the private
 * constructor casts those slots into the parent's fields. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock: the first sets a bit and asks for a
 * rebind, the second reports whether any bit is set, and the third clears them. No layout
 * expression reads the view model, so executeBindings changes no view.
 */
package com.ralrotix.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralrotix.account.BR;
import com.ralrotix.account.R;
import com.ralrotix.account.main.LoginViewModel;
import com.ralrotix.base.widge.NewVerifyCodeTv;

/** Binds layout activity_new_login. */
public class ActivityNewLoginBindingImpl extends ActivityNewLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 14 and 0 is kept for the root, so the array from mapBindings needs
        // 15 entries, the count passed in the public constructor. Adding a view means a new slot
        // here, a larger count and a matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.phone_et, 3);
        sViewsWithIds.put(R.id.phone_clear, 4);
        sViewsWithIds.put(R.id.phone_error, 5);
        sViewsWithIds.put(R.id.code_layout, 6);
        sViewsWithIds.put(R.id.code_et, 7);
        sViewsWithIds.put(R.id.code_clear, 8);
        sViewsWithIds.put(R.id.get_code_tv, 9);
        sViewsWithIds.put(R.id.code_error, 10);
        sViewsWithIds.put(R.id.login_btn, 11);
        sViewsWithIds.put(R.id.agreement_tv, 12);
        sViewsWithIds.put(R.id.taobao_login, 13);
        sViewsWithIds.put(R.id.other_login_tv, 14);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     * Every read and write goes through synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityNewLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor so that its array can feed the super
        // call, which Java requires to come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityNewLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (TextView) bindings[10]
            , (EditText) bindings[7]
            , (LinearLayout) bindings[6]
            , (NewVerifyCodeTv) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (EditText) bindings[3]
            , (ImageView) bindings[13]
            , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag, and setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that the first rebind is queued only after every field above has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the whole binding as stale. The privacy and auth bindings, which
                // declare no variable, use 0x1 for the same purpose.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. For example, right after invalidateAll the flags are 0x2, so
            // this returns true until executeBindings clears them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewmodel is accepted. Any other id returns false, which tells the caller that
        // the layout has no such variable, and a value that is not a LoginViewModel fails the
        // cast.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Stores the model only: no dirty bit is set and no rebind is requested, because no view
        // in this layout reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count passed up is 0), so no change ever needs a
        // rebind and false is always returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a change that arrives during the
            // batch sets fresh bits for the next pass. The value read is not used further here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
