/*
 * Builds ACTION_SEND intents and opens the system chooser. shareNormal sends the ShareBean's
 * title, content and link as plain text. sharePic decodes the image bytes, saves the picture to
 * the shared media store and sends its content URI. When either step of sharePic fails, it shows a
 * toast and starts nothing.
 */
package com.ralrotix.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ralrotix.base.bean.ShareBean;

/**
 * Shares what a web page asks for through the system share sheet (the UMeng share SDK is not
 * available): text and link, a mini-program page as its link, or a picture.
 */
public class UmShareUtils {
    public static void shareNormal(Activity activity, ShareBean bean) {
        // Each non-empty part goes on its own line; trim() later drops the leading newline left
        // when the title is empty, so content "A" and url "B" give "A\nB".
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getTitle())) {
            text.append(bean.getTitle());
        }
        if (!TextUtils.isEmpty(bean.getContent())) {
            text.append('\n').append(bean.getContent());
        }
        if (!TextUtils.isEmpty(bean.getUrl())) {
            text.append('\n').append(bean.getUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject is the title as it stands, null when the bean has none.
        intent.putExtra(Intent.EXTRA_SUBJECT, bean.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    public static void sharePic(Activity activity, byte[] image, String platform) {
        // A null bitmap means the bytes could not be decoded as an image.
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap == null) {
            ToastUtils.showSysToast("分享失败");
            return;
        }
        // insertImage writes the bitmap into the shared image collection and returns its content
        // URI as a string, or null when the write fails.
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "share", null);
        if (url == null) {
            ToastUtils.showSysToast("分享失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
