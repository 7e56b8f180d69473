/*
 * Abstract ViewDataBinding subclass with no view fields or variables; its constructor only passes
 * the component, the root view and the local field count up to ViewDataBinding.
 */
package com.ralrotix.bussiness.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeveloperBinding extends ViewDataBinding {
    protected ActivityDeveloperBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
