/*
 * Decodes the image at the path passed in the intent and shows it. On confirm, it crops the
 * centred square, shrinks it to at most 640 pixels a side, writes it as a JPEG to a new cache file
 * and returns that file's path under the same extra key. launchImgActivity is the entry point, and
 * the caller reads the path in onActivityResult when the result is RESULT_OK. Cancel and a failed
 * decode both finish without setting a result.
 */
package com.ralrotix.account.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.ralrotix.account.R;
import com.ralrotix.account.utils.AccountTextUtils;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shows a picked image and crops it to its centre square; the cropped file's path goes back as "ExtraData". */
public class ImgCropActivity extends BaseActivity {
    public static final String EXTRA_DATA = "ExtraData";
    private static final int MAX_SIZE = 640;
    /**
     * Set in onCreate. crop can run only after a successful decode, because the buttons get their
     * listeners only then.
     */
    private Bitmap bitmap;

    public static void launchImgActivity(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, ImgCropActivity.class);
        intent.putExtra(EXTRA_DATA, path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_crop);
        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_DATA));
        if (bitmap == null) {
            ToastUtils.showSingleToast(getApplicationContext(), "没有得到图片");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.img_crop_image)).setImageBitmap(bitmap);
        findViewById(R.id.img_crop_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.img_crop_ok).setOnClickListener(v -> crop());
    }

    private void crop() {
        // Example: a 1000x600 image gives a side of 600 and offsets (200, 0). Integer division
        // rounds an odd leftover down, so an image 601 wide gives an x offset of 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        // A 2000x1500 image crops to 1500x1500 and is then scaled to 640x640, while a side of 600
        // is kept as it is.
        if (side > MAX_SIZE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true);
        }
        File file = AccountTextUtils.createImageFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 on the 0 to 100 JPEG scale.
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // The activity stays open without a result, so the user can try again.
            ToastUtils.showSingleToast(getApplicationContext(), "图片保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA, file.getAbsolutePath()));
        finish();
    }
}
