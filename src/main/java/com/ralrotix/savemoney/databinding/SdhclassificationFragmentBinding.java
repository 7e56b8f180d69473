/*
 * Declares the two lists of the classification page and its view model field; the constructor
 * keeps the lists, and setViewModel is left to a subclass.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SdhclassificationFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView leftRecyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rightRecyclerView;
    protected com.ralrotix.savemoney.classification.SDHClassificationViewModel viewModel;

    /**
     * leftRecyclerView comes before rightRecyclerView. Both are RecyclerViews, so swapped
     * arguments compile but put each list in the other's field.
     */
    protected SdhclassificationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView leftRecyclerView, androidx.recyclerview.widget.RecyclerView rightRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftRecyclerView = leftRecyclerView;
        this.rightRecyclerView = rightRecyclerView;
    }

    public abstract void setViewModel(@Nullable com.ralrotix.savemoney.classification.SDHClassificationViewModel viewModel);
}
