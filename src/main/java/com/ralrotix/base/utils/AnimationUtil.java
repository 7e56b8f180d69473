/*
 * Animates a drop-down panel over 250 ms. slideIn shows the container and moves the panel from
 * above, by its own height or at least 300 dp, down to its resting place, fading the optional
 * header in. slideOut runs the move in reverse and hides the container only once the move has
 * finished.
 */
package com.ralrotix.base.utils;

import android.view.View;

/**
 * The drop-down panel of a page: slideIn shows the container and drops the panel from above,
 * slideOut raises it and hides the container.
 */
public class AnimationUtil {
    public interface OnAnimationListener {
        void onAniStart();

        void onAnimEnd();
    }

    private static final long DURATION = 250;

    public static void slideIn(View container, View panel, View header) {
        container.setVisibility(View.VISIBLE);
        // The 300 dp floor means a panel not yet laid out, whose height is still 0, starts 300 dp
        // up instead of already in place.
        panel.setTranslationY(-Math.max(panel.getHeight(), ViewUtil.dp2px(300)));
        // Clears any listener left on the view's animator, which is shared by every animate() call
        // on that view.
        panel.animate().translationY(0).setDuration(DURATION).setListener(null).start();
        if (header != null) {
            header.setAlpha(0f);
            header.animate().alpha(1f).setDuration(DURATION).start();
        }
    }

    public static void slideOut(final View container, View panel, final OnAnimationListener listener) {
        if (listener != null) {
            listener.onAniStart();
        }
        panel.animate().translationY(-Math.max(panel.getHeight(), ViewUtil.dp2px(300))).setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The container is hidden in the end action rather than up front, so the
                        // panel stays visible while it slides away.
                        container.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onAnimEnd();
                        }
                    }
                }).start();
    }
}
