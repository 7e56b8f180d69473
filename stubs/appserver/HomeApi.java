package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's endpoints for the home tab and the categories (helper home), over
 * appserver/home.json: categories, hot words, floats, theme, second floor, the 精选 modules (their
 * flash-sale cards made from the mall's catalogue) and the product lists, which it takes from the
 * mall's catalogue (the products that name home categories), filters by category, sorts by
 * field/sort and pages.
 */
final class HomeApi {
    private HomeApi() {
    }

    static void register(AppServer server) {
        JsonObject data = AppServer.data("home.json").getAsJsonObject();
        JsonArray categories = data.getAsJsonArray("categories");
        server.route("sdm_fragment_loading_data", req -> strings(categories));
        server.route("main_activity_get_home_hotword", req -> data.get("hotwords"));
        server.route("main_activity_get_home_float", req -> strings(data.get("float")));
        server.route("main_activity_get_home_float_cart", req -> strings(data.get("float_cart")));
        server.route("main_activity_SecondFloor", req -> strings(data.get("second_floor")));
        server.route("main_activity_homeTheme", req -> strings(data.get("theme")));
        server.route("sub_classify_fragment_loading_data", req -> {
            JsonObject top = find(categories, req.integer("parent", 0));
            if (top == null) {
                top = find(categories, req.integer("category_id", 0));
            }
            if (top == null) {
                throw new AppServer.Failure(404, "no such category");
            }
            JsonArray out = new JsonArray();
            out.add(strings(top));
            return out;
        });
        server.route("category_fragment_loading_data", req -> {
            JsonArray left = new JsonArray();
            JsonArray right = new JsonArray();
            for (JsonElement e : categories) {
                JsonObject c = e.getAsJsonObject();
                if (!c.has("children")) {
                    continue;
                }
                JsonObject l = new JsonObject();
                l.add("name", c.get("name"));
                left.add(l);
                JsonArray grid = new JsonArray();
                for (JsonElement k : c.getAsJsonArray("children")) {
                    JsonObject kid = k.getAsJsonObject();
                    JsonObject g = new JsonObject();
                    g.add("title", kid.get("name"));
                    g.add("subtitle", kid.get("logo"));
                    g.addProperty("code", kid.get("action").toString());
                    grid.add(g);
                }
                JsonObject r = new JsonObject();
                r.add("name", c.get("name"));
                r.add("children", grid);
                right.add(r);
            }
            JsonObject out = new JsonObject();
            out.add("leftItems", left);
            out.add("rightItems", right);
            return out;
        });
        server.route("classify_fragment_loading_data", req -> products(data, req.str("category"),
                req.integer("page", 1), req.integer("field", 1), req.integer("sort", 0)));
        server.route("sdm_fragment_select_data", req -> {
            JsonObject out = products(data, "1000", 1, 1, 0);
            JsonObject select = data.getAsJsonObject("select").deepCopy();
            for (JsonElement module : select.getAsJsonArray("modules")) {
                JsonElement draw = module.getAsJsonObject().get("draw_data");
                if (draw.isJsonObject() && draw.getAsJsonObject().has("products")) {
                    JsonArray cards = new JsonArray();
                    for (JsonElement id : draw.getAsJsonObject().getAsJsonArray("products")) {
                        cards.add(flashCard(MallApi.product(id.getAsString())));
                    }
                    draw.getAsJsonObject().add("products", cards);
                }
            }
            for (Map.Entry<String, JsonElement> e : select.entrySet()) {
                out.add(e.getKey(), strings(e.getValue()));
            }
            return out;
        });
    }

    /** A 精选 flash-sale card for a catalogue item (the module names its items by id): its sale's status and detail action. */
    private static JsonObject flashCard(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("title", MallApi.s(p, "title"));
        o.addProperty("picture_url", MallApi.s(p, "img"));
        o.addProperty("final_price", MallApi.s(p, "price"));
        o.addProperty("discount_price", MallApi.s(p, "before_price"));
        o.addProperty("day_sale", MallApi.s(p, "sales"));
        o.addProperty("status", p.get("status").getAsInt());
        o.addProperty("url", "http://127.0.0.1:18080/item/" + MallApi.s(p, "item_id"));
        o.addProperty("action", MallApi.detailAction(p));
        return o;
    }

    /** One page of the category's products (1000 = all), sorted: field 2 sales, 3 newest, else as listed; sort 2 ascending. */
    static JsonObject products(JsonObject data, String category, int page, int field, int sort) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : MallApi.products()) {
            if (p.has("categories") && ("1000".equals(category) || p.getAsJsonArray("categories").toString().matches(".*\\b" + category + "\\b.*"))) {
                list.add(p);
            }
        }
        if (field == 2 || field == 3) {
            String key = field == 2 ? "sales" : "publish";
            Comparator<JsonObject> order = Comparator.comparingDouble(p -> p.get(key).getAsDouble());
            list.sort(sort == 2 ? order : order.reversed());
        }
        int size = data.get("page_size").getAsInt();
        int from = page < 1 ? list.size() : Math.min(list.size(), (page - 1) * size);
        int to = Math.min(list.size(), from + size);
        JsonArray products = new JsonArray();
        for (JsonObject p : list.subList(from, to)) {
            products.add(MallApi.listItem(p));
        }
        JsonObject out = new JsonObject();
        out.addProperty("environment", "home-" + category);
        out.addProperty("next_page", to < list.size() ? page + 1 : -1);
        out.add("products", products);
        JsonElement activity = data.getAsJsonObject("activity").get(category);
        out.addProperty("is_open_activity", activity != null);
        if (activity != null) {
            out.add("activity_url", activity);
        }
        return out;
    }

    private static JsonObject find(JsonArray categories, int id) {
        for (JsonElement e : categories) {
            if (e.getAsJsonObject().get("category_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy whose actions and module data are JSON strings, as the app reads them. */
    private static JsonElement strings(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(strings(x));
            }
            return out;
        }
        if (!e.isJsonObject()) {
            return e;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            String k = x.getKey();
            boolean text = k.equals("action") || k.equals("action_json_str") || k.equals("draw_data");
            out.add(k, text && !x.getValue().isJsonPrimitive() ? new com.google.gson.JsonPrimitive(strings(x.getValue()).toString()) : strings(x.getValue()));
        }
        return out;
    }
}
