/*
 * Static helpers that push data into home-screen views. They put titles and a listener into a sort
 * bar, a URL into the web views inside a container, and an item's data plus a click bridge into an
 * activity block.
 */
package com.ralrotix.savemoney.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.base.bean.SdhBaseItem;
import com.ralrotix.base.widge.FilterOrderView;
import com.ralrotix.savemoney.home.bean.SelectActivityItem;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;
import com.ralrotix.savemoney.widget.TbActivityView;
import com.ralrotix.web.view.X5WebView;

/** Binding adapters of the home lists: the sort bar, the activity web rows and the activity block. */
public class HomeBindingAdapters {

    public static void bindOrderView(FilterOrderView view, String[] titles, FilterOrderView.OnFilterItemListener listener, int showType) {
        view.setTitleList(titles);
        view.setOnFilterItemListener(listener);
    }

    public static void bindWebView(FrameLayout container, String url, Activity parent, RecyclerView.RecycledViewPool viewPool) {
        // An empty URL or a null activity hides the container and leaves its web views untouched.
        if (TextUtils.isEmpty(url) || parent == null) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // The tag holds the URL last loaded, so binding the same URL again skips the reload.
            // Children that are not X5WebView are passed over.
            if (child instanceof X5WebView && !url.equals(child.getTag())) {
                child.setTag(url);
                ((X5WebView) child).loadUrl(url);
            }
        }
    }

    public static void bindActivityView(TbActivityView view, SelectActivityItem item, OnItemClickListener listener) {
        if (item == null) {
            return;
        }
        // Each view's click reads that view's tag as the SdhBaseItem to report. With a null
        // listener, clicks do nothing.
        view.setData(item.getData(), v -> {
            if (listener != null) {
                listener.onItemClick((SdhBaseItem) v.getTag());
            }
        });
    }
}
