/*
 * Holds one X5WebView plus a ClassifyWebViewItem slot that a subclass fills through setWebItem.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ClassifyWebviewItemBinding extends ViewDataBinding {
    @NonNull
    public final com.ralrotix.web.view.X5WebView webView;
    /**
     * Protected with no getter in this class, so only subclass code reads or writes it; it starts
     * as null.
     */
    protected com.ralrotix.savemoney.home.bean.ClassifyWebViewItem webItem;

    protected ClassifyWebviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrotix.web.view.X5WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public abstract void setWebItem(@Nullable com.ralrotix.savemoney.home.bean.ClassifyWebViewItem webItem);
}
