/*
 * Binds one member-power cell from a MineLifePowerInnerItem: a Glide-loaded image, a title, a
 * content line and a tap on the whole cell. Unlike the other rows, the tap goes through
 * getPowerlistener and onPowerItemClick. setItem sets bit 0x1 and invalidateAll sets 0x2, and both
 * queue a rebind. executeBindings drains the bits under the lock and writes the views only when an
 * item exists.
 */
package com.ralrotix.savemoney.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Generated-style binding of mine_recycler_life_inner_item.xml. */
public class MineRecyclerLifeInnerItemBindingImpl extends MineRecyclerLifeInnerItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot order is content 1, image 2, name 3, and the private constructor casts in
        // exactly that order. Root is slot 0, so 4 slots are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.life_content, 1);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.life_img, 2);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.life_name, 3);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * All bits are set initially, then replaced by 0x2 when the constructor invalidates.
     */
    private long mDirtyFlags = -1;

    public MineRecyclerLifeInnerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MineRecyclerLifeInnerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first rebind is queued here. Without an item it leaves the views alone.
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
        // Only id 3 is handled, with a cast to MineLifePowerInnerItem. Anything else returns
        // false.
        if (3 == variableId) {
            setItem((com.ralrotix.savemoney.my.bean.MineLifePowerInnerItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.savemoney.my.bean.MineLifePowerInnerItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of id 3 are told after the field is written, so they read the new item.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed in one locked step, so changes made during the pass
            // raise new bits for a later one.
            mDirtyFlags = 0;
        }
        final com.ralrotix.savemoney.my.bean.MineLifePowerInnerItem v = mItem;
        // The update needs bit 0x1 or 0x2 and a non-null item. Otherwise the cell shows its
        // previous data.
        if ((dirtyFlags & 0x3L) != 0 && v != null) {
            // Glide uses the root view's context and fills lifeImg when the image arrives.
            com.bumptech.glide.Glide.with(mboundView0.getContext()).load(v.getImgurl()).into(lifeImg);
            lifeName.setText(v.getTitle());
            lifeContent.setText(v.getContent());
            // The bound item is captured in the lambda. The power listener is checked at tap time,
            // and a null one makes the tap do nothing.
            mboundView0.setOnClickListener(view -> { if (v.getPowerlistener() != null) v.getPowerlistener().onPowerItemClick(v); });
        }
    }
}
