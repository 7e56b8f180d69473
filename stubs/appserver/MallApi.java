package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server stand-in's endpoints for the mall module's loading types (path "mall/" + loading type),
 * over the products of mall.json: search, suggestions, detail, cart, coupon, red packet and purchase
 * status. A user's cart, started buys and rewarded orders are kept in the user's state.
 */
final class MallApi {
    static final int PAGE_SIZE = 6;
    private static JsonObject data;
    /** Detail text and picture pages uploaded by the app, per item id. */
    private static final Map<String, String> uploadedDetail = new ConcurrentHashMap<>();
    private static final Map<String, String> uploadedPictures = new ConcurrentHashMap<>();

    private MallApi() {
    }

    static synchronized JsonObject data() {
        if (data == null) {
            data = AppServer.data("mall.json").getAsJsonObject();
        }
        return data;
    }

    static List<JsonObject> products() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("products")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject product(String itemId) throws AppServer.Failure {
        for (JsonObject p : products()) {
            if (p.get("item_id").getAsString().equals(itemId)) {
                return p;
            }
        }
        throw new AppServer.Failure(404, "no such item: " + itemId);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** True when the title holds every word of the keyword (case-insensitive). */
    static boolean matches(JsonObject p, String keyword) {
        String title = s(p, "title").toLowerCase(Locale.ROOT);
        for (String word : keyword.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!title.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** A product as the search list reads it (SearchResultBean.ProductsBean). */
    static JsonObject listItem(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("item_id", s(p, "item_id"));
        o.addProperty("platform_id", p.get("platform").getAsInt());
        o.addProperty("productTitle", s(p, "title"));
        o.addProperty("productImg", s(p, "img"));
        o.addProperty("productPrice", s(p, "price"));
        o.addProperty("productBeforePrice", s(p, "before_price"));
        o.addProperty("productSales", "已售" + s(p, "sales"));
        o.addProperty("productFrom", p.get("platform").getAsInt() == 4 ? "拼多多" : "淘宝");
        o.addProperty("shopName", s(p, "shop_name"));
        o.addProperty("shopLogo", s(p, "shop_logo"));
        o.addProperty("shopDesc", s(p, "shop_desc"));
        o.addProperty("redPacket", s(p, "red_packet"));
        o.addProperty("showPostLabel", p.get("has_free_post").getAsInt() == 1);
        o.addProperty("is_zero_purchase", p.get("is_zero_purchase").getAsInt());
        o.addProperty("buyType", p.get("buy_type").getAsInt());
        o.addProperty("url", "https://item.example.com/" + s(p, "item_id"));
        o.addProperty("action", detailAction(p));
        if (p.has("coupon")) {
            o.add("productTicket", p.get("coupon"));
            o.addProperty("productTicketInfo", s(p.getAsJsonObject("coupon"), "info"));
        }
        return o;
    }

    /** The action that opens a product's detail page (ProductAction JSON), with its prices, sales, rebate type and a flash sale's status, seckill topic and start (starts_in ms from now). */
    static String detailAction(JsonObject p) {
        JsonObject dataBean = new JsonObject();
        dataBean.addProperty("item_id", s(p, "item_id"));
        dataBean.addProperty("platform", p.get("platform").getAsInt());
        dataBean.addProperty("title", s(p, "title"));
        dataBean.addProperty("catalogue_id", p.get("category_id").getAsLong());
        dataBean.addProperty("buyType", p.get("buy_type").getAsInt());
        dataBean.addProperty("final_price", s(p, "price"));
        dataBean.addProperty("discount_price", s(p, "before_price"));
        dataBean.addProperty("detail_month_sales", "月销" + s(p, "sales"));
        dataBean.addProperty("red_packet", s(p, "red_packet"));
        dataBean.addProperty("url", "https://item.example.com/" + s(p, "item_id"));
        if (p.has("coupon")) {
            dataBean.add("coupon", p.get("coupon"));
        }
        if (p.has("status")) {
            dataBean.addProperty("status", p.get("status").getAsInt());
        }
        if (p.has("topic_id")) {
            dataBean.addProperty("topic_id", p.get("topic_id").getAsInt());
        }
        if (p.has("rebate_type")) {
            dataBean.addProperty("rebate_type", p.get("rebate_type").getAsInt());
        }
        if (p.has("starts_in")) {
            dataBean.addProperty("oneBuyStartTime", System.currentTimeMillis() + p.get("starts_in").getAsLong());
        }
        JsonObject launchParams = new JsonObject();
        launchParams.add("data", dataBean);
        JsonObject action = new JsonObject();
        action.addProperty("launch", "/mall/productDetailPage");
        action.add("launchParams", launchParams);
        return action.toString();
    }

    static JsonArray listOf(List<JsonObject> products) {
        JsonArray out = new JsonArray();
        for (JsonObject p : products) {
            out.add(listItem(p));
        }
        return out;
    }

    static JsonArray userList(Users.User user, String key) {
        if (!user.state.has(key)) {
            user.state.add(key, new JsonArray());
        }
        return user.state.getAsJsonArray(key);
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static void remove(JsonArray array, String value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).getAsString().equals(value)) {
                array.remove(i);
            }
        }
    }

    static JsonObject search(AppServer.Request req) throws AppServer.Failure {
        String key = req.str("key").trim();
        if (key.isEmpty()) {
            throw new AppServer.Failure(400, "keyword is empty");
        }
        int page = Math.max(1, req.integer("page", 1));
        int field = req.integer("field", -2);
        int sort = req.integer("sort", -2);
        JsonArray tabs = data().getAsJsonArray("tabs").deepCopy();
        int apiId = req.integer("api_id", -2);
        if (apiId <= 0) {
            apiId = tabs.get(0).getAsJsonObject().get("api_id").getAsInt();
        }
        for (JsonElement tab : tabs) {
            tab.getAsJsonObject().addProperty("selected", tab.getAsJsonObject().get("api_id").getAsInt() == apiId ? 1 : 0);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products()) {
            if (p.get("platform").getAsInt() == apiId && matches(p, key)) {
                found.add(p);
            }
        }
        Comparator<JsonObject> order = null;
        if (field == 1) {
            order = Comparator.comparingDouble(p -> d(p, "sales"));
        } else if (field == 2) {
            order = Comparator.comparingDouble(p -> d(p, "price"));
        }
        if (order != null) {
            found.sort(sort == 1 ? order.reversed() : order);
        }
        int from = (page - 1) * PAGE_SIZE;
        int to = Math.min(found.size(), from + PAGE_SIZE);
        JsonObject out = new JsonObject();
        JsonObject actions = data().getAsJsonObject("keyword_actions");
        if (actions.has(key)) {
            out.addProperty("action", actions.get(key).getAsString());
        }
        out.add("products", listOf(from < to ? found.subList(from, to) : new ArrayList<>()));
        out.addProperty("next_page", to < found.size() ? page + 1 : -1);
        out.addProperty("environment", "mall_search");
        if (page == 1) {
            out.add("tabs", tabs);
            JsonArray hotWords = new JsonArray();
            for (JsonElement w : data().getAsJsonArray("hot_words")) {
                String word = w.getAsJsonObject().get("word").getAsString();
                if (!word.equals(key)) {
                    JsonObject label = new JsonObject();
                    label.addProperty("name", word);
                    hotWords.add(label);
                }
            }
            out.add("hotWords", hotWords);
            if (found.isEmpty() && req.str("auto_substitution").equals("true")) {
                List<JsonObject> all = products();
                all.sort(Comparator.comparingDouble((JsonObject p) -> d(p, "sales")).reversed());
                out.add("substitution_products", listOf(all.subList(0, Math.min(4, all.size()))));
            }
        }
        return out;
    }

    static JsonObject detail(String itemId, Users.User user) throws AppServer.Failure {
        JsonObject p = product(itemId);
        boolean hasDetail = p.get("detail_in_app").getAsInt() == 1 || uploadedDetail.containsKey(itemId);
        boolean hasPictures = p.get("detail_in_app").getAsInt() == 1 || uploadedPictures.containsKey(itemId);
        String base = "http://127.0.0.1:" + AppServer.PORT + "/mall/item_page?item_id=" + itemId;
        JsonObject detail = new JsonObject();
        detail.addProperty("title", s(p, "title"));
        detail.addProperty("hasFreePost", p.get("has_free_post").getAsInt());
        detail.addProperty("hasCoupon", p.has("coupon") ? 1 : 0);
        detail.addProperty("categoryId", p.get("category_id").getAsLong());
        detail.addProperty("commentCount", s(p, "comment_count"));
        detail.addProperty("descScore", s(p, "desc_score"));
        detail.addProperty("servScore", s(p, "serv_score"));
        detail.addProperty("postScore", s(p, "post_score"));
        detail.addProperty("sellerName", s(p, "shop_name"));
        detail.addProperty("sellerIcon", s(p, "shop_logo"));
        detail.addProperty("sellCount", s(p, "sales"));
        detail.addProperty("hasDetail", hasDetail ? 1 : 0);
        detail.addProperty("hasPictures", hasPictures ? 1 : 0);
        JsonObject out = new JsonObject();
        out.add("productDetail", detail);
        out.add("carouselImageList", p.get("carousel"));
        out.add("picureList", p.get("pictures"));
        out.addProperty("platform", s(p, "platform"));
        out.addProperty("current_timestamp", System.currentTimeMillis());
        out.addProperty("url", "https://item.example.com/" + itemId);
        out.addProperty("baseDetailUrl", base + "&part=detail");
        out.addProperty("picDetailUrl", base + "&part=pictures");
        out.addProperty("hasAddCart", user != null && contains(userList(user, "mall_cart"), itemId) ? 1 : 0);
        out.addProperty("calculate_action", detailAction(p));
        if (p.has("coupon")) {
            out.add("coupon", p.get("coupon"));
        }
        out.add("lanternList", data().get("lanterns"));
        return out;
    }

    static void register(AppServer server) {
        server.route("mall/loading_search_data", MallApi::search);
        server.route("mall/loading_keyword_data", req -> {
            String keyword = req.str("keyword").trim();
            Set<String> words = new LinkedHashSet<>();
            if (!keyword.isEmpty()) {
                for (JsonObject p : products()) {
                    if (matches(p, keyword)) {
                        words.add(s(p, "title"));
                    }
                }
            }
            return new ArrayList<>(words).subList(0, Math.min(10, words.size()));
        });
        server.route("mall/loading_hot_keyword_data", req -> data().get("hot_words"));
        server.route("mall/search_banner", req -> data().get("banners"));
        server.route("mall/hotRecom", req -> {
            List<JsonObject> all = products();
            all.sort(Comparator.comparingDouble((JsonObject p) -> d(p, "sales")).reversed());
            JsonObject out = new JsonObject();
            out.add("products", listOf(all.subList(0, Math.min(6, all.size()))));
            return out;
        });
        server.route("mall/zeroBuy", req -> {
            List<JsonObject> zero = new ArrayList<>();
            for (JsonObject p : products()) {
                if (p.get("is_zero_purchase").getAsInt() == 1) {
                    zero.add(p);
                }
            }
            JsonObject out = new JsonObject();
            out.add("products", listOf(zero));
            return out;
        });
        server.route("mall/hotGoods", req -> {
            JsonArray items = new JsonArray();
            List<JsonObject> all = products();
            all.sort(Comparator.comparingDouble((JsonObject p) -> d(p, "sales")).reversed());
            for (JsonObject p : all.subList(0, Math.min(4, all.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("productTitle", s(p, "title"));
                o.addProperty("productImg", s(p, "img"));
                o.addProperty("productPrice", s(p, "price"));
                o.addProperty("productBeforePrice", s(p, "before_price"));
                o.addProperty("action", detailAction(p));
                items.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("products", items);
            return out;
        });
        server.route("mall/loading_product_detail", req -> detail(req.str("itemId"), req.user));
        server.route("mall/item_page", req -> {
            JsonObject p = product(req.str("item_id"));
            return req.str("part").equals("pictures") ? p.get("pictures").toString() : s(p, "title") + "，" + s(p, "shop_desc");
        });
        server.route("mall/uploading_taobao_detail", req -> {
            String itemId = req.str("itemId");
            product(itemId);
            uploadedDetail.put(itemId, req.str("detail"));
            return detail(itemId, req.user);
        });
        server.route("mall/uploading_taobao_detail_info", req -> {
            String itemId = req.str("itemId");
            product(itemId);
            uploadedPictures.put(itemId, req.str("detail"));
            return detail(itemId, req.user);
        });
        server.route("mall/loading_similar_recommend", req -> {
            long catalogue = Long.parseLong(req.str("catalogue_id").isEmpty() ? "0" : req.str("catalogue_id"));
            List<JsonObject> same = new ArrayList<>();
            for (JsonObject p : products()) {
                if (p.get("category_id").getAsLong() == catalogue && !s(p, "item_id").equals(req.str("item_id"))) {
                    same.add(p);
                }
            }
            JsonObject out = new JsonObject();
            out.add("products", listOf(same));
            out.addProperty("next_page", -1);
            return out;
        });
        server.route("mall/detail_banner", req -> {
            JsonObject out = new JsonObject();
            out.add("ads", data().get("banners"));
            out.add("share_make_money_ads", data().get("share_ads"));
            return out;
        });
        server.route("mall/add_collection_type", req -> {
            Users.User user = req.needUser();
            String itemId = req.str("itemId");
            product(itemId);
            JsonArray cart = userList(user, "mall_cart");
            if (!contains(cart, itemId)) {
                cart.add(itemId);
            }
            return true;
        });
        server.route("mall/del_collection_type", req -> {
            Users.User user = req.needUser();
            String itemId = req.str("itemId");
            JsonArray cart = userList(user, "mall_cart");
            if (!contains(cart, itemId)) {
                throw new AppServer.Failure(404, "not in the cart: " + itemId);
            }
            remove(cart, itemId);
            return true;
        });
        server.route("mall/showCoup", req -> {
            JsonObject p = product(req.str("product_id"));
            String extra = s(p, "extra_coupon");
            boolean taken = req.user != null && contains(userList(req.user, "mall_extra_coupon"), s(p, "item_id"));
            JsonObject out = new JsonObject();
            out.addProperty("display", !extra.isEmpty() && !taken);
            out.addProperty("reward_amount", extra);
            out.addProperty("countdown", 600);
            out.addProperty("countdown_format", "10:00");
            if (!extra.isEmpty() && req.user != null && !taken) {
                userList(req.user, "mall_extra_coupon").add(s(p, "item_id"));
            }
            return out;
        });
        server.route("mall/get_goods_status", req -> {
            JsonObject p = product(req.str("itemId"));
            JsonObject out = new JsonObject();
            String itemId = s(p, "item_id");
            boolean zero = p.get("is_zero_purchase").getAsInt() == 1;
            if (p.get("stock").getAsInt() <= 0) {
                out.addProperty("status", 0);
                out.addProperty("message", "商品已售罄");
                out.add("recommend", hotGoods(itemId));
            } else if (zero && req.user != null && contains(userList(req.user, "mall_bought"), itemId)) {
                out.addProperty("status", 0);
                out.addProperty("message", "您已参与过该商品的活动");
            } else {
                out.addProperty("status", 1);
                if (req.user != null && !contains(userList(req.user, "mall_bought"), itemId)) {
                    userList(req.user, "mall_bought").add(itemId);
                }
            }
            return out;
        });
        server.route("mall/goodsPassword", req -> {
            JsonObject p = product(req.str("itemId"));
            return "￥" + Integer.toString(Math.abs(s(p, "item_id").hashCode()), 36).toUpperCase(Locale.ROOT) + "￥";
        });
        server.route("mall/callback_after_buy", req -> {
            JsonObject out = new JsonObject();
            String productId = req.str("product_id");
            Users.User user = req.user;
            boolean reward = false;
            String balance = "0";
            if (user != null && contains(userList(user, "mall_bought"), productId)
                    && !contains(userList(user, "mall_rewarded"), productId)) {
                balance = s(product(productId), "red_packet");
                userList(user, "mall_rewarded").add(productId);
                reward = true;
            }
            out.addProperty("display_redpacket", reward);
            out.addProperty("redpacket_balance", balance);
            out.addProperty("action", s(data(), "red_packet_action"));
            JsonArray info = new JsonArray();
            if (reward) {
                JsonObject row = new JsonObject();
                row.addProperty("desc", "购物红包");
                row.addProperty("balance", balance);
                info.add(row);
            }
            out.add("redpacket_info_list", info);
            return out;
        });
        server.route("mall/zeroIdentity", req -> {
            JsonObject out = new JsonObject();
            boolean newUser = req.user == null || userList(req.user, "mall_bought").size() == 0;
            out.addProperty("is_zero_purchase_new_user", newUser ? 1 : 0);
            return out;
        });
        server.route("mall/evokeJump", req -> true);
    }

    static JsonArray hotGoods(String except) {
        JsonArray items = new JsonArray();
        for (JsonObject p : products()) {
            if (!s(p, "item_id").equals(except) && p.get("stock").getAsInt() > 0 && items.size() < 3) {
                JsonObject o = new JsonObject();
                o.addProperty("productTitle", s(p, "title"));
                o.addProperty("productImg", s(p, "img"));
                o.addProperty("productPrice", s(p, "price"));
                o.addProperty("productBeforePrice", s(p, "before_price"));
                o.addProperty("action", detailAction(p));
                items.add(o);
            }
        }
        return items;
    }
}
