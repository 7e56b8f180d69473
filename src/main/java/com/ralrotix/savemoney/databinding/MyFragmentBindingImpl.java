/*
 * Binds a fragment layout's views to a MyViewModel and sends three kinds of click to the model's
 * click listener. The constructor maps the inflated views into a 20-slot array and hands them to
 * the superclass. It then creates three OnClickListener callbacks with source ids 1 to 3 and calls
 * invalidateAll. executeBindings attaches those callbacks only on a full rebind (bit 0x2). Each
 * click arrives in onClick, which looks up mViewModel at that moment. mDirtyFlags is the only
 * shared state, and every read and write of it happens under the instance lock.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrotix.savemoney.generated.callback.OnClickListener;
import com.ralrotix.savemoney.my.MyViewModel;

public class MyFragmentBindingImpl extends MyFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.tv_bind_tip, 4);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.mine_coupon_tip, 5);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.coordinator, 6);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.rl_red_packet, 7);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.mine_sign, 8);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.avatar, 9);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.tv_name_lt, 10);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.tv_name, 11);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.member_sign, 12);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.sdh_member_top_lt, 13);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.open_niansheng_lt, 14);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.tv_red_value_text, 15);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.swipe_layout, 16);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.mine_card_view, 17);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.my_recycler_view, 18);
        sViewsWithIds.put(com.ralrotix.savemoney.R.id.no_data_view, 19);
    }

    /**
     * Bit 0x1 means the view model was set and bit 0x2 means a full rebind. It starts with all
     * bits set, and the constructor's invalidateAll replaces that with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mRootFrame;
    /**
     * These three callbacks carry source ids 2, 1 and 3 in the order declared. Each forwards to
     * onClick with its id, and that id picks the view-model action.
     */
    @Nullable
    private final android.view.View.OnClickListener mAvatarClickListener;
    @Nullable
    private final android.view.View.OnClickListener mLoginClickListener;
    @Nullable
    private final android.view.View.OnClickListener mOpenMemberClickListener;

    public MyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 20-element array, indexes 0 to 19, which the
        // private constructor below unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private MyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Passes 0 observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (com.ralrotix.savemoney.widget.AvatarView) bindings[9]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[12]
                , (com.ralrotix.savemoney.my.view.FreshCardHeader) bindings[17]
                , (android.view.View) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (com.ralrotix.base.widge.NoDataView) bindings[19]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[1]
                , (com.google.android.material.appbar.AppBarLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[13]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[16]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[15]
        );
        this.mRootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the tags of the views taken from slots 0 to 3, after mapBindings has found them.
        this.mRootFrame.setTag(null);
        this.memberView.setTag(null);
        this.mineSignView.setTag(null);
        this.bindTipView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        mAvatarClickListener = new OnClickListener(this, 2);
        mLoginClickListener = new OnClickListener(this, 1);
        mOpenMemberClickListener = new OnClickListener(this, 3);
        // Schedules the first pass, which is the one that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, the full-rebind bit that executeBindings tests
            // before attaching listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the view model. Any other id returns false, telling the caller that
        // nothing was set.
        if (1 == variableId) {
            setViewModel((MyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Sets 0x1, which executeBindings never tests, so a new model does not re-attach
            // listeners. The new model still takes effect because onClick reads mViewModel on each
            // click.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding using the same id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change made while this pass runs
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyViewModel viewModel = mViewModel;
        // Only a full rebind attaches listeners. After setViewModel alone, dirtyFlags is 0x1 and
        // this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.memberView.setOnClickListener(mOpenMemberClickListener);
            this.tvBindTip.setOnClickListener(mLoginClickListener);
            this.bindTipView.setOnClickListener(mAvatarClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        MyViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getClickListener()
        com.ralrotix.savemoney.my.listener.OnClickListener viewModelClickListener = null;
        // viewModel.getClickListener() != null
        boolean viewModelClickListenerJavaLangObjectNull = false;


        switch (sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelClickListener = viewModel.getClickListener();

                    viewModelClickListenerJavaLangObjectNull = (viewModelClickListener) != (null);
                    if (viewModelClickListenerJavaLangObjectNull) {


                        viewModelClickListener.gotoLoginClick();
                    }
                }
                break;
            }
            // Source id 2 comes from mAvatarClickListener and runs the same gotoLoginClick path as
            // id 1.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelClickListener = viewModel.getClickListener();

                    viewModelClickListenerJavaLangObjectNull = (viewModelClickListener) != (null);
                    if (viewModelClickListenerJavaLangObjectNull) {


                        viewModelClickListener.gotoLoginClick();
                    }
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelClickListener = viewModel.getClickListener();

                    viewModelClickListenerJavaLangObjectNull = (viewModelClickListener) != (null);
                    if (viewModelClickListenerJavaLangObjectNull) {


                        viewModelClickListener.gotoOpenMember();
                    }
                }
                break;
            }
        }
    }
}
