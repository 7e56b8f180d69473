/*
 * Parses the constructor's JSON once in onCreate and fills the dialog from it, including a
 * three-column grid of recommended goods. A click on a good dismisses the dialog and opens the
 * good's action through the main service. The confirm button dismisses and reports pageClick to
 * the inherited listener, and the close icon only dismisses. show reports pageShow. The static
 * shown flag is set in show and cleared in the overridden dismiss, which all three click paths go
 * through.
 */
package com.ralrotix.mall.detail.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrotix.base.base.BaseDialog;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.mall.R;
import com.ralrotix.mall.bean.PurchaseBean;
import com.ralrotix.mall.detail.bean.OtherGoodsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The sold-out pop-up of a seckill or one-buy product (PurchaseBean JSON): the message, the
 * banner, how many took part and other goods to buy. Its button reports pageClick; shown keeps a
 * second one from stacking. BaseDialog's window fills the screen, so the card has a readable width.
 */
public class OneBuyNoDialog extends BaseDialog {

    public interface OnItemClickListener {
        void onItemClick(OtherGoodsItem item);
    }

    /**
     * Static and public, so one value is shared by every instance and can be read from outside; it
     * follows the most recent show or dismiss of any instance.
     */
    public static boolean shown;
    private final Activity activity;
    private final String json;
    private final String traceInfo;
    private final int status;

    public OneBuyNoDialog(Activity activity, String json, String traceInfo, int status) {
        super(activity);
        this.activity = activity;
        this.json = json;
        this.traceInfo = traceInfo;
        this.status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one_buy_no);
        PurchaseBean bean = GsonUtil.fromJson(json, PurchaseBean.class);
        // A null parse result is replaced by an empty bean, so the getters below run instead of
        // failing. Its null fields then leave the message and count empty and hide the banner.
        if (bean == null) {
            bean = new PurchaseBean();
        }
        ((TextView) findViewById(R.id.tv_desc)).setText(bean.getMessage());
        TextView joined = findViewById(R.id.tv_value);
        // With five participators the text reads 5 followed by the fixed suffix. A null list shows
        // nothing, while an empty list still shows 0 with the suffix.
        joined.setText(bean.getParticipators() == null ? "" : bean.getParticipators().size() + "人已参与");
        ImageView banner = findViewById(R.id.iv_img);
        if (TextUtils.isEmpty(bean.getBanner_tip_img_url())) {
            banner.setVisibility(View.GONE);
        } else {
            Glide.with(activity).load(bean.getBanner_tip_img_url()).into(banner);
        }
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        // Both checks compare references, so an item matches only itself, and a fresh set of
        // parsed objects counts as entirely new rows.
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
        List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
        if (bean.getRecommend() != null) {
            for (OtherGoodsItem item : bean.getRecommend()) {
                // Each good gets its own listener that captures this dialog. It dismisses first,
                // then opens goods.getAction() from the activity passed to the constructor.
                item.setListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(OtherGoodsItem goods) {
                        dismiss();
                        ARouterUtils.newIMainService().openMainPage(activity, goods.getAction());
                    }
                });
                items.add(item);
            }
        }
        adapter.setData(items);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.pageClick();
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // shown is set before super.show, and pageShow fires only after the dialog is shown, so
        // the listener sees it already open.
        shown = true;
        super.show();
        if (listener != null) {
            listener.pageShow();
        }
    }

    @Override
    public void dismiss() {
        shown = false;
        super.dismiss();
    }
}
