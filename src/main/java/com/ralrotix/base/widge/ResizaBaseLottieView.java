/*
 * Once a composition is loaded, the view takes the width it is offered and sets its height from
 * the ratio of the composition bounds. Before a composition is loaded, normal Lottie measuring
 * applies.
 */
package com.ralrotix.base.widge;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A Lottie animation as wide as its view, its height following the animation's proportions.
 */
public class ResizaBaseLottieView extends LottieAnimationView {
    public ResizaBaseLottieView(Context context) {
        super(context);
    }

    public ResizaBaseLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getComposition() != null && getComposition().getBounds().width() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Multiplying before dividing keeps precision, and the integer division truncates:
            // width 1000 with 375x200 bounds gives 200000 / 375, which is 533.
            int height = width * getComposition().getBounds().height() / getComposition().getBounds().width();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
