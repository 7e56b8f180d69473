/*
 * Gives typed access to the head_viewpager_item_layout layout: the banner view it holds and the
 * item bound to it. A caller gets an instance through inflate or bind, which build the concrete
 * subclass through the default data-binding component. The caller then hands an item to setItem,
 * whose implementation decides when the views refresh.
 */
package com.ralrotix.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.mall.R;

public abstract class HeadViewpagerItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.ralrotix.mall.widget.BannerLayout bannerLayout;

    @Bindable
    protected com.ralrotix.mall.detail.bean.recycle.HeadViewPagerItem item;

    protected HeadViewpagerItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrotix.mall.widget.BannerLayout bannerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored once and never reassigned, so the reference stays valid for the binding's whole
        // life.
        this.bannerLayout = bannerLayout;
    }

    /**
     * The concrete binding implements this. getItem returns whatever it last stored, or null
     * before the first call.
     */
    public abstract void setItem(@Nullable com.ralrotix.mall.detail.bean.recycle.HeadViewPagerItem value);

    @Nullable
    public com.ralrotix.mall.detail.bean.recycle.HeadViewPagerItem getItem() {
        return item;
    }

    @NonNull
    public static HeadViewpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the returned view
        // has no parent yet.
        return ViewDataBinding.inflateInternal(inflater, R.layout.head_viewpager_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeadViewpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root element are not resolved
        // against any container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.head_viewpager_item_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static HeadViewpagerItemLayoutBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (HeadViewpagerItemLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.head_viewpager_item_layout);
    }
}
