/*
 * Binds a MainWebViewItem to a FrameLayout root containing the web view by passing the item's URL,
 * parent and view pool to bindWebView. Its flow matches the WebViewHtmlItem binding: setWebItem or
 * setVariable with id 3 sets dirty bit 0x1, invalidateAll sets 0x2, and each schedules a rebind.
 * executeBindings consumes the flags under the lock.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MainWebviewItemBindingImpl extends MainWebviewItemBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the web view is listed, as slot 1, and mapBindings locates it by this id. Slot 0,
        // the root, is found by its tag.
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.web_view, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MainWebviewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the bindings array: the root and the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MainWebviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.ralrotix.web.view.X5WebView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setWebItem((com.ralrotix.savemoney.home.bean.MainWebViewItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWebItem(@Nullable com.ralrotix.savemoney.home.bean.MainWebViewItem webItem) {
        this.webItem = webItem;
        // Guarded because executeBindings may read and clear the flags at the same time.
        synchronized (this) {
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
            mDirtyFlags = 0;
        }
        com.ralrotix.savemoney.home.bean.MainWebViewItem v = this.webItem;
        if ((dirtyFlags & 0x3L) != 0 && v != null) {
            // A null item skips the call, so the web view keeps its current page until a non-null
            // item arrives.
            com.ralrotix.savemoney.home.adapter.HomeBindingAdapters.bindWebView(this.mboundView0, v.getUrl(), v.getParent(), v.getViewPool());
        }
    }
}
