/*
 * Static setters that put product fields onto row views. Those that take an item treat a null item
 * as empty. The label, shop logo, tag and button setters hide their view when there is nothing to
 * show, while the title and price setters always leave it visible.
 */
package com.ralrotix.bussiness.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrotix.base.widge.SdhFontTextView;
import com.ralrotix.base.widge.ViewBindingAdapters;
import com.ralrotix.bussiness.bean.ProductConvertUtils;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.bean.VerticalTwoProductItem;

/** The product rows' binding adapters. */
public class ProductBindingAdapters {

    public static void bindTitle(TextView view, String title) {
        view.setText(title);
    }

    /** The title after its label ("自营" for self-sale items, else the title image label). */
    public static void bindTitleWithLabel(TextView view, String title, boolean selfSale, String label) {
        // A label starting with "http" adds no prefix. For example, ("Shoes", false, "新品") gives
        // "[新品] Shoes", and a null title becomes "" after the prefix.
        String prefix = selfSale ? "自营" : label != null && label.startsWith("http") ? null : label;
        view.setText(TextUtils.isEmpty(prefix) ? title : "[" + prefix + "] " + (title == null ? "" : title));
    }

    /** The price without a ".00" tail. */
    public static void bindPrice(SdhFontTextView view, String price) {
        // "19.00" shows as "19", while "19.50" and "19.0" stay as they are.
        view.setText(price != null && price.endsWith(".00") ? price.substring(0, price.length() - 3) : price);
    }

    public static void bindLabel(TextView view, ProductItem item) {
        String label = item == null ? "" : ProductConvertUtils.getProductLabel(item.getProductLabel());
        view.setText(label);
        view.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    public static void bindShopInfo(ImageView view, ProductItem item) {
        ViewBindingAdapters.loadUrlGone(view, item == null ? null : item.getShopLogo());
    }

    /** One small text per comma-separated label. */
    public static void bindTags(LinearLayout layout, VerticalTwoProductItem item) {
        // Clears first so that binding the same layout again does not add a second set of tags.
        layout.removeAllViews();
        String labels = item == null ? null : item.getProductLabel();
        if (!TextUtils.isEmpty(labels)) {
            // Empty pieces are skipped. For example, "包邮,,新品," makes two tags.
            for (String label : labels.split(",")) {
                if (!label.isEmpty()) {
                    TextView tag = new TextView(layout.getContext());
                    tag.setText(label);
                    // The padding is in raw pixels.
                    tag.setPadding(6, 0, 6, 0);
                    layout.addView(tag);
                }
            }
        }
        // Hidden when no tag was added, including a label string made only of commas.
        layout.setVisibility(layout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    public static void bindButton(TextView view, VerticalTwoProductItem item) {
        String content = item == null ? null : item.getBtnContent();
        view.setText(content);
        view.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }
}
