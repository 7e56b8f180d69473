/*
 * Inflates a fixed layout whose confirm button and close icon both call onClick. Each click
 * dismisses the fragment with state loss allowed, and only a confirm click is forwarded, with the
 * clicked view, to a listener set through setListener.
 */
package com.ralrotix.mall.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralrotix.mall.R;

/** Asks the user to authorize Taobao a second time; confirming runs the listener. */
public class TBAutoDialogFragment extends DialogFragment implements View.OnClickListener {
    private View.OnClickListener listener;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tb_auto, container, false);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is already closing when the listener runs.
        dismissAllowingStateLoss();
        if (v.getId() == R.id.tv_confirm && listener != null) {
            listener.onClick(v);
        }
    }
}
