/*
 * Wires the la variable to three views: after setLa, the next executeBindings gives ivDelete,
 * btnGetCode and btnLogin listeners that call la's clickDeleteIcon, getVerifyCode and
 * clickToLogin. setLa sets dirty bit 0x1, notifies BR.la and requests a rebind. invalidateAll uses
 * bit 0x2, and both bits fall under the 0x3 mask that executeBindings tests. The three listener
 * objects are made on first use and kept; later binds only change their target.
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
import com.ralrotix.account.main.LoginActivity;
import com.ralrotix.account.widget.ProgressTextView;
import com.ralrotix.base.widge.VerifyCodeButton;

/** Binds layout activity_login: its la variable's methods become the click listeners of the bound views. */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id table places views at slots 4 to 10. Slots 0 to 3 (layoutRoot, ivDelete,
        // btnGetCode, btnLogin) have no entry here, so mapBindings finds them by their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.layout_content, 5);
        sViewsWithIds.put(R.id.layout_phone, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.tv_phone_error, 8);
        sViewsWithIds.put(R.id.layout_code, 9);
        sViewsWithIds.put(R.id.et_code, 10);
    }

    /**
     * Listener caches, one per la method, made on first bind and reused when la changes.
     */
    @Nullable
    private OnClickListenerImpl0 mlaClickDeleteIconAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mlaGetVerifyCodeAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mlaClickToLoginAndroidViewViewOnClickListener;

    /**
     * All bits are set until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots: 0 to 3 found by tag, 4 to 10 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (VerifyCodeButton) bindings[2]
            , (ProgressTextView) bindings[3]
            , (EditText) bindings[10]
            , (EditText) bindings[7]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[8]
        );
        // The four tagged views have their tags cleared after mapping.
        this.layoutRoot.setTag(null);
        this.ivDelete.setTag(null);
        this.btnGetCode.setTag(null);
        this.btnLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.la == variableId) {
            setLa((LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Listeners change only at the next executeBindings. Until then, clicks still reach the
     * previous la held by the cached listeners.
     */
    public void setLa(@Nullable LoginActivity La) {
        this.mLa = La;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.la);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginActivity la = mLa;
        View.OnClickListener laClickDeleteIcon = null;
        View.OnClickListener laGetVerifyCode = null;
        View.OnClickListener laClickToLogin = null;

        // Example: after setLa the flags are 0x1, and 0x1 & 0x3 is non-zero, so listeners are
        // rebuilt. After invalidateAll alone, 0x2 also passes. With flags 0, the views are left
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            // With la null, the three locals stay null and the views lose their listeners below.
            if (la != null) {
                // read la::clickDeleteIcon
                laClickDeleteIcon = (((mlaClickDeleteIconAndroidViewViewOnClickListener == null) ? (mlaClickDeleteIconAndroidViewViewOnClickListener = new OnClickListenerImpl0()) : mlaClickDeleteIconAndroidViewViewOnClickListener).setValue(la));
                // read la::getVerifyCode
                laGetVerifyCode = (((mlaGetVerifyCodeAndroidViewViewOnClickListener == null) ? (mlaGetVerifyCodeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mlaGetVerifyCodeAndroidViewViewOnClickListener).setValue(la));
                // read la::clickToLogin
                laClickToLogin = (((mlaClickToLoginAndroidViewViewOnClickListener == null) ? (mlaClickToLoginAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mlaClickToLoginAndroidViewViewOnClickListener).setValue(la));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs under the same mask, so each view receives either its listener or null.
            this.ivDelete.setOnClickListener(laClickDeleteIcon);
            this.btnGetCode.setOnClickListener(laGetVerifyCode);
            this.btnLogin.setOnClickListener(laClickToLogin);
        }
    }

    /**
     * setValue returns this only for a non-null target, so a null la yields a null listener rather
     * than one holding null. onClick passes the clicked view through.
     */
    public static class OnClickListenerImpl0 implements View.OnClickListener {
        private LoginActivity value;
        public OnClickListenerImpl0 setValue(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.clickDeleteIcon(arg0);
        }
    }

    /**
     * Same pattern, calling getVerifyCode.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private LoginActivity value;
        public OnClickListenerImpl1 setValue(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.getVerifyCode(arg0);
        }
    }

    /**
     * Same pattern, calling clickToLogin.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private LoginActivity value;
        public OnClickListenerImpl2 setValue(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.clickToLogin(arg0);
        }
    }
}
