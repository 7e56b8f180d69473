/*
 * Lays a staggered-grid feed out through the shared multi-type adapter and keeps a click listener
 * and footer view that callers set.
 */
package com.ralrotix.savemoney.classification.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;

/** The 精选 feed's adapter: module blocks span both columns, two-column product cards do not. */
public class SelectMultiTypeAsyncAdapter extends MultiTypeAsyncAdapter {
    public OnItemClickListener clickListener;
    public View footerView;
    private Activity activity;

    public SelectMultiTypeAsyncAdapter(Activity activity, DiffUtil.ItemCallback<IItem> callback) {
        super(callback, new OnFullSpanCallBack() {
            @Override
            public void onFullSpan(StaggeredGridLayoutManager.LayoutParams layoutParams, int viewType) {
                // Full span is the default; only these three layouts stay one column wide, so a
                // new card layout must be added here to share a row.
                layoutParams.setFullSpan(viewType != R.layout.mall_item_layout
                        && viewType != R.layout.level_mall_item_layout
                        && viewType != R.layout.tb_double_item_layout);
            }
        });
        this.activity = activity;
    }

    /**
     * Drops the click listener and activity references; footerView is left as it is.
     */
    public void release() {
        clickListener = null;
        activity = null;
    }
}
