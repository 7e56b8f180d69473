/*
 * Serializes a fastjson object with every nested object's keys in ascending order. It rebuilds
 * each object as a TreeMap and each array element by element. WriteMapNullValue keeps keys whose
 * value is null in the output.
 */
package com.ralrotix.base.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.Map;
import java.util.TreeMap;

/**
 * The JSON text of an object with the keys of every nested object in ascending order.
 */
public class AscSortJsonUtils {
    public static String sortJson(JSONObject json) {
        return JSON.toJSONString(sort(json), SerializerFeature.WriteMapNullValue);
    }

    private static Object sort(Object value) {
        if (value instanceof JSONObject) {
            TreeMap<String, Object> sorted = new TreeMap<>();
            for (Map.Entry<String, Object> e : ((JSONObject) value).entrySet()) {
                // TreeMap compares keys with String.compareTo, so uppercase sorts before
                // lowercase: B comes before a.
                sorted.put(e.getKey(), sort(e.getValue()));
            }
            return sorted;
        }
        if (value instanceof JSONArray) {
            JSONArray out = new JSONArray();
            // Array order is kept; only the objects inside arrays are sorted.
            for (Object o : (JSONArray) value) {
                out.add(sort(o));
            }
            return out;
        }
        return value;
    }
}
