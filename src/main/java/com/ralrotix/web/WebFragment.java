/*
 * Shows one web page as a tab. newInstance stores a ConfigParams JSON string in the arguments.
 * onCreateView parses it and builds an X5WebViewDelegate around the inflated layout, and later
 * callbacks forward to that delegate. The delegate exists only from onCreateView to onDestroyView,
 * so every forwarding method checks it for null. Subclasses use withParams to create themselves
 * under the same argument key.
 */
package com.ralrotix.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralrotix.base.bean.ConfigParams;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.web.delegate.X5WebViewDelegate;

/** A web page as a main tab (launch "/tab/webPage"), set up by its ConfigParams JSON. */
public class WebFragment extends Fragment {
    private static final String KEY_PARAMS = "params";
    /**
     * Protected so subclasses can query it; it is null outside the view lifecycle.
     */
    protected X5WebViewDelegate delegate;

    public static WebFragment newInstance(String params) {
        return withParams(new WebFragment(), params);
    }

    /**
     * Generic so a subclass factory gets its own type back. params may be null, and then the
     * parsed result leads to a default ConfigParams.
     */
    static <T extends WebFragment> T withParams(T fragment, String params) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PARAMS, params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_view_layout, container, false);
        // With no arguments, null is handed to GsonUtil; whenever the parse yields null, the next
        // line uses a default ConfigParams.
        ConfigParams params = GsonUtil.fromJson(getArguments() == null ? null : getArguments().getString(KEY_PARAMS), ConfigParams.class);
        // requireActivity throws if the fragment is not attached. The delegate is bound to the
        // activity rather than to the fragment.
        delegate = new X5WebViewDelegate(requireActivity(), params == null ? new ConfigParams() : params);
        delegate.setContentView(view, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (delegate != null) {
            delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (delegate != null) {
            // The delegate is destroyed with the view and then cleared, so a later onCreateView
            // builds a fresh one and callbacks in between do nothing.
            delegate.onDestroy();
            delegate = null;
        }
    }
}
