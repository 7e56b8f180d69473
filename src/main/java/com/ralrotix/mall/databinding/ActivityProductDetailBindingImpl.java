/*
 * Binds the product detail screen's layout to a ProductDetailViewModel and keeps its banner, cart
 * icon and purchase buttons in step with that model. Construction looks up every view once, wires
 * seven click listeners and asks for a full first bind. Changes from the view model's video,
 * carousel images and add-to-cart flag, and replacing the model itself, each set a bit in the
 * shared mDirtyFlags under a lock. executeBindings later takes those bits and refreshes only the
 * views that depend on them. Clicks go through _internalCallbackOnClick, which reads the current
 * view model at click time and forwards to its OnClickListener.
 */
package com.ralrotix.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrotix.base.widge.NoDataView;
import com.ralrotix.base.widge.ResizaBaseImageView;
import com.ralrotix.base.widge.SdhFontTextView;
import com.ralrotix.mall.R;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.detail.DetailBindingAdapters;
import com.ralrotix.mall.detail.view.ZeroCountDownView;
import com.ralrotix.mall.widget.BannerLayout;
import com.ralrotix.mall.widget.DetailPageToolBar;
import com.ralrotix.mall.widget.LanternView;

public class ActivityProductDetailBindingImpl extends ActivityProductDetailBinding implements com.ralrotix.mall.generated.callback.OnClickListener.Listener {

    /**
     * Always null: this layout pulls in no included layouts, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, slots 9 to 47. Slots 0 to 8 hold
        // the root and the views with bindings, which mapBindings finds by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 9);
        sViewsWithIds.put(R.id.app_bar_layout, 10);
        sViewsWithIds.put(R.id.detail_banner, 11);
        sViewsWithIds.put(R.id.refresh_layout, 12);
        sViewsWithIds.put(R.id.recycle_view, 13);
        sViewsWithIds.put(R.id.swipe_load_more_footer, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.lantern_view, 16);
        sViewsWithIds.put(R.id.detail_bottom_lt, 17);
        sViewsWithIds.put(R.id.zero_down_view, 18);
        sViewsWithIds.put(R.id.detail_backli_sm, 19);
        sViewsWithIds.put(R.id.ll_bottom, 20);
        sViewsWithIds.put(R.id.tv_price_zero_tip, 21);
        sViewsWithIds.put(R.id.tv_price_zero_yuan, 22);
        sViewsWithIds.put(R.id.tv_price_zero, 23);
        sViewsWithIds.put(R.id.tv_zero_back_tip, 24);
        sViewsWithIds.put(R.id.tv_price_zero_back_yuan, 25);
        sViewsWithIds.put(R.id.tv_price_back_zero, 26);
        sViewsWithIds.put(R.id.normal_root, 27);
        sViewsWithIds.put(R.id.detail_novip_value, 28);
        sViewsWithIds.put(R.id.detail_vip_value, 29);
        sViewsWithIds.put(R.id.detail_all_vip_root, 30);
        sViewsWithIds.put(R.id.vip_share_lt, 31);
        sViewsWithIds.put(R.id.vip_share_money_lt, 32);
        sViewsWithIds.put(R.id.vip_share_tip, 33);
        sViewsWithIds.put(R.id.vip_share_value, 34);
        sViewsWithIds.put(R.id.vip_share_value_buy_tip, 35);
        sViewsWithIds.put(R.id.vip_share_value_buy_lt, 36);
        sViewsWithIds.put(R.id.vip_share_value_buy, 37);
        sViewsWithIds.put(R.id.detail_all_vip_tip, 38);
        sViewsWithIds.put(R.id.detail_all_vip_quan_yuan, 39);
        sViewsWithIds.put(R.id.detail_all_vip_value, 40);
        sViewsWithIds.put(R.id.detail_all_vip_tip_backli, 41);
        sViewsWithIds.put(R.id.detail_all_vip_yuan, 42);
        sViewsWithIds.put(R.id.detail_all_vip_backli, 43);
        sViewsWithIds.put(R.id.no_data_view, 44);
        sViewsWithIds.put(R.id.extra_coupon_small_lt, 45);
        sViewsWithIds.put(R.id.extra_coupon_small_price, 46);
        sViewsWithIds.put(R.id.extra_coupon_small_down, 47);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Kept here rather than in the superclass because it is only needed to attach the click
     * listener for callback id 6.
     */
    @NonNull
    private final android.widget.LinearLayout bottomLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ActivityProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 is the size of the bindings array: the root at slot 0, tagged views at 1 to 8, and
        // the 39 id-mapped views at 9 to 47.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding watches. It matches local field
        // ids 0 to 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (BannerLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[9]
            , (android.widget.TextView) bindings[43]
            , (SdhFontTextView) bindings[39]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (SdhFontTextView) bindings[42]
            , (SdhFontTextView) bindings[19]
            , (ResizaBaseImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[47]
            , (android.widget.LinearLayout) bindings[45]
            , (SdhFontTextView) bindings[46]
            , (android.widget.ImageView) bindings[3]
            , (LanternView) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (NoDataView) bindings[44]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[14]
            , (DetailPageToolBar) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (ZeroCountDownView) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            );
        // mapBindings used these views' tags only to locate them; clearing each tag leaves it free
        // once the view is held in a field.
        this.bannerLayout.setTag(null);
        this.thirdBuyLayout.setTag(null);
        this.firstBuyLayout.setTag(null);
        this.alternateBuyLayout.setTag(null);
        this.cartIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[7];
        this.bottomLayout.setTag(null);
        this.fourthBuyLayout.setTag(null);
        this.secondBuyLayout.setTag(null);
        // Ties the root view to this binding, so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback7 = new com.ralrotix.mall.generated.callback.OnClickListener(this, 7);
        // Each listener carries this binding plus a source id from 1 to 7. A click calls back into
        // _internalCallbackOnClick with that id, which decides the view model call. The ids map to
        // views as follows: 1 first, 2 cart icon, 3 second, 4 third, 5 alternate, 6 bottom layout,
        // 7 fourth.
        mCallback3 = new com.ralrotix.mall.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.ralrotix.mall.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.ralrotix.mall.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.ralrotix.mall.generated.callback.OnClickListener(this, 4);
        mCallback6 = new com.ralrotix.mall.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.ralrotix.mall.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit, so the first pass binds the banner and cart icon and also
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 rather than OR-ing it, replacing the field's -1 initial value. 0x10
                // is part of every mask executeBindings tests (0x1d, 0x1a and 0x10), so the next
                // pass rebinds everything.
                mDirtyFlags = 0x10L;
        }
        // Only schedules a pass; the views change later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a bind still waiting after invalidateAll or
            // setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is known here. Passing a value that is not a
        // ProductDetailViewModel throws a ClassCastException from this cast.
        if (BR.model == variableId) {
            setViewModel((com.ralrotix.mall.detail.ProductDetailViewModel) variable);
        }
        else {
            // Tells the caller the id belongs to no variable of this layout, so nothing changed.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralrotix.mall.detail.ProductDetailViewModel ViewModel) {
        // Stored before the dirty bit is set, so a pass triggered by that bit already sees the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 matches both the banner mask 0x1d and the cart mask 0x1a, but not the listener
            // bit 0x10. Listeners stay attached because the click handler reads mViewModel at
            // click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the local field ids passed to updateRegistration in
        // executeBindings: 0 video, 1 addCart, 2 carouselImages. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onVideoChanged((androidx.databinding.ObservableField<com.ralrotix.mall.bean.VideoBean>) object, fieldId);
            case 1 :
                return onCartStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onRecommendListChanged((androidx.databinding.ObservableField<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onVideoChanged(androidx.databinding.ObservableField<com.ralrotix.mall.bean.VideoBean> ViewModelVideo, int fieldId) {
        // Only whole-object change events (BR._all) mark the field dirty; notifications for a
        // named property are ignored and return false. The returned true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCartStateChanged(androidx.databinding.ObservableBoolean ViewModelAddCart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRecommendListChanged(androidx.databinding.ObservableField<java.util.List<java.lang.String>> ViewModelCarouselImages, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the bits and clears them in one locked step. A change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean cartStateGet = false;
        com.ralrotix.mall.bean.VideoBean viewModelVideoGet = null;
        androidx.databinding.ObservableBoolean viewModelAddCart = null;
        android.graphics.drawable.Drawable vImageViewAndroidDrawableDrawableFromResourceVImageViewAndroidDrawableIcAddCartNormalVImageViewAndroidDrawableIcHasAddCart = null;
        com.ralrotix.mall.detail.ProductDetailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<com.ralrotix.mall.bean.VideoBean> viewModelVideo = null;
        java.util.List<java.lang.String> viewModelCarouselImagesGet = null;
        androidx.databinding.ObservableField<java.util.List<java.lang.String>> viewModelCarouselImages = null;
        BannerLayout.OnBoundScrollListener viewModelBoundScrollListener = null;

        // 0x1d is 0x10, 0x8, 0x4 and 0x1: full invalidation, a new view model, new carousel images
        // or a new video. For example, a carousel-only change sets 0x4, so 0x4 & 0x1d is nonzero
        // and the banner is rebound, while 0x4 & 0x1a is 0 and the cart icon is left alone.
        if ((dirtyFlags & 0x1dL) != 0) {


                // With no view model, the video, images and scroll listener all stay null and are
                // passed on as null to the banner adapter.
                if (viewModel != null) {
                    // read viewModel.video
                    viewModelVideo = viewModel.video;
                    // read viewModel.carouselImages
                    viewModelCarouselImages = viewModel.carouselImages;
                    // read viewModel.boundScrollListener
                    viewModelBoundScrollListener = viewModel.getBoundScrollListener();
                }
                // Re-points local field ids 0 and 2 at the current model's observables; a null
                // here drops any earlier registration, so a replaced view model no longer triggers
                // rebinds.
                updateRegistration(0, viewModelVideo);
                updateRegistration(2, viewModelCarouselImages);


                if (viewModelVideo != null) {
                    // read viewModel.video.get()
                    viewModelVideoGet = viewModelVideo.get();
                }
                if (viewModelCarouselImages != null) {
                    // read viewModel.carouselImages.get()
                    viewModelCarouselImagesGet = viewModelCarouselImages.get();
                }
        }
        // 0x1a is 0x10, 0x8 and 0x2: full invalidation, a new view model, or an add-to-cart
        // toggle. For example, toggling addCart sets only 0x2, which reaches the cart icon but not
        // the banner.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.addCart
                    viewModelAddCart = viewModel.addCart;
                }
                updateRegistration(1, viewModelAddCart);


                // A missing view model or addCart field leaves cartStateGet false, so the icon
                // falls back to ic_add_cart_normal. A true flag selects ic_has_add_cart.
                if (viewModelAddCart != null) {
                    // read viewModel.addCart.get()
                    cartStateGet = viewModelAddCart.get();
                }
            // 0x40 and 0x20 record which branch of the icon choice was taken. They are set only on
            // the local copy, which is discarded when this pass ends.
            if((dirtyFlags & 0x1aL) != 0) {
                if(cartStateGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.addCart.get() ? ic_has_add_cart : ic_add_cart_normal
                vImageViewAndroidDrawableDrawableFromResourceVImageViewAndroidDrawableIcAddCartNormalVImageViewAndroidDrawableIcHasAddCart = cartStateGet ? getDrawableFromResource(this.cartIcon, R.drawable.ic_has_add_cart) : getDrawableFromResource(this.cartIcon, R.drawable.ic_add_cart_normal);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Receives the images, video and scroll listener together on every banner pass, even
            // when only one of them changed.
            DetailBindingAdapters.setBannerData(this.bannerLayout, viewModelCarouselImagesGet, viewModelVideoGet, viewModelBoundScrollListener);
        }
        // Listeners are attached only on a full invalidation, in practice the first bind after
        // construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.thirdBuyLayout.setOnClickListener(mCallback4);
            this.firstBuyLayout.setOnClickListener(mCallback1);
            this.alternateBuyLayout.setOnClickListener(mCallback5);
            this.cartIcon.setOnClickListener(mCallback2);
            this.bottomLayout.setOnClickListener(mCallback6);
            this.fourthBuyLayout.setOnClickListener(mCallback7);
            this.secondBuyLayout.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Applies the drawable chosen above, so the icon always reflects the addCart value
            // read in this pass.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cartIcon, vImageViewAndroidDrawableDrawableFromResourceVImageViewAndroidDrawableIcAddCartNormalVImageViewAndroidDrawableIcHasAddCart);
        }
    }
    /**
     * Reads mViewModel once into a local, so a view model swapped during the click cannot be half
     * used. Every branch silently does nothing when the view model or its OnClickListener is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mViewModel
        com.ralrotix.mall.detail.ProductDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onClickListener
        com.ralrotix.mall.detail.OnClickListener viewModelOnClickListener = null;
        // viewModel.onClickListener != null
        boolean viewModelOnClickListenerJavaLangObjectNull = false;
        // viewModel.addCart
        androidx.databinding.ObservableBoolean viewModelAddCart = null;
        // viewModel.addCart != null
        boolean viewModelAddCartJavaLangObjectNull = false;
        // !viewModel.isRequesting
        boolean viewModelIsRequestingRequestingViewModelIsRequestingRequestingGetInvert = false;
        // viewModel.addCart.get()
        boolean viewModelAddCartGet = false;
        // viewModel.isRequesting
        boolean viewModelIsRequesting = false;

        // Ids 1, 3, 4, 6 and 7 all call goToBuyClick with the current isRequesting value. Id 5
        // passes the inverse. Id 2 reports the cart state instead.
        switch(sourceId) {
            // Bottom layout click: same purchase call as the buy buttons.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickListener
                    viewModelOnClickListener = viewModel.getOnClickListener();

                    viewModelOnClickListenerJavaLangObjectNull = (viewModelOnClickListener) != (null);
                    if (viewModelOnClickListenerJavaLangObjectNull) {
                        viewModelIsRequesting = viewModel.isRequesting;
                        viewModelOnClickListener.goToBuyClick(viewModelIsRequesting);
                    }
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickListener
                    viewModelOnClickListener = viewModel.getOnClickListener();

                    viewModelOnClickListenerJavaLangObjectNull = (viewModelOnClickListener) != (null);
                    if (viewModelOnClickListenerJavaLangObjectNull) {
                        viewModelIsRequesting = viewModel.isRequesting;
                        viewModelOnClickListener.goToBuyClick(viewModelIsRequesting);
                    }
                }
                break;
            }
            // Cart icon click. It also needs addCart to be non-null; the handler gets the flag as
            // it is at click time, e.g. true once the item is in the cart.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickListener
                    viewModelOnClickListener = viewModel.getOnClickListener();

                    viewModelOnClickListenerJavaLangObjectNull = (viewModelOnClickListener) != (null);
                    if (viewModelOnClickListenerJavaLangObjectNull) {
                        // viewModel.addCart
                        viewModelAddCart = viewModel.addCart;
                        viewModelAddCartJavaLangObjectNull = (viewModelAddCart) != (null);
                        if (viewModelAddCartJavaLangObjectNull) {
                            // viewModel.addCart.get()
                            viewModelAddCartGet = viewModelAddCart.get();

                            viewModelOnClickListener.onCartIconClick(viewModelAddCartGet);
                        }
                    }
                }
                break;
            }
            // Alternate buy button: passes !isRequesting, so while a request is running
            // (isRequesting true) the handler receives false, the opposite of the other buy
            // buttons.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickListener
                    viewModelOnClickListener = viewModel.getOnClickListener();

                    viewModelOnClickListenerJavaLangObjectNull = (viewModelOnClickListener) != (null);
                    if (viewModelOnClickListenerJavaLangObjectNull) {
                        // !viewModel.isRequesting
                        viewModelIsRequestingRequestingViewModelIsRequestingRequestingGetInvert = !viewModel.isRequesting;
                        viewModelOnClickListener.goToBuyClick(viewModelIsRequestingRequestingViewModelIsRequestingRequestingGetInvert);
                    }
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickListener
                    viewModelOnClickListener = viewModel.getOnClickListener();

                    viewModelOnClickListenerJavaLangObjectNull = (viewModelOnClickListener) != (null);
                    if (viewModelOnClickListenerJavaLangObjectNull) {
                        viewModelIsRequesting = viewModel.isRequesting;
                        viewModelOnClickListener.goToBuyClick(viewModelIsRequesting);
                    }
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickListener
                    viewModelOnClickListener = viewModel.getOnClickListener();

                    viewModelOnClickListenerJavaLangObjectNull = (viewModelOnClickListener) != (null);
                    if (viewModelOnClickListenerJavaLangObjectNull) {
                        viewModelIsRequesting = viewModel.isRequesting;
                        viewModelOnClickListener.goToBuyClick(viewModelIsRequesting);
                    }
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickListener
                    viewModelOnClickListener = viewModel.getOnClickListener();

                    viewModelOnClickListenerJavaLangObjectNull = (viewModelOnClickListener) != (null);
                    if (viewModelOnClickListenerJavaLangObjectNull) {
                        viewModelIsRequesting = viewModel.isRequesting;
                        viewModelOnClickListener.goToBuyClick(viewModelIsRequesting);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
