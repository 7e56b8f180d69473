/*
 * Builds a list dialog from JSON. onCreate parses the HotGoodsBean, makes the dialog the click
 * listener of each product item and hands the items to an async adapter. show and dismiss keep the
 * static isShowing flag in step, so callers can check it before opening another dialog. A tap on
 * an item first dismisses the dialog and then routes to that item's action.
 */
package com.ralrotix.mall.search.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.callback.OnBaseItemClickListener;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.mall.R;
import com.ralrotix.mall.bean.HotGoodsBean;
import com.ralrotix.mall.bean.HotProductItem;

import java.util.ArrayList;
import java.util.List;

/**
 * "Everyone is buying" pop-up shown when leaving the search results: the hot goods of the
 * HotGoodsBean JSON; a tap opens the product. isShowing keeps a second one from stacking.
 */
public class HotProductDialog extends Dialog implements OnBaseItemClickListener {
    /**
     * Static, so one value spans every instance; it is set only in show and cleared only in
     * dismiss.
     */
    public static boolean isShowing;
    private final Activity activity;
    private final String json;
    /**
     * Only stored and returned by getType; nothing in this class reads it.
     */
    private final int type;

    public HotProductDialog(Activity activity, String json) {
        // The two-argument form uses type 0.
        this(activity, json, 0);
    }

    public HotProductDialog(Activity activity, String json, int type) {
        super(activity);
        this.activity = activity;
        this.json = json;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hot_product);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Items are compared by identity, so any new item object counts as a different row and is
        // redrawn.
        MultiTypeAsyncAdapter adapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<MultiTypeAsyncAdapter.IItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                return oldItem == newItem;
            }

            @Override
            public boolean areContentsTheSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                return oldItem == newItem;
            }
        });
        list.setAdapter(adapter);
        // If parsing gives null or the bean has no product list, the adapter receives an empty
        // list and the dialog shows no rows.
        HotGoodsBean bean = GsonUtil.fromJson(json, HotGoodsBean.class);
        List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
        if (bean != null && bean.getProducts() != null) {
            for (HotProductItem item : bean.getProducts()) {
                // The dialog itself receives each item's tap in onItemClick.
                item.setListener(this);
                items.add(item);
            }
        }
        adapter.setData(items);
    }

    @Override
    public void show() {
        isShowing = true;
        super.show();
    }

    @Override
    public void dismiss() {
        isShowing = false;
        super.dismiss();
    }

    @Override
    public void onItemClick(MultiTypeAsyncAdapter.IItem item) {
        // Dismisses first so isShowing is cleared before navigating. The cast holds because
        // onCreate adds only HotProductItem objects.
        dismiss();
        ARouterUtils.newIMainService().openMainPage(activity, ((HotProductItem) item).getAction());
    }
}
