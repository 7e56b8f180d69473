/*
 * A horizontal row rebuilt by setTitleList, with one equal-width TextView per condition labelled
 * with its key. A tap recolours the row through select, then reports the position and condition to
 * the listener. The first entry starts selected, and selected tracks the last highlighted index.
 */
package com.ralrotix.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrotix.mall.R;
import com.ralrotix.mall.bean.SearchTopBean;

import java.util.List;

/** The result page's sort bar: one entry per sort condition; tapping one selects it and reports it. */
public class SchFilterOrderView extends LinearLayout {

    public interface OnFilterItemListener {
        void onFilterItemClick(SchFilterOrderView filterView, int position, SearchTopBean.ConditionsBean bean);
    }

    private OnFilterItemListener listener;
    /**
     * An index into the current conditions; it resets to 0 on every rebuild, even for a null list.
     */
    private int selected;

    public SchFilterOrderView(Context context) {
        this(context, null);
    }

    public SchFilterOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnFilterItemListener(OnFilterItemListener listener) {
        this.listener = listener;
    }

    public void setTitleList(final List<SearchTopBean.ConditionsBean> conditions) {
        removeAllViews();
        selected = 0;
        // A null list leaves the bar empty.
        if (conditions == null) {
            return;
        }
        for (int i = 0; i < conditions.size(); i++) {
            // Copied into a final variable so each click handler keeps its own index.
            final int position = i;
            TextView view = new TextView(getContext());
            view.setText(conditions.get(i).getKey());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 20, 0, 20);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (listener != null) {
                        // Reads from the list that was passed in, so a later change to that list
                        // changes what gets reported.
                        listener.onFilterItemClick(SchFilterOrderView.this, position, conditions.get(position));
                    }
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // On an empty list this only sets selected to 0, because there are no children to colour.
        select(0);
    }

    /**
     * Recolours by child index and casts each child to TextView, which matches the views
     * setTitleList adds.
     */
    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i == position ? R.color.mall_tab_selected : R.color.mall_text_dark));
        }
    }

    public int getSelected() {
        return selected;
    }
}
