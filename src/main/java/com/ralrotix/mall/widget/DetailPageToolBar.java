/*
 * The toolbar builds itself in code: a back icon, then a weighted row with one TextView per TABS
 * entry, all reporting to an optional listener. Opacity is one value: setAlphas paints a white
 * background at that alpha and fades the tab row, hiding it at zero. alphaToolbar derives that
 * value from scroll progress, and resetState colours the selected tab.
 */
package com.ralrotix.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrotix.mall.R;

/** The detail page's top bar: a back button and the section tabs; it fades in as the page scrolls. */
public class DetailPageToolBar extends LinearLayout {

    public interface OnClickListener {
        void onBack();

        void onTabClick(String type);
    }

    /**
     * The tab labels. The same string is what onTabClick receives, so listeners must match on
     * these texts.
     */
    private static final String[] TABS = {"宝贝", "详情", "推荐"};
    private final TextView[] tabViews = new TextView[TABS.length];
    private final LinearLayout tabLayout;
    private OnClickListener listener;
    /**
     * The last alpha applied; it is kept within 0 to 1 when it comes from alphaToolbar.
     */
    private float alphas;

    public DetailPageToolBar(Context context) {
        this(context, null);
    }

    public DetailPageToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(context);
        back.setId(R.id.iv_back);
        back.setImageResource(R.drawable.ic_detail_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
        addView(back);
        tabLayout = new LinearLayout(context);
        tabLayout.setGravity(Gravity.CENTER);
        addView(tabLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        for (int i = 0; i < TABS.length; i++) {
            // Captured per iteration, so each click handler reports its own label.
            final String type = TABS[i];
            TextView tab = new TextView(context);
            tab.setText(type);
            tab.setPadding(24, 8, 24, 8);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTabClick(type);
                    }
                }
            });
            tabViews[i] = tab;
            tabLayout.addView(tab);
        }
        // Starts fully transparent with the tab row invisible and the first tab highlighted.
        setAlphas(0f);
        resetState(0);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void alphaToolbar(int scrolled, int range) {
        // Clamps scrolled/range into 0..1; for example, 150 of 300 gives 0.5. A range of zero or
        // less means fully opaque, which avoids dividing by zero.
        setAlphas(range <= 0 ? 1f : Math.min(1f, Math.max(0f, scrolled / (float) range)));
    }

    public void setAlphas(float alpha) {
        alphas = alpha;
        // The alpha is truncated to an int, so 0.5 becomes 127.
        setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
        tabLayout.setAlpha(alpha);
        // INVISIBLE keeps the row's space, so the layout does not shift as the row fades in.
        tabLayout.setVisibility(alpha > 0f ? VISIBLE : INVISIBLE);
    }

    public float getAlphas() {
        return alphas;
    }

    public void resetState(int tab) {
        for (int i = 0; i < tabViews.length; i++) {
            // An index outside 0..2 leaves every tab in the dark colour.
            tabViews[i].setTextColor(i == tab ? getResources().getColor(R.color.mall_tab_selected) : getResources().getColor(R.color.mall_text_dark));
        }
    }
}
