/*
 * Fills a purchase block from a MineBuyItem: the title, the "more" label and its tap, and the
 * inner list, which goes to MineListBinder with the value 0. setItem sets bit 0x1 and
 * invalidateAll sets bit 0x2, and either one queues a rebind. executeBindings copies and clears
 * the bits under the object lock before it touches any view, so state set during a pass is picked
 * up by the next one.
 */
package com.ralrotix.savemoney.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Generated-style binding of mine_recycler_buy_item.xml. */
public class MineRecyclerBuyItemBindingImpl extends MineRecyclerBuyItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, and these ids take slots 1 to 3 in the order the private
        // constructor casts them: list, more, title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.buy_list, 1);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.buy_more, 2);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.buy_title, 3);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * All bits start set. The constructor's invalidateAll narrows this to 0x2 before any rebind
     * can run.
     */
    private long mDirtyFlags = -1;

    public MineRecyclerBuyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MineRecyclerBuyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor ends with a full invalidation, so a rebind is pending from the start. If
        // no item has been set by then, that pass changes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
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
        // Id 3 is the only variable this binding takes. For any other id it returns false and
        // stores nothing.
        if (3 == variableId) {
            setItem((com.ralrotix.savemoney.my.bean.MineBuyItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.savemoney.my.bean.MineBuyItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // The field is written before the rebind is queued, so the pass reads the new item.
        // Observers of id 3 are notified first.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count passed up is 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing happens inside the lock, so a setItem that lands during the pass raises a
            // fresh bit and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        final com.ralrotix.savemoney.my.bean.MineBuyItem v = mItem;
        if ((dirtyFlags & 0x3L) != 0 && v != null) {
            buyTitle.setText(v.getTitle());
            buyMore.setText(v.getJump_desc());
            // Here only the "more" text is clickable, not the block root. The listener is read on
            // each tap, and if it is null the tap is ignored.
            buyMore.setOnClickListener(view -> { if (v.getListener() != null) v.getListener().onMoreClick(v); });
            // The nested list is handed over again on every pass. The last argument differs per
            // module: 0 here, 4 for icons, 1 for the plain list and 3 for life powers.
            com.ralrotix.savemoney.my.view.MineListBinder.bind(buyList, v.getList(), 0);
        }
    }
}
