/*
 * Tests the category screens against the local server: a first-level ClassifyFragment, the
 * second-level SubClassifyActivity and the two-pane SDHClassificationFragment. Each test shows a
 * page, waits for adapter counts to reach the expected values, then lays out the lists so their
 * child views can be clicked. A first-level list is two header rows (sub-category icons, then the
 * sort bar) followed by products, so eight rows means six products.
 */
package com.ralrotix.savemoney.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.widge.NoDataView;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.classification.SDHClassificationFragment;
import com.ralrotix.savemoney.home.bean.ClassifyBean;
import com.ralrotix.savemoney.home.classification.ClassifyFragment;
import com.ralrotix.savemoney.home.subclassification.SubClassifyActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric supplies the Android framework for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryPagesTest extends HomeTestSupport {
    /**
     * Launch actions for the second-level page, one per child category of 1001 (2001 and 2002);
     * the category id is given as a string here.
     */
    private static final String DRESS = "{\"launch\":\"/main/subClassifyPage\",\"launchParams\":{\"data\":{\"category_id\":\"2001\",\"is_all\":0,\"parent\":1001}}}";
    private static final String TEE = "{\"launch\":\"/main/subClassifyPage\",\"launchParams\":{\"data\":{\"category_id\":\"2002\",\"is_all\":0,\"parent\":1001}}}";

    /**
     * Builds the two children of 女装 from JSON. Each action is an object serialized to a string, so
     * toJson quotes and escapes it before it is spliced in.
     */
    private static List<ClassifyBean> womenChildren() {
        return new Gson().fromJson("[{\"name\":\"连衣裙\",\"category_id\":2001,\"action\":" + new Gson().toJson(DRESS)
                + "},{\"name\":\"T恤\",\"category_id\":2002,\"action\":" + new Gson().toJson(TEE) + "}]", new TypeToken<List<ClassifyBean>>() {}.getType());
    }

    /**
     * onSelected starts the load; eight rows means the two header rows plus the first page of six
     * products.
     */
    private RecyclerView openWomen() {
        ClassifyFragment page = show(ClassifyFragment.newInstance("1001", "女装", "1", womenChildren()));
        page.onSelected();
        RecyclerView list = page.getView().findViewById(R.id.swipe_target);
        waitFor("category page", () -> list.getAdapter().getItemCount() == 8);
        return list;
    }

    @Test
    public void categoryTabShowsSubCategoriesSortBarAndPagedProducts() {
        RecyclerView list = openWomen();
        assertEquals(R.layout.main_head_category_item, list.getAdapter().getItemViewType(0));
        assertEquals(R.layout.classify_fragment_order_view, list.getAdapter().getItemViewType(1));
        SmartRefreshLayout refresh = ((View) list.getParent()).findViewById(R.id.swipe_layout);
        refresh.autoLoadMore();
        waitFor("second page", () -> list.getAdapter().getItemCount() == 14);
        refresh.autoLoadMore();
        idle(1500);
        assertEquals(14, list.getAdapter().getItemCount());

        layoutAll(list);
        RecyclerView icons = find(child(list, 0), RecyclerView.class);
        layoutAll(icons);
        child(icons, 1).performClick();
        Intent sub = nextStarted();
        assertEquals(SubClassifyActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("女装", sub.getStringExtra("categoryName"));
        assertEquals("T恤", sub.getStringExtra("selectCategoryName"));
        assertTrue(sub.getStringExtra("action").contains("2002"));
    }

    /**
     * Index 2 is the first product, after the two header rows; the cast expects a
     * MultiTypeAsyncAdapter.
     */
    private static String firstProduct(RecyclerView list) {
        return ((ProductItem) ((MultiTypeAsyncAdapter) list.getAdapter()).getItems().get(2)).getProductTitle();
    }

    @Test
    public void sortBarOrdersProductsBySalesBothWays() {
        RecyclerView list = openWomen();
        assertEquals("雪纺长裙 1号", firstProduct(list));
        layoutAll(list);
        View sales = child(child(list, 1), 2);
        sales.performClick();
        waitFor("best sellers first", () -> firstProduct(list).equals("长袖打底衫 3号") && list.getAdapter().getItemCount() == 8);
        layoutAll(list);
        child(child(list, 1), 2).performClick();
        waitFor("least sold first", () -> firstProduct(list).equals("雪纺长裙 1号"));
    }

    @Test
    public void secondLevelPageOpensOnItsTabWithChipsAndPopup() {
        Intent intent = new Intent(app, SubClassifyActivity.class).putExtra("action", TEE)
                .putExtra("categoryName", "女装").putExtra("selectCategoryName", "T恤");
        SubClassifyActivity page = Robolectric.buildActivity(SubClassifyActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.view_pager);
        waitFor("child tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && pager.getCurrentItem() == 1);
        RecyclerView list = find(pager.getChildAt(pager.getChildCount() - 1), RecyclerView.class);
        waitFor("chips, sort bar and products", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);
        assertEquals(R.layout.head_category_item_layout, list.getAdapter().getItemViewType(0));

        layoutAll(list);
        RecyclerView chips = find(child(list, 0), RecyclerView.class);
        layoutAll(chips);
        child(chips, 0).performClick();
        waitFor("short sleeves only", () -> list.getAdapter().getItemCount() == 5);

        page.findViewById(R.id.iv_category_arrow).performClick();
        RecyclerView grid = page.findViewById(R.id.category_recycler_view);
        waitFor("popup", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        layoutAll(grid);
        child(grid, 0).performClick();
        waitFor("tab 连衣裙", () -> pager.getCurrentItem() == 0);
    }

    @Test
    public void loadingMorePastTheLastPageKeepsTheListInView() {
        Intent intent = new Intent(app, SubClassifyActivity.class).putExtra("action", TEE)
                .putExtra("categoryName", "女装").putExtra("selectCategoryName", "T恤");
        SubClassifyActivity page = Robolectric.buildActivity(SubClassifyActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.view_pager);
        waitFor("child tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && pager.getCurrentItem() == 1);
        View tab = pager.getChildAt(pager.getChildCount() - 1);
        RecyclerView list = find(tab, RecyclerView.class);
        waitFor("the one page of T恤", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);

        TextView footer = find(find(tab, ClassicsFooter.class), TextView.class);
        find(tab, SmartRefreshLayout.class).autoLoadMore();
        waitFor("an empty last page", () -> footer.getText().toString().equals(app.getString(R.string.srl_footer_nothing)));
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(View.GONE, tab.findViewById(R.id.no_data_view).getVisibility());
    }

    @Test
    public void secondLevelPageOfAnUnknownCategoryShowsTheErrorView() {
        Intent intent = new Intent(app, SubClassifyActivity.class).putExtra("categoryName", "无")
                .putExtra("action", "{\"launch\":\"/main/subClassifyPage\",\"launchParams\":{\"data\":{\"category_id\":\"9999\",\"is_all\":1,\"parent\":9999}}}");
        SubClassifyActivity page = Robolectric.buildActivity(SubClassifyActivity.class, intent).setup().get();
        NoDataView noData = page.findViewById(R.id.no_data_view);
        waitFor("error view", () -> noData.getVisibility() == View.VISIBLE && noData.mErrorTipView.getVisibility() == View.VISIBLE);
        ViewPager pager = page.findViewById(R.id.view_pager);
        assertTrue(pager.getAdapter() == null || pager.getAdapter().getCount() == 0);
    }

    @Test
    public void twoPaneCategoriesListGroupsAndSelectsOne() {
        SDHClassificationFragment page = show(SDHClassificationFragment.newInstance());
        RecyclerView left = page.getView().findViewById(R.id.left_recycler_view);
        RecyclerView right = page.getView().findViewById(R.id.right_recycler_view);
        waitFor("both panes", () -> left.getAdapter().getItemCount() == 3 && right.getAdapter().getItemCount() == 3);
        layoutAll(left);
        child(left, 1).performClick();
        assertTrue(child(left, 1).isSelected());
        child(left, 2).performClick();
        assertTrue(child(left, 2).isSelected() && !child(left, 1).isSelected());
    }
}
