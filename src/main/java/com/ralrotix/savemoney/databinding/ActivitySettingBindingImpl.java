/*
 * Finds the settings layout's views by slot, passes them to the parent's fields and keeps a dirty
 * mask. The layout has no variables and no observed fields, so setVariable and onFieldChange
 * always return false and executeBindings only clears the mask; the only work it records is the
 * full invalidation raised in the constructor or by invalidateAll.
 */
package com.ralrotix.savemoney.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Generated-style binding of activity_setting.xml. */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a bindings slot from 1 to 26 in alphabetical id order; slot 0 is the
        // root view, and the numbers must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.developer_option, 1);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.device_info_layout, 2);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.map_select_layout, 3);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.rl_cache, 4);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.rl_gender_setting, 5);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.rl_version, 6);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.set_account_security, 7);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.set_policy, 8);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.set_privacy, 9);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.set_user_agreen, 10);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.setting_bind_phone, 11);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.setting_bind_phone_rl, 12);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.setting_bind_taobao, 13);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.setting_bind_taobao_rl, 14);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.setting_headImg, 15);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.setting_nick_name, 16);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.setting_register_time, 17);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.setting_register_time_rl, 18);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.setting_user_name, 19);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.title_bar, 20);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.tv_cache_size, 21);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.tv_device_info, 22);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.tv_gender, 23);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.tv_login_button, 24);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.tv_map_select, 25);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.tv_version, 26);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * Holds -1, all bits set, only until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the slot count, the root plus 26 views with ids; adding a view to the map means
        // raising this number and adding a cast and a parent field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched; each cast assumes the view under that id is of the
        // listed class, otherwise construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.view.View) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (com.ralrotix.base.widge.CommonWebToolbar) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[26]);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting dirty makes hasPendingBindings report true until the first binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class ever sets, marking a full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock because reads and writes of a plain long field are not
            // guaranteed atomic without it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are handled, so setting BR.viewmodel or any other id on this binding has
        // no effect and reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot is taken and the mask cleared in one locked step, so an invalidation
            // arriving during binding is kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
