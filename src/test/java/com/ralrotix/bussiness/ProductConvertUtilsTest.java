/*
 * Robolectric tests of the product helpers. They cover price and label conversions in
 * ProductConvertUtils, the action JSON helpers in ProductItemUtils, and card and product view and
 * click logging, whose records are read back from the local server through BaseApi. Only the last
 * test starts the server and router, with BussTestSupport.start.
 */
package com.ralrotix.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.ralrotix.base.BaseTestSupport;
import com.ralrotix.bussiness.bean.ProductBean;
import com.ralrotix.bussiness.bean.ProductConvertUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import appserver.BaseApi;

@RunWith(RobolectricTestRunner.class)
public class ProductConvertUtilsTest {

    @Test
    public void pricesAndLabels() {
        // getAllSheng adds two amounts. 3 + 2.5 gives "5.50" with two decimals and 3 + 2 gives "5"
        // without any. An empty first value yields the second, and a non-numeric first value comes
        // back unchanged.
        assertEquals("5.50", ProductConvertUtils.getAllSheng("3", "2.5"));
        assertEquals("5", ProductConvertUtils.getAllSheng("3", "2"));
        assertEquals("2", ProductConvertUtils.getAllSheng("", "2"));
        assertEquals("x", ProductConvertUtils.getAllSheng("x", "2"));
        // With flag 1 the second value is subtracted (10.5 - 0.5 gives "10"); with 0 the first
        // value is returned as is.
        assertEquals("10", ProductConvertUtils.getMemberPrice(1, "10.5", "0.5"));
        assertEquals("10.5", ProductConvertUtils.getMemberPrice(0, "10.5", "0.5"));
        ProductBean.ProductItem item = new ProductBean.ProductItem();
        item.setProductLabel("包邮,新品");
        // The label is the first comma-separated part, and it is empty when that part is empty.
        assertEquals("包邮", ProductConvertUtils.getLabelStr(item));
        assertEquals("", ProductConvertUtils.getProductLabel(",b"));
        assertEquals("pdd", ProductConvertUtils.getAppIdName(8));
        assertEquals("wph", ProductConvertUtils.getPlatformName(9));
        assertEquals("京东", ProductConvertUtils.getAppIdChinaName("9"));
    }

    @Test
    public void actionPartsAndSource() {
        String action = "{\"launch\":\"/mall/productDetailPage\",\"launchParams\":{\"jumpType\":\"evoke\","
                + "\"view_trace_info\":\"v1\",\"data\":{\"trace_info\":\"t1\"}}}";
        // The parts come in this order: launch, jumpType, view_trace_info and data.trace_info.
        String[] parts = ProductItemUtils.splitAdParts(action);
        assertEquals("/mall/productDetailPage", parts[0]);
        assertEquals("evoke", parts[1]);
        assertEquals("v1", parts[2]);
        assertEquals("t1", parts[3]);
        // Input that isn't JSON yields null parts instead of an exception.
        assertNull(ProductItemUtils.splitAdParts("not json")[0]);
        // The source and type written into the action are read back by getActionSource and
        // getActionType.
        String sourced = ProductItemUtils.addSourceTypeToAction("search_main", "hot", action);
        assertEquals("search_main", ProductItemUtils.getActionSource(sourced));
        assertEquals("hot", ProductItemUtils.getActionType(sourced));
        // A non-JSON action is returned unchanged.
        assertEquals("plain", ProductItemUtils.addActionSource("main", "plain"));
        JsonObject params = ProductItemUtils.buildViewParams(6, "t", "1", "9", "8", "1", "2", 0, null, "a", "b", "v");
        assertEquals("v", params.get("view_trace_info").getAsString());
    }

    /**
     * Counts the records whose JSON text contains the text, holding the list's lock so the stream
     * doesn't run while another holder of that lock changes the list.
     */
    private static long logged(java.util.List<JsonObject> log, String text) {
        synchronized (log) {
            return log.stream().filter(e -> e.toString().contains(text)).count();
        }
    }

    @Test
    public void cardAndProductViewAndClickLogs() {
        BussTestSupport.start();
        String action = "{\"launch\":\"/mall/productDetailPage\",\"launchParams\":{\"trace_info\":\"card-trace-77\","
                + "\"data\":{\"item_id\":880077,\"title\":\"logged\",\"status\":4,\"trace_info\":\"t77\"}}}";
        // One view and two clicks share the card trace, yet the awaited count of records carrying
        // it is 2, and only one record contains click_ads_card.
        ProductConvertUtils.setTjCardView(2, 1, "card", action);
        ProductConvertUtils.setTjCardClick(1, 1, "card", action);
        ProductConvertUtils.setTjCardClick(3, 1, "card", action);
        com.ralrotix.bussiness.bean.ProductItem item = new com.ralrotix.bussiness.bean.ProductItem();
        item.setAction(action);
        // The product view must log one record with item id 880077 and at least one event with
        // eventId 2700.
        ProductConvertUtils.doViewStatics(4, 0, "list", new ArrayList<>(), item);
        BaseTestSupport.await(() -> logged(BaseApi.statistics(), "card-trace-77") == 2
                && logged(BaseApi.statistics(), "880077") == 1 && logged(BaseApi.events(), "\"eventId\":\"2700\"") > 0);
        assertEquals(1, logged(BaseApi.statistics(), "click_ads_card"));
        // Exactly one received record carries the asserted label text.
        assertEquals(1, logged(BaseApi.statistics(), "不可抢"));
    }
}
