/*
 * Concrete binding for activity_search_result. The public constructor has mapBindings walk the
 * root view tree and fill a ten-slot array, where slot 0 is the root and slots 1 to 9 hold the
 * views listed in sViewsWithIds. The private constructor casts those slots to the typed fields and
 * attaches three click listeners that forward to the model's keywordClickListener. It then marks
 * the binding dirty. mDirtyFlags is state shared under synchronized(this): invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it. No expressions are bound, so a rebind
 * only clears the flag.
 */
package com.ralrotix.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;

public class ActivitySearchResultBindingImpl extends ActivitySearchResultBinding {
    /**
     * Maps a view resource ID to its slot index in the bindings array. Each index must match the
     * cast in the private constructor, for example search_edit maps to 7 and slot 7 is cast to
     * EditText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_icon, 1);
        sViewsWithIds.put(R.id.clear_icon, 2);
        sViewsWithIds.put(R.id.keyword_list, 3);
        sViewsWithIds.put(R.id.no_data_view, 4);
        sViewsWithIds.put(R.id.result_layout, 5);
        sViewsWithIds.put(R.id.search_button, 6);
        sViewsWithIds.put(R.id.search_edit, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }

    /**
     * -1L has every bit set, so hasPendingBindings already reports true before the constructor
     * reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root slot plus the nine mapped IDs. The array must be large enough for the
        // highest index, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivitySearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable is tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.ralrotix.base.widge.NoDataView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.EditText) bindings[7]
                , (com.ralrotix.mall.widget.SearchTabLayout) bindings[8]
                , (androidx.viewpager.widget.ViewPager) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, so a later bind call on the same root can find it.
        setRootTag(root);
        // mViewModel is read when the click happens, not when the listener is attached, so a model
        // set or swapped later still receives clicks. If the model or its listener is null, the
        // click does nothing.
        backIcon.setOnClickListener(v -> {
            if (mViewModel != null && mViewModel.keywordClickListener != null) {
                mViewModel.keywordClickListener.onBackIconClick(v);
            }
        });
        searchButton.setOnClickListener(v -> {
            if (mViewModel != null && mViewModel.keywordClickListener != null) {
                mViewModel.keywordClickListener.onSearchBtnClick(v);
            }
        });
        clearIcon.setOnClickListener(v -> {
            if (mViewModel != null && mViewModel.keywordClickListener != null) {
                mViewModel.keywordClickListener.onTextClearClick(v);
            }
        });
        // Done last, after every field and listener is in place, so the scheduled rebind sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Called outside the synchronized block, so the lock is not held while a rebind is
        // scheduled.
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
        // Only BR.model is accepted. Any other ID returns false, so the caller knows the variable
        // was not taken. A value of the wrong type throws ClassCastException at the cast.
        if (BR.model == variableId) {
            setViewModel((com.ralrotix.mall.search.SearchResultViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.ralrotix.mall.search.SearchResultViewModel value) {
        // Only stores the model and requests no rebind. The listeners read this field on each
        // click, so nothing else needs refreshing.
        this.mViewModel = value;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so a rebind only clears the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
