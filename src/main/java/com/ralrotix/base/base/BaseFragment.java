package com.ralrotix.base.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.widge.NoDataView;

/**
 * A page of a pager: told when it becomes the selected page and when the pager scrolls. Holds the
 * loading/error view like BaseActivity; hasInit gates loading and error once content showed.
 */
public class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected boolean hasInit;
    protected boolean isDestroy;
    protected boolean isSelected;
    private NoDataView noDataView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
    }

    /** This page became the pager's current page. */
    public void onSelected() {
        isSelected = true;
    }

    /** Another page became current. */
    public void onUnSelected() {
        isSelected = false;
    }

    /** The page is asked to load its data again (the parent's pull to refresh). */
    public void onDataRefresh() {
    }

    /** The pager's scroll state changed while currentItem is shown. */
    public void onPageScrollStateChanged(int state, int currentItem) {
    }

    protected void setupNoDataView(final NoDataView view, int style, final NoDataView.OnRetryListener listener) {
        noDataView = view;
        noDataView.setStyle(style);
        noDataView.setmListener(new NoDataView.OnRetryListener() {
            @Override
            public void onReload() {
                view.showLoading(true);
                view.showErrorTip(false);
                if (listener != null) {
                    listener.onReload();
                }
            }
        });
    }

    protected void showLoading() {
        if (!hasInit && noDataView != null) {
            noDataView.showLoading(true);
            noDataView.showErrorTip(false);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    protected void showError() {
        if (!hasInit && noDataView != null) {
            noDataView.showErrorTip(true);
            noDataView.showLoading(false);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    protected void onLoadingComplete() {
        if (noDataView != null && noDataView.getVisibility() == View.VISIBLE) {
            noDataView.setVisibility(View.GONE);
        }
    }

    protected void showEmpty() {
        if (noDataView != null) {
            noDataView.mErrorTipView.setVisibility(View.VISIBLE);
            noDataView.setStyle(3);
            noDataView.showLoading(false);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    protected boolean getIsMember() {
        return ARouterUtils.newAccountService().isMember();
    }

    protected void toastNoFun() {
        ARouterUtils.toastNoFun();
    }

}
