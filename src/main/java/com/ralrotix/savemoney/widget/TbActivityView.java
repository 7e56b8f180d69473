package com.ralrotix.savemoney.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrotix.base.bean.SdhBaseItem;

import java.util.List;

/**
 * The entries of a Taobao activity block, one row per inner list; each entry shows its title and
 * carries its item as tag for the click listener.
 */
public class TbActivityView extends LinearLayout {
    public TbActivityView(Context context) {
        this(context, null);
    }

    public TbActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<List<SdhBaseItem>> rows, OnClickListener listener) {
        removeAllViews();
        if (rows == null) {
            return;
        }
        for (List<SdhBaseItem> row : rows) {
            LinearLayout line = new LinearLayout(getContext());
            for (SdhBaseItem item : row) {
                TextView cell = new TextView(getContext());
                cell.setText(item.getTitle());
                cell.setGravity(Gravity.CENTER);
                cell.setTag(item);
                cell.setOnClickListener(listener);
                line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
    }
}
