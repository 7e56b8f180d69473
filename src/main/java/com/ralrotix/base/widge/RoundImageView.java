/*
 * Clips the image to a rounded rectangle. The outline provider reads the radius field each time
 * the outline is requested, so setRadius only has to store the new value and invalidate the
 * outline.
 */
package com.ralrotix.base.widge;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralrotix.base.utils.ViewUtil;

/**
 * An image with rounded corners (6dp unless setRadius changes it).
 */
public class RoundImageView extends AppCompatImageView {
    /**
     * Held in pixels, converted once from 6dp when the view is created.
     */
    private int radius = ViewUtil.dp2px(6);

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setRadius(int radiusPx) {
        this.radius = radiusPx;
        // Makes the provider run again so the new radius is used.
        invalidateOutline();
    }
}
