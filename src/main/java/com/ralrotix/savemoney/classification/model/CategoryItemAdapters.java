/*
 * Turns a JSON array into a list of one concrete item class, with one deserializer per list kind
 * that only names the class, because the list's element type is an interface that Gson cannot
 * instantiate on its own.
 */
package com.ralrotix.savemoney.classification.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.classification.bean.CategoryGridItem;
import com.ralrotix.savemoney.classification.bean.CategoryLeftItem;
import com.ralrotix.savemoney.classification.bean.CategoryRightItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** Reads the server's category lists into their item classes (the lists are typed by the item interface). */
public class CategoryItemAdapters {

    /**
     * Each element goes through the context, so adapters registered for the item class still
     * apply; an empty array gives an empty list, and a value that is not an array makes
     * getAsJsonArray throw IllegalStateException.
     */
    static List<MultiTypeAsyncAdapter.IItem> read(JsonElement json, JsonDeserializationContext context, Class<? extends MultiTypeAsyncAdapter.IItem> type) {
        List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray()) {
            items.add(context.deserialize(e, type));
        }
        return items;
    }

    /**
     * typeOfT is not consulted by any of the three deserializers; each always yields its own fixed
     * item class.
     */
    public static class Left implements JsonDeserializer<List<MultiTypeAsyncAdapter.IItem>> {
        @Override
        public List<MultiTypeAsyncAdapter.IItem> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return read(json, context, CategoryLeftItem.class);
        }
    }

    public static class Right implements JsonDeserializer<List<MultiTypeAsyncAdapter.IItem>> {
        @Override
        public List<MultiTypeAsyncAdapter.IItem> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return read(json, context, CategoryRightItem.class);
        }
    }

    public static class Grid implements JsonDeserializer<List<MultiTypeAsyncAdapter.IItem>> {
        @Override
        public List<MultiTypeAsyncAdapter.IItem> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return read(json, context, CategoryGridItem.class);
        }
    }
}
