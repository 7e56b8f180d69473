/*
 * Static helpers that forward each call to the object returned by a_2.a(). They add only two
 * pieces of logic. Name lookups through the private helper create the returned path's parent
 * directory. The boolean check compares a_2.a().c() with cacheSpec.b().
 */
package com.netease.nimlib.t.a;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class c_2 {
    // Resolves the path and creates its parent directory if it does not exist yet.
    private static String a(Context context, String name, b cacheSpec, boolean hasContext) {
        String path = a_2.a().a(name, cacheSpec);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File parentFile = new File(path).getParentFile();
        if (!(parentFile == null || parentFile.exists())) {
            parentFile.mkdirs();
        }
        return path;
    }

    /**
     * True only when a_2.a().b() holds and a_2.a().c() is at least cacheSpec.b(); for example c()
     * of 100 against b() of 150 gives false.
     */
    public static boolean a(b cacheSpec) {
        if (!a_2.a().b() || a_2.a().c() < cacheSpec.b()) {
            return false;
        }
        return true;
    }

    public static void a(Context context, String path) {
        a_2.a().a(context, path);
    }

    /**
     * Unlike a(String, b), this returns the forwarded path without creating any directory.
     */
    public static String b(String name, b cacheSpec) {
        return a_2.a().b(name, cacheSpec);
    }

    public static String a(String name, b cacheSpec) {
        return a(null, name, cacheSpec, false);
    }

    public static String a(Context context, String name, b cacheSpec) {
        return a(context, name, cacheSpec, true);
    }

    public static String a() {
        return a_2.a().d();
    }

    public static String b(b cacheSpec) {
        return a_2.a().a(cacheSpec);
    }
}
