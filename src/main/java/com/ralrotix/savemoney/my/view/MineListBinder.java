/*
 * Binds a block's inner items to a nested RecyclerView. The first call for a view picks the layout
 * manager from spanCount and installs a MultiTypeAsyncAdapter. Every call, first or later, hands
 * the new list to that adapter and redraws all rows.
 */
package com.ralrotix.savemoney.my.view;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;

import java.util.List;

/** Shows a Mine block's inner items in its RecyclerView: a grid of spanCount columns, or a row (0) or column (1). */
public final class MineListBinder {
    private MineListBinder() {
    }

    public static void bind(RecyclerView view, List<MultiTypeAsyncAdapter.IItem> items, int spanCount) {
        // Set up only once per view, so a later call with another spanCount keeps the first
        // layout. For example, 4 gives a four-column grid, 1 a vertical list, 0 a horizontal row,
        // and a negative value also a vertical list.
        if (view.getAdapter() == null) {
            view.setLayoutManager(spanCount > 1 ? new GridLayoutManager(view.getContext(), spanCount)
                    : new LinearLayoutManager(view.getContext(), spanCount == 0 ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
            // Turned off so the inner list does not join nested scrolling with the page's outer
            // list.
            view.setNestedScrollingEnabled(false);
            view.setAdapter(new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<MultiTypeAsyncAdapter.IItem>() {
                @Override
                public boolean areItemsTheSame(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                    // Items match only when they are the very same object.
                    return oldItem == newItem;
                }

                @Override
                public boolean areContentsTheSame(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                    // Always false, so every matched item counts as changed.
                    return false;
                }
            }));
        }
        MultiTypeAsyncAdapter adapter = (MultiTypeAsyncAdapter) view.getAdapter();
        adapter.setData(items);
        // A full refresh of every row, whatever the diff callback reports.
        adapter.notifyDataSetChanged();
    }
}
