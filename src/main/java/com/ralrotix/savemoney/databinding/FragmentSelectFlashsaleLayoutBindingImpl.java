/*
 * Binds a SelectFlashSaleItem onto a card layout. The item's inner list and orientation go to a
 * RecyclerView, and a click on a text view hands the item to the item's own listener. setItem and
 * invalidateAll record what changed as bits in mDirtyFlags: 0x1 for a new item and 0x2 for a full
 * rebind. Both then ask for a rebind, and executeBindings takes and clears those bits under the
 * lock before pushing values to the views. The constructor ends with invalidateAll so that the
 * first pass attaches the click listener.
 */
package com.ralrotix.savemoney.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.generated.callback.OnClickListener;

public class FragmentSelectFlashsaleLayoutBindingImpl extends FragmentSelectFlashsaleLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views looked up by id to slots 3 and 4 of the bindings array; slots 0 to 2 are
     * the views tagged for binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flash_sale_title, 3);
        sViewsWithIds.put(R.id.flash_sale_timer, 4);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public FragmentSelectFlashsaleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots, 0 to 4, matching the highest index the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSelectFlashsaleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 3 are handed up as the timer and title views. The zero is the count of
        // observed fields, which matches onFieldChange never reacting.
        super(bindingComponent, root, 0
                , (com.ralrotix.base.widge.CountDownTimerView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing the tag once the view has been mapped leaves the tag empty for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // invalidate target instances
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, so any pending 0x1 is dropped. 0x2 alone still
            // passes the 0x3 mask, so the item-derived views are rebound as well.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, since the constructor's
            // invalidateAll leaves 0x2 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Any other id returns false and changes nothing, and a
        // value of the wrong type fails the cast.
        if (3 == variableId) {
            setItem((com.ralrotix.savemoney.home.bean.SelectFlashSaleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.savemoney.home.bean.SelectFlashSaleItem Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 0x1 makes the next pass re-read the item without re-attaching the click
            // listener; only bit 0x2 does that.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so the views change only through setItem or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setItem arriving mid-pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when item is null: orientation 0 and a null list are still passed
        // to bindInnerList.
        int androidxDatabindingViewDataBindingSafeUnboxItemOrientation = 0;
        com.ralrotix.savemoney.home.bean.SelectFlashSaleItem item = this.item;
        java.util.List<com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter.IItem> andBaseBaseAdapterMultiTypeAsyncAdapterIItemJavaUtilListItemGetItemsDataBindingSafeUnbox = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if (item != null) {
                // read item.orientation
                androidxDatabindingViewDataBindingSafeUnboxItemOrientation = item.orientation;
                // read item.getInnerList()
                andBaseBaseAdapterMultiTypeAsyncAdapterIItemJavaUtilListItemGetItemsDataBindingSafeUnbox = item.getInnerList();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on a full rebind; the listener stays attached across later setItem calls.
            this.mboundView1.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: if setItem comes before the first pass, dirtyFlags is 0x2|0x1 = 0x3, so
            // both blocks run. A later setItem gives 0x1, which reruns only this call.
            com.ralrotix.savemoney.classification.adapter.CategoryRightBindingAdapters.bindInnerList(this.mboundView2, andBaseBaseAdapterMultiTypeAsyncAdapterIItemJavaUtilListItemGetItemsDataBindingSafeUnbox, androidxDatabindingViewDataBindingSafeUnboxItemOrientation);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.getListener()
        com.ralrotix.savemoney.home.listener.OnItemClickListener itemGetListener = null;
        // item
        com.ralrotix.savemoney.home.bean.SelectFlashSaleItem item = this.item;
        // item.getListener() != null
        boolean itemGetListenerJavaLangObjectNull = false;


        // The item is read once into a local so the null check and the call see the same object.
        // Nothing happens when the item or its listener is null, and sourceId is not checked
        // because the only callback has id 1.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            itemGetListener = item.getListener();

            itemGetListenerJavaLangObjectNull = (itemGetListener) != (null);
            if (itemGetListenerJavaLangObjectNull) {


                itemGetListener.onItemClick(item);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
