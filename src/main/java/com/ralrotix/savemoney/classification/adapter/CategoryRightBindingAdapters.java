/*
 * Gives a RecyclerView a layout manager and a list of multi-type items, reusing whatever
 * MultiTypeAsyncAdapter the view already has; a null list returns early and leaves the view's
 * layout manager and contents untouched.
 */
package com.ralrotix.savemoney.classification.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;

import java.util.ArrayList;
import java.util.List;

/** Binding adapters that fill the nested lists of category and 精选 items. */
public class CategoryRightBindingAdapters {

    public static void bindChildren(RecyclerView view, List<MultiTypeAsyncAdapter.IItem> items, int spanCount) {
        if (items == null) {
            return;
        }
        // A GridLayoutManager needs at least one span, so a span count of 0 or below becomes a
        // single column.
        view.setLayoutManager(new GridLayoutManager(view.getContext(), Math.max(spanCount, 1)));
        setItems(view, items);
    }

    public static void bindInnerList(RecyclerView view, List<MultiTypeAsyncAdapter.IItem> items, int orientation) {
        if (items == null) {
            return;
        }
        // Orientation 0 gives a horizontal list; every other value gives a vertical one.
        view.setLayoutManager(new LinearLayoutManager(view.getContext(),
                orientation == 0 ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        setItems(view, items);
    }

    public static void bindGoodItems(RecyclerView view, List<MultiTypeAsyncAdapter.IItem> items) {
        bindInnerList(view, items, 0);
    }

    public static void setFinalPrice(TextView view, String price) {
        view.setText(price);
    }

    private static void setItems(RecyclerView view, List<MultiTypeAsyncAdapter.IItem> items) {
        MultiTypeAsyncAdapter adapter;
        if (view.getAdapter() instanceof MultiTypeAsyncAdapter) {
            adapter = (MultiTypeAsyncAdapter) view.getAdapter();
        } else {
            // Both checks compare references, so an item replaced by an equal but new object is
            // redrawn, while the same object changed in place counts as unchanged.
            adapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<MultiTypeAsyncAdapter.IItem>() {
                @Override
                public boolean areItemsTheSame(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                    return oldItem == newItem;
                }

                @Override
                public boolean areContentsTheSame(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                    return oldItem == newItem;
                }
            });
            view.setAdapter(adapter);
        }
        // The copy gives the adapter its own list, so later edits to the caller's list do not
        // reach it.
        adapter.setData(new ArrayList<>(items));
    }
}
