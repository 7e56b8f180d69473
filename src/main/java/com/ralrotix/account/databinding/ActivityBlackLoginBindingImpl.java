/*
 * Maps the login layout's eight views by id and accepts a LoginViewModel as its variable, but
 * binds no expressions. The model is only stored, and executeBindings just clears the dirty flags.
 * Setting the model changes nothing on screen by itself; callers work through the view fields.
 */
package com.ralrotix.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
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

/** Binds layout activity_black_login. */
public class ActivityBlackLoginBindingImpl extends ActivityBlackLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.black_login_close, 1);
        sViewsWithIds.put(R.id.black_login_logo, 2);
        sViewsWithIds.put(R.id.black_login_phone, 3);
        sViewsWithIds.put(R.id.black_login_clear, 4);
        sViewsWithIds.put(R.id.black_login_get_yzm, 5);
        sViewsWithIds.put(R.id.agree_check_box, 6);
        sViewsWithIds.put(R.id.black_login_user_agree_skip, 7);
        sViewsWithIds.put(R.id.black_login_user_policy_skip, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityBlackLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots: the root at 0, and views 1 to 8 placed by the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityBlackLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order; for example,
        // agreeCheckBox comes first from slot 6.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (ImageView) bindings[2]
            , (EditText) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for full invalidation. setViewModel sets no bit of its own.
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
        // Only BR.viewmodel (1) is accepted. Any other id returns false and stores nothing; a
        // value that is not a LoginViewModel fails the cast.
        if (BR.viewmodel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Only stores the model: it sets no dirty bit, requests no rebind and sends no property
        // notification.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock; nothing else is read.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
