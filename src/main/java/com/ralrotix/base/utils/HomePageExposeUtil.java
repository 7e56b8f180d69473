/*
 * Tracks which positions of a RecyclerView have been at least half visible and reports each one
 * once through the listener. A scroll listener and one posted check share the exposed set, and
 * reset lets every position be reported again.
 */
package com.ralrotix.base.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralrotix.base.base.OnItemExposeListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports each row of a list once, when at least half of it has been on screen.
 */
public class HomePageExposeUtil {
    private OnItemExposeListener listener;
    /**
     * Keyed by position, not by item, so rows inserted or moved without a reset can shift which
     * rows count as seen.
     */
    private final Set<Integer> exposed = new HashSet<>();

    public void setOnItemExposeListener(OnItemExposeListener listener) {
        this.listener = listener;
    }

    /**
     * Call once per RecyclerView, because each call adds another scroll listener.
     */
    public void recordViewShowCount(final RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                check(rv);
            }
        });
        // The posted run checks after the first layout, so rows visible before any scroll are
        // reported too.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                check(recyclerView);
            }
        });
    }

    /** Forgets what was reported, e.g. after the list was reloaded. */
    public void reset() {
        exposed.clear();
    }

    private void check(RecyclerView rv) {
        // Nothing is recorded while no listener is set or the list is hidden, so those rows can
        // still be reported later.
        if (listener == null || !rv.isShown()) {
            return;
        }
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        int first;
        int last;
        if (lm instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one position per span. The smallest first and the largest
            // last cover all spans; for example, firsts {4,3} and lasts {9,10} give 3..10.
            int[] a = ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null);
            int[] b = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            first = Integer.MAX_VALUE;
            last = -1;
            for (int i : a) {
                first = Math.min(first, i);
            }
            for (int i : b) {
                last = Math.max(last, i);
            }
        } else {
            // Layout managers of any other kind are not checked.
            return;
        }
        // An empty list gives last -1, so the loop is skipped; max keeps the start from being
        // negative.
        for (int i = Math.max(first, 0); i <= last; i++) {
            View view = lm.findViewByPosition(i);
            if (view != null && !exposed.contains(i) && halfVisible(view)) {
                exposed.add(i);
                listener.onItemExpose(i);
            }
        }
    }

    private static boolean halfVisible(View view) {
        Rect rect = new Rect();
        // getLocalVisibleRect is false when no part is on screen. The height > 0 check stops empty
        // rows from passing 0 >= 0. For a 100 px row, 50 visible pixels count and 49 do not.
        return view.getLocalVisibleRect(rect) && view.getHeight() > 0 && rect.height() * 2 >= view.getHeight();
    }
}
