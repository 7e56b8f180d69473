package com.ralrotix.base.widge;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The sort bar of a product list: one tab per title; the tab's index is its type (0 default order).
 * Tapping the selected tab again flips its order between 1 (descending) and 2 (ascending).
 */
public class FilterOrderView extends LinearLayout {
    /** A chosen sort: its type, the order value and the tab title. */
    public static class FilterItem {
        public int type;
        public int value;
        public String label;
    }

    /** The same choice with the order also named sort and the title also named title. */
    public static class OrderItem extends FilterItem {
        public int sort;
        public String title;
    }

    /** Listeners override the form they read; the FilterItem form hears every choice. */
    public interface OnFilterItemListener {
        default void onClickItem(FilterOrderView orderView, OrderItem item) {
            onClickItem(orderView, (FilterItem) item);
        }

        default void onClickItem(FilterOrderView orderView, FilterItem item) {
        }
    }

    private OnFilterItemListener listener;
    private String[] titles = new String[0];
    private int selectedType;
    private int selectedValue;

    public FilterOrderView(Context context) {
        this(context, null);
    }

    public FilterOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnFilterItemListener(OnFilterItemListener listener) {
        this.listener = listener;
    }

    public void setTitleList(String[] titles) {
        this.titles = titles;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int type = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(type);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    private void onTabClick(int type) {
        int value;
        if (type == 0) {
            value = 0;
        } else if (type == selectedType) {
            value = selectedValue == 1 ? 2 : 1;
        } else {
            value = 1;
        }
        setSelectStatus(type, value);
        if (listener != null) {
            OrderItem item = new OrderItem();
            item.type = type;
            item.value = value;
            item.sort = value;
            item.label = titles[type];
            item.title = titles[type];
            listener.onClickItem(this, item);
        }
    }

    /** Shows the given choice without telling the listener (keeps twin bars in step). */
    public void setSelectStatus(int type, int value) {
        selectedType = type;
        selectedValue = value;
        refresh();
    }

    public int getSelectedType() {
        return selectedType;
    }

    public int getSelectedValue() {
        return selectedValue;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedType;
            tab.setTextColor(selected ? Color.parseColor("#FA8746") : Color.parseColor("#666666"));
            String text = titles[i];
            if (selected && i > 0) {
                text += selectedValue == 2 ? " ↑" : " ↓";
            }
            tab.setText(text);
        }
    }
}
