/*
 * Binds the home fragment layout, which includes the white top bar binding, to an
 * SDHHomeViewModel. The constructor maps 37 views, with the included SdhWhiteTopLayoutBinding at
 * slot 3, creates one category click callback and calls invalidateAll. Each rebind pushes the
 * current view model down into the included binding and then runs that binding's own pass through
 * executeBindingsOn. invalidateAll, hasPendingBindings and setLifecycleOwner also reach into the
 * included binding, so the two stay in step. The mDirtyFlags bits are 0x1 for an included-binding
 * change, 0x2 for the view model and 0x4 for a full rebind.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrotix.savemoney.generated.callback.OnClickListener;
import com.ralrotix.savemoney.home.SDHHomeViewModel;

public class SdhomeFragmentBindingImpl extends SdhomeFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sizes the layout at 37 slots and registers one include inside the view at slot 0: the
        // sdh_white_top_layout layout, whose binding goes into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(0
                , new String[] {"sdh_white_top_layout"}
                , new int[] {3}
                , new int[] {com.ralrotix.savemoney.R.layout.sdh_white_top_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Every mapped slot is listed except 0, 1 and 3. Slot 3 is filled by the include and slots
        // 0 and 1 are found without an id.
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.activate_guide_root, 2);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.app_bar, 12);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.home_class_header, 10);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.home_lottie_view, 16);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.home_refresh_bg, 4);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.home_search_float, 17);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.home_Search_tab_rt, 22);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.home_search_pic, 15);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.home_search_pic_ft, 14);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.home_search_top_rt, 18);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.iv_search, 19);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.iv_close, 31);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.ll_category, 27);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.no_data_view, 26);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.recycle_view_category, 32);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.rl_all_category, 29);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.sdh_coolt, 11);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.sdh_home_back_top, 34);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.sdh_home_back_top_lt, 33);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.sdh_home_float, 35);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.sdh_home_float_cart, 36);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.search_flipper, 20);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.tab_layout, 23);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.tv_category, 30);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.tv_search, 21);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.swipe_layout, 5);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.swipe_load_more_footer, 25);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.second_floor_content, 7);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.second_floor_iv, 8);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.second_floor_lottie_view, 9);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.two_level_header, 6);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.view_pager, 24);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.toolbar, 13);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.view_mark, 28);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces that with 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mRootFrame;
    @Nullable
    private final android.view.View.OnClickListener mRightCategoryClickListener;

    public SdhomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private SdhomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Declares one observed local field, which onFieldChange handles as localFieldId 0.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[2]
                , (com.google.android.material.appbar.AppBarLayout) bindings[12]
                , (com.ralrotix.base.widge.refresh.ClassicsHeader) bindings[10]
                , (com.ralrotix.base.widge.ResizaBaseLottieView) bindings[16]
                , (android.view.View) bindings[4]
                , (android.widget.RelativeLayout) bindings[17]
                , (com.ralrotix.base.widge.ResizaBaseImageView) bindings[15]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.RelativeLayout) bindings[27]
                , (com.ralrotix.base.widge.NoDataView) bindings[26]
                , (androidx.recyclerview.widget.RecyclerView) bindings[32]
                , (android.widget.RelativeLayout) bindings[29]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[36]
                , (com.ralrotix.savemoney.databinding.SdhWhiteTopLayoutBinding) bindings[3]
                , (com.ralrotix.savemoney.home.view.TbMarqueeView) bindings[20]
                , (android.widget.FrameLayout) bindings[7]
                , (com.ralrotix.base.widge.AlignBottomImageView) bindings[8]
                , (com.airbnb.lottie.LottieAnimationView) bindings[9]
                , (com.ralrotix.web.view.CustomSmartRefreshLayout) bindings[5]
                , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[25]
                , (com.ralrotix.base.widge.tablayout.TabLayout) bindings[23]
                , (androidx.appcompat.widget.Toolbar) bindings[13]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[21]
                , (com.scwang.smart.refresh.header.TwoLevelHeader) bindings[6]
                , (android.view.View) bindings[28]
                , (com.ralrotix.base.widge.SdhViewPager) bindings[24]
        );
        this.activateGuideRoot.setTag(null);
        this.mRootFrame = (android.widget.FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        setRootTag(root);
        // Source id 1 is the only callback here, so onClick ignores sourceId.
        mRightCategoryClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x4, the full-rebind bit. executeBindings tests it for the listener and,
            // through the 0x6 mask, for the view-model push.
            mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding as well, so its own listener is attached again on its
        // next pass.
        sdhWhiteTopLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // also runs that binding's pass.
        if (sdhWhiteTopLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted, the same id SdhWhiteTopLayoutBindingImpl uses.
        if (3 == variableId) {
            setViewModel((SDHHomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SDHHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass hand the new model to the included binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding uses the same lifecycle owner.
        sdhWhiteTopLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included top bar binding. Other ids are not observed and report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeWhiteTopBinding((com.ralrotix.savemoney.databinding.SdhWhiteTopLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWhiteTopBinding(com.ralrotix.savemoney.databinding.SdhWhiteTopLayoutBinding WhiteTopBinding, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports a change. Neither mask tested in
        // executeBindings contains 0x1, so that bit leads to no update here beyond the included
        // binding's own pass.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so bits set during the pass survive for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SDHHomeViewModel viewModel = mViewModel;
        // The 0x6 mask covers both a view-model change (0x2) and a full rebind (0x4). For example,
        // after setViewModel dirtyFlags is 0x2, and 0x2 & 0x6 = 0x2, so the included binding
        // receives the model. After invalidateAll, 0x4 & 0x6 also passes.
        if ((dirtyFlags & 0x6L) != 0) {

            this.sdhWhiteTopLayout.setViewModel(viewModel);
        }
        // The listener is attached only on a full rebind, not when just the model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            // Clicks on the category icon go to the right category handler.
            this.menuImage.setOnClickListener(mRightCategoryClickListener);
        }
        // Runs the included binding's pending pass every time, after it has received the model
        // above, so its updates happen within this same pass.
        executeBindingsOn(sdhWhiteTopLayout);
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel.homePageClickListener != null
        boolean viewModelHomePageClickListenerJavaLangObjectNull = false;
        // viewModel.homePageClickListener
        com.ralrotix.savemoney.home.listener.HomePageFragmentClickListener viewModelHomePageClickListener = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SDHHomeViewModel viewModel = mViewModel;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.homePageClickListener != null
            viewModelHomePageClickListenerJavaLangObjectNull = (viewModel.homePageClickListener) != (null);
            if (viewModelHomePageClickListenerJavaLangObjectNull) {


                // viewModel.homePageClickListener
                viewModelHomePageClickListener = viewModel.homePageClickListener;

                viewModelHomePageClickListener.clickRightCategoryIcon(callbackArg_0);
            }
        }
    }
}
