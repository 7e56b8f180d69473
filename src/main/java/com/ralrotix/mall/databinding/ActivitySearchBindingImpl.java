/*
 * Concrete binding for activity_search. It finds the 24 id'd views through mapBindings and passes
 * them in slot order to the parent. It then routes clicks on five of them to the current view
 * model's clickListener. It has no binding expressions, so its dirty-flag cycle (invalidateAll,
 * requestRebind, executeBindings) ends by clearing the flag.
 */
package com.ralrotix.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the slots run
     * from 1 to 24.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.arrow_image, 1);
        sViewsWithIds.put(R.id.back_icon, 2);
        sViewsWithIds.put(R.id.banner_image, 3);
        sViewsWithIds.put(R.id.clear_button, 4);
        sViewsWithIds.put(R.id.course_layout, 5);
        sViewsWithIds.put(R.id.course_list, 6);
        sViewsWithIds.put(R.id.course_title, 7);
        sViewsWithIds.put(R.id.delete_button, 8);
        sViewsWithIds.put(R.id.goods_layout, 9);
        sViewsWithIds.put(R.id.goods_list, 10);
        sViewsWithIds.put(R.id.history_layout, 11);
        sViewsWithIds.put(R.id.history_list, 12);
        sViewsWithIds.put(R.id.keyword_list, 13);
        sViewsWithIds.put(R.id.recommend_layout, 14);
        sViewsWithIds.put(R.id.recommend_list, 15);
        sViewsWithIds.put(R.id.recommend_title, 16);
        sViewsWithIds.put(R.id.scroll_content, 17);
        sViewsWithIds.put(R.id.search_button, 18);
        sViewsWithIds.put(R.id.search_course_entry, 19);
        sViewsWithIds.put(R.id.search_course_layout, 20);
        sViewsWithIds.put(R.id.search_course_right_title, 21);
        sViewsWithIds.put(R.id.search_course_title, 22);
        sViewsWithIds.put(R.id.search_edit, 23);
        sViewsWithIds.put(R.id.title_bar, 24);
    }

    /**
     * Starts at -1, meaning everything is dirty; invalidateAll sets it to 1, and executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 25: the root plus the 24 views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    /**
     * Each slot must match the parent constructor's parameter order; a mismatch would throw
     * ClassCastException here or, for two views of the same type, bind the wrong view.
     */
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.LinearLayout) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (androidx.core.widget.NestedScrollView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.EditText) bindings[23]
                , (android.widget.RelativeLayout) bindings[24]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so that it can be looked up again from the view.
        setRootTag(root);
        // Each listener reads mViewModel when the click happens, so a view model set later is
        // picked up without rewiring. A click while the view model or its clickListener is null is
        // ignored.
        backIcon.setOnClickListener(v -> {
            if (mViewModel != null && mViewModel.clickListener != null) {
                mViewModel.clickListener.onBackIconClick(v);
            }
        });
        searchButton.setOnClickListener(v -> {
            if (mViewModel != null && mViewModel.clickListener != null) {
                mViewModel.clickListener.onSearchBtnClick(v);
            }
        });
        deleteButton.setOnClickListener(v -> {
            if (mViewModel != null && mViewModel.clickListener != null) {
                mViewModel.clickListener.onDeleteBtnClick(v);
            }
        });
        arrowImage.setOnClickListener(v -> {
            if (mViewModel != null && mViewModel.clickListener != null) {
                mViewModel.clickListener.onArrowDownClick(v);
            }
        });
        clearButton.setOnClickListener(v -> {
            if (mViewModel != null && mViewModel.clickListener != null) {
                mViewModel.clickListener.onTextClearClick(v);
            }
        });
        // Marks the binding dirty after the listeners exist, so the first pass sees a fully wired
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which here only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.model is accepted; any other id returns false so that the caller knows the
        // variable is not in this layout.
        if (BR.model == variableId) {
            setViewModel((com.ralrotix.mall.search.SearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.ralrotix.mall.search.SearchViewModel value) {
        // Only stores the reference, with no rebind, because the listeners read the field
        // directly.
        this.mViewModel = value;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count is 0), so no change requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so hasPendingBindings turns false once this has
        // run.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
