/*
 * Extends ImageSpan by adding marginRight to the width reported to the text layout. The drawable
 * is drawn centred between the line's top and bottom.
 */
package com.ralrotix.mall.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/** An image span centred on the text line, with a gap of marginRight pixels after it. */
public class DrawableSpan extends ImageSpan {
    private final int marginRight;

    public DrawableSpan(Drawable drawable, int marginRight) {
        super(drawable);
        this.marginRight = marginRight;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The wider reported size reserves the gap after the image; draw never paints in it.
        return super.getSize(paint, text, start, end, fm) + marginRight;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // For example, a 60-pixel line with a 40-pixel drawable puts the image 10 pixels below
        // top. The baseline y is ignored.
        canvas.translate(x, top + (bottom - top - d.getBounds().height()) / 2f);
        d.draw(canvas);
        canvas.restore();
    }
}
