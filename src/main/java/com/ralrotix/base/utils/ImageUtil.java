/*
 * Turns Base64 text into a bitmap and writes bitmaps into the shared image collection through
 * MediaStore, showing a toast with the outcome. Saving uses the context held by ContextUtil, so
 * that must be initialised first.
 */
package com.ralrotix.base.utils;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.OutputStream;

public class ImageUtil {
    /** A bitmap from Base64 text (a "data:image/...;base64," prefix is allowed); null when unreadable. */
    public static Bitmap stringtoBitmap(String text) {
        try {
            // Everything up to the first comma is dropped, which removes a data-URL prefix; plain
            // Base64 contains no comma.
            String data = text.contains(",") ? text.substring(text.indexOf(',') + 1) : text;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image. Bad Base64 or null
            // text throws and is caught below.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Saves the bitmap as a JPEG in the gallery and tells the user. */
    public static boolean saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtils.showSysToast("保存失败");
            return false;
        }
        ContentValues values = new ContentValues();
        // The millisecond timestamp keeps file names distinct between saves.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "sdh_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            Uri uri = ContextUtil.get().getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // try-with-resources closes the stream even when compress throws.
            try (OutputStream out = ContextUtil.get().getContext().getContentResolver().openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            ToastUtils.showSysToast("已保存到相册");
            return true;
        } catch (Exception e) {
            ToastUtils.showSysToast("保存失败");
            return false;
        }
    }
}
