/*
 * Binds the white top bar layout to an SDHHomeViewModel and forwards clicks on the right category
 * view to the model's homePageClickListener. The constructor maps 8 views, clears the tags on two
 * of them, creates one OnClickListener with source id 1 and calls invalidateAll. executeBindings
 * attaches that listener when the full-rebind bit 0x2 is set. Dirty state lives in mDirtyFlags
 * under the instance lock, and the model is read from mViewModel only when a click arrives.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrotix.savemoney.generated.callback.OnClickListener;
import com.ralrotix.savemoney.home.SDHHomeViewModel;

public class SdhWhiteTopLayoutBindingImpl extends SdhWhiteTopLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.white_home_search_top_rt, 2);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.white_iv_search, 3);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.white_search_flipper, 4);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.white_tv_search, 5);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.white_home_Search_tab_rt, 6);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.white_tab_layout, 7);
    }

    /**
     * Bit 0x1 means the view model was set and bit 0x2 means a full rebind. All bits are set until
     * invalidateAll stores 0x2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mRightCategoryClickListener;

    public SdhWhiteTopLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 8 slots, indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SdhWhiteTopLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (com.ralrotix.savemoney.home.view.TbMarqueeView) bindings[4]
                , (com.ralrotix.base.widge.tablayout.TabLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
        );
        this.rightCategoryView.setTag(null);
        this.whiteTopRoot.setTag(null);
        setRootTag(root);
        // Source id 1 is the only id in this binding, which is why onClick never looks at
        // sourceId.
        mRightCategoryClickListener = new OnClickListener(this, 1);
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
        // Accepts only variable id 3, the same id SdhomeFragmentBindingImpl uses for its view
        // model.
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
            // executeBindings never tests 0x1. The new model still takes effect because onClick
            // reads mViewModel on every click.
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
        // Takes the flags and zeroes them under the lock, so changes made during the pass are kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SDHHomeViewModel viewModel = mViewModel;
        // Attaches the listener only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rightCategoryView.setOnClickListener(mRightCategoryClickListener);
        }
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
