/*
 * Opens PictureSelector's gallery with a Glide image engine and turns the chosen media into a JSON
 * list of file paths. A web page then reads each file as Base64 through file2Base64, so the two
 * calls are used in that order.
 */
package com.ralrotix.base.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Picks pictures for a web page (PictureSelector with Glide) and hands them over as JSON/Base64.
 */
public class PictureSelectorUtils {
    /**
     * One engine shared by every selector screen; each variant loads the URL straight into the
     * given ImageView through Glide.
     */
    private static final ImageEngine GLIDE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // The long-image variant also fills the normal ImageView, so long pictures load like
            // regular ones.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    };

    /** Up to count pictures, compressed at quality (0..100; 0 keeps the default). */
    public static void openPicSelector(Activity activity, int count, int quality, OnResultCallbackListener<LocalMedia> listener) {
        // A count below 1 still allows one picture. A quality above 0 turns compression on at that
        // level, for example 60; otherwise compression is off and 80 is passed. Results arrive
        // through the listener.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GLIDE_ENGINE)
                .maxSelectNum(Math.max(1, count))
                .isCompress(quality > 0)
                .compressQuality(quality > 0 ? quality : 80)
                .forResult(PictureConfig.CHOOSE_REQUEST, listener);
    }

    private static String pathOf(LocalMedia media) {
        // Takes the first non-empty of the compressed path and the real path. Otherwise it returns
        // the raw path, even when that is empty.
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }

    /** {"code":200,"localIds":[paths]}: the page asks for each one's data with file2Base64. */
    public static String setPicToJson(List<LocalMedia> list) {
        JsonObject json = new JsonObject();
        JsonArray ids = new JsonArray();
        // A null or empty list gives {"code":200,"localIds":[]}.
        if (list != null) {
            for (LocalMedia media : list) {
                ids.add(pathOf(media));
            }
        }
        json.addProperty("code", 200);
        json.add("localIds", ids);
        return json.toString();
    }

    /** The file's bytes in Base64; "" when it cannot be read. */
    public static String file2Base64(String path) {
        File file = new File(path);
        // The buffer is sized from the file length. A missing file has length 0 and then fails to
        // open, giving "".
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // read can return fewer bytes than asked, so it loops until the buffer is full or the
            // stream ends.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // NO_WRAP keeps the output on one line, so it can be embedded in a single string.
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }
}
