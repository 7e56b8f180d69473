/*
 * Static binding adapters that layout attributes route to. Each takes the target view and the
 * attribute values and writes them straight into the view. The text adapters hide views whose text
 * is empty, and the title adapters can prepend a drawable label through a span. setItems installs
 * a grid and a multi-type adapter on a RecyclerView the first time it is called, then hands that
 * adapter each new list. MallItemBindingImpl also calls setItems directly for its nested list
 * rows.
 */
package com.ralrotix.mall.detail;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.R;
import com.ralrotix.mall.bean.VideoBean;
import com.ralrotix.mall.widget.BannerLayout;
import com.ralrotix.mall.widget.DrawableSpan;

import java.util.List;

/** The binding adapters of the product detail layouts. */
public class DetailBindingAdapters {

    @BindingAdapter({"imgData", "videoBean", "boundScrollListener"})
    public static void setBannerData(BannerLayout layout, List<String> images, VideoBean video, BannerLayout.OnBoundScrollListener listener) {
        // All three attributes must be set in the layout for this adapter to apply.
        // BannerLayout.setData receives the values as given.
        layout.setData(images, video, listener);
    }

    @BindingAdapter("detailText")
    public static void setDetailText(TextView view, String text) {
        view.setText(text);
        // Null or empty text hides the view so it takes no space. For example, "" gives GONE and
        // "x" gives VISIBLE.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** A row holding a label and its value: the row shows only with a value, in its last text view. */
    @BindingAdapter("detailText")
    public static void setDetailText(LinearLayout layout, String text) {
        layout.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // Walks children from the end and writes only the last TextView. With no TextView child,
        // only the visibility changes. The text is written even when the row is hidden.
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            if (layout.getChildAt(i) instanceof TextView) {
                ((TextView) layout.getChildAt(i)).setText(text);
                break;
            }
        }
    }

    @BindingAdapter("detailTimeText")
    public static void setDetailTimeText(TextView view, String time) {
        // Null or empty time gives empty text rather than the bare label. Any other value is shown
        // after the fixed label.
        view.setText(TextUtils.isEmpty(time) ? "" : "使用期限：" + time);
    }

    @BindingAdapter({"postage", "title"})
    public static void setTitleWithPostage(TextView view, boolean postage, String title) {
        // Marks the title with the postage drawable only when postage is true.
        setLabelledTitle(view, postage, title, R.drawable.ic_postage_label);
    }

    @BindingAdapter({"tbPostage", "tbTitle"})
    public static void setTbActTitle(TextView view, boolean postage, String title) {
        // Uses the same label drawable as setTitleWithPostage, under different attribute names.
        setLabelledTitle(view, postage, title, R.drawable.ic_postage_label);
    }

    private static void setLabelledTitle(TextView view, boolean label, String title, int labelRes) {
        // A null title becomes empty so that the concatenation below never shows the text null.
        if (title == null) {
            title = "";
        }
        if (!label) {
            view.setText(title);
            return;
        }
        // The first character is a placeholder that the drawable span covers. The space after it
        // keeps the label apart from the title.
        SpannableString text = new SpannableString("图 " + title);
        Drawable drawable = view.getResources().getDrawable(labelRes);
        // A drawable's bounds start empty, so without this call the label would draw at zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The span covers only index 0. INCLUSIVE_EXCLUSIVE means text inserted at its start is
        // taken into the span.
        text.setSpan(new DrawableSpan(drawable, 4), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }

    @BindingAdapter("circleBackground")
    public static void setCircleBackground(RelativeLayout layout, boolean circle) {
        // true selects the rounded drawable resource, and false selects a plain colour resource.
        layout.setBackgroundResource(circle ? R.drawable.mall_round_white_bg : R.color.mall_white);
    }

    /** Shows items in a grid of column columns (one column when column is 0 or less). */
    @BindingAdapter({"items", "column"})
    public static void setItems(RecyclerView view, List<MultiTypeAsyncAdapter.IItem> items, int column) {
        // A null list leaves the current rows, adapter and layout manager untouched.
        if (items == null) {
            return;
        }
        // The grid and adapter are installed only on first use. Later calls, even with a different
        // column count, keep the original layout manager.
        if (!(view.getAdapter() instanceof MultiTypeAsyncAdapter)) {
            // Math.max clamps the span count. For example, column 3 gives three spans, and column
            // -2 still gives 1.
            view.setLayoutManager(new GridLayoutManager(view.getContext(), Math.max(1, column)));
            // Keeps the list from driving nested scrolling of a scrolling parent.
            view.setNestedScrollingEnabled(false);
            view.setAdapter(new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<MultiTypeAsyncAdapter.IItem>() {
                @Override
                public boolean areItemsTheSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                    // An item counts as the same, and as unchanged, only when it is the very same
                    // instance. A rebuilt list of equal items is therefore treated as entirely new
                    // rows.
                    return oldItem == newItem;
                }

                @Override
                public boolean areContentsTheSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                    // Identity again, so an instance kept across lists is never redrawn by the
                    // diff, even when its fields changed.
                    return oldItem == newItem;
                }
            }));
        }
        ((MultiTypeAsyncAdapter) view.getAdapter()).setData(items);
    }
}
