/*
 * Binds search-result models to views through data-binding attributes. These cover keyword
 * styling, text highlighting, a price with a leading icon, and a click that posts its item on the
 * event bus. bindPrivilegeList does the most work. On the first bind of a RecyclerView it creates
 * the diffing adapter, grid layout and spacing, and later binds reuse them. It keeps a four-item
 * preview beside the full list and lets a toggle row switch between them through the item's
 * expanded flag.
 */
package com.ralrotix.mall.search.adapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter.IItem;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.ViewUtil;
import com.ralrotix.bussiness.bean.ProductConvertUtils;
import com.ralrotix.mall.R;
import com.ralrotix.mall.widget.DrawableSpan;
import com.ralrotix.statistics.EventIconst;
import com.ralrotix.statistics.EventLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SearchBindingAdapters {

    /**
     * Expects the first child to be the icon ImageView and the second the TextView. With fewer
     * than two children nothing changes. Hot entries get the main price colour and a visible icon;
     * other entries get grey text and no icon.
     */
    @BindingAdapter("isHot")
    public static void bindIsHot(LinearLayout layout, boolean isHot) {
        if (layout.getChildCount() >= 2) {
            ImageView icon = (ImageView) layout.getChildAt(0);
            TextView textView = (TextView) layout.getChildAt(1);
            if (isHot) {
                textView.setTextColor(layout.getResources().getColor(R.color.base_main_price_color));
                icon.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
                icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null or empty value returns early, so the TextView keeps whatever text it had from a
     * previous bind.
     */
    @BindingAdapter({"HtmlContent", "key"})
    public static void bindHtmlContent(TextView textView, String value, String key) {
        if (value == null || value.isEmpty()) {
            return;
        }
        if (!value.contains(key)) {
            textView.setText(value);
            return;
        }
        // Only the first occurrence of key and the text after it are shown. For example, value
        // "big red shoe" with key "red" splits into ["big ", " shoe"] and shows "red shoe".
        String[] temps = value.split(Pattern.quote(key), 2);

        // Example: value "red shoe red", key "red" gives ["", " shoe red"], so it shows
        // "red shoe red".
        if (temps.length > 1) {
            value = "<font color=\"#333333\">" + TextUtils.htmlEncode(key) + "</font>" + TextUtils.htmlEncode(temps[1]);
        } else if (temps.length > 0) {
            value = "<font color=\"#333333\">" + TextUtils.htmlEncode(key) + "</font>";
        }
        // Both parts were HTML-encoded above so the text can't add markup. With a limit of 2,
        // split returns two parts here, since value contains key.
        textView.setText(Html.fromHtml(value));
    }

    /**
     * Null or empty price leaves the view unchanged.
     */
    @BindingAdapter("ImageSpan")
    public static void bindImageSpan(TextView textView, String price) {
        if (price == null || price.isEmpty()) {
            return;
        }
        // The first character is a placeholder that the span below replaces with the postage label
        // drawable.
        SpannableString spannableString = new SpannableString("图 " + price);
        Drawable drawable = textView.getResources().getDrawable(R.drawable.ic_postage_label);
        // The drawable's bounds must be set before it is drawn; here they are set to its intrinsic
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannableString.setSpan(new DrawableSpan(drawable, 2), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Each click posts the bound item to the "label_item_click" channel of EventBus2, so any
     * observer of that channel receives it. Rebinding replaces the previous listener.
     */
    @BindingAdapter("Click")
    public static void bindClick(View view, IItem item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventBus2.getInstance().with("label_item_click").setValue(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @BindingAdapter("privilegeList")
    public static void bindPrivilegeList(View view, SchPrivilegeItem item) {
        // A null item, null list or empty list returns before any logging or binding, so the view
        // keeps its previous contents.
        if (item == null || item.getItems() == null || item.getItems().size() < 1) return;

        // Runs on every bind, so rebinding the same item logs the view again, with the item count
        // as the value.
        StatisticsLogger.logViewDouble("search_result_privilege", "list_search_privilege_more", item.getItems().size(), item.getTrackingId(), null, new String[0]);

        TextView topTv = view.findViewById(R.id.privilege_out_title);
        RecyclerView recyclerView = view.findViewById(R.id.privilege_out_rv);
        List<IItem> preview = null; //折叠时（item.expanded=true）显示的前4条数据
        // A preview is built only when there are more than four items. For example, six items give
        // a preview of items 0 to 3. With four or fewer items, preview stays null, the full list
        // is shown and the toggle row is hidden.
        if (item.getItems().size() > 4) {
            preview = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                preview.add(item.getItems().get(i));
            }
        }
        // Java needs this copy because preview is reassigned above and cannot be captured by the
        // click listener directly.
        final List<IItem> finalPreview = preview;

        MultiTypeAsyncAdapter tempAdapter;
        // The adapter is created only on the first bind of this RecyclerView. Later binds reuse
        // it, so DiffUtil compares the new list with the old one.
        if (recyclerView.getAdapter() == null) {
            tempAdapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<IItem>() {
                @Override
                public boolean areItemsTheSame(@NonNull IItem oldItem, @NonNull IItem newItem) {
                    return isSameItem(oldItem, newItem);
                }

                @Override
                public boolean areContentsTheSame(@NonNull IItem oldItem, @NonNull IItem newItem) {
                    return isSameContent(oldItem, newItem);
                }

                public boolean isSameItem(IItem oldItem, IItem newItem) {
                    return oldItem.equals(newItem);
                }

                public boolean isSameContent(IItem oldItem, IItem newItem) {
                    // Casts both items, so this grid may hold only SchPrivilegeInnerItem
                    // instances, and the old item's title must be non-null. Items with equal
                    // titles count as unchanged.
                    return ((SchPrivilegeInnerItem) oldItem).getTitle().equals(((SchPrivilegeInnerItem) newItem).getTitle());
                }
            });
            recyclerView.setAdapter(tempAdapter);
        } else {
            tempAdapter = (MultiTypeAsyncAdapter) recyclerView.getAdapter();
        }

        MultiTypeAsyncAdapter contentAdapter = tempAdapter;
        // The layout manager and the item decoration are added together only when no layout
        // manager is set yet, so repeated binds don't stack decorations.
        if (recyclerView.getLayoutManager() == null) {
            // Turned off so the grid does not run its own nested scroll inside the parent list.
            recyclerView.setNestedScrollingEnabled(false);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 2);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Spacing follows layout position in the two-column grid. Even positions (the
                    // left column) get 12dp left and 4dp right, and odd positions get the reverse.
                    // That gives 12dp outer edges and an 8dp gap between the columns, and every
                    // cell gets 8dp on top.
                    int adapterPosition = parent.getChildLayoutPosition(view);
                    if (adapterPosition % 2 == 0) {
                        outRect.left = ViewUtil.dp2px(12);
                        outRect.right = ViewUtil.dp2px(4);
                    } else {
                        outRect.left = ViewUtil.dp2px(4);
                        outRect.right = ViewUtil.dp2px(12);
                    }
                    outRect.top = ViewUtil.dp2px(8);
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        // When there is no preview, the full list is shown whatever the flag says.
        if (finalPreview != null) {
            if (item.expanded) {
                contentAdapter.setData(finalPreview);
            } else {
                contentAdapter.setData(item.getItems());
            }
        } else {
            contentAdapter.setData(item.getItems());
        }

        if (finalPreview == null) {   //小于4个|等于4个，不需要进行关闭折叠
            View moreLayout = view.findViewById(R.id.privilege_out_more);
            moreLayout.setVisibility(View.GONE);
        } else { //大于4个
            View moreLayout = view.findViewById(R.id.privilege_out_more);
            moreLayout.setVisibility(View.VISIBLE);

            ImageView imageView = view.findViewById(R.id.privilege_out_more_iv);
            TextView moreTv = view.findViewById(R.id.privilege_out_more_tv);

            // The toggle row's icon and label follow the flag: one pair offers to show more while
            // the preview is up, the other offers to collapse while the full list is up.
            if (item.expanded) {
                imageView.setImageResource(R.drawable.privilege_more_up);
                moreTv.setText("查看更多");
            } else {
                imageView.setImageResource(R.drawable.privilege_more_down);
                moreTv.setText("收起");
            }

            // Flips expanded on the model and swaps the adapter data in place, with no rebind. The
            // icon and label are updated here to match, because the bind-time code above does not
            // run again.
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (item.expanded) {
                        item.expanded = false;
                    } else {
                        item.expanded = true;
                    }
                    if (item.expanded) {
                        if (finalPreview != null) {
                            imageView.setImageResource(R.drawable.privilege_more_up);
                            moreTv.setText("查看更多");
                            contentAdapter.setData(finalPreview);
                        }
                    } else {
                        imageView.setImageResource(R.drawable.privilege_more_down);
                        moreTv.setText("收起");
                        contentAdapter.setData(item.getItems());
                    }
                    // Each toggle is logged to both the statistics logger and the event logger,
                    // with the app id turned into a name by ProductConvertUtils.
                    StatisticsLogger.logClickDouble("search_result_privilege", "list_search_privilege_more", -1.0, item.getTrackingId(), null, new String[0]);
                    EventLogger.logClick(EventIconst.EventId.EVENT_IDS[18], "search_result_page", "list_search_privilege_more",
                            null, ProductConvertUtils.getAppIdName(item.getAppId()), item.getTrackingId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // The title row is hidden when the title is null or empty.
        if (!TextUtils.isEmpty(item.getTitle())) {
            topTv.setText(item.getTitle());
            topTv.setVisibility(View.VISIBLE);
        } else {
            topTv.setVisibility(View.GONE);
        }
    }
}
