package com.ralrotix.savemoney.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrotix.base.bean.SdhBaseItem;
import com.ralrotix.base.widge.ViewBindingAdapters;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;

import java.util.List;

/** The 限时活动 block's picture rows: one row per inner list, pictures share the row's width. */
public class TbActivityView extends LinearLayout {

    public TbActivityView(Context context) {
        this(context, null);
    }

    public TbActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<List<SdhBaseItem>> rows, final OnItemClickListener listener) {
        removeAllViews();
        if (rows == null) {
            return;
        }
        for (int r = 0; r < rows.size(); r++) {
            List<SdhBaseItem> row = rows.get(r);
            if (row == null || row.isEmpty()) {
                continue;
            }
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            for (int c = 0; c < row.size(); c++) {
                final SdhBaseItem item = row.get(c);
                item.setListPositonStr((r + 1) + "-" + c);
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                ViewBindingAdapters.loadUrlNoDefault(image, item.getImgurl());
                image.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                });
                line.addView(image, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
