/*
 * Opens SearchResultActivity for a search key and checks the first tab's list. It covers the tab
 * count, sorting by price, loading more, a loaded product image, opening the detail page, and the
 * no-match case with substitute products. firstTab waits until the private pager adapter has a
 * first fragment with a view. products keeps only the ProductItem rows of that fragment's adapter,
 * so rows such as SchEmptyItem are not counted. All list state is read through MallTestBase.field.
 */
package com.ralrotix.mall;

import android.content.Intent;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.mall.databinding.ActivitySearchResultBinding;
import com.ralrotix.mall.databinding.FragmentSearchResultBinding;
import com.ralrotix.mall.detail.ProductDetailActivity;
import com.ralrotix.mall.search.SearchResultActivity;
import com.ralrotix.mall.search.SearchResultFragment;
import com.ralrotix.mall.search.adapter.SchEmptyItem;
import com.ralrotix.mall.search.adapter.SchPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchResultTest extends MallTestBase {

    private SearchResultActivity open(String key) {
        Intent intent = new Intent(app, SearchResultActivity.class).putExtra("key", key);
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    /**
     * pagerAdapter may still be null, empty, or hold a fragment without a view while results load,
     * so the wait checks all three before the cast.
     */
    private SearchResultFragment firstTab(SearchResultActivity activity) {
        waitUntil(() -> {
            SchPagerAdapter pager = field(activity, "pagerAdapter");
            return pager != null && pager.getCount() > 0 && pager.getFragments().get(0).getView() != null;
        });
        SchPagerAdapter pager = field(activity, "pagerAdapter");
        return (SearchResultFragment) pager.getFragments().get(0);
    }

    private static List<ProductItem> products(SearchResultFragment fragment) {
        MultiTypeAsyncAdapter adapter = field(fragment, "asyncAdapter");
        List<ProductItem> out = new ArrayList<>();
        for (MultiTypeAsyncAdapter.IItem item : adapter.getItems()) {
            if (item instanceof ProductItem) {
                out.add((ProductItem) item);
            }
        }
        return out;
    }

    /**
     * Neighbours may be equal: 9.9, 19.9, 19.9 passes, while 29.9, 19.9 fails. Empty and
     * single-item pages pass. A price that is not a number throws from parseDouble.
     */
    private static boolean ascending(List<ProductItem> page) {
        for (int i = 1; i < page.size(); i++) {
            if (Double.parseDouble(page.get(i - 1).getProductPrice()) > Double.parseDouble(page.get(i).getProductPrice())) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void tabsSortPagesAndOpensTheDetail() {
        SearchResultActivity activity = open("热卖");
        ActivitySearchResultBinding binding = field(activity, "binding");
        SearchResultFragment fragment = firstTab(activity);
        assertEquals(2, binding.tabLayout.getTabCount());
        // The first page holds six products.
        waitUntil(() -> products(fragment).size() == 6);

        FragmentSearchResultBinding list = field(fragment, "mBinding");
        // Tapping the third child of the filter bar is expected to reload the same six products in
        // ascending price.
        list.filterOrderView.getChildAt(2).performClick();
        waitUntil(() -> products(fragment).size() == 6 && ascending(products(fragment)));

        // The load-more listener is taken from the refresh layout's private field and called
        // directly, without scrolling. The next page adds three, for nine in total.
        com.scwang.smart.refresh.layout.listener.OnLoadMoreListener more = field(list.refreshLayout, "mLoadMoreListener");
        more.onLoadMore(list.refreshLayout);
        waitUntil(() -> products(fragment).size() == 9);

        MultiTypeAsyncAdapter adapter = field(fragment, "asyncAdapter");
        // The adapter position comes from the full item list, not from products, because other
        // rows may come before the first product.
        android.view.View card = list.recyclerView.findViewHolderForAdapterPosition(adapter.getItems().indexOf(products(fragment).get(0))).itemView;
        android.widget.ImageView picture = ((com.ralrotix.bussiness.databinding.MallItemLayoutBinding) androidx.databinding.DataBindingUtil.getBinding(card)).productImage;
        int placeholder = app.getDrawable(com.ralrotix.base.R.drawable.bg_default).getIntrinsicWidth();
        // Comparing against the placeholder drawable's intrinsic width tells when the loaded
        // picture has replaced bg_default.
        waitUntil(() -> picture.getDrawable().getIntrinsicWidth() != placeholder);
        card.performClick();
        Intent detail = started(ProductDetailActivity.class);
        // The detail page's action must carry the first product's item id.
        assertTrue(detail.getStringExtra("action").contains(products(fragment).get(0).getItem_id()));
    }

    @Test
    public void noMatchShowsTheEmptyRowAndSubstitutes() {
        SearchResultFragment fragment = firstTab(open("没有这种商品"));
        MultiTypeAsyncAdapter adapter = field(fragment, "asyncAdapter");
        // The wait ends at the first answer, which is expected to contain the empty row alongside
        // four substitute products.
        waitUntil(() -> adapter.getItems().size() > 0);
        boolean empty = false;
        for (MultiTypeAsyncAdapter.IItem item : adapter.getItems()) {
            empty |= item instanceof SchEmptyItem;
        }
        assertTrue(empty);
        assertEquals(4, products(fragment).size());
    }
}
