/*
 * Totals and clears the internal and external cache directories by walking them recursively.
 * Either directory may be null or absent, and is then counted as empty and skipped.
 */
package com.ralrotix.base.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache directories: their size as text and clearing them.
 */
public class CacheUtil {
    public static String getTotalCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Units are binary. 1023 bytes reads 1023B, 1536 reads 1.50KB, and 1048576 reads 1.00MB.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles returns null when the directory cannot be read, and that directory then counts
        // as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File f : children) {
                total += size(f);
            }
        }
        return total;
    }

    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        // Each subdirectory is emptied before it is deleted, because File.delete removes only
        // empty directories. The two cache roots themselves are kept.
        for (File f : children) {
            if (f.isDirectory()) {
                delete(f);
            }
            f.delete();
        }
    }
}
