/*
 * A concrete binding with nothing to bind: the constructor maps the root, tags it and requests a
 * rebind, after which executeBindings has no work to do.
 */
package com.ralrotix.bussiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The developer page binds no variables. */
public class ActivityDeveloperBindingImpl extends ActivityDeveloperBinding {
    public ActivityDeveloperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps the root with room for one view and no includes or view ids; the returned array is
        // discarded because this binding keeps no view reference.
        mapBindings(bindingComponent, root, 1, null, null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because this binding tracks no dirty state, even right after invalidateAll.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id, so a generic setVariable call on this binding always reports
        // false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
