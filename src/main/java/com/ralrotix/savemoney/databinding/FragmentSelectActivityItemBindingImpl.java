/*
 * Binds a SelectActivityItem to a FrameLayout holding a banner image, an after-click image and a
 * TbActivityView. Setting the item raises bit 0x1, and invalidateAll sets bit 0x2. executeBindings
 * reads the item's banner and listener, shows each image only when its URL is non-empty and loads
 * it, then passes the whole item and listener to HomeBindingAdapters.bindActivityView. The click
 * listener is attached to the banner image, not the root. A tap reports the item's banner, not the
 * item, to its listener.
 */
package com.ralrotix.savemoney.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.base.widge.ViewBindingAdapters;
import com.ralrotix.mall.widget.ResizableImageView;
import com.ralrotix.savemoney.generated.callback.OnClickListener;
import com.ralrotix.savemoney.widget.TbActivityView;

public class FragmentSelectActivityItemBindingImpl extends FragmentSelectActivityItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ResizableImageView bannerImage;
    @NonNull
    private final ImageView afterClickImage;
    @NonNull
    private final TbActivityView activityView;
    @Nullable
    private final View.OnClickListener clickListener;
    // 代表数据是否经过更新了
    private long dirtyFlags = -1L;

    public FragmentSelectActivityItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root, banner image, after-click image and activity view in that order; all are
        // held in private fields here and none are passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSelectActivityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bannerImage = (com.ralrotix.mall.widget.ResizableImageView) bindings[1];
        this.bannerImage.setTag(null);
        this.afterClickImage = (android.widget.ImageView) bindings[2];
        this.afterClickImage.setTag(null);
        this.activityView = (com.ralrotix.savemoney.widget.TbActivityView) bindings[3];
        this.activityView.setTag(null);
        setRootTag(root);

        // One listener with source id 1, attached to the banner image on the first 0x2 pass.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits; 0x2 still satisfies the 0x3 mask, so visibilities and
            // images are rebound and the click listener is reattached.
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
        // Only id 3 is accepted; other ids return false.
        if (3 == variableId) {
            setActivityItem((com.ralrotix.savemoney.home.bean.SelectActivityItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivityItem(@Nullable com.ralrotix.savemoney.home.bean.SelectActivityItem activityItem) {
        this.activityItem = activityItem;
        synchronized (this) {
            // Bit 0x1 alone rebinds images, visibility and the activity view but leaves the click
            // listener as it is.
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
        // Copying and clearing under the lock keeps any bits a setter raises mid-pass for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.ralrotix.base.bean.SdhBaseItem activityItemBanner = null;
        com.ralrotix.savemoney.home.bean.SelectActivityItem activityItem = this.activityItem;
        java.lang.String activityItemBannerImgurl = null;
        int bannerImageVisibility = 0;
        boolean activityItemBannerImgurlEmpty = false;
        com.ralrotix.savemoney.home.listener.OnItemClickListener activityItemListener = null;
        java.lang.String activityItemBannerAfter_click_img_url = null;
        int afterClickImageVisibility = 0;
        boolean activityItemBannerAfterClickImgUrlEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {


            if (activityItem != null) {
                // read activityItem.listener
                activityItemListener = activityItem.getListener();
                // read activityItem.banner
                activityItemBanner = activityItem.getBanner();
            }


            // The banner may be null even when the item is not; both URLs then stay null.
            if (activityItemBanner != null) {
                // read activityItem.banner.imgurl
                activityItemBannerImgurl = activityItemBanner.getImgurl();
                // read activityItem.banner.after_click_img_url
                activityItemBannerAfter_click_img_url = activityItemBanner.getAfter_click_img_url();
            }


            // read TextUtils.isEmpty(activityItem.banner.imgurl)
            activityItemBannerImgurlEmpty = TextUtils.isEmpty(activityItemBannerImgurl);
            // read TextUtils.isEmpty(activityItem.banner.after_click_img_url)
            activityItemBannerAfterClickImgUrlEmpty = TextUtils.isEmpty(activityItemBannerAfter_click_img_url);
            if ((dirtyFlags & 0x3L) != 0) {
                if (activityItemBannerImgurlEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (activityItemBannerAfterClickImgUrlEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // TextUtils.isEmpty is true for null or "", so a null banner or an empty URL hides the
            // view. For example, an image URL "a.png" with an empty after-click URL gives the
            // banner VISIBLE and the after-click image GONE.
            bannerImageVisibility = activityItemBannerImgurlEmpty ? View.GONE : View.VISIBLE;
            afterClickImageVisibility = activityItemBannerAfterClickImgUrlEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the banner image is clickable through this binding; it is attached only on a
            // 0x2 pass.
            this.bannerImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Visibility is set before loading, and the URL is passed to loadUrlNoDefault even
            // when empty.
            this.bannerImage.setVisibility(bannerImageVisibility);
            ViewBindingAdapters.loadUrlNoDefault(this.bannerImage, activityItemBannerImgurl);
            this.afterClickImage.setVisibility(afterClickImageVisibility);
            ViewBindingAdapters.loadUrlNoDefault(this.afterClickImage, activityItemBannerAfter_click_img_url);
            // Gets the whole item, which may be null, plus its listener.
            com.ralrotix.savemoney.home.adapter.HomeBindingAdapters.bindActivityView(this.activityView, activityItem, activityItemListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // activityItem
        com.ralrotix.savemoney.home.bean.SelectActivityItem activityItem = this.activityItem;
        // activityItem.listener
        com.ralrotix.savemoney.home.listener.OnItemClickListener activityItemListener = null;
        // activityItem != null
        boolean javaLangObjectNullActivityItem = false;


        // The item is read at click time. If it and its listener are present, the listener
        // receives getBanner(), which can be null, rather than the item itself.
        javaLangObjectNullActivityItem = (activityItem) != (null);
        if (javaLangObjectNullActivityItem) {


            activityItemListener = activityItem.getListener();

            boolean javaLangObjectNullActivityItemListener = (activityItemListener) != (null);
            if (javaLangObjectNullActivityItemListener) {


                activityItemListener.onItemClick(activityItem.getBanner()

                );
            }
        }
    }

}
