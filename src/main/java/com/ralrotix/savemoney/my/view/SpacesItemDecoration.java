/*
 * Gives every row of the list, the last included, a 10 dp gap below it.
 */
package com.ralrotix.savemoney.my.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.base.utils.ViewUtil;

/** Spaces the Mine page's rows: a gap below each row. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Converted from dp to pixels on each call, so the gap keeps the same physical size on any
        // screen density.
        outRect.bottom = ViewUtil.dp2px(10);
    }
}
