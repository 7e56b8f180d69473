/*
 * Binds a ClassifyWebViewItem to a FrameLayout container that holds an X5WebView. Setting the item
 * raises bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. On either flag,
 * executeBindings reads the item's URL, parent Activity and RecyclerView view pool. It passes
 * them, together with the container, to HomeBindingAdapters.bindWebView.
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

public class ClassifyWebviewItemBindingImpl extends ClassifyWebviewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The web view has no bound value of its own, so it is found by id and placed in slot 1,
        // which the constructor hands to the base class as the web view field.
        sViewsWithIds.put(R.id.web_view, 1);
    }

    @NonNull
    private final FrameLayout webContainer;
    // 代表数据是否经过更新了
    private long dirtyFlags = -1L;

    public ClassifyWebviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the container in slot 0 and the web view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ClassifyWebviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.ralrotix.web.view.X5WebView) bindings[1]
        );
        // The container is kept privately because the binding adapter works on it rather than on
        // the web view field.
        this.webContainer = (android.widget.FrameLayout) bindings[0];
        this.webContainer.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits; 0x2 still satisfies the 0x3 mask so the web view is
            // rebound.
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
        // Only id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            setWebItem((com.ralrotix.savemoney.home.bean.ClassifyWebViewItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWebItem(@Nullable com.ralrotix.savemoney.home.bean.ClassifyWebViewItem webItem) {
        this.webItem = webItem;
        synchronized (this) {
            // Marks the item as changed; the scheduled pass will call bindWebView again even if
            // the URL is unchanged.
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
        // Copying and clearing under the lock keeps bits set during the pass pending for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.RecycledViewPool webItemViewPool = null;
        java.lang.String webItemUrl = null;
        android.app.Activity webItemParent = null;
        com.ralrotix.savemoney.home.bean.ClassifyWebViewItem webItem = this.webItem;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves URL, parent and pool null, and those nulls are what bindWebView
            // receives.
            if (webItem != null) {
                // read webItem.parent
                webItemParent = webItem.getParent();
                // read webItem.viewPool
                webItemViewPool = webItem.getViewPool();
                // read webItem.url
                webItemUrl = webItem.getUrl();
            }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter gets the container, not the web view field, along with the item's
            // Activity and shared view pool.
            com.ralrotix.savemoney.home.adapter.HomeBindingAdapters.bindWebView(this.webContainer, webItemUrl, webItemParent, webItemViewPool);
        }
    }
}
