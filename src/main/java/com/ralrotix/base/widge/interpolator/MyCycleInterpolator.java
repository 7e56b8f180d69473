package com.ralrotix.base.widge.interpolator;

import android.view.animation.Interpolator;

/**
 * A shake: sin(2π·cycles·t), back at rest at the end.
 */
public class MyCycleInterpolator implements Interpolator {
    private final float cycles;

    public MyCycleInterpolator(float cycles) {
        this.cycles = cycles;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(2 * Math.PI * cycles * input);
    }
}
