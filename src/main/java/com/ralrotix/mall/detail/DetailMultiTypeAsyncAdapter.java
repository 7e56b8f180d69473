/*
 * Extends the shared multi-type list adapter so that any bound row containing a head_detail_tbdown
 * view starts that view's count-down toward a time taken from the row's item. Every such view is
 * remembered, so release can cancel all running timers together. A timer reaching zero is
 * forwarded to the single listener set through setOnDownStopListener.
 */
package com.ralrotix.mall.detail;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.R;
import com.ralrotix.mall.detail.bean.recycle.OneBuyTitleItem;
import com.ralrotix.mall.detail.bean.recycle.TbActTitleItem;
import com.ralrotix.mall.detail.view.TbActDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail page's list. A presale title counts down to the presale end and a seckill title to
 * its start or end; when a count-down reaches zero the page is told through onDownStop.
 */
public class DetailMultiTypeAsyncAdapter extends MultiTypeAsyncAdapter {

    public interface onDownStopListener {
        void onDownStop();
    }

    /**
     * Read only when a timer finishes, so a listener set after binding still gets the call; while
     * it is null the stop is dropped.
     */
    private onDownStopListener downStopListener;
    private final List<TbActDownView> downViews = new ArrayList<>();

    public DetailMultiTypeAsyncAdapter(DiffUtil.ItemCallback callback) {
        super(callback);
    }

    public void setOnDownStopListener(onDownStopListener listener) {
        this.downStopListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TbActDownView downView = holder.itemView.findViewById(R.id.head_detail_tbdown);
        if (downView == null) {
            return;
        }
        IItem item = getItems().get(position);
        // Rows of any other item type keep end at zero, which makes the view clear its text
        // without starting a timer or ever reporting a stop.
        long end = 0;
        if (item instanceof OneBuyTitleItem) {
            OneBuyTitleItem oneBuy = (OneBuyTitleItem) item;
            // A one-buy row counts to its start while the start is still after the item's
            // currentTime, otherwise to its end: with currentTime 1000 and start 2000 the target
            // is 2000.
            end = oneBuy.oneBuyStartTime > oneBuy.currentTime ? oneBuy.oneBuyStartTime : oneBuy.oneBuyEndTime;
        } else if (item instanceof TbActTitleItem && ((TbActTitleItem) item).preSaleInfoBean != null) {
            end = ((TbActTitleItem) item).preSaleInfoBean.getEnd();
        }
        // A recycled row brings back the same view, so this check keeps one entry per view; start
        // itself cancels that view's previous timer.
        if (!downViews.contains(downView)) {
            downViews.add(downView);
        }
        downView.start(end, new TbActDownView.OnDownStopListener() {
            @Override
            public void onDownStop() {
                if (downStopListener != null) {
                    downStopListener.onDownStop();
                }
            }
        });
    }

    public void release() {
        for (TbActDownView view : downViews) {
            view.stop();
        }
        downViews.clear();
    }
}
