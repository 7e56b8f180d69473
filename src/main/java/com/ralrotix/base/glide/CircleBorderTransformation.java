/*
 * Glide transformation that crops a bitmap to a centred circle. When it is built with a width and
 * colour, it also strokes a border ring inside the circle's edge. The requested output size is
 * ignored: the result is a square as wide as the source's shorter side minus half the border
 * width.
 */
package com.ralrotix.base.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleBorderTransformation extends BitmapTransformation {
    private Paint borderPaint;
    private float borderWidth;

    /**
     * Leaves borderPaint null and borderWidth 0, so only the circular crop is drawn.
     */
    public CircleBorderTransformation(Context context) {
    }

    public CircleBorderTransformation(Context context, int borderWidthDp, int borderColor) {
        // Converts dp to pixels using the system display density.
        this.borderWidth = borderWidthDp * Resources.getSystem().getDisplayMetrics().density;
        this.borderPaint = new Paint();
        this.borderPaint.setDither(true);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(borderColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(this.borderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        return cropCircle(bitmapPool, bitmap);
    }

    private Bitmap cropCircle(BitmapPool bitmapPool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // For example, a 200x100 source with a 4 px border gives min 98, cropped from x 51 and y
        // 1.
        int min = (int) (Math.min(bitmap.getWidth(), bitmap.getHeight()) - (this.borderWidth / 2.0f));
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - min) / 2, (bitmap.getHeight() - min) / 2, min, min);
        Bitmap result = bitmapPool.get(min, min, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(createBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float radius = min / 2.0f;
        canvas.drawCircle(radius, radius, radius, paint);
        if (this.borderPaint != null) {
            // The ring's centreline sits half a stroke inside the edge. With radius 49 and width 4
            // it spans 45 to 49, so it is not clipped.
            canvas.drawCircle(radius, radius, radius - (this.borderWidth / 2.0f), this.borderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Border width and colour are part of the key, so differently bordered results do not
        // share a disk cache entry.
        String id = getClass().getName() + "." + this.borderWidth + "."
                + (this.borderPaint != null ? String.valueOf(this.borderPaint.getColor()) : "none");
        messageDigest.update(id.getBytes(CHARSET));
    }
}
