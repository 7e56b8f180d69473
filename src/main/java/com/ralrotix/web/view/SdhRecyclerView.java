/*
 * RecyclerView with only the two standard constructors, so it can be built in code or inflated
 * from layout XML with unchanged behaviour.
 */
package com.ralrotix.web.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView of the home and category lists. */
public class SdhRecyclerView extends RecyclerView {
    public SdhRecyclerView(Context context) {
        super(context);
    }

    public SdhRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
