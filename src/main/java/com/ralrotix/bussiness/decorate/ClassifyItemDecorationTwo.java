package com.ralrotix.bussiness.decorate;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Even spacing around the cells of a two-column product grid. */
public class ClassifyItemDecorationTwo extends RecyclerView.ItemDecoration {
    private final int space;

    public ClassifyItemDecorationTwo(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
