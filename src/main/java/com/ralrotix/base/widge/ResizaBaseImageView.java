/*
 * Measures itself to the width it is offered and gives itself a height that keeps the drawable's
 * aspect ratio. FIT_XY then stretches the image to fill exactly that box.
 */
package com.ralrotix.base.widge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image as wide as its view, its height following the picture's proportions.
 */
public class ResizaBaseImageView extends AppCompatImageView {
    public ResizaBaseImageView(Context context) {
        this(context, null);
    }

    public ResizaBaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0) {
            // The width spec's size is used whatever its mode, and the height spec is ignored.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 1080 and a 750x1334 drawable give 1920.96, which is rounded up to
            // 1921.
            int height = (int) Math.ceil(width * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            // Without a drawable of positive intrinsic width, normal ImageView measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
