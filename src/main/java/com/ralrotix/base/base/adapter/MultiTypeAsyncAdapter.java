/*
 * Backs a RecyclerView with an AsyncListDiffer. setData, removeItem and clearData each submit a
 * new list; the differ diffs it off the main thread with the caller's ItemCallback, then updates
 * this adapter. Each row's getType is both its view type and the layout inflated into a data
 * binding, and the item is set as that binding's getVariableId variable. Reads go through the
 * differ's current list, which changes only when a diff is applied.
 */
package com.ralrotix.base.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter for rows of several kinds: each item names its layout (getType, also the
 * view type) and the binding variable it is bound to (getVariableId). Lists are diffed in the
 * background with the given callback.
 */
public class MultiTypeAsyncAdapter extends RecyclerView.Adapter<MultiTypeAsyncAdapter.BindingHolder> {
    public interface IItem {
        /**
         * Must be a layout resource id, since onCreateViewHolder inflates the view type with
         * DataBindingUtil.
         */
        int getType();

        /**
         * Binding variable id the row's layout declares; setVariable with an id the layout lacks
         * leaves the row unbound.
         */
        int getVariableId();
    }

    /** Decides, per view type, whether a row spans all columns of a staggered grid. */
    public interface OnFullSpanCallBack {
        void onFullSpan(StaggeredGridLayoutManager.LayoutParams layoutParams, int viewType);
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final AsyncListDiffer<IItem> differ;
    private final OnFullSpanCallBack fullSpanCallBack;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public MultiTypeAsyncAdapter(DiffUtil.ItemCallback callback) {
        this(callback, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public MultiTypeAsyncAdapter(DiffUtil.ItemCallback callback, OnFullSpanCallBack fullSpanCallBack) {
        // The cast is unchecked, so the callback's areItemsTheSame and areContentsTheSame must
        // accept any IItem in the list.
        this.differ = new AsyncListDiffer<IItem>(this, (DiffUtil.ItemCallback<IItem>) callback);
        this.fullSpanCallBack = fullSpanCallBack;
    }

    public void setData(List<IItem> items) {
        // The list is copied so later changes to the caller's list can't alter the differ's list;
        // a null list clears the rows.
        differ.submitList(items == null ? null : new ArrayList<>(items));
    }

    public List<IItem> getItems() {
        return differ.getCurrentList();
    }

    public void removeItem(int position) {
        // A copy is edited because the differ's current list is read-only and must be replaced; an
        // out-of-range position leaves the rows unchanged.
        List<IItem> items = new ArrayList<>(differ.getCurrentList());
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            differ.submitList(items);
        }
    }

    public void clearData() {
        differ.submitList(null);
    }

    @Override
    public int getItemViewType(int position) {
        return differ.getCurrentList().get(position).getType();
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        IItem item = differ.getCurrentList().get(position);
        holder.binding.setVariable(item.getVariableId(), item);
        // executePendingBindings applies the data now, so the row is measured with its content
        // instead of on the next frame.
        holder.binding.executePendingBindings();
        // The span callback runs only under a StaggeredGridLayoutManager, after binding, and gets
        // the row's view type.
        if (fullSpanCallBack != null && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            fullSpanCallBack.onFullSpan((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams(), item.getType());
        }
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
