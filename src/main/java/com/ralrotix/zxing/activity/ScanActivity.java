/*
 * Camera QR scanner that returns its result to the caller. The preview surface's lifecycle opens
 * and releases the camera. Each preview frame runs through CodeUtils.decode, and a gallery image
 * is decoded with parseCode. A decoded frame or any returned gallery image ends in finishWith,
 * which sets RESULT_OK with result_type and result_string extras and finishes once. The back
 * button finishes without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.ralrotix.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.ralrotix.zxing.R;

import java.io.InputStream;

/** Scans a QR code with the camera (or from a picture) and returns it: result_type 1 + result_string, or 2. */
public class ScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Request code used by launchActivity; callers match it in their onActivityResult.
     */
    public static final int REQUEST_CODE = 1010;
    private static final int REQUEST_ALBUM = 1011;
    private Camera camera;
    /**
     * Set by the first finishWith. Frames keep arriving until the camera is released, so without
     * this flag each decoded frame would set a result and finish again.
     */
    private boolean done;

    public static void launchActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ScanActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_scan);
        ((SurfaceView) findViewById(R.id.scan_preview)).getHolder().addCallback(this);
        findViewById(R.id.scan_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.scan_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The picked image comes back through onActivityResult under REQUEST_ALBUM.
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the default back-facing camera. If it is absent or busy, the exception is
            // logged and no frames arrive, leaving only the album button.
            camera = Camera.open();
            // The preview is turned 90 degrees for portrait display, but the frame data given to
            // onPreviewFrame keeps the sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is freed as soon as the surface is destroyed.
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size is read on every frame. In the default NV21 format, the first
        // width×height bytes are the luminance plane that PlanarYUVLuminanceSource reads.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The whole frame is the crop area, unreversed. A null result simply waits for the next
        // frame.
        String text = CodeUtils.decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
        if (text != null) {
            finishWith(text);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned album pick with a Uri is handled; cancelling the picker leaves the
        // camera scan running.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                text = CodeUtils.parseCode(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even when decoding fails, so an unreadable image ends the scan with result_type
        // 2 and an empty result_string.
        finishWith(text);
    }

    private void finishWith(String text) {
        if (done) {
            return;
        }
        done = true;
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        // Failed scans still return RESULT_OK, so callers must read result_type to tell success
        // (1) from failure (2).
        bundle.putInt(CodeUtils.RESULT_TYPE, text == null ? CodeUtils.RESULT_FAILED : CodeUtils.RESULT_SUCCESS);
        bundle.putString(CodeUtils.RESULT_STRING, text == null ? "" : text);
        result.putExtras(bundle);
        setResult(RESULT_OK, result);
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is removed before stopping so no frame reaches a released camera.
            // Clearing the field makes the second call, from onDestroy, do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
