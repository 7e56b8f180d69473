/*
 * Typed handle to the message centre layout's views: the empty-state view, the message list and
 * the title bar, plus a view model slot that subclasses fill through setViewModel.
 */
package com.ralrotix.push.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.base.widge.CommonWebToolbar;
import com.ralrotix.base.widge.NoDataView;
import com.ralrotix.push.main.MessageCenterViewModel;

public abstract class ActivityMessageCenterBinding extends ViewDataBinding {
    @NonNull
    public final NoDataView noDataView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CommonWebToolbar titleBar;
    /**
     * Stays null until setViewModel is called.
     */
    @Nullable
    protected MessageCenterViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the three views
     * arrive already found in the inflated layout.
     */
    protected ActivityMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, NoDataView noDataView,
            RecyclerView recyclerView, CommonWebToolbar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noDataView = noDataView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable MessageCenterViewModel viewModel);
}
