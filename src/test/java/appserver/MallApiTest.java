/*
 * Exercises the mall endpoints of AppServer by calling its registered handlers directly with a
 * parsed JSON body and an optional user. register builds a new server before each test. The call
 * and failure helpers play the client: call returns the handler's result serialized to JSON, and
 * failure returns the code of the AppServer.Failure a handler throws. The tests cover search
 * paging and sorting, keyword suggestions, product detail with collections, and coupon, stock and
 * purchase rules per user.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The mall endpoints' rules, called as the server routes them (no HTTP). */
public class MallApiTest {
    private AppServer server;
    private Map<String, AppServer.Handler> routes;

    @Before
    @SuppressWarnings("unchecked")
    public void register() throws Exception {
        server = new AppServer();
        MallApi.register(server);
        // routes is read by reflection, because the tests need the handler map itself.
        Field f = AppServer.class.getDeclaredField("routes");
        f.setAccessible(true);
        routes = (Map<String, AppServer.Handler>) f.get(server);
    }

    private JsonElement call(String path, String body, Users.User user) throws Exception {
        // Handlers are keyed by "/mall/" plus the path, so "loading_search_data" is found under
        // "/mall/loading_search_data".
        Object out = routes.get("/mall/" + path).handle(new AppServer.Request(path, JsonParser.parseString(body).getAsJsonObject(), user));
        // The result goes through the server's own Gson, so the assertions read the same JSON
        // shape the server produces.
        return AppServer.GSON.toJsonTree(out);
    }

    private int failure(String path, String body, Users.User user) throws Exception {
        try {
            call(path, body, user);
        } catch (AppServer.Failure e) {
            return e.code;
        }
        // Reached only when the handler returned normally; fail throws, so the return 0 is there
        // only for the compiler.
        fail("no failure");
        return 0;
    }

    @Test
    public void searchFiltersSortsAndPages() throws Exception {
        // A key made only of spaces is rejected with 400.
        assertEquals(400, failure("loading_search_data", "{\"key\":\"  \"}", null));
        JsonObject first = call("loading_search_data", "{\"key\":\"热卖\",\"page\":1,\"field\":2,\"sort\":1,\"api_id\":2}", null).getAsJsonObject();
        JsonArray products = first.getAsJsonArray("products");
        assertEquals(6, products.size());
        // Each price must be at least the next one, which means page 1 with field 2 and sort 1
        // comes back sorted by price from high to low.
        for (int i = 1; i < products.size(); i++) {
            assertTrue(products.get(i - 1).getAsJsonObject().get("productPrice").getAsDouble()
                    >= products.get(i).getAsJsonObject().get("productPrice").getAsDouble());
        }
        assertEquals(2, first.get("next_page").getAsInt());
        assertEquals(2, first.getAsJsonArray("tabs").size());
        // Page 2 holds the remaining 3 products. next_page -1 marks the last page, and tabs are
        // sent only with page 1.
        JsonObject second = call("loading_search_data", "{\"key\":\"热卖\",\"page\":2,\"field\":1,\"sort\":1,\"api_id\":2}", null).getAsJsonObject();
        assertEquals(3, second.getAsJsonArray("products").size());
        assertEquals(-1, second.get("next_page").getAsInt());
        assertFalse(second.has("tabs"));
        // A two-word key that matches nothing still returns an empty products list, and with
        // auto_substitution set it also returns 4 substitution products.
        JsonObject none = call("loading_search_data", "{\"key\":\"蓝牙 热卖\",\"page\":1,\"api_id\":4,\"auto_substitution\":true}", null).getAsJsonObject();
        assertEquals(0, none.getAsJsonArray("products").size());
        assertEquals(4, none.getAsJsonArray("substitution_products").size());
    }

    @Test
    public void suggestionsComeFromTitles() throws Exception {
        // Two suggestions are expected, each holding the keyword; an empty keyword gives an empty
        // list rather than an error.
        JsonArray words = call("loading_keyword_data", "{\"keyword\":\"连衣裙\"}", null).getAsJsonArray();
        assertEquals(2, words.size());
        assertTrue(words.get(0).getAsString().contains("连衣裙"));
        assertEquals(0, call("loading_keyword_data", "{\"keyword\":\"\"}", null).getAsJsonArray().size());
    }

    @Test
    public void detailAndCartFollowTheItemAndTheUser() throws Exception {
        // An unknown item id gives 404.
        assertEquals(404, failure("loading_product_detail", "{\"itemId\":\"1\"}", null));
        Users.User user = server.users.find("13900000301");
        // Collecting needs a user and gives 401 without one; removing an item the user never
        // collected gives 404.
        assertEquals(401, failure("add_collection_type", "{\"itemId\":\"60001\"}", null));
        assertEquals(404, failure("del_collection_type", "{\"itemId\":\"60001\"}", user));
        call("add_collection_type", "{\"itemId\":\"60001\"}", user);
        // hasAddCart in the detail follows the user's collection: 1 after the add and 0 after the
        // delete.
        assertEquals(1, call("loading_product_detail", "{\"itemId\":\"60001\"}", user).getAsJsonObject().get("hasAddCart").getAsInt());
        call("del_collection_type", "{\"itemId\":\"60001\"}", user);
        assertEquals(0, call("loading_product_detail", "{\"itemId\":\"60001\"}", user).getAsJsonObject().get("hasAddCart").getAsInt());

        // Item 60002 reports no detail until one is uploaded, after which hasDetail is 1, even
        // with no user.
        JsonObject notInApp = call("loading_product_detail", "{\"itemId\":\"60002\"}", null).getAsJsonObject();
        assertEquals(0, notInApp.getAsJsonObject("productDetail").get("hasDetail").getAsInt());
        JsonObject uploaded = call("uploading_taobao_detail", "{\"itemId\":\"60002\",\"detail\":\"text\"}", null).getAsJsonObject();
        assertEquals(1, uploaded.getAsJsonObject("productDetail").get("hasDetail").getAsInt());
    }

    @Test
    public void couponPurchaseAndRedPacketFollowTheUser() throws Exception {
        Users.User user = server.users.find("13900000302");
        // The coupon shows once per user and product: true on the first call, false on the repeat,
        // and false for 60002.
        assertTrue(call("showCoup", "{\"product_id\":\"60001\"}", user).getAsJsonObject().get("display").getAsBoolean());
        assertFalse(call("showCoup", "{\"product_id\":\"60001\"}", user).getAsJsonObject().get("display").getAsBoolean());
        assertFalse(call("showCoup", "{\"product_id\":\"60002\"}", user).getAsJsonObject().get("display").getAsBoolean());

        // A sold-out item reports status 0 and comes with 3 recommendations.
        JsonObject soldOut = call("get_goods_status", "{\"itemId\":\"60006\"}", user).getAsJsonObject();
        assertEquals(0, soldOut.get("status").getAsInt());
        assertEquals(3, soldOut.getAsJsonArray("recommend").size());

        String buy = "{\"order_id\":\"1\",\"product_id\":\"60011\"}";
        // For one order: the first callback shows no red packet, then the item's status reads 1
        // once and 0 after. The next callback shows the red packet and a third does not, and
        // zeroIdentity then reports 0.
        assertFalse(call("callback_after_buy", buy, user).getAsJsonObject().get("display_redpacket").getAsBoolean());
        assertEquals(1, call("get_goods_status", "{\"itemId\":\"60011\"}", user).getAsJsonObject().get("status").getAsInt());
        assertEquals(0, call("get_goods_status", "{\"itemId\":\"60011\"}", user).getAsJsonObject().get("status").getAsInt());
        JsonObject packet = call("callback_after_buy", buy, user).getAsJsonObject();
        assertTrue(packet.get("display_redpacket").getAsBoolean());
        assertFalse(call("callback_after_buy", buy, user).getAsJsonObject().get("display_redpacket").getAsBoolean());
        assertEquals(0, call("zeroIdentity", "{}", user).getAsJsonObject().get("is_zero_purchase_new_user").getAsInt());
    }
}
