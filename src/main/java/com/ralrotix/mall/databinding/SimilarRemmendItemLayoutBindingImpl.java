/*
 * Binds a SimilarRecommendItem to a row that holds a heading TextView and a RecyclerView. Setting
 * the item or invalidating sets dirty bits and requests a rebind. executeBindings then picks the
 * heading text by whether the item's data list is empty, and passes the list and column count to
 * DetailBindingAdapters.setItems. The dirty state is one long guarded by the instance lock.
 */
package com.ralrotix.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;

public class SimilarRemmendItemLayoutBindingImpl extends SimilarRemmendItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives rl_baby_detail binding slot 3. mapBindings fills four slots: 0 is the root
        // LinearLayout, 1 the TextView, 2 the RecyclerView and 3 this RelativeLayout.
        sViewsWithIds.put(R.id.rl_baby_detail, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public SimilarRemmendItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SimilarRemmendItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags left on the views, after mapBindings has used them to fill the
        // slots.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. It falls inside the 0x3 mask, so both views
                // are rebound even when no item was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.ralrotix.mall.detail.bean.recycle.SimilarRecommendItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.mall.detail.bean.recycle.SimilarRecommendItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. It is or-ed in, so a pending full invalidation is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so an item set during this pass
            // sets fresh bits and gets another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemListColumn = 0;
        boolean recommendTextIntJavaLangObjectNullItemDataSize = false;
        java.util.List<com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter.IItem> itemData = null;
        com.ralrotix.mall.detail.bean.recycle.SimilarRecommendItem item = mItem;
        java.lang.String recommendTextVar = null;
        int javaLangObjectNull = 0;
        int itemDataSize = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the list null and the column count 0, so the adapter receives
                // (null, 0).
                if (item != null) {
                    // read item.listColumn
                    itemListColumn = item.listColumn;
                    // read item.data
                    itemData = item.data;
                }


                if (itemData != null) {
                    // read item.data.size()
                    itemDataSize = itemData.size();
                }


                // read item.data.size() > 0
                recommendTextIntJavaLangObjectNullItemDataSize = (itemDataSize) > (0);
            // Bits 0x8 and 0x4 record which branch of the size test was taken. They go only into
            // the local copy and are never stored back.
            if((dirtyFlags & 0x3L) != 0) {
                if(recommendTextIntJavaLangObjectNullItemDataSize) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read recommendTextIntJavaLangObjectNullItemDataSize ? @string/recommend_text : @string/recommend_text_no_item
                javaLangObjectNull = ((recommendTextIntJavaLangObjectNullItemDataSize) ? (R.string.recommend_text) : (R.string.recommend_text_no_item));

            // read the chosen string resource
            recommendTextVar = textView.getResources().getString(javaLangObjectNull);
        }
        // Example: data holding 5 entries gives size 5 > 0 and the recommend_text string. An empty
        // or null list gives recommend_text_no_item.
        if ((dirtyFlags & 0x3L) != 0) {

            com.ralrotix.mall.detail.DetailBindingAdapters.setItems(this.recyclerView, itemData, itemListColumn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, recommendTextVar);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so field changes never cause a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
