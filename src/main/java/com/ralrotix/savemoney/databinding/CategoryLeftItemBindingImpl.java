/*
 * Binds one CategoryLeftItem to a FrameLayout row that holds a name text and a selection indicator
 * view. setLeftItem or setVariable raises bit 0x1 and requests a rebind, and invalidateAll sets
 * bit 0x2. executeBindings consumes those flags, attaches the root click listener on a 0x2 pass
 * and writes the item's name on any pass. A click on the row ends in _internalCallbackOnClick,
 * which passes the clicked view and the current item to the item's CategoryInfo.
 */
package com.ralrotix.savemoney.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.classification.bean.CategoryLeftItem;
import com.ralrotix.savemoney.classification.model.CategoryInfo;
import com.ralrotix.savemoney.generated.callback.OnClickListener;

public class CategoryLeftItemBindingImpl extends CategoryLeftItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // R.id.view_selected has no bound value, so it is mapped by id into slot 2 and exposed as
        // a plain view field of the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_selected, 2);
    }

    @NonNull
    private final FrameLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    // 代表数据是否经过更新了
    private long dirtyFlags = -1L;

    public CategoryLeftItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root in slot 0, the name text in slot 1 and the indicator from
        // sViewsWithIds in slot 2, matching the constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CategoryLeftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.view.View) bindings[2]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);

        this.clickListener = new OnClickListener(this, 1);
        // Set after clickListener exists, because the first rebind's 0x2 pass attaches that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs; the 0x3 test in executeBindings still rebinds the
            // name on this pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted; any other id returns false, and a non-CategoryLeftItem value for
        // id 3 fails the cast.
        if (3 == variableId) {
            setLeftItem((CategoryLeftItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLeftItem(@Nullable CategoryLeftItem leftItem) {
        this.leftItem = leftItem;
        synchronized (this) {
            // Bit 0x1 alone refreshes the name and leaves the click listener untouched.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * 出发数据更新
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps any bits a setter raises mid-pass for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String leftItemName = null;
        CategoryLeftItem leftItem = this.leftItem;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves the name null, so the text view is cleared instead of showing the
            // previous row's name.
            if (leftItem != null) {
                // read leftItem.name
                leftItemName = leftItem.getName();
            }


        }
        // The listener only needs attaching once, so only the 0x2 bit from invalidateAll triggers
        // it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, leftItemName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // leftItem
        CategoryLeftItem leftItem = this.leftItem;
        // leftItem.getCategoryInfo
        CategoryInfo leftItemCategoryInfo = null;
        // leftItem != null
        boolean javaLangObjectNullLeftItem = false;
        // leftItem.getCategoryInfo != null
        boolean javaLangObjectNullLeftItemCategoryInfo = false;


        // Both the item and its CategoryInfo are read at click time and checked for null, so a
        // click on an unbound row does nothing. The clicked view is forwarded along with the item.
        javaLangObjectNullLeftItem = (leftItem) != (null);
        if (javaLangObjectNullLeftItem) {


            leftItemCategoryInfo = leftItem.getCategoryInfo();

            javaLangObjectNullLeftItemCategoryInfo = (leftItemCategoryInfo) != (null);
            if (javaLangObjectNullLeftItemCategoryInfo) {


                leftItemCategoryInfo.handleClick(view, leftItem

                );
            }
        }
    }

}
