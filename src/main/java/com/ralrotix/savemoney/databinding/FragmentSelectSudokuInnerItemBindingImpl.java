/*
 * Binds a SelectSudokuInnerItem onto a grid cell. The title and content go into two text views,
 * and two image URLs, the normal one and the after-click one, go into two image views. A tap on
 * the cell hands the item to its own listener. mDirtyFlags holds bit 0x1 from setItem and 0x2 from
 * invalidateAll. executeBindings takes and clears those bits under the lock, attaches the click
 * listener only on 0x2, and rewrites the texts and images on either bit.
 */
package com.ralrotix.savemoney.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.savemoney.generated.callback.OnClickListener;

public class FragmentSelectSudokuInnerItemBindingImpl extends FragmentSelectSudokuInnerItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all five views are tagged and none is found by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public FragmentSelectSudokuInnerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSelectSudokuInnerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed up and no fields are observed; every view is held in the mboundView
        // fields here.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // invalidate target instances
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting exactly 0x2 drops a pending 0x1, but 0x2 alone still passes the 0x3 mask, so
            // the item is read anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is taken; any other id returns false.
        if (3 == variableId) {
            setItem((com.ralrotix.savemoney.home.bean.SelectSudokuInnerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrotix.savemoney.home.bean.SelectSudokuInnerItem Item) {
        this.item = Item;
        synchronized (this) {
            // The 0x1 bit makes the next pass re-read all four item values but leaves the click
            // listener alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so only setItem and invalidateAll lead to rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock so that changes arriving during the pass start a fresh pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemGetContentJavaLangStringNullItemGetContent = null;
        java.lang.String itemGetTitleJavaLangStringNullItemGetTitle = null;
        java.lang.String itemGetImgurlJavaLangStringNullItemGetImgurl = null;
        java.lang.String itemGetAfter_click_img_urlJavaLangStringNullItemGetAfter_click_img_url = null;
        com.ralrotix.savemoney.home.bean.SelectSudokuInnerItem item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all four strings stay null and still reach the adapters.
                if (item != null) {
                    // read item.getAfter_click_img_url()
                    itemGetAfter_click_img_urlJavaLangStringNullItemGetAfter_click_img_url = item.getAfter_click_img_url();
                    // read item.getImgurl()
                    itemGetImgurlJavaLangStringNullItemGetImgurl = item.getImgurl();
                    // read item.getTitle()
                    itemGetTitleJavaLangStringNullItemGetTitle = item.getTitle();
                    // read item.getContent()
                    itemGetContentJavaLangStringNullItemGetContent = item.getContent();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: on the first pass after setItem the snapshot is 0x2|0x1 = 0x3, so this
            // block and the one below both run. A later setItem gives 0x1, and only the block
            // below runs.
            this.mboundView0.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemGetTitleJavaLangStringNullItemGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemGetContentJavaLangStringNullItemGetContent);
            // Both images are loaded in every pass, and nothing here changes which of the two is
            // visible.
            com.ralrotix.base.widge.ViewBindingAdapters.loadUrl(this.mboundView3, itemGetImgurlJavaLangStringNullItemGetImgurl);
            com.ralrotix.base.widge.ViewBindingAdapters.loadUrl(this.mboundView4, itemGetAfter_click_img_urlJavaLangStringNullItemGetAfter_click_img_url);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.getListener() != null
        boolean itemGetListenerJavaLangObjectNull = false;
        // item
        com.ralrotix.savemoney.home.bean.SelectSudokuInnerItem item = this.item;
        // item.getListener()
        com.ralrotix.savemoney.home.listener.OnItemClickListener itemGetListener = null;


        // The item is read once into a local, and a click does nothing when the item or its
        // listener is null. sourceId is ignored because callback 1 is the only one.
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
