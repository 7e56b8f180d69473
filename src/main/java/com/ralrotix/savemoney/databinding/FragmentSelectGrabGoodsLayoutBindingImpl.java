/*
 * Binds a SelectGrabGoodsItem onto a frame with a left image, a goods RecyclerView and a right
 * image. Taps on two overlay views become listener calls for the left or right entry. setItem
 * marks bit 0x1 and invalidateAll bit 0x2 in mDirtyFlags. executeBindings snapshots and clears
 * those bits under the lock, loads the images and list on either bit, and attaches the two click
 * listeners only on 0x2. Each listener carries its own source id, and _internalCallbackOnClick
 * switches on that id to pick getLeft() or getRight().
 */
package com.ralrotix.savemoney.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.savemoney.generated.callback.OnClickListener;

public class FragmentSelectGrabGoodsLayoutBindingImpl extends FragmentSelectGrabGoodsLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is tagged and none is looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSelectGrabGoodsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, all tagged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentSelectGrabGoodsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observed fields, and onFieldChange returns false to match.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // invalidate target instances
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting with 0x2 still passes the 0x3 test, so a full rebind re-reads the item
            // too.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first pass, since the constructor's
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
        // Only id 3 is recognised; any other id returns false.
        if (3 == variableId) {
            setItem((com.ralrotix.savemoney.home.bean.SelectGrabGoodsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.savemoney.home.bean.SelectGrabGoodsItem Item) {
        this.item = Item;
        synchronized (this) {
            // 0x1 makes the next pass re-read the images and list but leaves the click listeners
            // as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Bits set during the pass survive for the next one, because they are cleared under
            // the same lock.
            mDirtyFlags = 0;
        }
        java.lang.String itemLeftJavaLangStringNullItemLeftGetImgurl = null;
        java.util.List<com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter.IItem> itemGetItems = null;
        com.ralrotix.savemoney.home.bean.SelectGrabGoodsItem.GradLeftItem itemLeft = null;
        java.lang.String itemRightJavaLangStringNullItemRightGetImgurl = null;
        com.ralrotix.savemoney.home.bean.SelectGrabGoodsItem.GradRightItem itemRight = null;
        com.ralrotix.savemoney.home.bean.SelectGrabGoodsItem item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all three reads null.
                if (item != null) {
                    // read item.getLeft()
                    itemLeft = item.getLeft();
                    // read item.getGoodItems()
                    itemGetItems = item.getGoodItems();
                    // read item.getRight()
                    itemRight = item.getRight();
                }
                // Each side yields null if the item or that side is null. For example, if
                // getLeft() is null the left URL is null while the right URL still loads.
                itemLeftJavaLangStringNullItemLeftGetImgurl = ((itemLeft) != (null) ? itemLeft.getImgurl() : null);
                itemRightJavaLangStringNullItemRightGetImgurl = ((itemRight) != (null) ? itemRight.getImgurl() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The NoDefault loader is used for both side images, and a null URL is still passed
            // through.
            com.ralrotix.base.widge.ViewBindingAdapters.loadUrlNoDefault(this.mboundView1, itemLeftJavaLangStringNullItemLeftGetImgurl);
            // A null item passes a null list to bindGoodItems.
            com.ralrotix.savemoney.classification.adapter.CategoryRightBindingAdapters.bindGoodItems(this.mboundView2, itemGetItems);
            com.ralrotix.base.widge.ViewBindingAdapters.loadUrlNoDefault(this.mboundView5, itemRightJavaLangStringNullItemRightGetImgurl);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // A tap on mboundView3 reaches case 1 (left), and a tap on mboundView4 reaches case 2
            // (right).
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads this.item into its own local so the null checks and the call see one
        // item. Nothing happens when the item or its listener is null.
        switch(sourceId) {
            case 2:
            {
                // localize variables for thread safety
                // item.getListener()
                com.ralrotix.savemoney.home.listener.OnItemClickListener itemGetListener2 = null;
                // item
                com.ralrotix.savemoney.home.bean.SelectGrabGoodsItem item = this.item;
                // item.getListener() != null
                boolean itemGetListener2JavaLangObjectNull = false;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    itemGetListener2 = item.getListener();

                    itemGetListener2JavaLangObjectNull = (itemGetListener2) != (null);
                    if (itemGetListener2JavaLangObjectNull) {


                        // getRight() is passed without a null check, so the listener can receive
                        // null when the item has no right entry.
                        itemGetListener2.onItemClick(item.getRight());
                    }
                }
                break;
            }
            case 1:
            {
                // localize variables for thread safety
                // item != null
                boolean itemJavaLangObjectNull_1 = false;
                // item.getListener() != null
                boolean itemGetListenerJavaLangObjectNull_2 = false;
                // item.getListener()
                com.ralrotix.savemoney.home.listener.OnItemClickListener itemGetListener3 = null;
                // item
                com.ralrotix.savemoney.home.bean.SelectGrabGoodsItem item_1 = this.item;



                itemJavaLangObjectNull_1 = (item_1) != (null);
                if (itemJavaLangObjectNull_1) {


                    itemGetListener3 = item_1.getListener();

                    itemGetListenerJavaLangObjectNull_2 = (itemGetListener3) != (null);
                    if (itemGetListenerJavaLangObjectNull_2) {


                        // As on the right side, getLeft() is passed unchecked and may reach the
                        // listener as null.
                        itemGetListener3.onItemClick(item_1.getLeft());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
