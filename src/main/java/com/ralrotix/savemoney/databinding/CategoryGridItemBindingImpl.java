/*
 * Binds one CategoryGridItem to a LinearLayout root that holds an image and a title. setGridItem
 * and setVariable raise bit 0x1 in dirtyFlags and ask for a rebind, while invalidateAll sets bit
 * 0x2. executeBindings then copies and clears the flags. It passes the subtitle to the image
 * loader and the title and selected state to the text view, and attaches the click listener only
 * on a 0x2 pass. Clicks on the root come back through _internalCallbackOnClick, which hands the
 * current item to that item's own click listener.
 */
package com.ralrotix.savemoney.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrotix.bussiness.binding.SelectedStateAdapter;
import com.ralrotix.base.widge.ViewBindingAdapters;
import com.ralrotix.savemoney.classification.bean.CategoryGridItem;
import com.ralrotix.savemoney.generated.callback.OnClickListener;

public class CategoryGridItemBindingImpl extends CategoryGridItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    // 代表数据是否经过更新了
    private long dirtyFlags = -1L;

    public CategoryGridItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the inflated views into an array of 3 slots: slot 0 is the root
        // layout, 1 the image and 2 the title, which is what the casts in the private constructor
        // expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CategoryGridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]
        );
        // mapBindings has already used the view tags to find these views, so they are cleared
        // here.
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // A single listener with source id 1 serves the root, and it routes each click back to
        // _internalCallbackOnClick on this binding.
        this.clickListener = new OnClickListener(this, 1);
        // Called last so the first rebind finds every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is dropped. No data is lost,
            // because executeBindings tests the mask 0x3 for the data views and a 0x2 pass rebinds
            // them as well as the click listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, since the flags start at -1 with every bit set, until the
            // first executeBindings clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the only variable id this binding accepts. Any other id returns false and changes
        // nothing, and a value of the wrong type for id 3 fails the cast.
        if (3 == variableId) {
            setGridItem((CategoryGridItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGridItem(@Nullable CategoryGridItem gridItem) {
        this.gridItem = gridItem;
        synchronized (this) {
            // Only bit 0x1 is raised, so the next pass refreshes image, title and selection but
            // does not reattach the click listener.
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
        // The flags are copied and zeroed under the same lock the setters use, so a setter that
        // runs during binding marks the cleared field and its change is picked up by the following
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String gridItemTitle = null;
        boolean javaLangObjectNullGridItemIsSel = false;
        java.lang.String gridItemSubtitle = null;
        CategoryGridItem gridItem = this.gridItem;

        // The 0x3 mask covers both a new item and a full invalidation. With a null item the three
        // locals keep their defaults, so the image gets a null URL, the title null text and the
        // selection false.
        if ((dirtyFlags & 0x3L) != 0) {


            if (gridItem != null) {
                javaLangObjectNullGridItemIsSel = gridItem.isSelected();
                // read gridItem.subtitle
                gridItemSubtitle = gridItem.getSubtitle();
                // read gridItem.title
                gridItemTitle = gridItem.getTitle();
            }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.loadUrl(this.imageView, gridItemSubtitle);
            SelectedStateAdapter.bindSelected(this.titleView, javaLangObjectNullGridItemIsSel);
            TextViewBindingAdapter.setText(this.titleView, gridItemTitle);
        }
        // Runs only on a 0x2 pass, that is after construction or invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // gridItem.clickListener
        com.ralrotix.savemoney.home.listener.OnItemClickListener gridItemClickListener = null;
        // gridItem != null
        boolean javaLangObjectNullGridItem = false;
        // gridItem
        CategoryGridItem gridItem = this.gridItem;


        // The item is read at click time rather than bind time, so the click reaches whichever
        // item is set now. Nothing happens if the item or its listener is null, and sourceId is
        // not consulted because only one listener exists.
        javaLangObjectNullGridItem = (gridItem) != (null);
        if (javaLangObjectNullGridItem) {


            gridItemClickListener = gridItem.getClickListener();

            boolean javaLangObjectNullGridItemClickListener = (gridItemClickListener) != (null);
            if (javaLangObjectNullGridItemClickListener) {


                gridItemClickListener.onItemClick(gridItem);
            }
        }
    }

}
