/*
 * Shows categories in two vertical lists, a left column and a right column, each backed by its own
 * MultiTypeAsyncAdapter. onCreateView inflates the data-binding layout. onActivityCreated then
 * gets the activity-scoped view model, binds it to the layout, subscribes to its category LiveData
 * and builds the adapters. Each emitted CategoryListData is split into its left and right item
 * lists, and each list is handed to its adapter, which diffs it against what it currently shows.
 * Every later step reads the binding field, so onCreateView must have run first.
 */
package com.ralrotix.savemoney.classification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.base.base.BaseFragment;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.ViewModelFactory;
import com.ralrotix.savemoney.classification.bean.CategoryListData;
import com.ralrotix.savemoney.databinding.SdhclassificationFragmentBinding;

import java.util.List;

public class SDHClassificationFragment extends BaseFragment {


    private SDHClassificationViewModel mViewModel;
    private SdhclassificationFragmentBinding fragmentBinding;
    private MultiTypeAsyncAdapter adapterLeft;
    private MultiTypeAsyncAdapter adapterRight;

    /**
     * These hold the last lists received from the view model. Each emission replaces them as a
     * whole rather than editing them in place.
     */
    private List<MultiTypeAsyncAdapter.IItem> dataLeft;
    private List<MultiTypeAsyncAdapter.IItem> dataRight;

    public static SDHClassificationFragment newInstance() {
        return new SDHClassificationFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        fragmentBinding = DataBindingUtil.inflate(layoutInflater, R.layout.sdhclassification_fragment, viewGroup, false);
        return fragmentBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to the hosting activity, so any fragment of that activity that
        // calls obtainViewModel gets this same instance and the same categories LiveData.
        mViewModel = obtainViewModel(getActivity());
        fragmentBinding.setViewModel(mViewModel);

        // Observing with the view lifecycle owner ties the subscription to this view. LiveData
        // delivers only once that owner is started, which happens after initAdapter below has
        // created the adapters that onChanged writes to.
        mViewModel.getCategories().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                updateLists((CategoryListData) o);

            }

            public void updateLists(@Nullable CategoryListData o) {
                dataLeft = o.getLeftItems();
                dataRight = o.getRightItems();
                adapterLeft.setData(dataLeft);
                adapterRight.setData(dataRight);
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        fragmentBinding.leftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        fragmentBinding.rightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // areItemsTheSame matches an old item to a new one only when equals says they are equal.
        // areContentsTheSame always returns false, so every matched item counts as changed and is
        // rebound on each setData.
        adapterLeft = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(Object o, Object newItem) {
                return isSameItem((MultiTypeAsyncAdapter.IItem) o, (MultiTypeAsyncAdapter.IItem) newItem);

            }

            public boolean isSameItem(MultiTypeAsyncAdapter.IItem o, MultiTypeAsyncAdapter.IItem newItem) {
                return o.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(Object o, Object newItem) {
                return isSameContent((MultiTypeAsyncAdapter.IItem) o, (MultiTypeAsyncAdapter.IItem) newItem);
            }

            public boolean isSameContent(MultiTypeAsyncAdapter.IItem item, MultiTypeAsyncAdapter.IItem newItem) {
                return false;
            }
        });
        // Same diff rules as the left adapter, in a separate callback instance.
        adapterRight = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(Object o, Object newItem) {
                return isSameItem((MultiTypeAsyncAdapter.IItem) o, (MultiTypeAsyncAdapter.IItem) newItem);

            }

            public boolean isSameItem(MultiTypeAsyncAdapter.IItem o, MultiTypeAsyncAdapter.IItem newItem) {
                return o.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(Object o, Object newItem) {
                return isSameContent((MultiTypeAsyncAdapter.IItem) o, (MultiTypeAsyncAdapter.IItem) newItem);
            }

            public boolean isSameContent(MultiTypeAsyncAdapter.IItem item, MultiTypeAsyncAdapter.IItem newItem) {
                return false;
            }
        });
        // Only the right list declares a fixed size, which lets RecyclerView skip relayout of the
        // list itself when its adapter contents change.
        fragmentBinding.rightRecyclerView.setHasFixedSize(true);
        fragmentBinding.leftRecyclerView.setAdapter(adapterLeft);
        fragmentBinding.rightRecyclerView.setAdapter(adapterRight);
    }


    /**
     * Passes the factory from ViewModelFactory so the view model can be built with its application
     * and repository constructor arguments; activity must be non-null, since getApplication is
     * called on it.
     */
    public static SDHClassificationViewModel obtainViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(SDHClassificationViewModel.class);
    }
}
