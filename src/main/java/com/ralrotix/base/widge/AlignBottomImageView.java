/*
 * Scales its drawable to the view's width and pins it to the bottom edge. It does this by
 * recomputing the image matrix each time the frame is set, so the picture follows size changes.
 */
package com.ralrotix.base.widge;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image scaled to the view's width and aligned to its bottom edge (a header background that
 * grows upwards).
 */
public class AlignBottomImageView extends AppCompatImageView {
    public AlignBottomImageView(Context context) {
        this(context, null);
    }

    public AlignBottomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw with the matrix built in setFrame.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Drawable d = getDrawable();
        // A missing drawable, or one without an intrinsic width, keeps whatever matrix was set
        // before.
        if (d != null && d.getIntrinsicWidth() > 0) {
            float scale = (r - l) / (float) d.getIntrinsicWidth();
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // Example: a 540x400 drawable in a 1080x600 view scales by 2 to 800 tall and moves up
            // by 200, so its bottom meets the view's bottom and its top is cut off.
            matrix.postTranslate(0, (b - t) - d.getIntrinsicHeight() * scale);
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }
}
