/*
 * Stores and reads the ad SDK's values in one private SharedPreferences file. get picks the typed
 * getter from the class of the default, and put picks the typed setter from the class of the
 * value. So a key must be read with a default of the type it was written with. Long, Integer and
 * Boolean keep their type, and every other value, including null, goes through the string path.
 */
package com.zenretra.common.store;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad SDK's stored values. */
public final class PrefsUtil {
    private PrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        // Every call looks up the same file name, so all values share one store, private to the
        // app.
        return context.getSharedPreferences("zenretra_ad", Context.MODE_PRIVATE);
    }

    /** The stored value, of the type of def (String, Long, Integer or Boolean); def when unset. */
    public static Object get(Context context, String key, Object def) {
        SharedPreferences p = prefs(context);
        // The default's class selects the getter. For a key stored as a string, a Long default
        // makes SharedPreferences throw ClassCastException.
        if (def instanceof Long) {
            return p.getLong(key, (Long) def);
        } else if (def instanceof Integer) {
            return p.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return p.getBoolean(key, (Boolean) def);
        }
        // Any other default type reads as a string. For example, get with a Float default of 1.5f
        // returns a stored String, or "1.5" when the key is unset, never a Float.
        return p.getString(key, def == null ? null : String.valueOf(def));
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor e = prefs(context).edit();
        if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else {
            // Other types are stored as their text, so put(key, 1.5f) stores "1.5". A null value
            // stores null, which SharedPreferences treats as removing the key.
            e.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply writes to memory at once and to disk in the background. A read right after sees
        // the new value.
        e.apply();
    }
}
