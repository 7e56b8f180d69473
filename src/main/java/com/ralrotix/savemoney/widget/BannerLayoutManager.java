/*
 * Lays banner pages out with a LinearLayoutManager, leaving room between them and scaling the page
 * nearest the horizontal centre. The scale is applied again after every horizontal scroll. The
 * setters only store values: centerScale and itemSpace take effect at the next layout or scroll,
 * and moveSpeed at the next smooth scroll.
 */
package com.ralrotix.savemoney.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The banner's pages side by side: item spacing, the centre page scaled by centerScale (others at
 * 1), smooth scrolls slowed by moveSpeed, and the page nearest the centre as current position.
 */
public class BannerLayoutManager extends LinearLayoutManager {
    /**
     * At the default of 1, the centre page is not enlarged.
     */
    private float centerScale = 1f;
    private float moveSpeed = 1f;
    private int itemSpace;

    public BannerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setCenterScale(float centerScale) {
        this.centerScale = centerScale;
    }

    public void setMoveSpeed(float moveSpeed) {
        // Zero or a negative value would make the per-pixel time infinite or negative, so 1 is
        // used instead.
        this.moveSpeed = moveSpeed <= 0 ? 1f : moveSpeed;
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
    }

    public int getCurrentPosition() {
        // Example: a width of 1000 puts the centre at 500. Children centred at 200, 520 and 840
        // are 300, 20 and 340 away, so the second child's adapter position wins. A tie keeps the
        // earlier child, and with no children attached the result is 0.
        int center = getWidth() / 2;
        int best = RecyclerView.NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best == RecyclerView.NO_POSITION ? 0 : best;
    }

    @Override
    public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
        // Half the space is taken off each side. With itemSpace 20, each page is inset 10 px left
        // and right, so neighbours sit 20 px apart; with an odd value such as 21, each side still
        // gets 10.
        super.layoutDecoratedWithMargins(child, left + itemSpace / 2, top, right - itemSpace / 2, bottom);
        // Chosen among the children that are attached at this moment.
        float scale = getPosition(child) == getCurrentPosition() ? centerScale : 1f;
        child.setScaleX(scale);
        child.setScaleY(scale);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // Every horizontal scroll step checks again which page is nearest the centre and rescales
        // all attached children.
        updateScale();
        return scrolled;
    }

    private void updateScale() {
        int current = getCurrentPosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float scale = getPosition(child) == current ? centerScale : 1f;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(android.util.DisplayMetrics displayMetrics) {
                // The base value is milliseconds per pixel, so moveSpeed 2 halves the time per
                // pixel and 0.5 doubles it.
                return super.calculateSpeedPerPixel(displayMetrics) / moveSpeed;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
