/*
 * Renders each product row type through data binding and checks three things: the row shows the
 * item's title, its first clickable view hands that same item to the item's click handler, and the
 * coupon, rebate and red-packet parts follow the item's fields. bind inflates the layout whose id
 * the item returns from getType(), gets the generated binding for that same id, sets the item and
 * flushes the bindings. item fills the fields with fixed values and sends clicks into the shared
 * clicked list. showsText and findClickable walk the view tree depth-first.
 */
package com.ralrotix.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralrotix.base.bean.Coupon;
import com.ralrotix.bussiness.bean.*;
import com.ralrotix.bussiness.databinding.SearchZeroBuyItemLayoutBinding;
import com.ralrotix.bussiness.databinding.VerticalMallItemLayoutBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductRowsTest {
    private Application app;
    private final List<ProductItem> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        // The AppCompat light theme is set on the application before bind inflates any row layout
        // from it.
        app = BussTestSupport.start();
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    /**
     * getType() acts as the layout resource id twice: once to inflate and once to pick the
     * generated binding class. The FrameLayout parent lets the root's layout params resolve, while
     * attachToRoot false leaves the root detached. executePendingBindings applies the item at
     * once, so the assertions that follow see the bound text and listeners.
     */
    private ViewDataBinding bind(ProductItem item) {
        View root = LayoutInflater.from(app).inflate(item.getType(), new FrameLayout(app), false);
        ViewDataBinding binding = new DataBinderMapperImpl().getDataBinder(null, root, item.getType());
        binding.setVariable(item.getVariableId(), item);
        binding.executePendingBindings();
        return binding;
    }

    /**
     * The red packet "2.5" is what the zero-buy row is later expected to show. The coupon is what
     * makes couponLayout visible in the vertical row. Every item's click handler adds to the same
     * clicked list.
     */
    private ProductItem item(ProductItem item, String title) {
        item.setProductTitle(title);
        item.setProductPrice("19.90");
        item.setProductBeforePrice("29.90");
        item.setRedPacket("2.5");
        item.setProductTicket("10");
        item.setProductLabel("包邮,新品");
        item.setBtnContent("马上抢");
        Coupon coupon = new Coupon();
        coupon.setInfo("满30减10");
        coupon.setValue("10");
        item.setCoupon(coupon);
        item.setProductItemClick(clicked::add);
        return item;
    }

    /**
     * A TextView matches by contains, so a title embedded in longer text still counts. Views that
     * are neither TextView nor ViewGroup give false. A null text is checked as the string "null".
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView) {
            return String.valueOf(((TextView) view).getText()).contains(text);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void eachRowBindsItsItemAndPassesClicksOn() {
        // Eleven row types are checked. Each title carries the class's simple name, so it is
        // unique per type and names the type in a failed assertion. For example,
        // VerticalProductItem gets "商品VerticalProductItem".
        List<ProductItem> items = Arrays.asList(new ProductItem(), new LevelProductItem(), new TbDoubleProductItem(),
                new VerticalProductItem(), new VerticalTwoProductItem(), new TbProductItem(), new SearchTbProductItem(),
                new SearchResultProductItem(), new SearchZeroBuyItem(), new SimilarProductItem(), new HotListRecItem());
        for (ProductItem each : items) {
            String title = "商品" + each.getClass().getSimpleName();
            ViewDataBinding binding = bind(item(each, title));
            assertTrue(title, showsText(binding.getRoot(), title));
            // clicked is shared across the loop, so it is emptied before each click to count only
            // this row's clicks.
            clicked.clear();
            // If the row has no view with a click listener, findClickable returns null, this call
            // throws NullPointerException, and the test fails.
            findClickable(binding.getRoot()).performClick();
            assertEquals(title, 1, clicked.size());
            // assertSame requires the exact instance that was bound, not an equal copy.
            assertSame(each, clicked.get(0));
        }
    }

    /**
     * The view itself is checked before its children, so a listener on the row root is found
     * before any listener on a child.
     */
    private static View findClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findClickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void redPacketBackLiAndCouponFollowTheItem() {
        VerticalProductItem withAll = (VerticalProductItem) item(new VerticalProductItem(), "全");
        withAll.setBackLiDes("返利 3 元");
        VerticalMallItemLayoutBinding full = (VerticalMallItemLayoutBinding) bind(withAll);
        // bare has no coupon, and its red packet is "0". It is the counterpart that must leave
        // couponLayout GONE, while the fully filled withAll shows it.
        VerticalProductItem bare = new VerticalProductItem();
        bare.setProductTitle("无");
        bare.setRedPacket("0");
        VerticalMallItemLayoutBinding none = (VerticalMallItemLayoutBinding) bind(bare);
        assertEquals(View.VISIBLE, full.couponLayout.getVisibility());
        assertEquals(View.GONE, none.couponLayout.getVisibility());
        assertTrue(showsText(full.getRoot(), "返利 3 元"));

        SearchZeroBuyItem zero = (SearchZeroBuyItem) item(new SearchZeroBuyItem(), "零元购");
        SearchZeroBuyItemLayoutBinding zeroRow = (SearchZeroBuyItemLayoutBinding) bind(zero);
        assertTrue(showsText(zeroRow.getRoot(), "2.5"));
        // After the row has shown "2.5", the test expects a non-numeric red packet to give false.
        // It also expects no rebate for an item whose backLi was never set, and false rather than
        // an exception for a null item.
        zero.setRedPacket("abc");
        assertFalse(ProductItemUtils.isShowRedPacket(zero));
        assertFalse(ProductItemUtils.isShowBackLi(zero));
        assertFalse(ProductItemUtils.isShowRedPacket(null));
    }
}
